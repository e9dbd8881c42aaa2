package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welrovan.android13.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ui.listener.DialogClickHandler;
import model.WallpaperItem;
import themedata.ThemeDataManager;

/**
 * Previews one wallpaper (the Intent's image Uri, else the "wallpaper_data" WallpaperItem) and
 * sets it on the home screen, the lock screen or both.
 */
public class WallpaperSetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_set_activity);
        ImageView preview = findViewById(R.id.wallpaper_preview);
        Uri uri = getIntent().getData();
        WallpaperItem item = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_data");
        if (uri != null) {
            Glide.with(this).load(uri).into(preview);
        } else if (item != null) {
            Glide.with(this).load(item.imageUrl).thumbnail(Glide.with(this).load(item.previewUrl)).into(preview);
        }
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.wallpaper_set_targets, new DialogClickHandler(this, 2)).show());
    }

    /** Keeps a copy of the image set as wallpaper in the saved wallpapers (ThemeDataManager.getLocalThemes). */
    public static void saveWallpaperUri(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(savedFile(uri.toString()))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Keeps the bitmap set as wallpaper, named by its source URL. */
    public static void saveWallpaperBitmap(Bitmap bitmap, String url) throws IOException {
        try (OutputStream out = new FileOutputStream(savedFile(url))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static String savedFile(String source) {
        return ThemeDataManager.cacheDir + "Saved/" + Integer.toHexString(String.valueOf(source).hashCode()) + ".jpg";
    }
}
