/*
 * Lists the latest wallpapers in a two-column RecyclerView grid, moving some that match the
 * store's search keyword to the front. onCreate finds the RecyclerView and adds spacing. onStart
 * loads the items and builds the adapter once while pendingLoad is true, and update reloads and
 * rebuilds on every call. loadLatestWallpapers refills the shared items list, which
 * setupRecyclerView passes to a new WallpaperGridAdapter.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ui.GridSpacingDecoration;
import app.wallpaper.ui.WallpaperGridAdapter;

import com.welrovan.android13.R;

import themedata.ThemeDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import model.WallpaperItem;

public class WallpaperLatestView extends TabView implements AdapterView.OnItemClickListener
{
	public RecyclerView recyclerView;
	public final Activity activity;
	public WallpaperGridAdapter latestAdapter;
	public final ArrayList items = new ArrayList();
	/**
	 * Stays true until the first onStart load. onDestroy also clears it, so a later onStart does
	 * not reload.
	 */
	public boolean pendingLoad = true;
	
	public WallpaperLatestView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public WallpaperLatestView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		activity = (Activity) context;
		LayoutInflater.from(activity).inflate(R.layout.wallpaper_latest_view_list, this, true);
	}
	
	/**
	 * Needs recyclerView from onCreate. Each call creates a fresh adapter over the same items
	 * list.
	 */
	public final void setupRecyclerView()
	{
		latestAdapter = new WallpaperGridAdapter(activity, items);
		
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL,
					false));
		recyclerView.setAdapter(latestAdapter);
	}
	
	public final void loadLatestWallpapers()
	{
		// The cached JSON is parsed again on each call, and a null or empty cache leaves the list
		// empty.
		items.clear();
		String cachedData = ThemeDataManager.getWallpaperJson();
		if (!TextUtils.isEmpty(cachedData))
		{
			items.addAll(ThemeDataManager.parseWallpapers(cachedData));
		}
		
		List<?> selectedList = new ArrayList<>();
		
		Iterator<?> it = items.iterator();
		while (it.hasNext())
		{
			WallpaperItem item = (WallpaperItem) it.next();
			
			// Hidden items are dropped from items and are never counted as search matches.
			if (!(item.visible))
			{
				it.remove();
				continue;
			}
			
			// collect the items whose tags match the search keyword
			String search = KKStoreTabHostActivity.searchKeyword;
			if (!TextUtils.isEmpty(search))
			{
				// A tag matches when it contains the keyword, ignoring case. The break adds each
				// item to selectedList at most once.
				for (String str : (ArrayList<String>) item.tags)
				{
					String s = str.toLowerCase();
					String in = KKStoreTabHostActivity.searchKeyword;
					String ss = in.toLowerCase();
					if (s.contains(ss))
					{
						((ArrayList<WallpaperItem>) selectedList).add(item);
						break;
					}
				}
			}
			
		}	
		// move the matching items to the front of the list
		if (selectedList.size() > 4)
		{
			// With 4 or fewer matches the parsed order is kept. Otherwise the matches are shuffled
			// and 4 are kept, unless the keyword is exactly "win11", which keeps them all. For
			// example, 7 matches give 4 random ones.
			Collections.shuffle(selectedList);
			selectedList = TextUtils.equals("win11", KKStoreTabHostActivity.searchKeyword) ? selectedList
						   : selectedList.subList(0, 4);
			ArrayList<String> selectedIds = new ArrayList<>();
			for (int i = 0; i < selectedList.size(); i++)
			{
				selectedIds.add(((WallpaperItem) selectedList.get(i)).id);
			}
			// Walks backwards so a removal does not shift the indexes still to visit. Every item
			// sharing a chosen id is removed before the chosen ones are inserted at index 0.
			for (int i = items.size() - 1; i >= 0; i--)
			{
				if (selectedIds.contains(((WallpaperItem) items.get(i)).id))
				{
					items.remove(i);
				}
			}
			items.addAll(0, selectedList);
		}
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{	
		// Even positions have their view made unclickable and disabled; odd positions are left
		// unchanged.
		if (position % 2 == 0)
		{
			view.setClickable(false);
			view.setEnabled(false);
		}
	}
	
	@Override
	public final void onCreate()
	{
		recyclerView = findViewById(R.id.wallpaper_item_rv);
		recyclerView.addItemDecoration(new GridSpacingDecoration(this));
	}
	
	@Override
	public final void onDestroy()
	{
		pendingLoad = false;
		items.clear();
	}
	
	@Override
	public final void onStart()
	{
		if (pendingLoad)
		{
			loadLatestWallpapers();
			setupRecyclerView();
			pendingLoad = false;
		}
	}
	
	@Override
	public final void update()
	{
		loadLatestWallpapers();
		setupRecyclerView();
		if (latestAdapter != null)
		{
			latestAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{}
}
