/*
 * Each engine owns one MediaPlayer that draws on the wallpaper surface. start releases any earlier
 * player, reads the stored path, and plays it looped and muted. onSurfaceDestroyed releases the
 * player. onVisibilityChanged restarts playback when the player is missing or the stored path has
 * changed; otherwise it only pauses or resumes.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import helper.WallpaperHelper;

/**
 * Live wallpaper that loops the saved video (WallpaperHelper.getVideoPath), muted, while visible.
 */
public class VideoWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        MediaPlayer player;
        String playingPath;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            start(holder);
        }

        void start(SurfaceHolder holder) {
            release();
            // A null stored path leaves no player, so nothing plays until a later visible change
            // finds a path.
            playingPath = WallpaperHelper.getVideoPath(VideoWallpaperService.this);
            if (playingPath == null) {
                return;
            }
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
                player.setDataSource(playingPath);
                player.setLooping(true);
                player.setVolume(0f, 0f);
                // prepare is synchronous: it blocks the calling thread until the file is ready to
                // play.
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                // After a failure the player is released and set to null, so the next visible
                // change tries again from scratch.
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            String path = WallpaperHelper.getVideoPath(VideoWallpaperService.this);
            // If a new video is chosen while the wallpaper is hidden, the path differs from
            // playingPath and the engine restarts with the new file. A null stored path with a
            // live player simply resumes the old video.
            if (visible && (player == null || path != null && !path.equals(playingPath))) {
                start(getSurfaceHolder());
            } else if (player != null) {
                if (visible) {
                    player.start();
                } else {
                    player.pause();
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            release();
            super.onSurfaceDestroyed(holder);
        }

        void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
