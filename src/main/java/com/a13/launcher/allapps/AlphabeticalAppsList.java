/*
 * Adapter that keeps its own copy of the app list, sorted case-insensitively by title. It builds
 * one BubbleTextView per cell, whose clicks and long clicks go to the Launcher. Every change
 * re-sorts the list and refreshes all of it.
 */
package com.a13.launcher.allapps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.AppInfo;
import com.a13.launcher.BubbleTextView;
import com.a13.launcher.Launcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The apps of the all-apps grid, sorted by title. */
public class AlphabeticalAppsList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    private final Context mContext;

    AlphabeticalAppsList(Context context) {
        mContext = context;
    }

    void setApps(List<AppInfo> list) {
        // Copies the entries instead of keeping the caller's list, so later changes to that list
        // do not reach the grid.
        apps.clear();
        apps.addAll(list);
        onAppsUpdated();
    }

    /** Re-sorts the list and redraws it. */
    public void onAppsUpdated() {
        // String.valueOf turns a null title into the text "null", so it sorts among the N's
        // instead of failing.
        Collections.sort(apps, (a, b) -> String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title)));
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BubbleTextView view = new BubbleTextView(mContext);
        Launcher launcher = Launcher.getLauncher(mContext);
        view.setOnClickListener(launcher);
        view.setOnLongClickListener(launcher);
        // Rows are a fixed 96 dp: at density 3.0 each cell is 288 px tall.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (96 * mContext.getResources().getDisplayMetrics().density)));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BubbleTextView) holder.itemView).applyFromApplicationInfo(apps.get(position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
