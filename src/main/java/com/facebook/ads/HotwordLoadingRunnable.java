package com.facebook.ads;

import android.view.View;

import com.example.search.SearchActivity;

/**
 * The app's own runnables (not part of Facebook Audience Network). Kind 2: show the hot-word
 * card's loading view before the hot words are requested.
 */
public final class HotwordLoadingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HotwordLoadingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((SearchActivity) target).hotwordBinding.imageView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
