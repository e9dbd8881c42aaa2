/*
 * Builds its layout in code: a centred text and, at the bottom centre, a square pointer 48dp wide.
 * onCreate only creates the animators. One slides the text up by the pointer's size, one fades the
 * pointer in, and a set moves the pointer up and back. They are kept in fields and, for the set,
 * on the view. Nothing here starts them; a UiTaskRunnable of kind 11 is posted to the root and
 * runs on the UI thread after onCreate returns.
 */
package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.android13.R;
import com.welrovan.sidebar.UiTaskRunnable;

/**
 * Shows how to set this app as the default launcher: the text fades in and the pointer moves.
 */
public class GuideSetDefaultActivity extends Activity {
    public View contentView;
    public Animator firstAnimator;
    public Animator secondAnimator;
    public GuideSetDefaultView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        TextView text = new TextView(this);
        text.setText(R.string.guide_set_default_launcher);
        text.setGravity(Gravity.CENTER);
        contentView = text;
        contentView.setAlpha(0f);
        guideView = new GuideSetDefaultView(this, null);
        // 48dp in pixels. It is the pointer's width and height and also the distance the
        // animations move.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        guideView.setBackgroundColor(0xFF00A8FF);
        root.addView(contentView);
        root.addView(guideView, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // Moves from size px below its place to its place; at density 2.0 that is 96 px to 0.
        firstAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, size, 0f);
        secondAnimator = ObjectAnimator.ofFloat(guideView, View.ALPHA, 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        // A single play moves the pointer up by size and back to rest.
        set.play(ObjectAnimator.ofFloat(guideView, View.TRANSLATION_Y, 0f, -size, 0f));
        guideView.animatorSet = set;
        root.post(new UiTaskRunnable(this, 11));
    }
}
