/*
 * Copies freshly loaded style beans into the list that backs the grid, then refreshes the
 * RecyclerView and hides the progress view. It touches views, so it must run on the main thread.
 */
package com.a13.launcher.widget.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Kind 0: puts the loaded styles into the shown list, redraws it and hides the spinner. */
public class ResultApplyRunnable implements Runnable {
    final ArrayList<ComposeWidgetBean> list;
    final ArrayList<ComposeWidgetBean> items;
    final RecyclerView rv;
    final View progress;
    final int kind;

    public ResultApplyRunnable(ArrayList<ComposeWidgetBean> list, ArrayList<ComposeWidgetBean> items, RecyclerView rv, View progress, int kind) {
        this.list = list;
        this.items = items;
        this.rv = rv;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Clearing before addAll replaces the content in place, so anything holding this same list
        // object sees the new styles.
        list.clear();
        list.addAll(items);
        if (rv.getAdapter() != null) {
            rv.getAdapter().notifyDataSetChanged();
        }
        progress.setVisibility(View.GONE);
    }
}
