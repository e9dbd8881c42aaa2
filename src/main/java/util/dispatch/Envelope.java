/*
 * Pairs a dispatch target with a payload and a next link. Instances are recycled from a shared
 * pool to cut allocation.
 */
package util.dispatch;

import java.util.ArrayList;

public final class Envelope {

    /**
     * Guarded by locking on the list itself in obtain.
     */
    public static final ArrayList pool = new ArrayList();

    public DispatchTarget target;
    public Object payload;
    public Envelope next;

    // Reuses a pooled envelope when one is available.
    public static Envelope obtain(DispatchTarget target, Object payload) {
        synchronized (pool) {
            final int n = pool.size();
            if (n > 0) {
                // Taking from the end avoids shifting the rest of the list. The stale next link is
                // cleared before the envelope is reused.
                Envelope e = (Envelope) pool.remove(n - 1);
                e.payload = payload;
                e.target = target;
                e.next = null;
                return e;
            }
        }
        {
            Envelope e = new Envelope();
            e.payload = payload;
            e.target = target;
            return e;
        }
    }
}
