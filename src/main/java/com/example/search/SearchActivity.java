/*
 * Builds the search page. onCreate restores the chosen engine from the engine_style preferences
 * and the card keys from search_card_list in the default preferences. It then wires the search
 * bar, reorders the engine radio buttons so the chosen one comes first, and calls buildCards.
 * buildCards inflates one layout per known key, keeps the hot word binding and site adapter in
 * fields that m_2 reads, and starts a background SearchRunnable kind 2. The card manager's result
 * replaces cardList, is saved, and rebuilds the cards. onPause runs SearchRunnable kind 1 on the
 * main thread.
 */
package com.example.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.a13.launcher.widget.custom.DispatchClickListener;
import com.welrovan.android13.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.launcher.binding.HotwordBinding;
import app.launcher.binding.TopSitesBinding;
import app.search.cards.EngineOrCropListener;
import app.search.cards.FadeEndListener;
import app.search.cards.HeightFadeListener;
import app.search.cards.SearchKeyListener;
import app.search.cards.SearchRunnable;
import app.search.cards.SearchScrollListener;
import app.search.cards.SearchViews;
import app.search.cards.SortComparator;
import app.ui.listener.ViewClickDispatcher;
import engine.SearchEngine;
import engine.SearchEntry;
import files.ThemeDataManager;
import sites.SiteAdapter;

/**
 * The search page: a search bar with the engine choice, and the cards chosen in the card manager
 * (hot words, top sites, recent apps, news).
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Both this field and mContext refer to this activity; they are set at the start of onCreate.
     */
    public Context context;
    public Context mContext;
    public SearchViews views;
    public SiteAdapter siteAdapter;
    public ArrayList<SiteAdapter.Site> topSites;
    public int hotwordCount;
    public HotwordBinding hotwordBinding;
    public Bundle requestParams;
    /**
     * m_2 kind 1 shows this list in the hot word grid.
     */
    public ArrayList<String> hotwords;
    public SharedPreferences enginePrefs;
    public ImageView engineImage;
    public EditText queryInput;
    /** Keys of the shown cards, in their order. */
    public ArrayList<String> cardList;
    public ViewDataBinding pageBinding;

    /** The engine values EngineOrCropListener stores, with their search addresses, icons and radio buttons. */
    private static final String[] ENGINES = {"google", "bing", "yahoo", "yadex", "duckduckgo", "baidu"};
    /**
     * All four engine arrays are indexed by engineIndex, so they must keep the same length and
     * order as ENGINES. The URL-encoded query is appended to the chosen address.
     */
    private static final String[] ENGINE_URLS = {"https://www.google.com/search?q=", "https://www.bing.com/search?q=",
            "https://search.yahoo.com/search?p=", "https://yandex.com/search/?text=", "https://duckduckgo.com/?q=",
            "https://www.baidu.com/s?wd="};
    private static final int[] ENGINE_ICONS = {R.drawable.search_big_google, R.drawable.search_big_bing,
            R.drawable.search_big_yahoo, R.drawable.search_big_yandex, R.drawable.search_big_duckduckgo,
            R.drawable.search_big_baidu};
    private static final int[] ENGINE_IDS = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6};

    private final SearchDataBinderMapper mapper = new SearchDataBinderMapper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        View root = getLayoutInflater().inflate(R.layout.search, null);
        setContentView(root);
        pageBinding = mapper.getDataBinder(null, root, R.layout.search);
        views = new SearchViews(root);
        queryInput = views.queryInput;
        // Scrolling the page hides the keyboard.
        SearchScrollListener scrollListener = new SearchScrollListener(this);
        // The listener expects deltas, so scroll positions are turned into x - oldX and y - oldY;
        // for example, scrolling from 100 to 140 passes 40.
        views.home.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) ->
                scrollListener.onScrolled(null, x - oldX, y - oldY));
        engineImage = (ImageView) findViewById(R.id.engine_image);
        enginePrefs = getSharedPreferences("engine_style", 0);
        int engine = engineIndex(enginePrefs.getString("engine_style", "google"));
        engineImage.setImageResource(ENGINE_ICONS[engine]);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        hotwordCount = prefs.getInt("count_hotwords", 0);
        // The default is every known key joined by commas, so a first start shows all four cards
        // in CARD_KEYS order.
        String cards = prefs.getString("search_card_list", TextUtils.join(",", CardManager.CARD_KEYS));
        // An empty stored string means no cards; without this check, split would yield one empty
        // key.
        cardList = new ArrayList<>(cards.isEmpty() ? new ArrayList<String>() : Arrays.asList(cards.split(",")));
        requestParams = new Bundle();
        requestParams.putString("country", Locale.getDefault().getCountry());

        queryInput.setOnKeyListener(new SearchKeyListener(this));
        views.searchButton.setOnClickListener(v -> performSearch());
        views.deleteButton.setOnClickListener(v -> queryInput.setText(""));
        views.settingButton.setOnClickListener(new DispatchClickListener(this, 5));
        findViewById(R.id.search_layout).setOnClickListener(new ViewClickDispatcher(this, 1));
        // Toggles the list: it opens unless the engine view is already visible.
        findViewById(R.id.top_search_style).setOnClickListener(v -> showEngines(views.engineView.getVisibility() != View.VISIBLE));
        views.darkView.setOnClickListener(v -> showEngines(false));
        RadioGroup engines = (RadioGroup) findViewById(R.id.engine_group);
        // The engine list, the chosen engine first.
        SearchEngine current = new SearchEngine();
        current.name = ENGINES[engine];
        ArrayList<SearchEntry> entries = new ArrayList<>();
        for (String key : ENGINES) {
            SearchEntry entry = new SearchEntry();
            entry.key = key;
            entries.add(entry);
        }
        entries.sort(new SortComparator(current, 1));
        for (SearchEntry entry : entries) {
            // Removing a button and adding it again moves it to the end of the group, so after the
            // loop the buttons sit in the sorted order.
            View button = engines.findViewById(ENGINE_IDS[engineIndex(entry.key)]);
            engines.removeView(button);
            engines.addView(button);
        }
        // The check happens before the listener is attached, so restoring the stored engine does
        // not trigger EngineOrCropListener.
        engines.check(ENGINE_IDS[engine]);
        engines.setOnCheckedChangeListener(new EngineOrCropListener(this, 0));
        buildCards();
    }

    /** Unfolds (fading in) or folds (fading out) the engine list. */
    private void showEngines(boolean show) {
        View panel = views.engineView;
        views.darkView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Measured at the page width with unbounded height, to learn the panel's full height even
        // while it is hidden.
        panel.measure(View.MeasureSpec.makeMeasureSpec(views.root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        // At least 1, so an empty panel still gets a range of 0 to 1.
        int height = Math.max(1, panel.getMeasuredHeight());
        // Made visible for either direction so the folding animation is seen too; the end state is
        // left to FadeEndListener with the show flag.
        panel.setVisibility(View.VISIBLE);
        ValueAnimator animator = show ? ValueAnimator.ofInt(0, height) : ValueAnimator.ofInt(height, 0);
        animator.addUpdateListener(new HeightFadeListener(height, panel));
        animator.addListener(new FadeEndListener(panel, show));
        animator.start();
    }

    /** Inflates the cards of cardList into the card container and starts loading their data. */
    private void buildCards() {
        ViewGroup container = views.cardContainer;
        container.removeAllViews();
        // Both fields are reset so that a card removed in the card manager leaves no stale binding
        // or adapter behind.
        hotwordBinding = null;
        siteAdapter = null;
        for (String key : cardList) {
            int layout = CardManager.cardLayout(key);
            // Unknown keys, whether from preferences or from the card manager, are skipped.
            if (layout == 0) {
                continue;
            }
            View card = getLayoutInflater().inflate(layout, container, false);
            container.addView(card);
            // Bindings come from the mapper for each layout; only the hot word and top site types
            // get extra setup.
            Object binding = mapper.getDataBinder(null, card, layout);
            if (binding instanceof HotwordBinding) {
                hotwordBinding = (HotwordBinding) binding;
                // Hot words use two columns; top sites use four.
                hotwordBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                hotwordBinding.imageButton.setOnClickListener(v -> {
                    File cache = ThemeDataManager.getFile(this, "HotWord.txt");
                    if (cache != null) {
                        cache.delete();
                    }
                    new Thread(new SearchRunnable(this, 2)).start();
                });
            } else if (binding instanceof TopSitesBinding) {
                siteAdapter = new SiteAdapter();
                TopSitesBinding sites = (TopSitesBinding) binding;
                sites.topSitesContent.setLayoutManager(new GridLayoutManager(this, 4));
                sites.topSitesContent.setAdapter(siteAdapter);
            }
        }
        if (siteAdapter == null) {
            // SearchRunnable shows top sites whenever views is set; an unshown list takes them.
            siteAdapter = new SiteAdapter();
        }
        // Loading starts on a new thread each time the cards are built, including after the card
        // manager returns.
        new Thread(new SearchRunnable(this, 2)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is treated as the card manager; a missing list leaves the current cards
        // as they are.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getStringArrayListExtra("list") != null) {
            // The new order is stored comma-joined, for example hot_word,news, so the next
            // onCreate restores it.
            cardList = data.getStringArrayListExtra("list");
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("search_card_list", TextUtils.join(",", cardList)).apply();
            buildCards();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs synchronously during onPause, unlike kind 2, which buildCards starts on its own
        // thread.
        new SearchRunnable(this, 1).run();
    }

    /** Searches the query text with the engine stored under engine_style. */
    public void performSearch() {
        // The text is trimmed, so a query of only spaces does nothing.
        String query = queryInput.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        // The engine is reread on each search, so a change stored by EngineOrCropListener takes
        // effect at once.
        int engine = engineIndex(getSharedPreferences("engine_style", 0).getString("engine_style", "google"));
        hideKeyboard(this);
        try {
            // Uri.encode escapes the query, so "a b" becomes a%20b after the engine's prefix. Any
            // exception, such as having no app to open the address, is ignored.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ENGINE_URLS[engine] + Uri.encode(query))));
        } catch (Exception ignored) {
        }
    }

    /** The index of a stored engine value (as EngineOrCropListener writes it); Google when unknown. */
    private static int engineIndex(String engine) {
        // For example, duckduckgo gives 4.
        int index = Arrays.asList(ENGINES).indexOf(engine);
        return index < 0 ? 0 : index;
    }

    public static void hideKeyboard(SearchActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the query field's window token, so queryInput must already be set, as onCreate
        // does.
        imm.hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
    }
}
