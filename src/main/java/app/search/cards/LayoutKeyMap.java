/*
 * Creates a static HashMap sized for six entries and hands it to LayoutRegistry.register together
 * with six layout ids, each paired with a "layout/<name>_0" tag string.
 */
package app.search.cards;

import com.welrovan.android13.R;

import java.util.HashMap;

public abstract class LayoutKeyMap {
    public static final HashMap layoutKeys;

    static {
        HashMap hashMap = new HashMap<>(6);
        layoutKeys = hashMap;
        // Each call passes two id-and-tag pairs, so three calls cover all six layouts.
        com.a13.launcher.LayoutRegistry.register(R.layout.card_manager, hashMap, "layout/card_manager_0", R.layout.hot_word, "layout/hot_word_0");
        com.a13.launcher.LayoutRegistry.register(R.layout.recent_apps, hashMap, "layout/recent_apps_0", R.layout.search, "layout/search_0");
        com.a13.launcher.LayoutRegistry.register(R.layout.taboola_news_layout, hashMap, "layout/taboola_news_layout_0", R.layout.top_sites, "layout/top_sites_0");
    }
}
