/*
 * Applies the cropped bitmap from WallpaperCropperActivity as wallpaper, off the UI thread.
 * onPreExecute shows the progress bar and copies the crop and the checked type radio button into
 * fields that doInBackground reads. onPostExecute hides the bar again. doInBackground sizes the
 * wallpaper by type, applies the prepared bitmap according to target, signals the activity's
 * handler and records the source image.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ProgressBar;

import com.welrovan.android13.R;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.IOException;

import device.DisplayInfo;
import utils.WallpaperUtils;

public final class CroppedWallpaperSetTask extends
                                          android.os.AsyncTask {

    public ProgressBar progressBar;

    public final void onPreExecute() {
        super.onPreExecute();
        this.progressBar = (ProgressBar) this.activity.findViewById(R.id.progressBar1);
        this.progressBar.setVisibility(View.VISIBLE);
        try {
            // If reading the crop throws, bitmap stays null and wallpaperType stays -1.
            this.bitmap = this.activity.cropView.getCroppedBitmap();
            this.wallpaperType = this.activity.typeGroup.getCheckedRadioButtonId();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true only when every step through saving the source finishes without throwing;
     * onPostExecute ignores the result.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        PointF po;
        WallpaperCropperActivity wallCropper = activity;
        try {

            // The desired width is 1x, 1.1x or 2x the screen width, at screen height; a 1080 px
            // wide screen gives 1080, 1188 or 2160.
            if (wallpaperType == R.id.static_type) {
                po = new PointF(DisplayInfo.screenWidth, DisplayInfo.screenHeight);
                wallCropper.wallpaperManager.suggestDesiredDimensions(DisplayInfo.screenWidth, DisplayInfo.screenHeight);
                WallpaperUtils.updateDimensions(wallCropper.getApplicationContext());

            } else if (wallpaperType == R.id.static_scroll_type) {
                po = new PointF(1.1f * DisplayInfo.screenWidth, DisplayInfo.screenHeight);
                wallCropper.wallpaperManager.suggestDesiredDimensions((int) (1.1f * DisplayInfo.screenWidth), DisplayInfo.screenHeight);
                WallpaperUtils.updateDimensions(wallCropper.getApplicationContext());

            } else if (wallpaperType == R.id.scroll_type) {

                po = new PointF(DisplayInfo.screenWidth * 2, DisplayInfo.screenHeight);
                wallCropper.wallpaperManager.suggestDesiredDimensions(DisplayInfo.screenWidth * 2, DisplayInfo.screenHeight);
                WallpaperUtils.updateDimensions(wallCropper.getApplicationContext());
            } else {
                // A type that matches no branch, such as the -1 default, suggests no size and
                // passes a null po on.
                po = null;
            }
            bitmap = wallCropper.prepareBitmap(bitmap);

            // Target 3 uses WallpaperManager and then WallpaperUtils with 2; target 1 uses
            // WallpaperManager alone; other values go to WallpaperUtils unchanged.
            if (target == 3) {
                wallCropper.wallpaperManager.setBitmap(this.bitmap);
                WallpaperUtils.setWallpaper(wallCropper, this.bitmap, po, 2);
            } else if (target == 1) {
                wallCropper.wallpaperManager.setBitmap(this.bitmap);
            } else {
                WallpaperUtils.setWallpaper(wallCropper, this.bitmap, po, this.target);
            }
            // Message 1002 follows success and 1001 a general exception; OutOfMemoryError and
            // IOException send nothing.
            if (wallCropper.handler != null) {
                wallCropper.handler.sendEmptyMessage(1002);
            }

            // A picked URI takes priority over a downloaded item, whose original uncropped bitmap
            // is saved under its image URL.
            if (wallCropper.imageUri != null) {
                WallpaperSetActivity.saveWallpaperUri(wallCropper, wallCropper.imageUri);
            } else if (wallCropper.wallpaperItem != null) {
                WallpaperSetActivity.saveWallpaperBitmap(wallCropper.originalBitmap, wallCropper.wallpaperItem.imageUrl);
            }
            return Boolean.valueOf(true);

        } catch (OutOfMemoryError ex) {
            System.gc();
            ex.printStackTrace();
            return Boolean.valueOf(false);
        } catch (IOException ex) {
            ex.printStackTrace();
            return Boolean.valueOf(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (this.activity.handler != null) {
                this.activity.handler.sendEmptyMessage(1001);
            }
            return Boolean.valueOf(false);
        }
    }

    public final Context context;

    public final WallpaperCropperActivity activity;

    public Bitmap bitmap;

    public final int target;

    public int wallpaperType;

    /**
     * target is fixed here; bitmap and wallpaperType are filled in by onPreExecute.
     */
    public CroppedWallpaperSetTask(WallpaperCropperActivity activity, Context context, int target) {
        super();
        this.bitmap = null;
        this.wallpaperType = -1;
        this.activity = activity;
        this.context = context;
        this.target = target;
    }
}
