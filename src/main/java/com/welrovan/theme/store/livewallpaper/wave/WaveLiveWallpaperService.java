/*
 * Live wallpaper service that creates a WaveWallpaper engine in onCreate, attaches an
 * ActionReceiver to it that listens for the action_change_wave_wallpaper broadcast, passes the
 * engine to libGDX in onCreateApplication and unregisters the receiver in onDestroy.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import android.content.IntentFilter;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.weather.widget.ActionReceiver;

import wallpaper.WaveWallpaper;

public class WaveLiveWallpaperService extends AndroidLiveWallpaperService {
    public WaveWallpaper engine;

    @Override
    public final void onCreateApplication() {
        initialize(engine, new AndroidApplicationConfiguration());
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // Screens wider than 1080 pixels get 2, all others 1; 1440 gives 2 and exactly 1080 gives
        // 1.
        int quality = displayMetrics.widthPixels > 1080 ? 2 : 1;
        engine = new WaveWallpaper(this, quality);
        // The receiver is kept on the engine so onDestroy can unregister it.
        engine.receiver = new ActionReceiver(engine, 2);
        IntentFilter filter = new IntentFilter("action_change_wave_wallpaper");
        ContextCompat.registerReceiver(engine.context, engine.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (engine.receiver != null) {
            engine.context.unregisterReceiver(engine.receiver);
        }
    }
}
