package favorite;

import android.content.ComponentName;

/**
 * One row of the favorite table: an app with its launch count and times.
 */
public final class FavoriteItem {
    public int id;
    public ComponentName componentName;
    public String packageName;
    public int count;
    public long installTime;
    public long lastAccess;

    public FavoriteItem(ComponentName componentName) {
        this.componentName = componentName;
        this.packageName = componentName.getPackageName();
    }
}
