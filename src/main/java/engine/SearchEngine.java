package engine;

/**
 * The current search engine.
 */
public class SearchEngine {
    public String name;
}
