package util.dispatch;

import app.image.PurchaseQueue;
import errors.DispatchException;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class DispatchHandler extends Handler {

    public final Dispatcher dispatcher;
    public final int timeSliceMillis;
    public final PurchaseQueue queue;
    /**
     * True while a handler message is pending or running; enqueue sends a message only when false,
     * so at most one is outstanding.
     */
    public boolean scheduled;

    /**
     * Creates the dispatch handler on the given looper.
     */
    public DispatchHandler(Dispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
        this.timeSliceMillis = 10;
        queue = new PurchaseQueue();
    }

    /**
     *  Adds an envelope to the queue and schedules handling if not already scheduled.
     */
    public void enqueue(DispatchTarget target, Object payload) {
        Envelope e = Envelope.obtain(target, payload);
        synchronized (this) {
            queue.enqueue(e);
            if (!scheduled) {
                scheduled = true;
                // If sending fails, scheduled stays true and no message is pending.
                if (!sendMessage(obtainMessage())) {
                    throw new DispatchException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long jobStartTimeMillis = SystemClock.uptimeMillis();

            // This method dispatches messages for a slice or less then exits.
            // It is invoked anew for each time slice.
            for (;;) {
                Envelope e = queue.dequeue();
                if (e == null) {
                    synchronized (this) {
                        // Re-check under the same lock enqueue uses before giving up on the queue.
                        e = queue.dequeue();
                        if (e == null) {
                            // Cleared under the lock, so an enqueue after this point posts anew.
                            scheduled = false;
                            break;
                        } // : no more work
                    } // . synchronize after dequeue
                }
                dispatcher.dispatch(e);

                // If our time slice has elapsed, re-enqueue this same job to continue
                // processing more work in a little bit.
                if (SystemClock.uptimeMillis() - jobStartTimeMillis >= timeSliceMillis) {
                    if (!sendMessage(obtainMessage())) {
                        throw new DispatchException("Could not send handler message");
                    }
                    // Keeps scheduled true so enqueue does not post a second message.
                    rescheduled = true;
                    return;
                }
            }
        }
        finally {
            // A thrown dispatch leaves rescheduled false, so the next enqueue posts a new message.
            scheduled = rescheduled;
        }
    }
}
