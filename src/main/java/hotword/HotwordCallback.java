/*
 * Handles the hot-word response: for kind 3 with text, it caches the text, records the fetch time,
 * parses the words into the activity and refreshes the UI on the UI thread.
 */
package hotword;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.example.search.SearchActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import files.ThemeDataManager;
import g1.BackListener;
import util.ToolUtil;

/**
 * Kind 3: the answer of the hot-word request. A non-empty answer is cached in HotWord.txt with
 * its time and shown.
 */
public final class HotwordCallback implements BackListener {
    public final int kind;
    public final SearchActivity context;
    public final SearchActivity activity;

    public HotwordCallback(int kind, SearchActivity context, SearchActivity activity) {
        this.kind = kind;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void back(String response) {
        // Other kinds and null or empty responses are ignored, which leaves the old cache and list
        // in place.
        if (kind == 3 && !TextUtils.isEmpty(response)) {
            ThemeDataManager.writeFile(context, response, "HotWord.txt");
            // commit writes synchronously; the time uses the default time zone.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("hotwords_time",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).commit();
            activity.hotwords = ToolUtil.parseHotwords(response);
            // The list is set before the task is posted, so the task sees the new words.
            activity.runOnUiThread(new com.bumptech.glide.m_2(activity, 1));
        }
    }
}
