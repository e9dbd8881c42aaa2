/*
 * Reads the video path and source from the Intent and labels the apply button. It registers a
 * ThemeStoreReceiver of kind 3 for ACTION_VIDEO_READY, then broadcasts that action to its own
 * package when a path is present, so the activity hears its own broadcast. onDestroy unregisters
 * the receiver. Tapping apply stores the path and source through WallpaperHelper, then
 * WallpaperSetter opens the system chooser for VideoWallpaperService, which plays the stored path.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.welrovan.android13.R;

import app.themestore.ThemeStoreReceiver;
import helper.WallpaperHelper;

/**
 * Previews a video (extra "video_path", source in "video_source") and sets it as the live
 * wallpaper. ACTION_VIDEO_READY (sent once the video is at hand) either resumes the preview, when
 * the video wallpaper already runs, or saves the video and opens the live wallpaper chooser.
 */
public class VideoPreviewActivity extends Activity {
    public static final String ACTION_VIDEO_READY = "com.welrovan.theme.action_video_ready";
    public String videoPath;
    public int videoSource;
    public VideoView videoView;
    public View loadingView;
    public DownloadProgressButton applyButton;
    public Boolean playing = Boolean.FALSE;
    public Context appContext;
    public WallpaperSetter wallpaperSetter = new WallpaperSetter();
    public ThemeStoreReceiver receiver;

    /**
     * Opens the system screen that sets VideoWallpaperService as the live wallpaper.
     */
    public static class WallpaperSetter {
        public void apply(Context context) {
            // The component extra preselects this app's video wallpaper in the chooser.
            // FLAG_ACTIVITY_NEW_TASK is needed because the caller passes the application context,
            // which has no task of its own.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        appContext = getApplicationContext();
        videoPath = getIntent().getStringExtra("video_path");
        videoSource = getIntent().getIntExtra("video_source", 0);
        videoView = findViewById(R.id.video_view);
        loadingView = findViewById(R.id.video_loading);
        applyButton = findViewById(R.id.video_apply);
        applyButton.currentText = getString(R.string.set_to_wallpaper);
        applyButton.setOnClickListener(v -> {
            // The path is stored before the chooser opens, so the service finds it when its engine
            // creates a surface.
            WallpaperHelper.saveVideoPath(appContext, videoPath);
            WallpaperHelper.saveVideoSource(appContext, videoSource);
            wallpaperSetter.apply(appContext);
            util.ToolUtil.showWallpaperNotice(this);
        });
        receiver = new ThemeStoreReceiver(this, 3);
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, which matches the
        // setPackage on the send below.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(ACTION_VIDEO_READY), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (videoPath != null) {
            // Without a path no broadcast is sent, and the receiver never fires.
            sendBroadcast(new Intent(ACTION_VIDEO_READY).setPackage(getPackageName()));
        }
    }

    public void playVideo(String path) {
        videoView.setVideoPath(path);
        // The prepared listener makes the preview loop with no sound.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            mp.setVolume(0f, 0f);
        });
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so the receiver does not
        // outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
