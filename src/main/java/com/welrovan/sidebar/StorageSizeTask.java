/*
 * Measures the data partition and counts launcher entries off the main thread, then writes the
 * results into StorageManageActivity's views. doInBackground stores its results in fields rather
 * than in its return value, and onPostExecute reads those fields.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.welrovan.android13.R;

import java.text.DecimalFormat;
import java.util.List;

public final class StorageSizeTask extends AsyncTask<Integer, Integer, Integer> {
    public final StorageManageActivity activity;
    public long availableBytes;
    public long totalBlocks;
    public long usedBlocks;
    public int appCount;

    public StorageSizeTask(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override


    public final Integer doInBackground(Integer... params) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long availableBlockCount = statFs.getAvailableBlocks();
        long totalBlockCount = statFs.getBlockCountLong();
        this.totalBlocks = totalBlockCount;
        usedBlocks = totalBlockCount - availableBlockCount;
        // Computed in long: 2,621,440 free blocks of 4096 bytes give 10,737,418,240 bytes, which
        // is shown later as 10.0.
        this.availableBytes = availableBlockCount * statFs.getBlockSize();

        // Count the apps that show up in the launcher.
        int count = 0;
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
            if (resolveInfos != null) {
                // Counts matching activities, so an app with two launcher entries counts twice; on
                // any failure the count stays 0.
                count = resolveInfos.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.appCount = count;
        return null;
    }

    @Override
    public final void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (activity.availableSpaceView != null) {
            DecimalFormat df = new DecimalFormat("###0.0");
            // Only the number is set, in binary gigabytes with one decimal place.
            activity.availableSpaceView.setText(df.format(this.availableBytes / 1024.0 / 1024.0 / 1024.0));
        }

        if (activity.installedAppView != null)
            activity.installedAppView.setText(String.format(activity.getResources().getString(R.string.sidebar_installed_app), appCount));

        if (activity.circleDrawable != null && activity.circleView != null) {
            // The fraction of used blocks times 360, truncated: 75 used blocks out of 100 give 270
            // degrees.
            activity.circleDrawable.sweepAngle = (int) (usedBlocks / (float) totalBlocks * 360);
            activity.circleDrawable.invalidateSelf();
        }
    }
}
