/*
 * Shows free internal storage, a ring for the used share and the count of launcher apps, with
 * links to the app cleaner and to the system storage settings. onCreate builds the views and then
 * starts a StorageSizeTask, which writes into the public view and drawable fields when it
 * finishes, so those fields must be assigned before the task starts. A result for request code 1
 * starts the measurement again. Resume, pause and taps on the handled rows are reported to
 * MobclickAgent.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welrovan.android13.R;
import com.welrovan.sidebar.view.CircleDrawable;
import com.umeng.analytics.MobclickAgent;

import statusbar.StatusBarTint;
import toolkit.Tools;
import utils.StatusBarUtils;

public class StorageManageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Ring drawn behind circleView; StorageSizeTask later sets its sweepAngle to the used share of
     * storage.
     */
    public CircleDrawable circleDrawable;
    public ImageView circleView;
    public TextView availableSpaceView;
    public TextView installedAppView;

    public Toolbar toolbar;
    public static final int DEFAULT_CODE = 0;

    @Override

    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.storage_manager_layout);
        View rootView = findViewById(R.id.root_view);
        if (rootView != null) {
            StatusBarUtils.applyInsetsPadding(rootView, false);
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_actionbar_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        StatusBarTint.setStatusBarColor(this, Color.parseColor("#00a8ff"));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lays content out behind the status and navigation bars; the toolbar margin set below
        // keeps the toolbar itself clear of the status bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setNavigationBarColor(0x01000000);

        // The toolbar's parent must have margin layout params, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((ViewGroup) toolbar.getParent()).getLayoutParams();

        // Push the toolbar container below the status bar.
        int statusBarHeight = 0;
        // Reads the platform's status_bar_height dimension; getIdentifier returns 0 when it is
        // absent, and the margin then stays 0.
        try {
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.topMargin = statusBarHeight;
        ((ViewGroup) toolbar.getParent()).setLayoutParams(params);

        circleView = this.findViewById(R.id.sidebar_circle_view);
        circleView.setOnClickListener(this);
        CircleDrawable circleDrawable = new CircleDrawable();
        // Starts as a quarter ring until StorageSizeTask supplies the real angle; the dimension
        // resource below replaces the stroke width of 10.
        circleDrawable.sweepAngle = 90;
        circleDrawable.strokeWidth = 10;
        Paint paint = new Paint();
        circleDrawable.paint = paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x33FFFFFF);
        circleDrawable.strokeWidth = getResources().getDimensionPixelOffset(R.dimen.circle_drawable_stroke_width);
        paint.setStrokeWidth(circleDrawable.strokeWidth);
        this.circleDrawable = circleDrawable;
        circleView.setBackgroundDrawable(circleDrawable);

        availableSpaceView = findViewById(R.id.sidebar_available_space);
        installedAppView = this.findViewById(R.id.sidebar_installed_app);
        LinearLayout uninstalledAppView = findViewById(R.id.sidebar_uninstalled_app);
        uninstalledAppView.setOnClickListener(this);
        LinearLayout cleanGarbageView = findViewById(R.id.sidebar_clean_garbage);
        cleanGarbageView.setOnClickListener(this);

        // Runs on the shared thread pool; results reach the views through onPostExecute on the
        // main thread.
        new StorageSizeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes skip the new measurement and only reach the superclass.
        if (requestCode == 1) {

            new StorageSizeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays null for any view other than the three handled ones, so no event is logged for
        // them.
        String eventId = null;

        if (id == R.id.sidebar_uninstalled_app) {
            // When startActivitySafely reports false, the unsupported toast appears; the event id
            // is set whatever the outcome.
            if (!StatusBarUtils.startActivitySafely(this, new Intent(this, CleanerActivity.class))) {
                Tools.createToast
                        (this, R.string.unsupport, Toast.LENGTH_SHORT).show();

            }
            eventId = "storage_home_app";
        } else if (id == R.id.sidebar_clean_garbage || id == R.id.sidebar_circle_view) {

            // The ring and the clean-garbage row both open the system internal storage settings
            // and log the same event.
            if (!StatusBarUtils.startActivitySafely(this, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))) {
                Tools.createToast
                        (this, R.string.unsupport, Toast.LENGTH_SHORT).show();

            }
            eventId = "storage_home_cleaner";
        }

        if (eventId != null) {
            MobclickAgent.onEvent(this, eventId);
        }


    }
}
