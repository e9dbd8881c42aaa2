/*
 * A started service that handles one command per start and then stops for that start id. The share
 * action posts a DispatchRunnable (built from this service and 4) to the main thread when
 * sourceUri is null; otherwise it opens the system share chooser with sourceUri as the stream. The
 * schedule action formats a time in the device's date and time formats and posts it in a
 * UiThreadTask. sourceUri is static, so other code such as the artwork fragment reads the same
 * value.
 */
package com.welrovan.auto.wallpaper.featuredart;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateFormat;

import androidx.profileinstaller.UiThreadTask;

import app.task.DispatchRunnable;

/**
 * Auto-wallpaper source of featured art. ACTION_SHARE shares the current artwork (sourceUri), or
 * tells that there is none; ACTION_SCHEDULE (extra EXTRA_TIME, in ms) shows the next update time.
 */
public class FeaturedArtSource extends Service {
    public static final String ACTION_SHARE = "com.welrovan.auto.wallpaper.action.SHARE_ARTWORK";
    public static final String ACTION_SCHEDULE = "com.welrovan.auto.wallpaper.action.SCHEDULE_UPDATE";
    public static final String EXTRA_TIME = "time";
    public static Uri sourceUri;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent; then no action matches and the service
        // only stops.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_SHARE.equals(action)) {
            if (sourceUri == null) {
                handler.post(new DispatchRunnable(this, 4));
            } else {
                // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK on the
                // chooser intent.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, sourceUri), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (ACTION_SCHEDULE.equals(action)) {
            // A missing EXTRA_TIME falls back to the current time.
            long time = intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis());
            String text = DateFormat.getDateFormat(this).format(time) + " " + DateFormat.getTimeFormat(this).format(time);
            handler.post(new UiThreadTask(2, this, text));
        }
        // stopSelf(startId) stops the service only if this is the latest start, so a newer command
        // is not cut off. START_NOT_STICKY keeps the system from recreating the service without a
        // pending intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
