package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One online wallpaper, as themedata.ThemeDataManager.parseWallpapers reads it.
 */
public class WallpaperItem implements Serializable {
    public String id;
    public String name;
    public String previewUrl;
    /** Where the downloaded image is kept; never null. */
    public String localPath;
    public String imageUrl;
    public String category;
    public boolean visible = true;
    public boolean selected;
    public int index;
    public String extraInfo;
    public String payload;
    public ArrayList<String> tags = new ArrayList<>();
}
