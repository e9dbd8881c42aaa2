/*
 * Supplies titles and icon bitmaps for all-apps entries and desktop app shortcuts, caching one
 * result per component and user. An icon comes from the applied icon pack's appfilter when it
 * names the component, otherwise from the app's badged icon, shaped by the icon-shape pref. A
 * title or icon saved under change_icon then replaces that result. The pack map loads lazily on
 * the first lookup, and clear() drops both the cache and the map so the next lookup rereads
 * everything. updateIconInBackground posts the work to the model's worker, and the result is
 * delivered on mMainHandler.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.preference.PreferenceManager;

import com.a13.launcher.setting.LauncherPrefs;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import datastore.KeyValueStore;
import iconstore.IconOverrideStore;

/** App titles and icons: the theme's icon if it has one, the stored overrides (change_icon), the icon shape. */
public class IconCache {
    private final Context mContext;
    /**
     * The key is the flattened component plus the user's hash code, e.g. "pkg/pkg.Main" with hash
     * 0 becomes "pkg/pkg.Main0". Overrides are folded in before an entry is stored, so later
     * override changes show only after clear().
     */
    private final HashMap<String, AppInfo> mCache = new HashMap<>();
    final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A null map means not loaded yet. An empty map means it was loaded but there is no pack, no
     * appfilter, or parsing failed.
     */
    private HashMap<String, String> mIconPack;
    private Resources mIconPackRes;
    private String mIconPackPkg;

    IconCache(Context context) {
        mContext = context;
    }

    synchronized void clear() {
        mCache.clear();
        mIconPack = null;
    }

    /** Reads the applied theme's (icon pack's) appfilter: component -> drawable name. */
    private void loadIconPack() {
        mIconPack = new HashMap<>();
        mIconPackRes = null;
        String pkg = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_theme_package_name", null);
        // With no pack chosen the map stays empty and non-null, so the pack is not looked up again
        // until clear().
        if (pkg == null) {
            return;
        }
        try {
            Resources res = mContext.getPackageManager().getResourcesForApplication(pkg);
            int id = res.getIdentifier("appfilter", "xml", pkg);
            // A pack with no appfilter xml resource yields no entries, and mIconPackRes stays
            // null.
            if (id == 0) {
                return;
            }
            XmlResourceParser parser = res.getXml(id);
            // Every parser event is walked; only item tags that carry both a component and a
            // drawable attribute become entries.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if (component != null && drawable != null) {
                        mIconPack.put(component, drawable);
                    }
                }
            }
            parser.close();
            mIconPackRes = res;
            mIconPackPkg = pkg;
        } catch (PackageManager.NameNotFoundException | XmlPullParserException | IOException e) {
            // On any failure the partly filled map is emptied. mIconPackRes was reset to null
            // above and never assigned, so every icon falls back to the app's own.
            mIconPack.clear();
        }
    }

    /** The theme's icon for the component, or the app's own. */
    private Drawable getIcon(LauncherActivityInfo info) {
        if (mIconPack == null) {
            loadIconPack();
        }
        // Appfilter component attributes take the form ComponentInfo{pkg/cls}, so the flattened
        // name is wrapped the same way before lookup.
        String name = mIconPack.get("ComponentInfo{" + info.getComponentName().flattenToString() + "}");
        // The id is 0 when the pack has no entry for the component, no resources were loaded, or
        // the named drawable is missing from the pack.
        int id = name == null || mIconPackRes == null ? 0 : mIconPackRes.getIdentifier(name, "drawable", mIconPackPkg);
        // Density 0 asks the platform for the icon at the default density.
        return id != 0 ? mIconPackRes.getDrawable(id, null) : info.getBadgedIcon(0);
    }

    /** Fills title and icon of an all-apps entry. Worker thread. */
    synchronized void getTitleAndIcon(AppInfo app, LauncherActivityInfo info) {
        // The method is synchronized because both getTitleAndIcon paths and clear() touch mCache
        // and the lazily loaded pack map.
        String key = app.componentName.flattenToString() + app.user.hashCode();
        AppInfo cached = mCache.get(key);
        if (cached == null) {
            cached = new AppInfo(app.componentName, info.getLabel(), app.user);
            // The shape pref defaults to "Use system default" when unset.
            cached.iconBitmap = Utilities.createIconBitmap(getIcon(info), mContext,
                    LauncherPrefs.getString(mContext, "pref_override_icon_shape", "Use system default"));
            String pkg = app.componentName.getPackageName();
            String cls = app.componentName.getClassName();
            IconOverrideStore.getInstance(mContext);
            String override = IconOverrideStore.buildKey(pkg, cls);
            String title = KeyValueStore.getInstance(mContext).getString("change_icon", override);
            // A stored custom title wins over the activity label.
            if (title != null) {
                cached.title = title;
            }
            File file = IconOverrideStore.getIconFile(pkg, override);
            // A saved icon file is decoded and resampled; if the file is missing or fails to
            // decode, the pack or app icon is kept.
            Bitmap icon = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (icon != null) {
                cached.iconBitmap = Utilities.resampleIconBitmap(mContext, icon);
            }
            mCache.put(key, cached);
        }
        // The caller gets the cached title and bitmap, so every request for the same component and
        // user shares one bitmap.
        app.title = cached.title;
        app.iconBitmap = cached.iconBitmap;
    }

    /** Fills title and icon of a desktop shortcut to an app. Worker thread. */
    void getTitleAndIcon(ShortcutInfo item, ComponentName component, UserHandle user) {
        LauncherApps launcherApps = mContext.getSystemService(LauncherApps.class);
        // With a null component, or no activity resolvable for that user, the shortcut is left
        // exactly as it was.
        LauncherActivityInfo info = component == null ? null
                : launcherApps.resolveActivity(new android.content.Intent().setComponent(component), user);
        if (info != null) {
            AppInfo app = new AppInfo(component, null, user);
            getTitleAndIcon(app, info);
            item.title = app.title;
            item.iconBitmap = app.iconBitmap;
        }
    }

    /** Loads the icon on the worker, then hands it to the receiver on the main thread. */
    void updateIconInBackground(ItemInfoUpdateReceiver caller, ShortcutInfo info) {
        // The work runs on the model's worker thread. IconLoadRequest then posts back to
        // mMainHandler so the receiver is touched on the main thread.
        LauncherModel.sWorker.post(new IconLoadRequest(this, caller, info));
    }

    /** A view that shows an icon the cache loads later. */
    public interface ItemInfoUpdateReceiver {
        void reapplyItemInfo(ItemInfoWithIcon info);
    }
}
