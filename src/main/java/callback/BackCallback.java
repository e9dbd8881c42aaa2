package callback;

/** Called back with a key or reason string once some work is done. */
public interface BackCallback {
    void back(String keys);
}
