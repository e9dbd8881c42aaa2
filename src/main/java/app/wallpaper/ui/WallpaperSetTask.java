/*
 * Runs as an AsyncTask. onPreExecute, on the main thread, creates the message handler and shows
 * the progress view. doInBackground loads the bitmap, sets it and records its source.
 * onPostExecute hides the progress view again. The handler must exist before doInBackground, which
 * uses it for both outcomes.
 */
package app.wallpaper.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.welrovan.android13.R;
import com.welrovan.sidebar.ActivityMessageHandler;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.InputStream;

import model.WallpaperItem;
import utils.WallpaperUtils;

/**
 * Sets the wallpaper shown by WallpaperSetActivity off the main thread: the image Uri of its
 * Intent, else the "wallpaper_data" item's image. Target 1 is home (WallpaperManager), 2 the lock
 * screen, 3 both. The activity's message handler gets 1002 on success and 1001 on failure.
 */
public final class WallpaperSetTask extends android.os.AsyncTask {
    public final WallpaperSetActivity activity;
    public final Context context;
    public final int target;
    public Handler handler;
    public Bitmap bitmap;

    public WallpaperSetTask(WallpaperSetActivity activity, Context context, int target) {
        this.activity = activity;
        this.context = context;
        this.target = target;
    }

    @Override
    protected void onPreExecute() {
        // Created here, on the main thread, before doInBackground can read it.
        handler = new ActivityMessageHandler(activity, 3);
        View progress = activity.findViewById(R.id.watting);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            Uri uri = activity.getIntent().getData();
            WallpaperItem item = null;
            if (uri != null) {
                // The content resolver opens both file and content Uris.
                InputStream in = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } else {
                item = (WallpaperItem) activity.getIntent().getSerializableExtra("wallpaper_data");
                // submit().get() blocks this worker thread until Glide has the bitmap. A missing
                // extra throws here and ends up in the catch below.
                bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(item.imageUrl).submit().get();
            }
            // For 3, home is set through WallpaperManager and then WallpaperUtils gets 2 for the
            // lock screen. Any target other than 1 or 3 goes straight to WallpaperUtils.
            if (target == 3) {
                WallpaperManager.getInstance(context).setBitmap(bitmap);
                WallpaperUtils.setWallpaper(context, bitmap, null, 2);
            } else if (target == 1) {
                WallpaperManager.getInstance(context).setBitmap(bitmap);
            } else {
                WallpaperUtils.setWallpaper(context, bitmap, null, target);
            }
            // Sent before the source is saved, so a failure while saving sends 1001 after 1002.
            handler.sendEmptyMessage(1002);
            if (uri != null) {
                WallpaperSetActivity.saveWallpaperUri(context, uri);
            } else {
                WallpaperSetActivity.saveWallpaperBitmap(bitmap, item.imageUrl);
            }
            return Boolean.TRUE;
        } catch (Throwable t) {
            t.printStackTrace();
            handler.sendEmptyMessage(1001);
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs after either outcome, so the progress view is hidden on failure too.
        View progress = activity.findViewById(R.id.watting);
        if (progress != null) {
            progress.setVisibility(View.INVISIBLE);
        }
    }
}
