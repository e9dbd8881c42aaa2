/*
 * Loads the source image and shows it through show, which also keeps it as originalBitmap. A
 * content Uri is decoded on a worker thread; otherwise Glide fetches the WallpaperItem's imageUrl.
 * The type group's listener is attached before static_type is checked, so that check reaches it
 * whenever it changes the selection. The crop button stores the cropped bitmap in editedBitmap
 * before CropperClickListener mode 1 runs. The set button offers the wallpaper_set_targets choices
 * through DialogClickHandler mode 1. Results come back to handler as message 1002 for success or
 * 1001 for failure.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.android13.R;
import com.welrovan.cropper.CropImageView;

import java.io.InputStream;

import app.search.cards.EngineOrCropListener;
import app.ui.listener.CropperHolder;
import app.ui.listener.DialogClickHandler;
import app.wallpaper.ui.CropperClickListener;
import model.WallpaperItem;

/**
 * Crops a wallpaper (the Intent's image Uri, else the "wallpaper_data" WallpaperItem) to the
 * chosen type's screen shape and sets it on the home screen, the lock screen or both.
 */
public class WallpaperCropperActivity extends AppCompatActivity {
    public Bitmap originalBitmap;
    /** The last crop shown (the "crop" button); null until then. */
    public Bitmap editedBitmap;
    public CropImageView cropView;
    public RadioGroup typeGroup;
    public WallpaperManager wallpaperManager;
    public Handler handler;
    public Uri imageUri;
    public WallpaperItem wallpaperItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_cropper_activity);
        display.DisplayInfo.init(this);
        wallpaperManager = WallpaperManager.getInstance(this);
        // The handler is bound to the main looper, so messages sent from worker threads show their
        // toasts on the UI thread. It returns true for every message; what values other than 1001
        // and 1002 are consumed silently.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1002) {
                Toast.makeText(getApplicationContext(), R.string.set_wallpaper_success, Toast.LENGTH_LONG).show();
            } else if (msg.what == 1001) {
                Toast.makeText(getApplicationContext(), R.string.error_set_wallpaper_fail, Toast.LENGTH_SHORT).show();
            }
            return true;
        });
        cropView = findViewById(R.id.crop_view);
        typeGroup = findViewById(R.id.type_group);
        typeGroup.setOnCheckedChangeListener(new EngineOrCropListener(this, 1));
        typeGroup.check(R.id.static_type);
        findViewById(R.id.resolution).setOnClickListener(new CropperClickListener(this, 0));
        CropperClickListener showEdited = new CropperClickListener(this, 1);
        findViewById(R.id.crop).setOnClickListener(v -> {
            // The crop is taken when the button is tapped, so editedBitmap stays null until the
            // first tap.
            editedBitmap = cropView.getCroppedBitmap();
            showEdited.onClick(v);
        });
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.wallpaper_set_targets, new DialogClickHandler(new CropperHolder(this), 1)).show());

        // A Uri takes precedence over the WallpaperItem. With neither extra, the crop view stays
        // empty.
        imageUri = getIntent().getData();
        wallpaperItem = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_data");
        if (imageUri != null) {
            // Stream reading and decoding run off the main thread. The result returns through
            // runOnUiThread because the crop view may only be touched on the UI thread. On an
            // exception only a stack trace is printed and nothing is shown.
            new Thread(() -> {
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    runOnUiThread(() -> show(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } else if (wallpaperItem != null) {
            // A CustomTarget built without a size asks Glide for the bitmap at its original size,
            // so the crop works on full resolution.
            Glide.with(this).asBitmap().load(wallpaperItem.imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    show(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    void show(Bitmap bitmap) {
        originalBitmap = bitmap;
        cropView.showBitmap(bitmap);
    }

    /** The bitmap to set as wallpaper (called off the main thread). */
    public Bitmap prepareBitmap(Bitmap bitmap) {
        // Returns the input unchanged, so the wallpaper is written exactly as passed in.
        return bitmap;
    }
}
