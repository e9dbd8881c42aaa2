/*
 * Runs one of several unrelated jobs chosen by taskId, each casting target to the type that job
 * expects; a taskId and target that don't match throw ClassCastException. Most jobs are quick view
 * refreshes. Task 8 scans installed theme packages and copies their wallpapers, and task 10 loops
 * with Thread.sleep, so both block whatever thread runs them. ActivityMessageHandler posts task 0,
 * and task 10 sends message 16, the value that handler's default branch answers with a redraw.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.u;
import com.android.billingclient.api.v;
import com.example.application.usetime.View.AnnularView;
import com.andexert.library.RippleView;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherUpdateTask;
import com.weather.widget.WidgetWeatherActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import anim.ProgressDrawable;
import app.prime.BillingManager;
import callbacks.IndexedCallback;
import helper.ThemeDataManager;
import app.image.WrappedTarget;
import state.FlagHolder;
import toolkit.Tools;
import model.LocalWallpaperItem;

public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 10 takes the default guide-animation
     * branch.
     */
    public final int taskId;
    public final Object target;

    public UiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // target is the mode-0 ActivityMessageHandler, whose owner is the cleaner screen;
                // the refresh is skipped while the adapter is still null.
                ActivityMessageHandler handler = (ActivityMessageHandler) target;
                CleanerActivity activity = (CleanerActivity) handler.owner;
                if (null != activity.mInstallAdapter) {
                    activity.mInstallAdapter.notifyDataSetChanged();
                }
                break;
            }
            // Tasks 1 and 3 do the same thing: they redraw the RippleView.
            case 1: {
                RippleView rippleView = (RippleView) target;
                rippleView.invalidate();
                break;
            }
            case 2: {
                final WeatherUpdateTask task = (WeatherUpdateTask) target;
                WeatherInfo item;
                // A failure while loading or parsing ends the task with no message, so the
                // activity receives no 105 in that case.
                try {
                    item = Tools.parseWeather(WidgetWeatherActivity.loadWeather
                            (task.activity.cityQuery));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                WidgetWeatherActivity activity1 = task.activity;
                try {
                    // A null item is still sent as obj; when the item is non-null and the activity
                    // has a city name, the activity's name and code replace the parsed ones.
                    if (item != null && !TextUtils.isEmpty(activity1.cityInfo.name)) {
                        item.cityName = activity1.cityInfo.name;
                        item.cityCode = activity1.cityInfo.code;
                    }
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = item;
                    activity1.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                RippleView rippleView = (RippleView) target;
                rippleView.invalidate();
                break;
            }
            case 4: {
                // Calls billingClient.e with a params object tagged inapp and a WrappedTarget. It
                // calls it a second time, with one tagged subs and IndexedCallback 8, only when
                // a("subscriptions").a equals 0. When billingClient is null, nothing is done.
                BillingManager bill_target = (BillingManager) target;
                if (bill_target.billingClient != null) {
                    u inappqueryparams = new u();
                    inappqueryparams.a = "inapp";
                    v request_inapp_params = new v(inappqueryparams);
                    bill_target.billingClient.e(request_inapp_params, new WrappedTarget(this));
                    if (bill_target.billingClient.a("subscriptions").a == 0) {
                        u subsqueryparams = new u();
                        subsqueryparams.a = "subs";
                        v request = new v(subsqueryparams);
                        bill_target.billingClient.e(request, new IndexedCallback(this, 8));
                    }
                }
                break;
            }
            case 5: {
                ProgressDrawable animDrawable = (ProgressDrawable) target;
                // Progress is elapsed time over duration, capped at 1. With a duration of 300 ms
                // and 150 ms elapsed, progress is 0.5 and the next frame is scheduled 16 ms later;
                // once 300 ms have passed, progress is 1, running turns false and no further frame
                // is scheduled.
                long transitionTime = SystemClock.uptimeMillis() - animDrawable.startTime;
                float normalized = Math.min(1.0f, (float) transitionTime / animDrawable.duration);
                animDrawable.progress = normalized;
                if (normalized == 1.0f) {
                    animDrawable.running = false;
                }
                if (animDrawable.running) {
                    long now = SystemClock.uptimeMillis();
                    long nextFrameTime = now + 16L;
                    animDrawable.scheduleSelf(animDrawable.frameRunnable, nextFrameTime);
                }
                // Invalidated on every call, including the last, so the final progress of 1 is
                // drawn.
                animDrawable.invalidateSelf();
                break;
            }
            case 6: {
                ThemeLatestView latestView = (ThemeLatestView) target;
                // The empty view is hidden once the list has items but is never shown again here;
                // each part is skipped when its view or adapter is null.
                if (null != latestView.emptyView && latestView.themeList.size() > 0) {
                    latestView.emptyView.setVisibility(View.GONE);
                }
                if (null != latestView.adapter) {
                    latestView.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 7: {
                WallpaperEachCategoryActivity activity1 = (WallpaperEachCategoryActivity) target;
                if (null != activity1.progressDialog) {
                    activity1.progressDialog.dismiss();
                }
                // The timeout toast appears only for an empty, non-null list; a null list shows
                // nothing.
                if (null != activity1.wallpapers && activity1.wallpapers.size() <= 0) {
                    ThemeDataManager.makeTextToast(activity1,
                            Toast.LENGTH_SHORT, "Time out, please check later").show();
                }
                break;
            }
            case 8: {
                WallpaperLocalView localView = (WallpaperLocalView) target;
                // Clearing an existing list means every run starts empty instead of adding to
                // earlier results.
                if (null != localView.installedApps) {
                    localView.installedApps.clear();
                } else {
                    localView.installedApps = new ArrayList<LocalWallpaperItem>();
                }
                // Queries five theme formats, three by action and two by category on ACTION_MAIN,
                // and hands each result to loadInstalledWallpapers. OutOfMemoryError is an Error,
                // not an Exception, so it needs its own catch; a failure stops the remaining
                // queries, but the copy loop still runs.
                try {
                    PackageManager pm = localView.activity.getPackageManager();
                    Intent mainIntent = new Intent("com.gau.go.launcherex.theme");
                    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, 0);
                    localView.loadInstalledWallpapers(pm, resolveInfos);
                    Intent mainIntent1 = new Intent("org.adw.launcher.THEMES");
                    List<ResolveInfo> resolveInfos1 = pm.queryIntentActivities(mainIntent1, 0);
                    localView.loadInstalledWallpapers(pm, resolveInfos1);
                    Intent mainIntent2 = new Intent("com.oplus.launcher.themes");
                    List<ResolveInfo> resolveInfos2 = pm.queryIntentActivities(mainIntent2, 0);
                    localView.loadInstalledWallpapers(pm, resolveInfos2);
                    Intent mainIntent3 = new Intent(Intent.ACTION_MAIN);
                    mainIntent3.addCategory("com.fede.launcher.THEME_ICONPACK");
                    List<ResolveInfo> resolveInfos3 = pm.queryIntentActivities(mainIntent3, 0);
                    localView.loadInstalledWallpapers(pm, resolveInfos3);
                    Intent mainIntent4 = new Intent(Intent.ACTION_MAIN);
                    mainIntent4.addCategory("com.anddoes.launcher.THEME");
                    List<ResolveInfo> resolveInfos4 = pm.queryIntentActivities(mainIntent4, 0);
                    localView.loadInstalledWallpapers(pm, resolveInfos4);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                InputStream inputStream;
                FileOutputStream fileOutputStream;
                BufferedOutputStream bufferedOutputStream;
                for (LocalWallpaperItem bean : localView.installedApps) {
                    inputStream = null;
                    fileOutputStream = null;
                    bufferedOutputStream = null;
                    try {
                        Context context = localView.activity.createPackageContext(bean.packageName, Context.CONTEXT_IGNORE_SECURITY);
                        Resources resources = context.getResources();
                        // The string resource theme_wallpaper holds the name of a drawable; if
                        // either lookup returns 0, the package is skipped and no file is written.
                        int resId = resources.getIdentifier("theme_wallpaper", "string", bean.packageName);
                        if (resId > 0) {
                            String idName = resources.getString(resId);
                            int drawableId = resources.getIdentifier(idName, "drawable", bean.packageName);
                            if (drawableId > 0) {
                                inputStream = resources.openRawResource(drawableId);
                                fileOutputStream = new FileOutputStream(new File(bean.path));
                                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                // Copy the theme's wallpaper byte by byte to its local file.
                                while (true) {
                                    if (inputStream.available() < 1024) {
                                        int read;
                                        while ((read = inputStream.read()) != -1) {
                                            bufferedOutputStream.write(read);
                                        }
                                        break;
                                    }
                                    bufferedOutputStream.write(inputStream.read());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Each stream is closed even when copying failed, and the buffered stream
                        // is closed before the file stream beneath it.
                        ThemeDataManager.closeInput(inputStream);
                        ThemeDataManager.closeOutput(bufferedOutputStream);
                        ThemeDataManager.closeOutput(fileOutputStream);
                    }
                }

                // The scan has ended: the grid shows what it found, on the main thread.
                ArrayList<LocalWallpaperItem> found = new ArrayList<LocalWallpaperItem>(localView.installedApps);
                localView.activity.runOnUiThread(() -> localView.onScanned(found));
                break;
            }
            case 9: {
                FlagHolder holder = (FlagHolder) target;
                holder.flag = true;
                break;
            }
            case 10: {
                // Counts progress from 1 to maxProgress and sleeps delay ms between steps. Message
                // 16 is sent before running is checked, so the step where it stops still requests
                // a redraw. Beyond seven eighths of the range, each step adds 1 ms to delay, and
                // the larger delay stays on the view: with maxProgress 80, steps 71 to 80 get
                // slower.
                for (int i = 1; i <= ((AnnularView) target).maxProgress; i++) {
                    AnnularView mProgressView = (AnnularView) target;
                    mProgressView.handler.sendEmptyMessage(16);
                    if (mProgressView.running) {
                        mProgressView.progress = i;
                        try {
                            Thread.sleep(mProgressView.delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (i > mProgressView.maxProgress * 7 / 8) {
                            mProgressView.delay++;
                        }
                    } else {
                        break;
                    }
                }
                break;
            }
            default: {
                // Sets full opacity and starts both animators, then replays the guide view's
                // animatorSet while remainingCount is non-zero. The count drops by one even when
                // animatorSet is null, so a count of 3 allows three replays.
                GuideSetDefaultActivity guideSetDefaultActivity = (GuideSetDefaultActivity) target;
                guideSetDefaultActivity.contentView.setAlpha(1.f);
                guideSetDefaultActivity.firstAnimator.start();
                guideSetDefaultActivity.secondAnimator.start();
                GuideSetDefaultView guideSetDefaultView = guideSetDefaultActivity.guideView;
                if (guideSetDefaultView != null && guideSetDefaultView.remainingCount != 0) {
                    if (guideSetDefaultView.animatorSet != null) guideSetDefaultView.animatorSet.start();
                    guideSetDefaultView.remainingCount--;
                }
            }
        }
    }
}
