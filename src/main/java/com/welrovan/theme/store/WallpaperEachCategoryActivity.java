/*
 * Shows the wallpapers of one category in a grid and opens a set or crop screen for the tapped
 * one. onCreate reads the category name from the "wallpaper_data" extra and fills the wallpapers
 * list through loadWallpapers. It then hands that same list object to a WallpaperLatestAdapter, so
 * refilling the list changes what the grid shows. A ThemeStoreReceiver is registered in onCreate,
 * and onDestroy unregisters it, clears the list and releases the adapter.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.themestore.ThemeStoreReceiver;
import app.themestore.WallpaperConfig;
import app.wallpaper.ui.NavBarInsetsListener;
import app.wallpaper.ui.WallpaperLatestAdapter;

import com.welrovan.android13.R;
import com.umeng.analytics.MobclickAgent;

import util.StatusBarUtils;

import themedata.ThemeDataManager;

import model.WallpaperItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import display.DisplayInfo;

public class WallpaperEachCategoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{
	public String cachedData;
	
	public GridView photoGrid;
	public WallpaperLatestAdapter gridAdapter;
	/**
	 * This list is shared with gridAdapter, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	public ArrayList wallpapers;
	
	public ProgressDialog progressDialog;
	public static final int defaultIndex = 0;
	
	public ThemeStoreReceiver wallpaperReceiver;
	public final Handler handler = new Handler();
	
	public String categoryName;
	public Toolbar toolbar;
	
	/**
	 * Needs categoryName set first, which onCreate does before calling it. It reuses the existing
	 * list object so the adapter's reference stays valid.
	 */
	public final void loadWallpapers()
	{
		if (wallpapers != null)
		{
			wallpapers.clear();
		}
		else
		{
			wallpapers = new ArrayList();
		}
		
		cachedData = ThemeDataManager.getWallpaperJson();
		if (cachedData != null && cachedData.length() != 0)
		{
			// Fills the cleared list, which the adapter holds; when the cached JSON is null or
			// empty the list stays empty. Matching ignores case and trims the category
			// name but not the item's category.
			wallpapers.addAll(ThemeDataManager.parseWallpapers(cachedData));
			Iterator iterator = wallpapers.iterator();
			while (iterator.hasNext())
			{
				WallpaperItem item = (WallpaperItem) iterator.next();
				// keep only the wallpapers of the shown category
				if(!(item.category.equalsIgnoreCase(categoryName.trim())))
				{
					iterator.remove();
				}
			}
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Prepares ThemeDataManager, which loadWallpapers reads later in this method.
		ThemeDataManager.init();
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_each_category_activity);
		StatusBarUtils.setStatusBarTransparent(this, true);
		StatusBarUtils.setLightStatusBar(getWindow().getDecorView(), true);
		photoGrid = findViewById(R.id.photo_grid);
		ViewCompat.setOnApplyWindowInsetsListener(photoGrid, new NavBarInsetsListener());
		
		// The same extra key carries a category name here and a wallpaper object in onItemClick. A
		// null or empty name leaves the toolbar title unset.
		categoryName = (String) getIntent().getSerializableExtra("wallpaper_data");
		
		toolbar = findViewById(R.id.toolbar);
		if (toolbar != null)
		{
			setSupportActionBar(toolbar);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null)
			{
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowTitleEnabled(false);
			}
			if (!TextUtils.isEmpty(categoryName))
			{
				toolbar.setTitle(categoryName);
			}
		}
		
		loadWallpapers();
		photoGrid.setOnItemClickListener(this);
		
		// gridAdapter is null on a fresh instance, so release runs only when an adapter already
		// exists.
		if (gridAdapter != null)
		{
			gridAdapter.release();
		}
		gridAdapter = new WallpaperLatestAdapter();
		// A plain LruCache sized 22 counts entries, so at most 22 bitmaps stay cached.
		gridAdapter.bitmapCache = new LruCache<>(22);
		gridAdapter.wallpapers = wallpapers;
		int column = getResources().getInteger(R.integer.theme_gire_wallpaper_column);
		// Each cell is as tall as one column is wide, after 6 pixels are taken from the screen
		// width. For example, a 1080-wide display with 3 columns gives (1080 - 6) / 3 = 358.
		gridAdapter.itemHeight = (int) ((DisplayInfo.width - 6) / column * 1.0f);
		gridAdapter.inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		photoGrid.setAdapter(gridAdapter);
		// Listens only for this action and is not exported. onDestroy must unregister it.
		wallpaperReceiver = new ThemeStoreReceiver(this, 5);
		ContextCompat.registerReceiver(this, wallpaperReceiver, new IntentFilter(
			"com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		// The tapped cell's tag is the wallpaper passed on. WallpaperConfig.useCropper picks the
		// cropper or the plain set screen, and both are started with request code 1.
		intent.setClass(this, WallpaperConfig.useCropper ? WallpaperCropperActivity.class
								: WallpaperSetActivity.class);

		intent.putExtra("wallpaper_data", (Serializable) view.getTag());
		startActivityForResult(intent, 1);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// The up arrow closes this screen, and the item is still passed to super.
		if (id == android.R.id.home)
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// An OK result without data returns before super; every other result goes to super.
		if (resultCode == RESULT_OK)
		{
			if (data == null)
			{
				return;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Clears the list the adapter shares, releases the adapter, and drops the receiver
		// registered in onCreate.
		wallpapers.clear();
		gridAdapter.release();
		unregisterReceiver(wallpaperReceiver);
	}
}
