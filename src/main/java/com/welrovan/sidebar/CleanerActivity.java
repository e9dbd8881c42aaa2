/*
 * Builds one AppItem per launcher activity, with its label first set to the package name, and
 * shows the items in a RecyclerView of check boxes. One message per item then goes to an
 * ActivityMessageHandler on a private HandlerThread. uiHandler runs on the main looper with an
 * InstallAdapterRefreshCallback and is reachable through the static getUiHandler. The toolbar sort
 * menu and the uninstall button go to their own listener classes. The adapter reads mAppsListItem
 * directly, so changes or reordering there show once the adapter is notified.
 */
package com.welrovan.sidebar;

import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App manager: lists the launcher apps with a check box each, sorts them from the toolbar menu and
 * uninstalls the checked ones. Icons and labels load on a worker thread, one message per app.
 */
public class CleanerActivity extends AppCompatActivity {
    public RecyclerView.Adapter<RecyclerView.ViewHolder> mInstallAdapter;
    public List<AppItem> mAppsListItem = new ArrayList<>();
    Handler uiHandler;
    HandlerThread loaderThread;

    /**
     * This static accessor gives code that holds only the activity its main-thread handler.
     */
    public static Handler getUiHandler(CleanerActivity activity) {
        return activity.uiHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleaner_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.cleaner_sort);
        toolbar.setOnMenuItemClickListener(new SortMenuListener(this));
        findViewById(R.id.cleaner_uninstall).setOnClickListener(new UninstallClickListener(this));
        // uiHandler is created before the loader thread starts, so it is already set when any
        // loader message is handled.
        uiHandler = new Handler(Looper.getMainLooper(), new InstallAdapterRefreshCallback(this));

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
            AppItem item = new AppItem();
            item.resolveInfo = info;
            item.packageName = info.activityInfo.packageName;
            // The label starts as the package name, which the adapter shows until the item's label
            // is changed.
            item.label = item.packageName;
            mAppsListItem.add(item);
        }
        mInstallAdapter = new AppListAdapter();
        RecyclerView list = findViewById(R.id.cleaner_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mInstallAdapter);

        // All messages queue in list order on this one thread, so the items are handled one after
        // another, not in parallel.
        loaderThread = new HandlerThread("cleaner-loader");
        loaderThread.start();
        ActivityMessageHandler loader = new ActivityMessageHandler(this, loaderThread.getLooper());
        for (AppItem item : mAppsListItem) {
            loader.sendMessage(Message.obtain(loader, 0, item));
        }
    }

    @Override
    protected void onDestroy() {
        // quit drops any pending messages, so items not yet handled when the screen closes stay as
        // they are and the thread ends.
        loaderThread.quit();
        super.onDestroy();
    }

    public void sortByName(List<AppItem> items) {
        // String.valueOf turns a null label into "null" instead of throwing; case is ignored.
        Collections.sort(items, (a, b) -> String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label)));
    }

    /** Largest APK first. */
    public void sortByCodeSize(List<AppItem> items) {
        // The size is the APK file at sourceDir, read again at every comparison; File.length gives
        // 0 for a missing file.
        Collections.sort(items, Collections.reverseOrder(Comparator.comparingLong(
                (AppItem a) -> new File(a.resolveInfo.activityInfo.applicationInfo.sourceDir).length())));
    }

    /** Most app data first; an app whose size can't be read counts as 0. */
    public void sortByDataSize(List<AppItem> items) {
        // Each size is asked of the system once, not at every comparison.
        Map<AppItem, Long> sizes = new HashMap<>();
        for (AppItem item : items) {
            sizes.put(item, dataSize(item));
        }
        // sizes::get unboxes the stored Long, and every item was put in the map above, so none is
        // null.
        Collections.sort(items, Collections.reverseOrder(Comparator.comparingLong(sizes::get)));
    }

    long dataSize(AppItem item) {
        // StorageStatsManager exists from API 26; on older systems every app ranks as 0, and the
        // order is left to the sort.
        if (Build.VERSION.SDK_INT < 26) {
            return 0;
        }
        try {
            // Any exception, such as a missing permission or an unknown package, counts as 0.
            return ((StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE)).queryStatsForPackage(
                    StorageManager.UUID_DEFAULT, item.packageName, Process.myUserHandle()).getDataBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public void uninstallAPK(String packageName) {
        // This only opens the system uninstall prompt for the package, where the user confirms.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppItem item = mAppsListItem.get(position);
            CheckBox box = (CheckBox) holder.itemView;
            // The old listener is cleared before setChecked, or a recycled box would write this
            // state into the item it showed before.
            box.setOnCheckedChangeListener(null);
            box.setText(item.label);
            box.setChecked(item.checked);
            if (item.icon != null) {
                // The icon is sized to 40 dp, since setCompoundDrawablesRelative draws drawables
                // at their own bounds.
                int size = (int) (40 * getResources().getDisplayMetrics().density);
                item.icon.setBounds(0, 0, size, size);
            }
            // A null icon clears any icon left over from a recycled row.
            box.setCompoundDrawablesRelative(item.icon, null, null, null);
            box.setOnCheckedChangeListener((button, checked) -> item.checked = checked);
        }

        @Override
        public int getItemCount() {
            return mAppsListItem.size();
        }
    }
}
