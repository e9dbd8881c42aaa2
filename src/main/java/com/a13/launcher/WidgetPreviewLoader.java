/*
 * Renders widget previews off the main thread. getPreview tags the view with a task and posts it
 * to the model worker, which draws into a pooled bitmap and posts back to the view. There the
 * bitmap is shown, or it goes back to mUnusedBitmaps if the view carries a newer task. The pool is
 * touched from both threads, so obtainBitmap and the return path lock on it.
 */
package com.a13.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Widget previews for the picker, drawn on the worker into bitmaps of a reuse pool. */
public class WidgetPreviewLoader {
    /**
     * Backed by a WeakHashMap, so pooled bitmaps that nothing else holds may be garbage collected
     * rather than reused.
     */
    final Set<Bitmap> mUnusedBitmaps = Collections.newSetFromMap(new java.util.WeakHashMap<Bitmap, Boolean>());
    final int mSize;

    WidgetPreviewLoader(int size) {
        mSize = size;
    }

    /** Loads the preview (from the picker entry) into the view. */
    void getPreview(Launcher launcher, Object entry, ImageView view) {
        PreviewLoadTask task = new PreviewLoadTask(this, launcher, entry, view);
        // The tag marks the latest request for this view; a newer getPreview overwrites it and
        // makes this task's result stale.
        view.setTag(task);
        LauncherModel.sWorker.post(task);
    }

    Bitmap obtainBitmap() {
        synchronized (mUnusedBitmaps) {
            // Iterates a copy and returns on the first element, so at most one bitmap leaves the
            // pool per call.
            for (Bitmap b : new HashSet<>(mUnusedBitmaps)) {
                mUnusedBitmaps.remove(b);
                b.eraseColor(0);
                return b;
            }
        }
        return Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
    }

    /** One preview job of the widget picker. A result nobody shows goes back to the pool (ViewFollowUpTask kind 6). */
    public static class PreviewLoadTask implements Runnable {
        final WidgetPreviewLoader loader;
        final Launcher mLauncher;
        final Object mEntry;
        final ImageView mView;
        Bitmap mBitmapToRecycle;

        PreviewLoadTask(WidgetPreviewLoader loader, Launcher launcher, Object entry, ImageView view) {
            this.loader = loader;
            this.mLauncher = launcher;
            this.mEntry = entry;
            this.mView = view;
        }

        @Override
        public void run() {
            Drawable preview;
            if (mEntry instanceof CustomAppWidget) {
                preview = mLauncher.getDrawable(((CustomAppWidget) mEntry).getPreviewImage());
            } else {
                AppWidgetProviderInfo info = (AppWidgetProviderInfo) mEntry;
                preview = info.loadPreviewImage(mLauncher, 0);
                if (preview == null) {
                    preview = info.loadIcon(mLauncher, 0);
                }
            }
            Bitmap bitmap = loader.obtainBitmap();
            if (preview != null) {
                // Clamping to 1 keeps the divisions below finite when a drawable reports no
                // intrinsic size (-1 or 0).
                int w = Math.max(1, preview.getIntrinsicWidth());
                int h = Math.max(1, preview.getIntrinsicHeight());
                // Fits the preview inside the square without enlarging it: with mSize 100 and a
                // 200×50 preview, scale is 0.5, the drawn size is 100×25, and it sits at left 0,
                // top 37.
                float scale = Math.min(1f, Math.min((float) loader.mSize / w, (float) loader.mSize / h));
                int dw = Math.round(w * scale);
                int dh = Math.round(h * scale);
                int left = (loader.mSize - dw) / 2;
                int top = (loader.mSize - dh) / 2;
                preview.setBounds(left, top, left + dw, top + dh);
                preview.draw(new Canvas(bitmap));
            }
            mView.post(() -> {
                if (mView.getTag() == this) {
                    mView.setImageBitmap(bitmap);
                } else {
                    mBitmapToRecycle = bitmap;
                    mView.post(new ViewFollowUpTask(this, 6));
                }
            });
        }
    }
}
