/*
 * Reads the background path saved for this variant from shared preferences and hands it, wrapped
 * in l0_2, to a new XperiaZWallpaper engine.
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.l0_2;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import xperia.XperiaZWallpaper;

public class XperiaZ03WallpaperServices extends AndroidLiveWallpaperService {

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        Context ctx = getApplicationContext();
        // Mode and file name match the other XperiaZ services; only the key differs, so each
        // variant keeps its own path.
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS);
        String backgroundFilePath = sharedPreferences.getString("xpzria03_wallpaper_background_path", "");
        // The third argument, "3" here, is the only constructor value that differs between
        // variants.
        l0_2 data = new l0_2(backgroundFilePath, 4, "3", false);
        XperiaZWallpaper engine = new XperiaZWallpaper(this, data);
        this.initialize(engine, config);
    }
}
