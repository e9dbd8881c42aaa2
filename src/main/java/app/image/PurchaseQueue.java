package app.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.palette.graphics.Palette;

import app.prime.BillingManager;
import app.prime.PurchaseLaunchTask;

import callback.BackCallback;
import com.weather.widget.PaletteLoader;
import com.weather.widget.PaletteResultTask;
import common.CornerColorStore;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import util.dispatch.Envelope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One class plays several callback roles; head and tail hold whatever each role needs, and every
 * method casts them to the type it expects.
 */
public final class PurchaseQueue implements DecodeCallbacks, BackCallback, com.android.billingclient.api.p {
    public Object head;
    public Object tail;
    public PurchaseQueue(Object h, Object t) {
        head = h;
        tail = t;
    }
    /**
     * New tasks join at head, the newest end, and dequeue removes from tail, the oldest end, so
     * tasks leave in first-in, first-out order.
     */
    public synchronized void enqueue(Envelope task) {
        Envelope head = (Envelope) this.head;
        if (head != null) { // If there's a head, we can continue down the list.
            head.next = task; // Add the passed-in node and connect it.
            this.head = task; // Set the passed-in node as the new head.
        } else if (this.tail != null) { // If there isn't a head, but there is a tail, something is off.
            throw new IllegalStateException("Head present, but no tail");
        } else { // We now know that there is neither a head nor a tail. But that's not a problem!
            this.head = task; // We set this node as both the head and the tail.
            this.tail = task;
        }

        notifyAll(); // Tell anybody who happens to be waiting that there are tasks up for grabs!
    }

    /**
     * Waits at most once, for up to one second, then returns whatever dequeue gives. That may
     * still be null, so callers must handle null.
     */
    public synchronized Envelope take() throws InterruptedException {
        if (this.tail == null) { // If we don't have any tasks yet, wait around for one.
            wait(1000); // As soon as a new task gets enqueue()ed, a notify() will be triggered for us.
        }

        Envelope result = dequeue(); // We might have a task now. If not, well, no use in waiting around anymore.

        return result; // Either a task or null
    }

    /**
     * Returns null on an empty queue. Clearing head when the last node leaves keeps head and tail
     * null together, which enqueue relies on.
     */
    public synchronized Envelope dequeue() {
        Envelope bottomNode = (Envelope) this.tail;
        if (bottomNode != null) { // If there's a tail, it's the oldest node
            Envelope nextNode = bottomNode.next; // The next node in (i.e. the one enqueue() added after this one)
            tail = nextNode; // Lift off the tail
            if (nextNode == null) { // The queue is now empty
                head = null;
            }
        }

        return bottomNode;
    }

    @Override
    public void back(String reason) {
        ((PaletteLoader) head).handler.post(new PaletteResultTask(this, (Palette[]) tail, 0));
    }
    @Override
    public void onObtainBounds() {
        // Locks on the stream itself while its mark limit is raised to the full current buffer
        // length.
        RecyclableBufferedInputStream streamwrapper = (RecyclableBufferedInputStream) tail;
        synchronized (streamwrapper) {
            streamwrapper.fixMarkLimit();
        }
    }

    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) {
        // An IOException stored by the catching stream during reading is rethrown here. The
        // decoded bitmap goes back to the pool first so it is not lost.
        ExceptionPassthroughInputStream exceptionCatcher = (ExceptionPassthroughInputStream) head;
        IOException e = exceptionCatcher.getException();
        if (e != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw sneakyThrow(e);
        }
    }

    @Override
    public void b(com.android.billingclient.api.i_2 billingResult, ArrayList purchaseList) {
        int responseCode = billingResult.a;
        purchaseList.size();

        if (!(purchaseList.isEmpty())) {
            com.android.billingclient.api.o purchase = (com.android.billingclient.api.o) purchaseList.get(0);
            ArrayList prodDetailsList = new ArrayList();

            com.android.billingclient.api.c_2 productDetailsParamsBuilder = new com.android.billingclient.api.c_2();
            productDetailsParamsBuilder.e(purchase);
            String productType = purchase.d;
            // For subscriptions the first offer's token is attached, and an empty token throws
            // IllegalArgumentException.
            if (TextUtils.equals("subs", productType)) {
                List subsList = purchase.h;
                if (CornerColorStore.hasElements(subsList)) {
                    String offerToken = ((com.android.billingclient.api.n_2) subsList.get(0)).a;
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    productDetailsParamsBuilder.b = offerToken;
                }
            }
            prodDetailsList.add(productDetailsParamsBuilder.a());

            com.android.billingclient.api.b builder = (com.android.billingclient.api.b) tail;
            builder.getClass();
            builder.b = new ArrayList(prodDetailsList);

            PurchaseLaunchTask launchTask = (PurchaseLaunchTask) head;
            BillingManager manager = launchTask.manager;
            com.android.billingclient.api.i_2 results = manager.billingClient.c(manager.activity, builder.a());
            // Any nonzero result code from the launch call sends the failure broadcast, limited to
            // the named package.
            if (results.a != 0) {
                launchTask.manager.activity.sendBroadcast(new Intent("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.android13"));
            }
        } else {
            PurchaseLaunchTask launchTask = (PurchaseLaunchTask) head;
            launchTask.manager.activity.sendBroadcast(new Intent("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.android13"));
        }
    }

    public PurchaseQueue() {}

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
