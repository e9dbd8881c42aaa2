package com.a13.launcher.allapps;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The grid that shows the all-apps list. */
public class AppsCustomizePagedView extends RecyclerView {

    AppsCustomizePagedView(Context context, AlphabeticalAppsList apps) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(apps);
    }

    /** Recounts the rows and redraws. */
    public void updatePageCountsAndInvalidateData() {
        getAdapter().notifyDataSetChanged();
        invalidate();
    }
}
