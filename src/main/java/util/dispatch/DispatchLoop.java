/*
 * Runs as a Runnable on some thread. It takes envelopes from its own queue and hands each one to
 * the dispatcher until it finds no more work, then clears running. A second dequeue, done under
 * this object's lock, gives one last empty check before the loop marks itself stopped.
 */
package util.dispatch;

import app.image.PurchaseQueue;

import java.util.logging.Level;

public final class DispatchLoop implements Runnable {

    public final Dispatcher dispatcher;
    public final PurchaseQueue queue;
    /**
     * Volatile, so a thread other than the loop sees the value written when the loop ends.
     */
    public volatile boolean running;

    public DispatchLoop(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        queue = new PurchaseQueue();
    }

    @Override
    public void run() {
        try {
            // Dispatches queued envelopes until the queue is empty.
            for (;;) {
                Envelope e = queue.take();
                if (e == null) {
                    synchronized (this) {
                        e = queue.dequeue();
                        if (e == null) {
                            running = false;
                            break;
                        } // : no more work
                    } // . synchronize after take
                }
                dispatcher.dispatch(e);
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting in take ends the loop and is logged with the thread's
            // name. The finally block clears running on every exit, including one where dispatch
            // throws.
            dispatcher.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            running = false;
        }
    }
}
