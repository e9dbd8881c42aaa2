package engine;

/**
 * An entry of the search-engine list.
 */
public class SearchEntry {
    public String key;
}
