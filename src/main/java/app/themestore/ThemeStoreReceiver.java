/*
 * Handles broadcasts for one of six targets, chosen by kind, and acts on the object in target.
 * Depending on kind, it refreshes theme lists on a theme host, recolours a digital clock or
 * reports a failed purchase. It can also finish applying a video wallpaper, react to package
 * changes for an apps manager, or reload a category's wallpaper grid. The target must have the
 * type its branch casts to.
 */
package app.themestore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import apps.AppsLoader;
import apps.AppsManager;

import app.prime.BillingManager;

import colors.NetworkState;

import com.a13.ad.billing.PrimeActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.android13.R;
import com.welrovan.sidebar.UiTaskRunnable;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.DownloadProgressButton;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.weather.widget.LiuDigtalClock;

import helper.ThemeDataManager;
import helper.WallpaperHelper;

import status.StatusBarUtils;

import util.ToolUtil;

import java.util.Iterator;

public final class ThemeStoreReceiver extends BroadcastReceiver {
    /**
     * Selects the branch of onReceive: 0 theme host, 1 clock, 2 purchase screen, 3 video preview,
     * 4 apps manager, and any other value the wallpaper category screen.
     */
    public final int kind;
    /**
     * Cast in onReceive to the type matching kind; a mismatch throws ClassCastException when a
     * broadcast arrives.
     */
    public final Object target;

    public ThemeStoreReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                ThemeTabHost host = (ThemeTabHost) this.target;
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")) {
                    // Install and uninstall both refresh only the installed list, with isUpdating
                    // raised for the span of the update call.
                    host.isUpdating = true;
                    host.installedTabView.update();
                    host.isUpdating = false;
                    return;
                } else if (TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                    host.isUpdating = true;
                    host.installedTabView.update();
                    host.isUpdating = false;
                    return;
                } else if (!TextUtils.equals(action, "action_download_and_apply_theme")) {
                    return;
                } else {
                    String stringExtra = intent.getStringExtra("extra_theme_package_name");
                    // A missing or empty package name drops the request before either list is
                    // touched.
                    if (TextUtils.isEmpty(stringExtra)) {
                        return;
                    }
                    // Both lists receive the applied package first and are refreshed afterwards,
                    // so each update sees the new value.
                    host.installedTabView.setApply(stringExtra);
                    host.storeTabView.setApply(stringExtra);
                    host.installedTabView.update();
                    host.storeTabView.update();
                    return;
                }
            case 1:
                String action2 = intent.getAction();
                String stringExtra2 = intent.getStringExtra("extra_color");
                // TextUtils.equals accepts null, so a missing extra makes all three flags false.
                boolean equals = TextUtils.equals("Auto", stringExtra2);
                boolean equals2 = TextUtils.equals("Dark", stringExtra2);
                boolean equals3 = TextUtils.equals("Light", stringExtra2);
                LiuDigtalClock liuDigtalClock = (LiuDigtalClock) this.target;
                // The setters run only for a recognised value, and then exactly one flag is true.
                // For example, "Dark" gives auto false, dark true and light false. An unknown or
                // absent value keeps the clock's previous colour flags.
                if (equals || equals2 || equals3) {
                    LiuDigtalClock.setAutoColor(liuDigtalClock, equals);
                    LiuDigtalClock.setDarkColor(liuDigtalClock, equals2);
                    LiuDigtalClock.setLightColor(liuDigtalClock, equals3);
                }
                // Runs for every broadcast, whether or not the colour was recognised.
                liuDigtalClock.onWallpaperChange();
                return;
            case 2:
                PrimeActivity primeActivity = (PrimeActivity) this.target;
                // With no billing manager the broadcast is ignored, and dismissProgress is not
                // called.
                if (primeActivity.billingManager != null) {
                    primeActivity.dismissProgress();
                    BillingManager billingManager = primeActivity.billingManager;
                    // The cancel button has no listener, so pressing it only closes the dialog.
                    new MaterialAlertDialogBuilder(primeActivity, ToolUtil.getDialogTheme(primeActivity)).setTitle(R.string.prime_fail).setMessage(R.string.prime_fail_msg).setNegativeButton(R.string.cancel, null).show();
                    return;
                }
                return;
            case 3:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.target;
                // If the video wallpaper service is already the running live wallpaper, the
                // preview resumes and re-enables applying. Otherwise the chosen video is stored
                // and applied at once.
                if (WallpaperHelper.isLiveWallpaperRunning(videoPreviewActivity, VideoWallpaperService.class.getName())) {
                    String str = videoPreviewActivity.videoPath;
                    if (str != null) {
                        videoPreviewActivity.playVideo(str);
                    }
                    // The video takes the place of the loading view.
                    videoPreviewActivity.videoView.setVisibility(View.VISIBLE);
                    videoPreviewActivity.loadingView.setVisibility(View.INVISIBLE);
                    videoPreviewActivity.applyButton.setClickable(true);
                    String string = videoPreviewActivity.getResources().getString(R.string.set_to_wallpaper);
                    DownloadProgressButton downloadProgressButton = videoPreviewActivity.applyButton;
                    // The button text is set through its field, and invalidate forces the redraw
                    // that shows it.
                    downloadProgressButton.currentText = string;
                    downloadProgressButton.invalidate();
                    // playing is set only when the view reports playback. Otherwise it keeps its
                    // previous value.
                    if (videoPreviewActivity.videoView.isPlaying()) {
                        videoPreviewActivity.playing = Boolean.TRUE;
                        return;
                    }
                    return;
                }
                // Path and source are stored before apply runs, and finish comes last so the
                // activity's fields are still usable for these calls.
                WallpaperHelper.saveVideoPath(videoPreviewActivity.appContext, videoPreviewActivity.videoPath);
                WallpaperHelper.saveVideoSource(videoPreviewActivity.appContext, videoPreviewActivity.videoSource);
                videoPreviewActivity.wallpaperSetter.apply(videoPreviewActivity.appContext);
                videoPreviewActivity.finish();
                return;
            case 4:
                String action3 = intent.getAction();
                // ensureLoaded runs for every broadcast, before the action is checked.
                AppsLoader.ensureLoaded();
                AppsManager appsManager = (AppsManager) this.target;
                if ("android.intent.action.PACKAGE_CHANGED".equals(action3) || "android.intent.action.PACKAGE_REMOVED".equals(action3) || "android.intent.action.PACKAGE_ADDED".equals(action3)) {
                    // For package broadcasts the data Uri has the form package:<name>, so the
                    // scheme-specific part is the package name. A null or empty name skips all
                    // callback handling.
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    // EXTRA_REPLACING separates an update from a plain install or removal.
                    // PACKAGE_REMOVED is acted on only when it is false, and PACKAGE_ADDED picks
                    // its branch by it.
                    boolean booleanExtra = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    if (schemeSpecificPart != null && schemeSpecificPart.length() != 0) {
                        if ("android.intent.action.PACKAGE_CHANGED".equals(action3)) {
                            Iterator it = appsManager.getCallbacks().iterator();
                            if (it.hasNext()) {
                                it.next();
                                throw null;
                            }
                        } else if ("android.intent.action.PACKAGE_REMOVED".equals(action3)) {
                            if (!booleanExtra) {
                                Iterator it2 = appsManager.getCallbacks().iterator();
                                if (it2.hasNext()) {
                                    it2.next();
                                    throw null;
                                }
                            }
                        } else if ("android.intent.action.PACKAGE_ADDED".equals(action3)) {
                            if (booleanExtra) {
                                Iterator it3 = appsManager.getCallbacks().iterator();
                                if (it3.hasNext()) {
                                    it3.next();
                                    throw null;
                                }
                            } else {
                                Iterator it4 = appsManager.getCallbacks().iterator();
                                if (it4.hasNext()) {
                                    it4.next();
                                    throw null;
                                }
                            }
                        }
                    }
                } else if ("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE".equals(action3)) {
                    intent.getBooleanExtra("android.intent.extra.REPLACING", !StatusBarUtils.enabled);
                    intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                    Iterator it5 = appsManager.getCallbacks().iterator();
                    if (it5.hasNext()) {
                        it5.next();
                        throw null;
                    }
                } else if ("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE".equals(action3)) {
                    intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                    Iterator it6 = appsManager.getCallbacks().iterator();
                    if (it6.hasNext()) {
                        it6.next();
                        throw null;
                    }
                }
                return;
            default:
                String action4 = intent.getAction();
                if (TextUtils.equals(action4, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(action4, "com.welrovan.themeaction_installed_theme") || TextUtils.equals(action4, "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    WallpaperEachCategoryActivity wallpaperEachCategoryActivity = (WallpaperEachCategoryActivity) this.target;
                    // A loading dialog and a task delayed by 10,000 ms are set up only when no
                    // dialog exists, no data is cached and the list is empty. A second broadcast
                    // while the dialog is up does not create another one.
                    if (wallpaperEachCategoryActivity.progressDialog == null && wallpaperEachCategoryActivity.cachedData == null && wallpaperEachCategoryActivity.wallpapers.size() == 0) {
                        // Without a network only a toast is shown, but loadWallpapers still runs
                        // below.
                        if (!NetworkState.isNetworkAvailable()) {
                            ThemeDataManager.makeToast(wallpaperEachCategoryActivity, 0, "Network is not available, please check").show();
                        } else {
                            ProgressDialog progressDialog = new ProgressDialog(wallpaperEachCategoryActivity);
                            wallpaperEachCategoryActivity.progressDialog = progressDialog;
                            progressDialog.setMessage("Loading...");
                            wallpaperEachCategoryActivity.progressDialog.show();
                            wallpaperEachCategoryActivity.handler.postDelayed(new UiTaskRunnable(wallpaperEachCategoryActivity, 7), 10000L);
                        }
                    }
                    // Runs for all three actions whatever the dialog state. The grid adapter, if
                    // present, is then told its data changed.
                    wallpaperEachCategoryActivity.loadWallpapers();
                    BaseAdapter baseAdapter = wallpaperEachCategoryActivity.gridAdapter;
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                    }
                    Dialog dialog = wallpaperEachCategoryActivity.progressDialog;
                    // The dialog is closed here only when it is showing and cached data already
                    // exists. Otherwise it stays open after this call.
                    if (dialog != null && dialog.isShowing() && wallpaperEachCategoryActivity.cachedData != null) {
                        Dialog dialog2 = wallpaperEachCategoryActivity.progressDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Other actions return before target is cast, so a wrong target type goes
                // unnoticed for them.
                return;
        }
    }
}
