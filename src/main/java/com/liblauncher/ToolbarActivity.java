package com.liblauncher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.a13.launcher.widget.custom.DispatchClickListener;
import com.welrovan.android13.R;

/** Base screen whose layout has a Toolbar (id toolbar); the toolbar's back arrow goes back. */
public class ToolbarActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new DispatchClickListener(this, 8));
        }
    }
}
