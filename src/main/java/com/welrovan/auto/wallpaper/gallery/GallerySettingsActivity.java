package com.welrovan.auto.wallpaper.gallery;

import android.os.Bundle;

import com.a13.launcher.widget.custom.DispatchClickListener;
import com.liblauncher.ToolbarActivity;
import com.welrovan.android13.R;

/** Settings of the gallery wallpaper source: its button opens this app's system settings page (photo access). */
public class GallerySettingsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_settings_activity);
        findViewById(R.id.gallery_open_app_settings).setOnClickListener(new DispatchClickListener(this, 2));
    }
}
