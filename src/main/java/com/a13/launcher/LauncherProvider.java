/*
 * Content provider over a single SQLite table of desktop items. Every query, insert, update and
 * delete goes to the favorites table whatever the URI, and the database is opened lazily through
 * the helper on first access.
 */
package com.a13.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/** The favorites provider: one SQLite table of desktop items. */
public class LauncherProvider extends ContentProvider {
    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // appWidgetId defaults to -1 and restored to 0, matching LauncherAppWidgetInfo's
                // defaults; the icon blob is read back only for shortcut-type rows.
                db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                        + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                        + " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1,"
                        + " appWidgetProvider TEXT, restored INTEGER NOT NULL DEFAULT 0, icon BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Returning true marks the provider as loaded; the database file itself is created on the
        // first getReadableDatabase or getWritableDatabase call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mHelper.getReadableDatabase().query(LauncherSettings.Favorites.TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + LauncherSettings.Favorites.TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mHelper.getWritableDatabase().insert(LauncherSettings.Favorites.TABLE, null, values);
        // SQLite reports a failed insert as -1, which becomes a null URI; otherwise the new row id
        // is appended, so id 12 gives the passed URI followed by /12.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mHelper.getWritableDatabase().delete(LauncherSettings.Favorites.TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mHelper.getWritableDatabase().update(LauncherSettings.Favorites.TABLE, values, selection, selectionArgs);
    }
}
