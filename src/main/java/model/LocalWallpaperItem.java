package model;

import java.io.Serializable;

/**
 * An installed theme (or a saved wallpaper) and the file its wallpaper is copied to.
 */
public class LocalWallpaperItem implements Serializable {
    public String label;
    public String packageName;
    /** The copy of the theme's wallpaper. */
    public String path;
    public String name;
    /** Set once the theme has been broadcast for applying. */
    public boolean applied;
}
