/*
 * Asks the package manager for launcher activities and shows their labels in a multiple-choice
 * list. Each tap is mirrored into selectedApps as a ComponentName built from the package and
 * activity class. labels and components are filled in the same order, so one list position indexes
 * both. The confirm button gets a ViewClickDispatcher built from this activity and the number 2.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.ViewClickDispatcher;

/**
 * Lists the launchable apps with check boxes; confirm returns the checked ones as ComponentNames
 * under "intent_key_apps" (RESULT_OK).
 */
public class ChoseAppsActivity extends Activity {
    public ArrayList<ComponentName> selectedApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_apps);
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<ComponentName> components = new ArrayList<>();
        for (ResolveInfo info : apps) {
            labels.add(String.valueOf(info.loadLabel(pm)));
            // The component names the exact launcher activity, so two entry points of one package
            // stay separate entries.
            components.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        ListView list = findViewById(R.id.chose_apps_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ComponentName cn = components.get(position);
            // isItemChecked already reflects this tap's toggle. Add on check and remove on uncheck
            // alternate for each row, so one component is never stored twice.
            if (list.isItemChecked(position)) {
                selectedApps.add(cn);
            } else {
                selectedApps.remove(cn);
            }
        });
        findViewById(R.id.chose_apps_ok).setOnClickListener(new ViewClickDispatcher(this, 2));
    }
}
