/*
 * Lets the user choose and order the search page cards. onCreate builds one CardItem per known key
 * and marks it visible when the incoming list holds its key. It sorts the items with
 * SortComparator kind 0 and hands them to CardAdapter, with an ItemTouchHelper for dragging.
 * finish collects the visible keys in the items' current order and returns them as the result. The
 * result is therefore set whether the user leaves by back or by the toolbar.
 */
package com.example.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.launcher.binding.ToolbarRecyclerBinding;
import app.search.cards.CardAdapter;
import app.search.cards.CardDragCallback;
import app.search.cards.CardItem;
import app.search.cards.SortComparator;

/**
 * Shows every search card; a tap on a card's icon shows or hides it, a long press drags it. On
 * leaving, the keys of the shown cards in their order go back under "list".
 */
public class CardManager extends AppCompatActivity {
    /** The search page's cards: keys, and the layouts they use. */
    public static final String[] CARD_KEYS = {"hot_word", "top_sites", "recent_apps", "news"};
    /**
     * Indexed in step with CARD_KEYS; the two arrays must keep the same length and order.
     */
    private static final int[] CARD_LAYOUTS = {R.layout.hot_word, R.layout.top_sites, R.layout.recent_apps,
            R.layout.taboola_news_layout};

    /**
     * finish casts every element to CardItem, so only CardItem objects may be added.
     */
    public List items = new ArrayList();
    public List<String> keyOrder;
    public CardAdapter adapter;

    /** The layout of the card with this key, or 0. */
    public static int cardLayout(String key) {
        for (int i = 0; i < CARD_KEYS.length; i++) {
            if (CARD_KEYS[i].equals(key)) {
                return CARD_LAYOUTS[i];
            }
        }
        // 0 is not a valid layout id, so buildCards in SearchActivity skips any key that maps to
        // 0.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.card_manager, null);
        setContentView(root);
        ToolbarRecyclerBinding binding =
                (ToolbarRecyclerBinding) new SearchDataBinderMapper().getDataBinder(null, root, R.layout.card_manager);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // With no extra, the list is empty and every card starts hidden.
        keyOrder = getIntent().getStringArrayListExtra("list");
        if (keyOrder == null) {
            keyOrder = new ArrayList<>();
        }
        String[] titles = getResources().getStringArray(R.array.search_card_titles);
        for (int i = 0; i < CARD_KEYS.length; i++) {
            CardItem item = new CardItem();
            item.key = CARD_KEYS[i];
            // search_card_titles must have at least as many entries as CARD_KEYS, in the same
            // order.
            item.title = titles[i];
            item.visible = keyOrder.contains(item.key);
            items.add(item);
        }
        Collections.sort(items, new SortComparator(this, 0));
        adapter = new CardAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new CardDragCallback(this)).attachToRecyclerView(binding.recyclerView);
    }

    @Override
    public void finish() {
        ArrayList<String> shown = new ArrayList<>();
        for (Object item : items) {
            if (((CardItem) item).visible) {
                shown.add(((CardItem) item).key);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", shown));
        super.finish();
    }
}
