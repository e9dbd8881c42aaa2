package util.dispatch;

/**
 * Delivers a queued envelope's payload to its target, after returning the envelope to the pool.
 */
public class Dispatcher {
    public Logger logger = new app.logging.LoggingByteBufferDecoder();

    public void dispatch(Envelope e) {
        DispatchTarget target = e.target;
        Object payload = e.payload;
        e.target = null;
        e.payload = null;
        e.next = null;
        synchronized (Envelope.pool) {
            Envelope.pool.add(e);
        }
        target.onDispatch(payload);
    }
}
