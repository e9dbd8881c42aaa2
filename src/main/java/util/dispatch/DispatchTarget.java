package util.dispatch;

/**
 * Receives the payloads that a Dispatcher delivers.
 */
public interface DispatchTarget {
    void onDispatch(Object payload);
}
