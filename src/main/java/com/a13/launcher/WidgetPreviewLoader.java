package com.a13.launcher;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Widget previews for the picker, drawn on the worker into bitmaps of a reuse pool. */
public class WidgetPreviewLoader {
    final Set<Bitmap> mUnusedBitmaps = Collections.newSetFromMap(new java.util.WeakHashMap<Bitmap, Boolean>());
    final int mSize;

    WidgetPreviewLoader(int size) {
        mSize = size;
    }

    /** Loads the preview (from the picker entry) into the view. */
    void getPreview(Launcher launcher, Object entry, ImageView view) {
        WidgetPreviewLoader$PreviewLoadTask task = new WidgetPreviewLoader$PreviewLoadTask(this, launcher, entry, view);
        view.setTag(task);
        LauncherModel.sWorker.post(task);
    }

    Bitmap obtainBitmap() {
        synchronized (mUnusedBitmaps) {
            for (Bitmap b : new HashSet<>(mUnusedBitmaps)) {
                mUnusedBitmaps.remove(b);
                b.eraseColor(0);
                return b;
            }
        }
        return Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
    }
}
