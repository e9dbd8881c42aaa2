/*
 * Shows the static apps list as a multiple-choice list and writes each check state back into the
 * matching AppInfo.selected. The list is built from the launcher activities only while it is still
 * null. Because apps is static, the selections outlive this activity and are visible to any later
 * reader. A DelegatingCallback built from this activity and 1 has updateSelectedCount called after
 * every tap and once at start. The cancel button gets a ViewClickDispatcher with the number 3.
 */
package com.welrovan.select.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.List;

import app.search.cards.DelegatingCallback;
import app.ui.listener.ViewClickDispatcher;
import apps.AppInfo;

/**
 * The app picker: the launchable apps with a check each, and the selected count in the title.
 */
public class SelectAppsActivity extends AppCompatActivity {
    /** The apps to choose from (AppInfo); loaded here when no caller has set them. */
    public static List apps;
    public CharSequence title;
    public TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_apps);
        title = getString(R.string.select_apps_title);
        countView = (TextView) findViewById(R.id.select_apps_count);
        // Once filled, the list is reused as it is; apps installed later appear only after apps is
        // set back to null.
        if (apps == null) {
            PackageManager pm = getPackageManager();
            apps = new ArrayList();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                AppInfo app = new AppInfo();
                app.packageName = info.activityInfo.packageName;
                app.label = info.loadLabel(pm);
                apps.add(app);
            }
        }
        // The adapter holds the labels in apps order, so list position i is apps.get(i) in both
        // the check loop and the click listener.
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (Object app : apps) {
            labels.add(((AppInfo) app).label);
        }
        final DelegatingCallback counter = new DelegatingCallback(this, 1);
        ListView list = (ListView) findViewById(R.id.select_apps_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Earlier selections are restored as checks before the click listener is attached.
        for (int i = 0; i < apps.size(); i++) {
            list.setItemChecked(i, ((AppInfo) apps.get(i)).selected);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            ((AppInfo) apps.get(position)).selected = list.isItemChecked(position);
            counter.updateSelectedCount();
        });
        findViewById(R.id.select_apps_cancel).setOnClickListener(new ViewClickDispatcher(this, 3));
        // The count is also updated here, after the restored checks, before any tap.
        counter.updateSelectedCount();
    }
}
