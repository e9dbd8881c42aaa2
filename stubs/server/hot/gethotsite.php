[{"name": "Example", "url": "https://example.com"}, {"name": "Example Org", "url": "https://example.org"}]
