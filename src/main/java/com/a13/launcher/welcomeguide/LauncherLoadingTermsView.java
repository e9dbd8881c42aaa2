package com.a13.launcher.welcomeguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.window.embedding.DataLoadedOrRippleCallback;

import com.andexert.library.RippleView;
import com.welrovan.android13.R;

/**
 * Terms step of the first-run guide. When the accept button's ripple ends the step is accepted:
 * the view hides and onAccept (the guide's next step, set by the guide) runs.
 */
public class LauncherLoadingTermsView extends LinearLayout {
    public Runnable onAccept;

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.launcher_loading_terms_view, this);
        ((RippleView) findViewById(R.id.terms_accept_ripple)).setOnRippleCompleteListener(new DataLoadedOrRippleCallback(this, 0));
    }

    public static void handleRippleComplete(LauncherLoadingTermsView view) {
        view.setVisibility(View.GONE);
        if (view.onAccept != null) {
            view.onAccept.run();
        }
    }
}
