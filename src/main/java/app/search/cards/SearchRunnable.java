/*
 * A Runnable whose mode picks one of three jobs for the search screen. Mode 0 shows the home
 * scroll view and gives the cached top sites to the site adapter. Mode 1 saves the activity's hot
 * word count to the default preferences. Any other mode loads hot words and top sites. It reuses
 * cached HotWord.txt words while they are fresh enough and otherwise shows a loading state and
 * requests new ones. It then reads TopSites.txt or fetches it, and hands the parsed sites back
 * through a mode-0 runnable.
 */
package app.search.cards;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.example.search.SearchActivity;

import app.launcher.binding.HotwordBinding;
import files.ThemeDataManager;
import hotword.HotwordCallback;
import sites.SiteAdapter;
import util.ToolUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SearchRunnable implements Runnable {
    public final int mode;
    public final SearchActivity activity;

    public SearchRunnable(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SearchActivity activity = this.activity;
                activity.views.home.setVisibility(View.VISIBLE);
                SiteAdapter adapter = activity.siteAdapter;
                // The adapter's list is replaced by reference, so it shares activity.topSites;
                // notifyDataSetChanged then redraws every row.
                adapter.items = activity.topSites;
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                SearchActivity activity = this.activity;
                // commit writes synchronously before returning.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("count_hotwords", activity.hotwordCount).commit();
                return;
            }
            default: {
                SearchActivity activity = this.activity;
                HotwordBinding hotwordBinding = activity.hotwordBinding;
                String str = null;
                loadHotwords:
                {
                    if (hotwordBinding != null) {
                        Bundle params = activity.requestParams;
                        // A null params bundle still goes ahead, but a bundle whose country is
                        // empty or missing skips hot words entirely.
                        if (params == null || !TextUtils.isEmpty(params.getString("country"))) {
                            // A missing file leaves readFile null, which leads to the network
                            // request below.
                            File file = ThemeDataManager.getFile(activity, "HotWord.txt");
                            String readFile;
                            if (file != null) {
                                readFile = ThemeDataManager.readFile(file);
                            } else {
                                readFile = null;
                            }
                            refresh:
                            {
                                if (!TextUtils.isEmpty(readFile)) {
                                    // Both timestamps use the same pattern, so splitting on space,
                                    // dash and colon gives matching fields.
                                    String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                                    // With no saved time, the default compares as a different day,
                                    // which forces a refresh.
                                    String string = PreferenceManager.getDefaultSharedPreferences(activity).getString("hotwords_time", "2017-01-01 00:00:00");
                                    // The cached hot words stay in use on the same day while hour and minute differ by at most two
                                    try {
                                        String[] split = format.split(" ");
                                        String[] split2 = string.split(" ");
                                        String[] day = split[0].split("-");
                                        String[] savedDay = split2[0].split("-");
                                        // Any difference in year, month or day leaves the refresh
                                        // block and fetches new words.
                                        for (int i = 0; i < day.length; i++) {
                                            if (Integer.parseInt(day[i]) != Integer.parseInt(savedDay[i])) {
                                                break refresh;
                                            }
                                        }
                                        String[] time = split[1].split(":");
                                        String[] savedTime = split2[1].split(":");
                                        // Only forward differences count. Saved 10:58 and now
                                        // 13:00 gives an hour difference of 3 and refreshes. Saved
                                        // 10:58 and now 12:01 gives 2 and -57, so the cache is
                                        // kept.
                                        if (Integer.parseInt(time[0]) - Integer.parseInt(savedTime[0]) > 2) {
                                            break refresh;
                                        }
                                        if (Integer.parseInt(time[1]) - Integer.parseInt(savedTime[1]) > 2) {
                                            break refresh;
                                        }
                                    } catch (Exception unused) {
                                    }
                                    // A parse failure in the time check also ends up here, so the
                                    // cached words are used as if fresh.
                                    activity.hotwords = ToolUtil.parseHotwords(readFile);
                                    // The hot words are handed to the UI thread, and break
                                    // loadHotwords then skips the network request.
                                    activity.runOnUiThread(new com.bumptech.glide.m_2(activity, 1));
                                    break loadHotwords;
                                }
                            }
                            try {
                                // The loading runnable is posted before the request starts, and
                                // HotwordCallback receives the result.
                                activity.runOnUiThread(new com.facebook.ads.HotwordLoadingRunnable(activity, 2));
                                ToolUtil.request("https://hotwords.example/hot/gethotword.php", activity.requestParams, new HotwordCallback(3, activity, activity));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Top sites are handled whether or not hot words were loaded, as long as the view
                // bundle exists.
                if (activity.views != null) {
                    try {
                        File file = ThemeDataManager.getFile(activity, "TopSites.txt");
                        if (file != null) {
                            str = ThemeDataManager.readFile(file);
                        }
                        // An empty or missing cache fetches sites with an empty Bundle;
                        // DelegatingCallback.back then writes the response to TopSites.txt and
                        // posts a UI update.
                        if (TextUtils.isEmpty(str)) {
                            ToolUtil.request("https://hotwords.example/hot/gethotsite.php", new Bundle(), new DelegatingCallback(activity, 0));
                        } else {
                            activity.topSites = ToolUtil.parseSites(str);
                            // Parsing happens on this thread, and only the view update is posted
                            // to the UI thread as a mode-0 runnable.
                            activity.runOnUiThread(new SearchRunnable(activity, 0));
                        }
                    } catch (Exception e2) {
                        // Read and request failures are only logged, and the screen keeps the
                        // sites it already had.
                        e2.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
