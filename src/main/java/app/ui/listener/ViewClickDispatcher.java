/*
 * Dispatches a view click to one of eight actions chosen by mode, casting target to the type that
 * mode expects. The actions dismiss a dialog, log a search toolbar event, return or cancel an app
 * selection, or open the sidebar tools. They can also save free-style corner settings, open a
 * custom colour dialog, or refresh the first tab of the theme store. Each mode reads its data from
 * fields of target, so a target of the wrong type throws ClassCastException when clicked.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.search.SearchActivity;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.google.gson.Gson;
import com.welrovan.android13.R;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.umeng.analytics.MobclickAgent;

import app.colorpicker.ColorPickerCallback;
import app.colorpicker.ColorPickerFragment;
import app.freestyle.ColorSettingsModel;
import app.freestyle.CornerListModel;
import app.freestyle.CornerSettingsStore;
import app.sidebar.SidebarHolder;
import app.themestore.TabFragment;
import app.util.ToolUtil;
import app.wallpaper.ui.ActivityHolder;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int mode;
    /**
     * Its type depends on mode: AlertDialog, SearchActivity, ChoseAppsActivity,
     * SelectAppsActivity, SidebarHolder, FreeStyleSettingActivity or ColorPickerPalette for 0 to
     * 6, and ActivityHolder otherwise.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AlertDialog dialog = (AlertDialog) target;
                // A null dialog is skipped rather than dismissed.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1:
                // Only records an analytics event; the click does nothing else in this mode.
                MobclickAgent.onEvent(((SearchActivity) target).context, "search_SE_toolbar");
                break;
            case 2:
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) target;
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.selectedApps);
                // The caller gets the selection under "intent_key_apps".
                choseAppsActivity.setResult(Activity.RESULT_OK, intent);
                choseAppsActivity.finish();
                break;
            case 3:
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) target;
                // The caller sees a cancel with no intent data.
                selectAppsActivity.setResult(Activity.RESULT_CANCELED);
                selectAppsActivity.finish();
                break;
            case 4:
                SidebarHolder sidebarHolder = (SidebarHolder) target;
                // The event is logged before the tools open, and the marker string is saved last.
                MobclickAgent.onEvent(sidebarHolder.context, "sidebar_click_tools");
                BubbleTextView.openTools(sidebarHolder.context);
                ToolUtil.saveString(sidebarHolder.context, "new_click_sidebar_tools_bar_para", "ring");
                break;
            case 5:
                FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) target;
                // getClass throws NullPointerException here if the adapter is null, before any
                // setting is written.
                freeStyleSettingActivity.adapter.getClass();
                // Only the ok button saves and reports RESULT_OK. Any other view finishes without
                // setting a result here.
                if (view.getId() == R.id.ok) {
                    String str;
                    // Items become JSON only when the adapter is a ColorSettingsModel with a
                    // non-null list; otherwise an empty string is saved.
                    if (freeStyleSettingActivity.adapter instanceof ColorSettingsModel && ((ColorSettingsModel) freeStyleSettingActivity.adapter).items != null) {
                        str = new Gson().toJson(((ColorSettingsModel) freeStyleSettingActivity.adapter).items);
                    } else {
                        str = "";
                    }
                    // Every store call is keyed by the activity's index, so all values for one
                    // slot are written together.
                    CornerSettingsStore.saveJson(freeStyleSettingActivity, freeStyleSettingActivity.index, str);
                    // The adapter is also cast to CornerListModel without a check, so on this path
                    // it must be both types.
                    CornerSettingsStore.saveSelection(freeStyleSettingActivity, freeStyleSettingActivity.index, ((CornerListModel) freeStyleSettingActivity.adapter).getSelection());
                    CornerSettingsStore.saveValue(freeStyleSettingActivity, freeStyleSettingActivity.index, freeStyleSettingActivity.selectedValue);
                    CornerSettingsStore.saveCount(freeStyleSettingActivity, freeStyleSettingActivity.index, ((CornerListModel) freeStyleSettingActivity.adapter).getItemCount());
                    CornerSettingsStore.markSaved(freeStyleSettingActivity, freeStyleSettingActivity.index);
                    // Progress 100 and enabled true are fixed values saved for the slot on every
                    // ok.
                    CornerSettingsStore.saveProgress(freeStyleSettingActivity, freeStyleSettingActivity.index, 100);
                    CornerSettingsStore.saveEnabled(freeStyleSettingActivity, freeStyleSettingActivity.index, true);
                    freeStyleSettingActivity.setResult(Activity.RESULT_OK);
                }
                // finish runs for every click in this mode, whether or not anything was saved.
                freeStyleSettingActivity.finish();
                break;
            case 6:
                // Opens the custom colour dialog with the fragment's colour list and current
                // choice, and builds ColorPickerCallback around the same fragment.
                ColorPickerFragment colorPickerFragment = ((ColorPickerPalette) target).pickerFragment;
                ColorPickerFragment.showCustomDialog(colorPickerFragment.getActivity(), colorPickerFragment.colors, colorPickerFragment.selectedColor, new ColorPickerCallback(colorPickerFragment));
                break;
            default:
                Activity hostActivity = ((ActivityHolder) target).activity;
                // Only a KKStoreTabHostActivity host does anything; any other activity just
                // breaks.
                if (hostActivity instanceof KKStoreTabHostActivity) {
                    KKStoreTabHostActivity kkStoreTabHostActivity = (KKStoreTabHostActivity) hostActivity;
                    TabFragment themeFragment = null;
                    // Both the pager adapter and the view pager must exist, and only tab 0 is
                    // looked up.
                    if (kkStoreTabHostActivity.pagerAdapter != null && kkStoreTabHostActivity.viewPager != null) {
                        int currentTab = kkStoreTabHostActivity.viewPager.getCurrentItem();
                        if (currentTab == 0) {
                            // ViewPager2 tags its fragments with "f" + item id
                            Fragment currentFragment = kkStoreTabHostActivity.getSupportFragmentManager().findFragmentByTag("f" + currentTab);
                            // A missing fragment, or one of another type, leaves themeFragment
                            // null, so no refresh happens.
                            themeFragment = (currentFragment instanceof TabFragment) ? (TabFragment) currentFragment : null;
                        }
                    }
                    if (themeFragment != null) {
                        themeFragment.refresh(1);
                    }
                    break;
                }
                break;
        }
    }
}
