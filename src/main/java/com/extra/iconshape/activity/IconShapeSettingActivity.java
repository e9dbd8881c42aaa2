/*
 * Screen with one switch for the icon-shape setting and a preview of the app's own icon. onCreate
 * reads the stored flag through useShape, sets the switch from it, attaches a SwitchCheckListener
 * of kind 1 and draws the preview. updatePreview rereads the flag on every call, so the preview
 * shows whatever is saved in the preference file that IconDatabase.getPrefName names. finish
 * reports RESULT_OK only when the public changed field is true.
 */
package com.extra.iconshape.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.welrovan.android13.R;

import app.ui.listener.SwitchCheckListener;
import storage.IconDatabase;

/**
 * Icon shape settings: the "use icon shape" switch (use_icon_shape in the launcher's settings
 * file) and a preview of the app icon with or without the shape. RESULT_OK when something changed.
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    /**
     * Read by finish. It starts false, so leaving the screen without it being set returns no
     * explicit result.
     */
    public boolean changed;
    public ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_shape_setting);
        preview = findViewById(R.id.icon_shape_preview);
        CompoundButton shapeSwitch = findViewById(R.id.icon_shape_switch);
        // The switch is set before its listener is attached, so this first setChecked does not
        // trigger the listener.
        shapeSwitch.setChecked(useShape());
        shapeSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        updatePreview();
    }

    public boolean useShape() {
        return getSharedPreferences(IconDatabase.getPrefName(this), MODE_PRIVATE).getBoolean("use_icon_shape", false);
    }

    public void updatePreview() {
        Drawable icon = getApplicationInfo().loadIcon(getPackageManager());
        if (!useShape()) {
            preview.setImageDrawable(icon);
            return;
        }
        // createBitmap throws on a zero size, so the width is kept at least 1; an icon with no
        // intrinsic width (-1) becomes 1x1. The width is also used as the height, which makes the
        // bitmap square.
        int size = Math.max(1, icon.getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        RoundedBitmapDrawable shaped = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        // The circle's diameter is the bitmap's shorter side, which equals size on both sides
        // here.
        shaped.setCircular(true);
        preview.setImageDrawable(shaped);
    }

    @Override
    public void finish() {
        if (changed) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
