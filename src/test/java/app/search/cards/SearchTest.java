/*
 * Robolectric tests of the search page and its card manager, plus the wallpaper cropper, video
 * wallpaper notice, app picker and search binder mapper. Before each test a MockWebServer starts
 * and LocalServerInterceptor.server is pointed at it. Its dispatcher answers hot-word requests
 * with WORDS and all others with SITES, or with an empty body once answer is blank. After each
 * test the default address is restored and the static app list cleared. Responses arrive on
 * network threads, so tests wait with await(), which mixes looper time and real sleeps.
 */
package app.search.cards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;
import com.example.search.SearchActivity;
import com.example.search.SearchDataBinderMapper;
import com.lib.request.interceptor.LocalServerInterceptor;
import com.welrovan.android13.R;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.launcher.binding.HotwordBinding;
import app.launcher.binding.SearchPageBindingImpl;
import apps.AppInfo;
import display.DisplayInfo;
import files.ThemeDataManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String WORDS = "[\"cats\",\"dogs\"]";
    private static final String SITES = "[{\"name\":\"A\",\"url\":\"https://a.example\"},{\"name\":\"B\",\"url\":\"https://b.example\"}]";
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and request
     * count.
     */
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * anEmptyAnswerIsNeitherCachedNorShown sets this to empty so every response body is empty.
     */
    private String answer = "ok";

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean words = request.getPath().startsWith("/hot/gethotword.php");
                return new MockResponse().setBody(answer.isEmpty() ? "" : words ? WORDS : SITES);
            }
        });
        server.start();
        LocalServerInterceptor.server = server.url("/").toString();
    }

    @After
    public void reset() throws Exception {
        LocalServerInterceptor.server = "http://localhost:8080/";
        SelectAppsActivity.apps = null;
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times. Each round advances the main looper 20 ms and sleeps 10 ms of real
     * time so network threads can deliver, which is about 5 s of real waiting at most. The final
     * assert fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private SearchActivity search() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Seeds both cache files and the hot-word timestamp preference, which decides whether the
     * cached words count as fresh.
     */
    private void cache(String words, String time) {
        ThemeDataManager.writeFile(app, words, "HotWord.txt");
        ThemeDataManager.writeFile(app, SITES, "TopSites.txt");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("hotwords_time", time).commit();
    }

    /**
     * Resource id the drawable was created from, via the Robolectric shadow, for comparison with
     * R.drawable ids.
     */
    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * After the fetch the adapter holds both words, the image view is hidden, and the cache file
     * holds the raw response body.
     */
    @Test
    public void hotWordsComeFromTheServerAndAreCached() throws Exception {
        SearchActivity a = search();
        HotwordBinding card = a.hotwordBinding;
        await(() -> card.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("cats", "dogs"), a.hotwords);
        assertEquals(2, card.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, card.imageView.getVisibility());
        assertEquals(WORDS, ThemeDataManager.readFile(ThemeDataManager.getFile(a, "HotWord.txt")));
    }

    @Test
    public void topSitesComeFromTheServerAndAreCached() throws Exception {
        SearchActivity a = search();
        await(() -> a.siteAdapter.getItemCount() == 2);
        assertEquals("https://b.example", a.topSites.get(1).url);
        assertEquals(View.VISIBLE, a.views.home.getVisibility());
        assertEquals(SITES, ThemeDataManager.readFile(ThemeDataManager.getFile(a, "TopSites.txt")));
    }

    /**
     * With a timestamp of now, words and sites both come from the cache and the server sees no
     * request. With a long-past timestamp only the words are fetched again: exactly one request in
     * total, while the sites still come from the file cache() rewrote.
     */
    @Test
    public void hotWordCacheServesOnlyWhileFresh() throws Exception {
        cache("[\"old\"]", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        SearchActivity fresh = search();
        await(() -> fresh.hotwords != null && fresh.siteAdapter.getItemCount() == 2);
        assertEquals(Arrays.asList("old"), fresh.hotwords);
        assertEquals(0, server.getRequestCount());
        cache("[\"old\"]", "2001-01-01 00:00:00");
        SearchActivity stale = search();
        await(() -> Arrays.asList("cats", "dogs").equals(stale.hotwords));
        assertEquals("/hot/gethotword.php?country=US", server.takeRequest().getPath());
        assertEquals(1, server.getRequestCount());
    }

    /**
     * Waits for both requests, then sleeps and idles again so late callbacks can land. An empty
     * body must leave the word list null with the image view shown, create neither cache file, and
     * leave the site adapter empty.
     */
    @Test
    public void anEmptyAnswerIsNeitherCachedNorShown() throws Exception {
        answer = "";
        SearchActivity a = search();
        await(() -> server.getRequestCount() == 2);
        Thread.sleep(200);
        idle();
        assertNull(a.hotwords);
        assertEquals(View.VISIBLE, a.hotwordBinding.imageView.getVisibility());
        assertNull(ThemeDataManager.getFile(a, "HotWord.txt"));
        assertNull(ThemeDataManager.getFile(a, "TopSites.txt"));
        assertEquals(0, a.siteAdapter.getItemCount());
    }

    /**
     * Clicking the second word starts a search for dogs at once, but the click count preference
     * reaches 1 only when the activity pauses.
     */
    @Test
    public void tappedHotWordIsSearchedAndCountedOnPause() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = controller.get();
        RecyclerView words = a.hotwordBinding.recyclerView;
        await(() -> words.getChildCount() == 2);
        words.getChildAt(1).performClick();
        assertEquals("https://www.google.com/search?q=dogs", shadowOf(a).getNextStartedActivity().getDataString());
        controller.pause();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("count_hotwords", 0));
    }

    /**
     * The third engine button saves its key under engine_style and swaps the engine image. Enter
     * in the query box then starts that engine's search with the typed text as the query.
     */
    @Test
    public void enterSearchesWithTheChosenEngine() {
        SearchActivity a = search();
        a.findViewById(R.id.rb_3).performClick();
        assertEquals("yahoo", a.getSharedPreferences("engine_style", 0).getString("engine_style", null));
        assertEquals(R.drawable.search_big_yahoo, drawable(a.engineImage));
        a.queryInput.setText("cats");
        a.queryInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://search.yahoo.com/search?p=cats", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /**
     * With a saved engine, its button rb_5 moves to the front and is checked; rb_1 then sits
     * second and rb_6 last of six.
     */
    @Test
    public void chosenEngineComesFirst() {
        app.getSharedPreferences("engine_style", 0).edit().putString("engine_style", "duckduckgo").commit();
        RadioGroup engines = search().findViewById(R.id.engine_group);
        assertEquals(R.id.rb_5, engines.getChildAt(0).getId());
        assertEquals(R.id.rb_1, engines.getChildAt(1).getId());
        assertEquals(R.id.rb_6, engines.getChildAt(5).getId());
        assertEquals(R.id.rb_5, engines.getCheckedRadioButtonId());
    }

    /**
     * One second of looper time lets the panel animations finish. Opening leaves the panel
     * visible, opaque and with positive height. A tap on the dark overlay collapses it to gone,
     * transparent and zero height.
     */
    @Test
    public void engineListFadesInAndCollapses() {
        SearchActivity a = search();
        View panel = a.views.engineView;
        a.findViewById(R.id.top_search_style).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1f, panel.getAlpha(), 0f);
        assertTrue(panel.getLayoutParams().height > 0);
        a.views.darkView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(0f, panel.getAlpha(), 0f);
        assertEquals(0, panel.getLayoutParams().height);
    }

    /**
     * Sixty sites make the page tall enough to scroll. The finger goes down at y 300, and the
     * moves lift it by quarters of 250 px in integer steps, to 238, 175, 113 and 50. The up event
     * stays at 50 because the step is capped at 4. The page must then be scrolled, with the
     * keyboard hidden and focus cleared.
     */
    @Test
    public void draggingThePageUpHidesTheKeyboard() throws Exception {
        StringBuilder sites = new StringBuilder("[");
        for (int n = 0; n < 60; n++) {
            sites.append(n > 0 ? "," : "").append("{\"name\":\"S").append(n).append("\",\"url\":\"https://s.example\"}");
        }
        ThemeDataManager.writeFile(app, sites.append(']').toString(), "TopSites.txt");
        SearchActivity a = search();
        RecyclerView grid = ((ViewGroup) a.views.cardContainer.getChildAt(1)).findViewById(R.id.top_sites_content);
        await(() -> grid.getChildCount() > 0);
        a.queryInput.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(a.queryInput, 0);
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.views.home.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, action, 100, 300 - Math.min(step, 4) * 250 / 4, 0));
        }
        assertTrue(a.views.home.getScrollY() > 0);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertFalse(a.queryInput.hasFocus());
    }

    /**
     * Opens the card manager with top_sites and hot_word as the visible cards in that order, then
     * idles so posted setup work runs before the list is read.
     */
    private CardManager cards() {
        Intent intent = new Intent(app, CardManager.class)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("top_sites", "hot_word")));
        CardManager manager = Robolectric.buildActivity(CardManager.class, intent).setup().get();
        idle();
        return manager;
    }

    private static List<String> keys(List items) {
        List<String> keys = new ArrayList<>();
        for (Object item : items) {
            keys.add(((CardItem) item).key);
        }
        return keys;
    }

    /**
     * The passed cards keep their order, and the two hidden ones, recent_apps then news, follow.
     */
    @Test
    public void cardsFollowTheSavedOrderHiddenLast() {
        assertEquals(Arrays.asList("top_sites", "hot_word", "recent_apps", "news"), keys(cards().items));
    }

    /**
     * Row 2 is the hidden recent_apps card, with light grey text and the hide icon. Tapping the
     * icon switches it to the display icon and darker text. Finishing then returns the visible
     * keys with recent_apps after the two passed in.
     */
    @Test
    public void cardIconShowsAndHidesTheCard() {
        CardManager manager = cards();
        RecyclerView list = manager.findViewById(R.id.recyclerview);
        TextView title = list.getChildAt(2).findViewById(R.id.tv);
        ImageView icon = list.getChildAt(2).findViewById(R.id.search_item_sign);
        assertEquals("Recent apps", title.getText().toString());
        assertEquals(Color.parseColor("#ffcccccc"), title.getCurrentTextColor());
        assertEquals(R.drawable.item_hide, drawable(icon));
        icon.performClick();
        idle();
        icon = list.getChildAt(2).findViewById(R.id.search_item_sign);
        assertEquals(R.drawable.item_display, drawable(icon));
        assertEquals(Color.parseColor("#ff666666"), ((TextView) list.getChildAt(2).findViewById(R.id.tv)).getCurrentTextColor());
        manager.finish();
        assertEquals(Arrays.asList("top_sites", "hot_word", "recent_apps"),
                shadowOf(manager).getResultIntent().getStringArrayListExtra("list"));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * The down lands mid-row 0, and two seconds of looper time pass the long-press timeout to
     * start a drag. Moving to 1.7 then 1.8 row heights carries row 0 past row 1, so the first two
     * keys swap while the hidden cards stay last.
     */
    @Test
    public void longPressAndDragReordersCards() {
        CardManager manager = cards();
        RecyclerView list = manager.findViewById(R.id.recyclerview);
        int height = list.getChildAt(0).getHeight();
        touch(list, MotionEvent.ACTION_DOWN, 10, height / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(list, MotionEvent.ACTION_MOVE, 10, height * 1.7f);
        touch(list, MotionEvent.ACTION_MOVE, 10, height * 1.8f);
        assertEquals(Arrays.asList("hot_word", "top_sites", "recent_apps", "news"), keys(manager.items));
    }

    /**
     * The scroll type crops twice the display width at full display height. The static scroll type
     * crops 1.1 times the width, truncated, so a 1000 px wide display gives 1100.
     */
    @Test
    public void cropTypeSetsTheCropWidth() {
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class).setup().get();
        cropper.findViewById(R.id.scroll_type).performClick();
        assertEquals(2 * DisplayInfo.width, cropper.cropView.cropWidth);
        assertEquals(DisplayInfo.height, cropper.cropView.cropHeight);
        cropper.findViewById(R.id.static_scroll_type).performClick();
        assertEquals((int) (DisplayInfo.width * 1.1f), cropper.cropView.cropWidth);
    }

    /**
     * Without the overridden system property, applying shows no dialog; with it, a notice appears.
     * Checking its box and pressing the positive button closes it, stores true under the notice
     * preference and opens this app's details settings, found by skipping other started intents. A
     * third apply adds no new dialog, so only one is ever shown.
     */
    @Test
    public void miuiWallpaperNoticeOpensSettingsAndRemembersTheChoice() {
        VideoPreviewActivity video = Robolectric.buildActivity(VideoPreviewActivity.class).setup().get();
        video.findViewById(R.id.video_apply).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        video.findViewById(R.id.video_apply).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getBoolean("miui_dynamic_wallpaper_notice_tips", false));
        Intent settings = shadowOf(app).getNextStartedActivity();
        while (!"android.settings.APPLICATION_DETAILS_SETTINGS".equals(settings.getAction())) {
            settings = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("package:com.welrovan.android13", settings.getDataString());
        video.findViewById(R.id.video_apply).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The static list is filled before the picker is built, with one of three apps preselected, so
     * the header reads 1/3; clicking the third row raises it to 2/3.
     */
    @Test
    public void selectedAppCountFollowsTheChecks() {
        SelectAppsActivity.apps = new ArrayList();
        for (int i = 0; i < 3; i++) {
            AppInfo info = new AppInfo();
            info.label = "app" + i;
            info.selected = i == 0;
            SelectAppsActivity.apps.add(info);
        }
        SelectAppsActivity picker = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        TextView count = picker.findViewById(R.id.select_apps_count);
        assertEquals("Select apps (1/3)", count.getText().toString());
        ListView list = picker.findViewById(R.id.select_apps_list);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("Select apps (2/3)", count.getText().toString());
    }

    /**
     * Layout keys map to ids and unknown keys to 0, and binding id 0 names _all. The hot-word
     * binding's root is the first card in the container.
     */
    @Test
    public void searchLayoutsBindThroughTheTables() {
        SearchDataBinderMapper mapper = new SearchDataBinderMapper();
        assertEquals(R.layout.top_sites, mapper.getLayoutId("layout/top_sites_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        SearchActivity a = search();
        assertTrue(a.pageBinding instanceof SearchPageBindingImpl);
        assertSame(a.hotwordBinding.getRoot(), a.views.cardContainer.getChildAt(0));
    }
}
