package com.a13.launcher.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** Holds bind tasks until the first draw of a view; what is left runs when the load animation ends. */
public class ViewOnDrawExecutor implements Executor, ViewTreeObserver.OnDrawListener {
    private final ArrayList<Runnable> mTasks = new ArrayList<>();
    private View mAttachedView;

    @Override
    public void execute(Runnable command) {
        mTasks.add(command);
    }

    public void attachTo(View view) {
        mAttachedView = view;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public void onDraw() {
        // Not inside the draw pass: adding views there is not allowed.
        mAttachedView.post(this::runAllTasks);
    }

    public void onLoadAnimationCompleted() {
        runAllTasks();
    }

    private void runAllTasks() {
        if (mAttachedView != null) {
            mAttachedView.getViewTreeObserver().removeOnDrawListener(this);
        }
        ArrayList<Runnable> tasks = new ArrayList<>(mTasks);
        mTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
