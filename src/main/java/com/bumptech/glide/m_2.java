/*
 * Runs one of three UI follow-ups chosen by kind, with target cast to the type that kind expects;
 * any other kind does nothing.
 */
package com.bumptech.glide;

import android.text.TextUtils;
import android.view.View;

import com.example.search.SearchActivity;
import com.welrovan.sidebar.UiTaskRunnable;

import java.io.File;

import app.launcher.binding.HotwordBinding;
import app.prime.BillingManager;
import app.search.cards.DelegatingCallback;
import app.search.cards.SearchRunnable;
import files.ThemeDataManager;
import hotword.HotwordAdapter;
import util.ToolUtil;

/**
 * The app's own runnables (Glide has no such class). Kind 6: billing is ready; kind 2: show the
 * downloaded top sites; kind 1: show the hot words.
 */
public final class m_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Kind 1 expects target to be the SearchActivity itself. It needs that activity's
                // hotwordBinding, which buildCards sets only while the hot word card is shown.
                SearchActivity activity = (SearchActivity) target;
                HotwordBinding binding = activity.hotwordBinding;
                binding.imageView.setVisibility(View.GONE);
                binding.recyclerView.setAdapter(new HotwordAdapter(activity, activity.hotwords));
                break;
            }
            case 2: {
                // Kind 2 reaches the activity through the DelegatingCallback's target and rereads
                // TopSites.txt. Only when the file has text does it replace topSites and run
                // SearchRunnable kind 0 at once on this thread.
                SearchActivity activity = (SearchActivity) ((DelegatingCallback) target).target;
                File file = ThemeDataManager.getFile(activity, "TopSites.txt");
                String text = file != null ? ThemeDataManager.readFile(file) : null;
                if (!TextUtils.isEmpty(text)) {
                    activity.topSites = ToolUtil.parseSites(text);
                    new SearchRunnable(activity, 0).run();
                }
                break;
            }
            case 6: {
                BillingManager manager = (BillingManager) target;
                // The listener is told first, then UiTaskRunnable kind 4 runs synchronously with
                // the same manager.
                manager.listener.onBillingClientSetupFinished();
                new UiTaskRunnable(manager, 4).run();
                break;
            }
        }
    }
}
