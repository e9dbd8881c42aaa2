package com.a13.launcher

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.a13.launcher.util.OsUtil

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enable Edge-to-Edge
        enableEdgeToEdge()
        // Edge-to-edge is set up before super.onCreate, so the window is configured before any
        // content is set.
        super.onCreate(savedInstanceState)
        // On MIUI, draw the system bar backgrounds and keep the navigation bar translucent
        if (OsUtil.getMiuiVersion() > 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    /**
     * Applies window insets to the decor view once the activity has been created.
     */
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate is final, so this runs for every subclass; to change inset handling,
        // override setupWindowInsets, which gets the decor view with vertical padding ignored.
        setupWindowInsets(window.decorView, true)
    }

    /**
     * @param view The view to attach the window insets listener to; ignored when null.
     * @param ignoreVerticalPadding Passed on to the insets listener.
     */
    open fun setupWindowInsets(view: View?, ignoreVerticalPadding: Boolean) {
        if (view != null) {
            // A view keeps one insets listener, so this replaces any earlier one.
            ViewCompat.setOnApplyWindowInsetsListener(view, EdgeInsetsListener(ignoreVerticalPadding))
        }
    }
}
