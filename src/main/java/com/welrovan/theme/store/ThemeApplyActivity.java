/*
 * Reads the theme from the Intent and fills the name and icon-shape labels. It picks a preview
 * source in this order: the theme's image file if it exists, else the theme package's wallpaper
 * resource, else an empty preview shaped by the screen's aspect. The apply button first records
 * the fill-all checkbox in iconShapeFillAll. It then runs ThemeWallpaperApplier with this activity
 * and position, and sets the button to state 2. All of this is wired in onCreate, so the fields
 * the applier is given are filled before any tap.
 */
package com.welrovan.theme.store;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.welrovan.android13.R;

import java.io.File;

import app.wallpaper.ui.ThemeBackgroundTarget;
import app.wallpaper.ui.ThemeBitmapPreDrawListener;
import app.wallpaper.ui.ThemePreDrawListener;
import app.wallpaper.ui.ThemeWallpaperApplier;
import common.ThemeDataManager;
import model.LocalWallpaperItem;
import themebinding.ThemeApplyActivityBinding;

/**
 * Shows an installed theme ("theme_data", a LocalWallpaperItem, at "position") with its wallpaper
 * and applies it: the theme's wallpaper first, then the launcher's ACTION_APPLY_THEME broadcast.
 */
public class ThemeApplyActivity extends AppCompatActivity {
    public ThemeApplyActivityBinding binding;
    public LocalWallpaperItem themeData;
    public boolean wallpaperApplied;
    public String iconShape;
    public boolean iconShapeFillAll;
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.theme_apply_activity);
        // The Intent must carry theme_data, because the next line reads its fields directly.
        themeData = (LocalWallpaperItem) getIntent().getSerializableExtra("theme_data");
        if (themeData.name == null) {
            themeData.name = themeData.label; // the launcher keeps it as the applied theme's name
        }
        // position falls back to 0 when the extra is absent. A null iconShape leaves its label
        // empty.
        position = getIntent().getIntExtra("position", 0);
        iconShape = getIntent().getStringExtra("EXTRA_THEME_ICONSHAPE");
        setSupportActionBar(binding.toolbar);
        binding.themeName.setText(themeData.label != null ? themeData.label : themeData.name);
        binding.iconShapeName.setText(iconShape);

        Bitmap themeWallpaper;
        // The existence check makes a stale path fall through to the package's own wallpaper
        // instead of reaching Glide.
        if (themeData.path != null && new File(themeData.path).exists()) {
            Glide.with(this).load(new File(themeData.path))
                    .into(new ThemeBackgroundTarget(this, binding.previewImage));
        } else if ((themeWallpaper = themeWallpaper()) != null) {
            binding.previewImage.setImageBitmap(themeWallpaper);
            // The same decoded bitmap feeds both the preview and the background view.
            ThemeDataManager.applyBitmap(themeWallpaper, binding.backgroundImage);
            binding.previewImage.getViewTreeObserver().addOnPreDrawListener(
                    new ThemeBitmapPreDrawListener(this, themeWallpaper));
        } else {
            // A tall screen (over 2:1) gets the taller preview ratio.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // max and min make the test independent of orientation. 1080x2400 counts as tall
            // because 2400 > 2160; 1080x1920 does not.
            boolean tall = Math.max(metrics.widthPixels, metrics.heightPixels)
                    > 2 * Math.min(metrics.widthPixels, metrics.heightPixels);
            binding.previewImage.getViewTreeObserver().addOnPreDrawListener(
                    new ThemePreDrawListener(this, new boolean[]{tall}));
        }

        binding.applyButton.listener = state -> {
            // The checkbox is read at tap time, so the latest choice reaches the applier; the
            // state argument is not used.
            iconShapeFillAll = binding.iconShapeFillAll.isChecked();
            new ThemeWallpaperApplier(this, position).run();
            binding.applyButton.state = 2;
            binding.applyButton.invalidate();
        };
    }

    /** The theme package's wallpaper (its "theme_wallpaper" string names the drawable), or null. */
    Bitmap themeWallpaper() {
        try {
            // CONTEXT_IGNORE_SECURITY lets this app load the other package's resources. A package
            // that is not installed throws, and the catch turns that into null.
            Resources res = createPackageContext(themeData.packageName, CONTEXT_IGNORE_SECURITY).getResources();
            int id = res.getIdentifier("theme_wallpaper", "string", themeData.packageName);
            // The lookup has two steps: a string resource named theme_wallpaper holds a drawable
            // name, which is resolved in the same package. getIdentifier returns 0 when a name is
            // not found, so either missing step ends in null.
            int drawable = id > 0 ? res.getIdentifier(res.getString(id), "drawable", themeData.packageName) : 0;
            return drawable > 0 ? BitmapFactory.decodeResource(res, drawable) : null;
        } catch (Exception e) {
            // Any failure yields null, which sends onCreate on to the aspect-ratio preview.
            return null;
        }
    }
}
