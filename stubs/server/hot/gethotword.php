["weather", "news", "recipes"]
