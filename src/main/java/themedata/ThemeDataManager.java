package themedata;

import android.content.Context;

import com.a13.launcher.LauncherApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.LocalWallpaperItem;
import model.WallpaperItem;

/**
 * The wallpaper store's data on disk: the cached wallpaper list, the downloaded images and the
 * saved wallpapers, all under cacheDir.
 */
public final class ThemeDataManager {
    /**
     * Where the wallpaper list is fetched from (app.themestore.WallpaperConfig). The data server is
     * not part of this build: the setting points at this machine.
     */
    public static String serverUrl = "http://localhost:8080/";

    /** The store's cache folder, ending in "/". */
    public static String cacheDir = cacheDirOf(LauncherApplication.getContext());

    static String cacheDirOf(Context context) {
        File dir = new File(context.getCacheDir(), "theme");
        new File(dir, "Cache").mkdirs();
        new File(dir, "Saved").mkdirs();
        new File(dir, "wallpaper").mkdirs();
        return dir.getPath() + "/";
    }

    public static void init() {
        new File(cacheDir + "Cache/").mkdirs();
    }

    /** The cached wallpaper list JSON, or null when none has been fetched. */
    public static String getWallpaperJson() {
        File file = new File(cacheDir + "wallpaper.json");
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                int read = in.read(data, n, data.length - n);
                if (read < 0) {
                    break;
                }
                n += read;
            }
            return new String(data, 0, n, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveWallpaperJson(String json) throws IOException {
        try (FileOutputStream out = new FileOutputStream(cacheDir + "wallpaper.json")) {
            out.write(json.getBytes("UTF-8"));
        }
    }

    /**
     * A JSON array of objects named like WallpaperItem's fields (id, name, previewUrl, imageUrl,
     * category, tags, visible). Each item's download goes to wallpaper/&lt;id&gt;.jpg.
     */
    public static ArrayList<WallpaperItem> parseWallpapers(String json) {
        ArrayList<WallpaperItem> items = new Gson().fromJson(json,
                new TypeToken<ArrayList<WallpaperItem>>() {}.getType());
        if (items == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < items.size(); i++) {
            WallpaperItem item = items.get(i);
            item.index = i;
            item.localPath = cacheDir + "wallpaper/" + item.id + ".jpg";
            if (item.category == null) {
                item.category = "";
            }
            if (item.tags == null) {
                item.tags = new ArrayList<>();
            }
        }
        return items;
    }

    /** The wallpapers saved by WallpaperSetActivity, one item per file in Saved/. */
    public static List getLocalThemes() {
        ArrayList<LocalWallpaperItem> items = new ArrayList<>();
        File[] files = new File(cacheDir + "Saved/").listFiles();
        if (files != null) {
            for (File file : files) {
                LocalWallpaperItem item = new LocalWallpaperItem();
                item.label = file.getName();
                item.name = file.getName();
                item.path = file.getPath();
                items.add(item);
            }
        }
        return items;
    }
}
