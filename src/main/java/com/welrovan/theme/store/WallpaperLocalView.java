/*
 * Shows installed theme packs and saved wallpapers in a grid, and sends a picked image to
 * WallpaperSetActivity. onCreate registers installReceiver for "action_theme_install_update" and
 * starts a background UiTaskRunnable. It then loads the local themes and wires a
 * LocalWallpaperAdapter and the click and long-click listeners to the grid. onScanned swaps a new
 * list into the adapter and notifies scanListener, and onDestroy unregisters the receiver once.
 */
package com.welrovan.theme.store;

import strings.PathUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.wallpaper.ui.CompletionListener;
import app.wallpaper.ui.LocalWallpaperAdapter;
import app.wallpaper.ui.LocalWallpaperClickListener;
import app.wallpaper.ui.LocalWallpaperLongClickListener;

import com.welrovan.android13.R;
import com.welrovan.sidebar.ThemeInstallReceiver;
import com.welrovan.sidebar.UiTaskRunnable;

import themedata.ThemeDataManager;

import model.LocalWallpaperItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class WallpaperLocalView extends TabView
{
	public GridView photoGrid;
	public final Activity activity;
	
	public LocalWallpaperAdapter localAdapter;
	public BroadcastReceiver installReceiver = new ThemeInstallReceiver(this, 3);
	/**
	 * Must be non-null before loadInstalledWallpapers runs, since that method reads and appends to
	 * it.
	 */
	public ArrayList<LocalWallpaperItem> installedApps;
	public List localThemes;
	public ColorDrawable placeholder;
	public static final int defaultIndex = 0;
	/** Hears, on the main thread, the end of each scan of the installed theme packs. */
	public CompletionListener scanListener;
	
	public final LocalWallpaperClickListener itemClickListener = new LocalWallpaperClickListener(
		this);
	public final LocalWallpaperLongClickListener itemLongClickListener = new LocalWallpaperLongClickListener(
		this);
	
	public WallpaperLocalView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		activity = (Activity) context;
		LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
	}
	
	public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		activity = (Activity) context;
		LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
	}
	
	/**
	 * Adds one item for each package not yet in installedApps. Items added earlier in the same
	 * loop are checked too, so two ResolveInfos from one package yield a single item. The path is
	 * passed to PathUtils.join as the cache dir plus "Cache/", then the label, then ".jpg".
	 */
	public final void loadInstalledWallpapers(PackageManager packageManager,
										 List<ResolveInfo> resolveInfos)
	{
		for (int i = 0; i < resolveInfos.size(); i++)
		{	
			ResolveInfo resolveInfo = resolveInfos.get(i);
			String packageName = resolveInfo.activityInfo.packageName;
			boolean localItem = false;
			Iterator<?> it = installedApps.iterator();
			
			while (it.hasNext())
			{
				if (TextUtils.equals(((LocalWallpaperItem) it.next()).packageName, packageName))
				{
					localItem = true;
					break;
				}
			}
			
			if (!localItem)
			{
				LocalWallpaperItem item = new LocalWallpaperItem();
				item.label = resolveInfo.activityInfo.loadLabel(packageManager).toString();
				item.packageName = resolveInfo.activityInfo.packageName;
				String path = ThemeDataManager.cacheDir;
				item.path = PathUtils.join(new StringBuilder().append(path).append("Cache/"), item.label, ".jpg");
				installedApps.add(item);
			}
		}
	}
	
	@Override
	public final void onCreate()
	{
		BroadcastReceiver broadcastReceiver = installReceiver;
		IntentFilter intentFilter = new IntentFilter("action_theme_install_update");
		ContextCompat.registerReceiver(activity, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		// The scan runs on its own thread, and the grid below is set up without waiting for it.
		new Thread(new UiTaskRunnable(this, 8)).start();
		// Read again in onScanned after each scan.
		localThemes = ThemeDataManager.getLocalThemes();
		placeholder = new ColorDrawable(Color.parseColor("#55666666"));
		photoGrid = findViewById(R.id.photo_grid);
		localAdapter = new LocalWallpaperAdapter(this);
		photoGrid.setAdapter(localAdapter);
		photoGrid.setOnItemClickListener(itemClickListener);
		photoGrid.setOnItemLongClickListener(itemLongClickListener);
	}
	
	/** Scans the installed theme packs again (UiTaskRunnable case 8), as onCreate does. */
	@Override
	public final void update()
	{
		new Thread(new UiTaskRunnable(this, 8)).start();
	}
	
	/** A scan has ended: the grid shows the packs it found and the saved wallpapers. */
	public final void onScanned(List<LocalWallpaperItem> found)
	{
		// Replaces the adapter's installed list with the found one rather than merging them, then
		// redraws the grid. scanListener may be null and is then skipped.
		localThemes = ThemeDataManager.getLocalThemes();
		localAdapter.installed = found;
		localAdapter.notifyDataSetChanged();
		if (scanListener != null)
		{
			scanListener.onComplete();
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 1 with RESULT_OK is handled. Other results, and an OK result without
		// data, are ignored.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			Uri uri;

			if (data == null)
			{
				return;
			}
			// A single picked image arrives through getData, and a multi-pick arrives as ClipData,
			// of which only the first item is used. Either way WallpaperSetActivity is started
			// through the host activity with request code 1.
			if (data.getData() != null)
			{
				Intent intent = new Intent(activity, WallpaperSetActivity.class);
				uri = data.getData();
				intent.setData(uri);
				activity.startActivityForResult(intent, 1);
			}
			else if (data.getData() == null && data.getClipData() != null)
			{
				// take the uri of the first ClipData item
				uri = data.getClipData().getItemAt(0).getUri();
				Intent intent = new Intent(activity, WallpaperSetActivity.class);
				intent.setData(uri);
				activity.startActivityForResult(intent, 1);
			}
		}
	}
	
	@Override
	public final void onDestroy()
	{
		// Setting the field to null after unregistering makes a second onDestroy do nothing
		// instead of unregistering twice.
		if (installReceiver != null)
		{
			activity.unregisterReceiver(installReceiver);
			installReceiver = null;
		}
	}
}
