/*
 * Handles the cleaner toolbar's sort menu: the chosen item selects sorting of mAppsListItem by
 * name, code size or data size, and the adapter is redrawn afterwards.
 */
package com.welrovan.sidebar;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.welrovan.android13.R;

public final class SortMenuListener implements Toolbar.OnMenuItemClickListener {
    public final CleanerActivity activity;

    public SortMenuListener(CleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        CleanerActivity owner = this.activity;
        if (item.getItemId() == R.id.action_sort_by_app_name) {
            owner.sortByName(owner.mAppsListItem);
        } else if (item.getItemId() == R.id.action_sort_by_app_size) {
            owner.sortByCodeSize(owner.mAppsListItem);
        } else if (item.getItemId() == R.id.action_sort_by_app_data_size) {
            owner.sortByDataSize(owner.mAppsListItem);
        }
        // Also runs for unmatched item ids, and returning true marks every menu click as handled.
        owner.mInstallAdapter.notifyDataSetChanged();
        return true;
    }
}
