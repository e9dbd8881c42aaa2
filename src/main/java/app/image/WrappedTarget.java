/*
 * Puts many unrelated callback and adapter roles on one untyped field, value, and each method
 * casts value to what its role needs: an InputStream for the byte readers, an ArrayPool for the
 * file encoder, a BitmapRegionDecoder, an AdComponentFrameLayout for view forwarding, a listener
 * set, a four-byte ByteBuffer for cache keys, a LinkedEntry chain, a WorkTask record, or billing
 * objects. An instance serves only the role matching what its constructor stored, and calling
 * another role's method throws ClassCastException. The synchronized methods lock this instance,
 * while update locks the buffer.
 */
package app.image;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.prime.BillingManager;

import callback.BackCallback;
import chain.LinkedEntry;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.bumptech.glide.load.engine.Resource;
import events.ChangeListener;
import install.InstallWatcher;
import com.bumptech.glide.load.Option.CacheKeyUpdater;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import region.RegionDecoder;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import work.WorkTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class WrappedTarget implements StreamReader, Encoder, androidx.activity.result.ActivityResultCallback, com.facebook.ads.internal.api.AdComponentViewParentApi, ResourceTranscoder, BackCallback, RegionDecoder, com.android.billingclient.api.r_2, DataRewinder, CacheKeyUpdater, com.andexert.library.RippleView.OnRippleCompleteListener {
    public Object value;

    @Override
    public int readShort() throws IOException {
        // Java evaluates the left call first, so the first byte becomes the high half: bytes 0x12
        // then 0x34 give 0x1234, and the result stays within 0 to 65535.
        return (this.readByte() << 8 | this.readByte());
    }
    @Override
    public void d(com.android.billingclient.api.i_2 billingResult, List purchases) {
        // Forwards the billing result and purchases to BillingManager, using the target held by
        // the UiTaskRunnable in value.
        BillingManager.handlePurchaseResult((BillingManager) ((com.welrovan.sidebar.UiTaskRunnable) value).target, billingResult, purchases);
    }
    @Override
    public void onComplete(com.andexert.library.RippleView rippleView) {
        // The row's checkbox flips; its change listener then stores the new state.
        android.widget.CheckBox box = ((app.ui.listener.CornerItemHolder) value).checkBox;
        box.setChecked(!box.isChecked());
    }
    /**
     * An empty list throws, and the distinct b values of the products, not counting
     * "play_pass_subs", may number at most one: "subs" twice passes, but "subs" with "inapp"
     * throws.
     */
    public void setProducts(ArrayList productList) {
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        } else {
            HashSet productIdSet = new HashSet();
            Iterator iterator = productList.iterator();

            while(iterator.hasNext()) {
                com.android.billingclient.api.t prod = (com.android.billingclient.api.t)iterator.next();
                if (!"play_pass_subs".equals(prod.b)) {
                    productIdSet.add(prod.b);
                }
            }

            if (productIdSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
        }

        // The list is stored only after validation passes, replacing whatever value held before.
        value = zzai.zzj(productList);
    }
    @Override
    public Object rewindAndGet() {
        return value;
    }
    // Wraps the resource together with the held Resources
    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        // A null resource yields null; otherwise value must hold the Resources passed along to the
        // drawable resource.
        if (toTranscode == null) {
            return null;
        } else {
            return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain((Resources) value, toTranscode);
        }
    }
    /**
     * The three region methods forward directly to the BitmapRegionDecoder in value.
     */
    @Override
    public int getHeight() {
        return ((BitmapRegionDecoder) value).getHeight();
    }
    @Override
    public int getWidth() {
        return ((BitmapRegionDecoder) value).getWidth();
    }
    @Override
    public Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
        return ((BitmapRegionDecoder) value).decodeRegion(rect, options);
    }
    /**
     * Copies the stream into the file through a 65536-byte buffer borrowed from the ArrayPool in
     * value, returning true only when every read, every write and the first close succeed, and
     * false on any IOException instead of throwing.
     */
    @Override
    public boolean encode(Object dataToEncode, File file, Options options) {
        InputStream data = (InputStream) dataToEncode;
        ArrayPool arrayPool = (ArrayPool) value;
        OutputStream os = null;

        boolean success = false;

        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside the try means a failing close counts as a failure; the second close
            // in finally then changes nothing.
            os.close();

            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            // The buffer goes back to the pool on every path, failures included.
            arrayPool.put(buffer);
        }

        return success;
    }

    /**
     * Locks this instance while removing from the LinkedHashSet made by kind 15; an absent
     * listener leaves the set unchanged.
     */
    public synchronized void removeListener(ChangeListener listener) {
        ((LinkedHashSet)value).remove(listener);
    }

    public WrappedTarget(Object contents) {
        value = contents;
    }

    /**
     * 15 gives a listener set and 14 a list. Any other kind falls through to the four-byte buffer
     * that update writes into.
     */
    public WrappedTarget(int kind) {
        switch (kind) {
            case 15: {
                value = new LinkedHashSet();
                return;
            }
            case 14: {
                value = new ArrayList();
                return;
            }
            default:
        }
        value = ByteBuffer.allocate(4);
    }

    public WrappedTarget() {}

    /**
     * Each addView overload, like the other view methods below, forwards its arguments unchanged
     * to a static accessor of the AdComponentFrameLayout held in value.
     */
    @Override
    public void addView(View view, int index) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) value, view, index);
    }

    @Override
    public void addView(View view, int width, int height) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) value, view, width, height);
    }

    @Override
    public void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) value, view);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) value, view, index, layoutParams);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) value, view, layoutParams);
    }

    @Override
    public void cleanup() {

    }

    /**
     * Ignores keys and calls onAppInstallChange on every listener of the InstallWatcher in value,
     * casting each one to AllAppsContainerView.
     */
    @Override
    public void back(String keys) {
        InstallWatcher watcher = (InstallWatcher) value;
        Iterator iterator = watcher.listeners.iterator();
        while (iterator.hasNext()) {
            ((com.a13.launcher.allapps.AllAppsContainerView) iterator.next()).onAppInstallChange();
        }
    }


    @Override
    public void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) value, view);
    }

    @Override
    public short readByte() throws IOException {
        // InputStream.read gives 0 to 255, or -1 at the end; -1 becomes EndOfStreamException so a
        // caller never mistakes it for data.
        int currentByte = ((InputStream) value).read();
        if (currentByte == -1) {
            throw new EndOfStreamException();
        }
        return (short) currentByte;
    }

    /**
     * Returns the number of bytes actually passed over, and a negative request skips nothing and
     * returns 0.
     */
    @Override
    public long skip(long bytesToSkip) throws IOException {
        if (bytesToSkip < 0) {
            return 0;
        }
        long toSkip = bytesToSkip;
        while (toSkip > 0) {
            long skipped = ((InputStream) value).skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else {
                // InputStream.skip may return 0 before the end, so reading one byte tells a stall
                // from the end: asking for 10 where skip gives 4, then 0, then a good read leaves
                // 5; a -1 read instead stops and reports 4.
                if (((InputStream) value).read() == -1) {
                    break;
                } else {
                    toSkip -= 1;
                }
            }
        }
        return bytesToSkip - toSkip;
    }
    /**
     * Adds the key and then the integer to the cache-key digest; a null value leaves the digest
     * untouched, key included.
     */
    @Override
    public void update(byte[] key, Object value, MessageDigest md) {
        Integer i = (Integer) value;
        if (i == null) {
            return;
        }

        md.update(key);

        // The shared buffer is locked and rewound before each putInt, so repeated or concurrent
        // calls never overflow it; it writes big-endian, so 1 adds the bytes 00 00 00 01.
        synchronized ((ByteBuffer) this.value) {
            ((Buffer) (ByteBuffer) this.value).position(0);
            md.update(((ByteBuffer) this.value).putInt(i.intValue()).array());
        }
    }
    /**
     * Prepends node to the chain that starts at value and returns true only when the chain was
     * empty before; a node already in the chain returns false with nothing changed.
     */
    public boolean pushNode(LinkedEntry node) {
        boolean isFirstEntry = false;
        LinkedEntry entry = (LinkedEntry) value;
        // Walking the whole chain catches a node anywhere in it, not just at the front, before
        // node.next is overwritten.
        while (entry != null) {
            if (entry == node) {
                return false; // Duplicate. Won't create a loop.
            }
            entry = entry.next;
        }
        LinkedEntry headEntry = (LinkedEntry) value;
        isFirstEntry = headEntry == null;
        node.next = headEntry;
        value = node;
        return isFirstEntry;
    }

    /**
     * Sends the code zzb.zze reads from the result intent to the activity's ResultReceiver, if one
     * is set, along with the intent's extras or a null bundle. Passes a message with both codes to
     * zzb.zzk when the result code is not RESULT_OK (-1) or that code is nonzero, and finishes the
     * activity on every path.
     */
    @Override
    public void onActivityResult(Object oresult) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) oresult;
        com.android.billingclient.api.ProxyBillingActivityV2 act = (com.android.billingclient.api.ProxyBillingActivityV2) value;
        String TAG = "ProxyBillingActivityV2";
        Intent data = result.getData();
        Bundle bundle = null;
        int responseCode = zzb.zze(data, TAG).a;
        ResultReceiver receiver = act.c;
        if (receiver != null) {
            int resultCode = responseCode;
            if (data != null) {
                bundle = data.getExtras();
            }
            receiver.send(resultCode, bundle);
        }
        if (result.getResultCode() != -1 || responseCode != 0) {
            int actualResultCode = result.getResultCode();
            String formattedMessage = "Alternative billing only dialog finished with resultCode " + actualResultCode + " and billing's responseCode: " + responseCode;
            zzb.zzk(TAG, formattedMessage);
        }
        act.finish();
    }

    /**
     * Grants ownership when no task owns the WorkTask in value, or when the owner asks again, so a
     * repeated acquire succeeds; any other task gets false at once, without waiting.
     */
    public synchronized boolean acquire(WorkTask task) {
        WorkTask tm = (WorkTask) value;
        WorkTask current = tm.owner;
        if (current == task || current == null) {
            tm.owner = task;
            notifyAll();
            return true;
        }
        return false;

    }

    /**
     * Marks the task done even if it never held ownership, and clears ownership only for the
     * current owner, so a release by a non-owner leaves the owner in place.
     */
    public synchronized void release(WorkTask task) {
        task.done = true;
        WorkTask tm = (WorkTask) value;
        if (tm.owner == task) {
            tm.owner = null;
        }
        notifyAll();
    }

    /**
     * Reads until byteCount bytes arrive or the stream ends and returns a short count as is, so
     * reading 8 from a 5-byte stream returns 5; only an end with nothing read throws, and
     * byteCount 0 returns 0.
     */
    public int readFully(byte[] buffer, int byteCount) throws IOException {
        int totalRead = 0;
        int read = 0;
        while (totalRead < byteCount && (read = ((InputStream) value).read(buffer, totalRead, byteCount - totalRead)) != -1) {
            totalRead += read;
        }
        if (totalRead == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return totalRead;
    }
    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) value);
    }
    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) value);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) value, widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) value, changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) value, hasWindowFocus);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) value, layoutParams);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) value, measuredWidth, measuredHeight);
    }
}
