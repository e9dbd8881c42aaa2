package favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.task.WallpaperRunnable;

/**
 * The favourite and recent apps, kept in the SQLite table favorite. reload() rebuilds the list off
 * the UI thread and then tells the observers.
 */
public final class FavoriteManager {
    public final SQLiteOpenHelper dbHelper;
    public final List<FavoriteItem> favorites = new ArrayList<>();
    public final List<FavoriteObserver> observers = new ArrayList<>();

    public FavoriteManager(Context context) {
        dbHelper = new SQLiteOpenHelper(context.getApplicationContext(), "favorite.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT, "
                        + "package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void reload() {
        new Thread(new WallpaperRunnable(this, 18)).start();
    }
}
