package app.themestore;

import android.content.Context;
import android.content.Intent;

import androidx.window.embedding.DataLoadedCallback;
import androidx.window.embedding.DataLoadedOrRippleCallback;

import java.io.IOException;

import app.wallpaper.ui.CompletionListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import themedata.ThemeDataManager;

/**
 * Loads the wallpaper list of the store from ThemeDataManager.serverUrl into the cache. Load 0
 * ends with a new list cached, load 1 without one (no answer or an error); either way the
 * wallpaper screens are told to reload.
 */
public final class WallpaperConfig {
    /** True: a tapped online wallpaper opens the cropper (its type and crop); false: the set screen. */
    public static boolean useCropper = true;

    public final Context context;
    public Thread loader;

    public WallpaperConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts a load; done hears that a new list is cached. */
    public void load(CompletionListener... done) {
        loader = new Thread(() -> {
            Request request = new Request.Builder().url(ThemeDataManager.serverUrl + "wallpapers.json").build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    ThemeDataManager.saveWallpaperJson(response.body().string());
                    new DataLoadedCallback(this, 0).onComplete();
                    for (CompletionListener listener : done) {
                        listener.onComplete();
                    }
                    return;
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            new DataLoadedOrRippleCallback(this, 0).onComplete();
        });
        loader.start();
    }

    public void onDataLoaded(int index) {
        Intent intent = new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("index", index);
        context.sendBroadcast(intent);
    }
}
