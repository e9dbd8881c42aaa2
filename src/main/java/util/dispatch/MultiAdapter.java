/*
 * Wraps one object, whose type is chosen by kind, and exposes it through several unrelated
 * interfaces. Each method casts data to the type it needs. As a ByteBuffer it reads big-endian
 * values and skips bytes; as a buffered stream it rewinds and releases; as a list it looks up
 * transcoders; as an ad activity it forwards lifecycle, input and dump callbacks. A method works
 * only when kind matches it, since a mismatched cast throws ClassCastException.
 */
package util.dispatch;

import app.image.EndOfDataException;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import app.image.StreamReader;
import fragment.BaseFragment;
import fragment.FragmentCallbacks;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.data.DataRewinder;
import transcode.IdentityTranscoder;
import transcode.Transcoder;
import transcode.TranscoderEntry;
import wallpaper.WallpaperListener;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.welrovan.theme.store.MineWallpaperView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

public final class MultiAdapter implements StreamReader, AudienceNetworkActivityApi, FragmentCallbacks, DataRewinder, WallpaperListener {
    public final Object data;
    // Selects what data holds, e.g. 1 = ByteBuffer, 4 = fragment, 5 = buffered stream, 8 = map
    public final int kind;

    /**
     * Stores data as given. The caller must pass an object that matches kind, because nothing here
     * checks it.
     */
    public MultiAdapter(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }


    /**
     * Kind 8 starts with an empty HashMap. Any other kind starts with an empty ArrayList, which
     * the transcoder lookups read as TranscoderEntry items.
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                data = new HashMap();
                break;
            default:
                data = new ArrayList();
        }
    }

    @Override
    public int readShort() throws EndOfDataException {
        // Combines two bytes high byte first, so 0x12 followed by 0x34 gives 0x1234. readByte
        // already masks each byte to 0..255, so the result stays in 0..65535.
        return readByte() << 8 | (readByte() & 0xFF);
    }

    @Override
    public short readByte() throws EndOfDataException {
        int c;
        ByteBuffer buffer = (ByteBuffer) data;
        // Signals end of data as EndOfDataException rather than letting get() throw
        // BufferUnderflowException. The mask then turns byte 0xFF into 255 instead of -1.
        if (buffer.remaining() < 1) {
            throw new EndOfDataException();
        } else {
            c = buffer.get() & 0xFF;
        }
        return (short) c;
    }

    /**
     * Returns the target class once for the identity case, or once for each entry that accepts cls
     * and produces something assignable to cls2. An empty list means there is no match.
     */
    public synchronized ArrayList findTranscoders(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) data) {
                if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                    arrayList.add(cls2);
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onWallpapersLoaded(ArrayList arrayList) {
        ((MineWallpaperView) data).setWallpapers(arrayList);
    }

    @Override
    public Object rewindAndGet() throws IOException {
        // Rewinds to the mark set in the stream constructor. If more than the mark limit has been
        // read since then, reset may throw IOException.
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) data;
        stream.reset();
        return stream;
    }

    @Override
    public void cleanup() {
        ((RecyclableBufferedInputStream) data).release();
    }

    @Override
    public long skip(long j) {
        ByteBuffer buffer = (ByteBuffer) data;
        // Clamps to what is left, so skipping 10 with 4 remaining moves 4 and returns 4. The
        // minimum is at most remaining(), so the int cast cannot overflow.
        int min = (int) Math.min((long) buffer.remaining(), j);
        buffer.position(buffer.position() + min);
        return (long) min;
    }

    /**
     * The shared identity transcoder wins when cls already fits cls2. Otherwise the first matching
     * entry in list order is returned, so registration order decides between overlapping entries,
     * and no match throws.
     */
    public synchronized Transcoder findTranscoder(Class cls, Class cls2) {
        if (cls2.isAssignableFrom(cls)) {
            return IdentityTranscoder.INSTANCE;
        } else {
            for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) data) {
                if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                    return entry.transcoder;
                }
            }
            throw new IllegalArgumentException(
                    "No transcoder registered to transcode from " + cls + " to " + cls2);
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args) {
        // Each callback from here on passes its arguments unchanged to the matching static access
        // method of the wrapped ad activity. finish drops its int argument.
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) data, prefix, fileDescriptor, writer, args);
    }

    @Override
    public void finish(int i) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) data, requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) data, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) data, bundle);
    }

    @Override
    public void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) data);
    }

    @Override
    public void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) data);
    }

    @Override
    public void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) data);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) data, bundle);
    }

    @Override
    public void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) data);
    }

    @Override
    public void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) data, motionEvent);
    }

    @Override
    public String toString() {
        // Only kind 4 appends the wrapped fragment to the default text.
        switch (kind) {
            case 4:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append(((BaseFragment) data));
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }


    /**
     * Kind 1. Sets big-endian order, which matches readShort's high-byte-first reads. This changes
     * the caller's buffer as well.
     */
    public MultiAdapter(ByteBuffer buf) {
        kind = 1;
        data = buf;
        ((ByteBuffer) data).order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 5. Wraps the stream using buffers from pool and marks the start with a 5242880-byte
     * read limit. As long as no more than that has been read, rewindAndGet can return to the
     * beginning.
     */
    public MultiAdapter(InputStream inputStream, ArrayPool pool) {
        kind = 5;
        data = new RecyclableBufferedInputStream(inputStream, pool);
        ((RecyclableBufferedInputStream) data).mark(5242880);
    }
}
