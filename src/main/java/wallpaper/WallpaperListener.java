package wallpaper;

import java.util.ArrayList;

/**
 * Told the list of wallpapers once it is loaded.
 */
public interface WallpaperListener {
    void onWallpapersLoaded(ArrayList wallpapers);
}
