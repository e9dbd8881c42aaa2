/*
 * Handles the launcher's own broadcasts in a single onReceive that branches on the intent action,
 * acting on the Launcher passed to the constructor. Applying a theme sets the icon shape, and for
 * four wallpaper-adapter packages also sets the dock shape, the clock widget style and an icon
 * drawable. It then saves the theme package, file name and display name, and only after those
 * synchronous commits signals that the theme is applied. The edit-info path changes an app's
 * drawer entry when icon_id is -1, and otherwise changes a workspace shortcut and its database
 * row. The remaining actions enable the notification listener, reshow the drag layer, or toggle
 * the darker overlay.
 */
package com.a13.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidget;
import com.welrovan.android13.R;
import com.welrovan.theme.ThemeManager;

import datastore.KeyValueStore;
import iconstore.IconOverrideStore;
import taskqueue.UiThreadPoster;
import util.ToolUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * The Launcher's own broadcasts: apply a theme, edit or reset an icon and its title, the
 * notification listener, quick settings closed, and the desktop's darker overlay.
 */
final class LauncherActionReceiver extends BroadcastReceiver {
    /**
     * Every branch reads views, models and preferences through this launcher, and the UI-thread
     * icon task is handed this receiver to reach it.
     */
    final Launcher launcher;

    public LauncherActionReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "com.welrovan.android13.ACTION_APPLY_THEME")) {
            String themePackage = intent.getStringExtra("EXTRA_THEME_PKG");
            String themeName = intent.getStringExtra("EXTRA_THEME_NAME");
            String themeFileName = intent.getStringExtra("EXTRA_THEME_FILE_NAME");
            // Only the round theme package selects Circle, so applying any other theme puts the
            // override back to the system default.
            if (TextUtils.equals(themePackage, "com.oro.launcher.o.round")) {
                LauncherPrefs.putString(LauncherApplication.mInstance, "pref_override_icon_shape", "Circle");
            } else {
                LauncherPrefs.putString(LauncherApplication.mInstance, "pref_override_icon_shape", "Use system default");
            }
            // A one-element array holding the package name that is actually stored. The three
            // gradient variants collapse to the shared gradient package, so the numeric suffix
            // only picks the dock shape, drawable and clock style; for example
            // "..._gradient_samsung_2" stores "..._gradient_samsung" with dock shape 1 and
            // "compose_clock_4".
            String[] packageNames = new String[]{themePackage};
            // Stays 0 unless one of the four wallpaper-adapter packages matches, and a 0 means no
            // icon task is posted afterwards.
            int i = 0;
            if (TextUtils.equals(themePackage, "com.oro.launcher.wallpaper_adapter_samsung")) {
                LauncherPrefs.setDockShape(this.launcher, -1);
                i = R.drawable.ic_wallpaper_lan;
                // Iterates a copy of the model's widget list rather than the live collection,
                // retyping only custom widgets backed by the clock-weather class.
                for (LauncherAppWidgetInfo info : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                    if (info.isCustomWidget()) {
                        // The negated OR passes only when the provider and its class name are both
                        // non-null and the class name equals ComposeClockWeatherWidget; every
                        // other widget is left unchanged.
                        if (!(info.providerName == null || info.providerName.getClassName() == null || !TextUtils.equals(info.providerName.getClassName(), ComposeClockWeatherWidget.class.getName()))) {
                            ToolUtil.setWidgetType(this.launcher, info.appWidgetId, "compose_clock_1");
                        }
                    }
                }
            } else if (TextUtils.equals(themePackage, "com.oro.launcher.wallpaper_adapter_gradient_samsung_1")) {
                LauncherPrefs.setDockShape(this.launcher, 0);
                i = R.drawable.ic_wallpaper_gradient_1;
                packageNames[0] = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
                for (LauncherAppWidgetInfo info : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                    if (info.isCustomWidget()) {
                        if (!(info.providerName == null || info.providerName.getClassName() == null || !TextUtils.equals(info.providerName.getClassName(), ComposeClockWeatherWidget.class.getName()))) {
                            ToolUtil.setWidgetType(this.launcher, info.appWidgetId, "compose_clock_2");
                        }
                    }
                }
            } else if (TextUtils.equals(themePackage, "com.oro.launcher.wallpaper_adapter_gradient_samsung_2")) {
                LauncherPrefs.setDockShape(this.launcher, 1);
                i = R.drawable.ic_wallpaper_gradient_2;
                packageNames[0] = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
                for (LauncherAppWidgetInfo info : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                    if (info.isCustomWidget()) {
                        if (!(info.providerName == null || info.providerName.getClassName() == null || !TextUtils.equals(info.providerName.getClassName(), ComposeClockWeatherWidget.class.getName()))) {
                            ToolUtil.setWidgetType(this.launcher, info.appWidgetId, "compose_clock_4");
                        }
                    }
                }
            } else if (TextUtils.equals(themePackage, "com.oro.launcher.wallpaper_adapter_gradient_samsung_3")) {
                LauncherPrefs.setDockShape(this.launcher, -1);
                i = R.drawable.ic_wallpaper_gradient_3;
                packageNames[0] = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
                for (LauncherAppWidgetInfo info : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                    if (info.isCustomWidget()) {
                        if (!(info.providerName == null || info.providerName.getClassName() == null || !TextUtils.equals(info.providerName.getClassName(), ComposeClockWeatherWidget.class.getName()))) {
                            ToolUtil.setWidgetType(this.launcher, info.appWidgetId, "compose_clock_3");
                        }
                    }
                }
            }
            // For themes outside the four special packages, this is the extra exactly as received.
            ThemeManager.setThemePackageName(this.launcher, packageNames[0]);
            // This matches the file name that PreferenceManager uses for default preferences, so
            // the same key is written into the same-named file in each of two storages.
            String prefsName = context.getPackageName() + "_preferences";
            // The device-protected copy can be read before the user unlocks the device; when no
            // such context is available, only the ordinary copy below is written.
            Context deviceContext = ContextCompat.createDeviceProtectedStorageContext(context);
            if (deviceContext != null) {
                SharedPreferences sharedPreferences = deviceContext.getSharedPreferences(prefsName, 0);
                try {
                    // commit() writes synchronously, so the value is on disk before the finish
                    // broadcast goes out. If the put throws ClassCastException, the key is removed
                    // and rewritten in one edit.
                    sharedPreferences.edit().putString("theme_file_name", themeFileName).commit();
                } catch (ClassCastException e) {
                    sharedPreferences.edit().remove("theme_file_name").putString("theme_file_name", themeFileName).commit();
                }
            }
            // Mode 4 is Context.MODE_MULTI_PROCESS, applied to the credential-protected copy of
            // the same file.
            SharedPreferences processPreferences = context.getSharedPreferences(prefsName, 4);
            try {
                processPreferences.edit().putString("theme_file_name", themeFileName).commit();
            } catch (ClassCastException e) {
                processPreferences.edit().remove("theme_file_name").putString("theme_file_name", themeFileName).commit();
            }
            // The theme's display name goes into the launcher's default preferences, which is a
            // separate write from the file name above.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.launcher);
            try {
                defaultSharedPreferences.edit().putString("pref_theme_app_name", themeName).commit();
            } catch (ClassCastException e) {
                defaultSharedPreferences.edit().remove("pref_theme_app_name").putString("pref_theme_app_name", themeName).commit();
            }
            // The finish callback and the broadcast run after all three commits. The broadcast
            // action is the launcher's package name plus a suffix, and it is limited to the
            // com.welrovan.android13 package.
            Launcher.onThemeApplyFinished();
            Intent finishIntent = new Intent(this.launcher.getPackageName() + "_THEME_APPLY_FINISH_ACTION");
            finishIntent.setPackage("com.welrovan.android13");
            this.launcher.sendBroadcast(finishIntent);
            if (i > 0) {
                // Posted to the UI thread with this receiver and the drawable resource chosen
                // above.
                UiThreadPoster.post(new ThemeIconTask(this, i));
            }
        } else if (action.equals("_editinfo_action")) {
            Launcher launcher = this.launcher;
            // The id arrives as a long and is narrowed to int; a missing extra gives -1, which
            // selects the drawer-only path.
            int id = (int) intent.getLongExtra("icon_id", -1);
            String title = intent.getStringExtra("icon_title");
            Bitmap bitmap = (Bitmap) intent.getParcelableExtra("icon_bitmap");
            boolean applyInDrawer = intent.getBooleanExtra("isApplyInDrawer", false);
            boolean reset = intent.getBooleanExtra("isReset", false);
            ComponentName componentName = (ComponentName) intent.getParcelableExtra("component_name");
            if (id == -1) {
                // Without a bitmap the drawer path does nothing at all, not even a title change.
                if (bitmap != null) {
                    launcher.resetComponentNameAppInfo(componentName, bitmap, title);
                    launcher.mAppsView.mApps.onAppsUpdated();
                    launcher.mAppsView.mAppsCustomizePagedView.updatePageCountsAndInvalidateData();
                    // A new override is saved only when this is not a reset and the bitmap has not
                    // been recycled. The title is stored under the package/class key only if both
                    // names are non-empty, but the icon is saved regardless, as a mutable
                    // ARGB_8888 copy.
                    if (!bitmap.isRecycled() && !reset) {
                        IconOverrideStore.getInstance(launcher);
                        String packageName = componentName.getPackageName();
                        String className = componentName.getClassName();
                        if (!packageName.equals("") && !className.equals("")) {
                            KeyValueStore.getInstance(launcher).putString("change_icon", IconOverrideStore.buildKey(packageName, className), title);
                        }
                        IconOverrideStore.saveIcon(bitmap.copy(Bitmap.Config.ARGB_8888, true), componentName.getPackageName(), componentName.getClassName());
                    } else if (reset) {
                        IconOverrideStore.getInstance(launcher);
                        String key = IconOverrideStore.buildKey(componentName.getPackageName(), componentName.getClassName());
                        KeyValueStore.getInstance(launcher).remove("change_icon", key);
                        IconOverrideStore.getIconFile(componentName.getPackageName(), key).delete();
                    }
                }
            } else {
                // For a workspace item, a missing view, tag or bitmap makes the whole broadcast a
                // no-op, including the drawer update.
                BubbleTextView viewForId = launcher.mWorkspace.getViewForId(id);
                if (viewForId != null) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) viewForId.getTag();
                    if (shortcutInfo != null) {
                        if (bitmap != null) {
                            shortcutInfo.title = title;
                            // The view shows the new title and the resampled icon before the
                            // database row is written.
                            shortcutInfo.iconBitmap = Utilities.resampleIconBitmap(launcher, bitmap);
                            viewForId.applyFromShortcutInfo(shortcutInfo, true);
                            ContentValues contentValues = new ContentValues();
                            // A reset removes the stored override (deleting the file only if it
                            // exists) and restores the row's item type from mDefaultItemType,
                            // treating -1 as 0, with appWidgetId set to -1.
                            if (reset) {
                                IconOverrideStore store = IconOverrideStore.getInstance(launcher);
                                String packageName = componentName.getPackageName();
                                String className = componentName.getClassName();
                                KeyValueStore.getInstance((Context) store.context).remove("change_icon", IconOverrideStore.buildKey(packageName, className));
                                File file = IconOverrideStore.getIconFile(packageName, IconOverrideStore.buildKey(packageName, className));
                                if (file.exists()) {
                                    file.delete();
                                }
                                contentValues.put("title", title);
                                int itemType = shortcutInfo.mDefaultItemType;
                                if (itemType == -1) {
                                    itemType = 0;
                                }
                                contentValues.put("itemType", Integer.valueOf(itemType));
                                contentValues.put("appWidgetId", Integer.valueOf(-1));
                            } else {
                                // The buffer is presized at four bytes per pixel, so a 192x192
                                // bitmap reserves 147456 bytes. If PNG encoding throws, iconBytes
                                // stays null and the icon column is written as null.
                                int width = bitmap.getWidth();
                                int pixelCount = bitmap.getHeight() * width;
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(pixelCount * 4);
                                byte[] iconBytes = null;
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                    byteArrayOutputStream.flush();
                                    byteArrayOutputStream.close();
                                    iconBytes = byteArrayOutputStream.toByteArray();
                                } catch (Exception e) {
                                }
                                contentValues.put("icon", iconBytes);
                                contentValues.put("title", title);
                                // The current itemType is kept in the appWidgetId column while the
                                // row becomes item type 1.
                                contentValues.put("appWidgetId", Integer.valueOf(shortcutInfo.itemType));
                                contentValues.put("itemType", Integer.valueOf(1));
                            }
                            // The row is updated by the same id that located the view.
                            LauncherModel.updateItemInDatabaseHelper(launcher, contentValues, id);
                            // This mirrors the drawer path but refreshes only the app list, not
                            // the paged view. On a reset, the drawer entry is refreshed here while
                            // the stored override was already cleared above.
                            if (applyInDrawer) {
                                launcher.resetComponentNameAppInfo(componentName, bitmap, title);
                                launcher.mAppsView.mApps.onAppsUpdated();
                                if (!bitmap.isRecycled() && !reset) {
                                    IconOverrideStore.getInstance(launcher);
                                    String packageName = componentName.getPackageName();
                                    String className = componentName.getClassName();
                                    if (!packageName.equals("") && !className.equals("")) {
                                        KeyValueStore.getInstance(launcher).putString("change_icon", IconOverrideStore.buildKey(packageName, className), title);
                                    }
                                    IconOverrideStore.saveIcon(bitmap.copy(Bitmap.Config.ARGB_8888, true), componentName.getPackageName(), componentName.getClassName());
                                }
                            }
                        }
                    }
                }
            }
        } else if (action.equals("com.welrovan.android13.action_register_content_observer")) {
            // No action needed.
        } else if (action.equals("com.welrovan.android13.action_register_notification_listener")) {
            Launcher.enableNotificationListener(this.launcher);
        } else if (action.equals("quick_setting_destroy")) {
            // The drag layer is reshown only if it is currently GONE and the welcome flag is
            // false; a missing flag defaults to true and keeps it hidden.
            if (this.launcher.mDragLayer != null && this.launcher.mDragLayer.getVisibility() == View.GONE && !LauncherPrefs.getBooleanCustomDefault(this.launcher, "pref_first_run_welcome", true)) {
                this.launcher.mDragLayer.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(action, "action_change_desktop_darker_overlay_opacity")) {
            // Despite the action name, this branch changes no opacity value; it only shows or
            // hides the overlay based on the enable flag, which defaults to false.
            if (LauncherPrefs.getBooleanCustomDefault(this.launcher, "pref_desktop_darker_overlay_enable", false)) {
                Launcher.showDarkerOverlay(this.launcher);
            } else {
                Launcher.hideDarkerOverlay(this.launcher);
            }
        }
    }
}
