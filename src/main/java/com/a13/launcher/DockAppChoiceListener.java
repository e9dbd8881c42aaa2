/*
 * The clicked dialog index picks the AppInfo from the same list the dialog showed. Its flattened
 * component name is stored in default shared preferences under a key ending in the slot string.
 * commit writes synchronously on the calling thread.
 */
package com.a13.launcher;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/** Stores the app chosen for a dock slot (custom_dock_cn_key_ and the slot). */
final class DockAppChoiceListener implements DialogInterface.OnClickListener {
    final ArrayList appInfos;
    final Launcher launcher;
    final String uri;

    public DockAppChoiceListener(Launcher launcher, ArrayList arrayList, String str) {
        this.launcher = launcher;
        this.appInfos = arrayList;
        this.uri = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String flattenToString = ((AppInfo) this.appInfos.get(i)).componentName.flattenToString();
        PreferenceManager.getDefaultSharedPreferences(this.launcher).edit().putString("custom_dock_cn_key_" + this.uri, flattenToString).commit();
    }
}
