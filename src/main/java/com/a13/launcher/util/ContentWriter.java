/*
 * Builder for one update of the favorites table: put calls collect column values, and commit sends
 * them in a single ContentResolver update limited by the params' where clause and its arguments.
 */
package com.a13.launcher.util;

import android.content.ContentValues;
import android.content.Context;

import com.a13.launcher.LauncherSettings;

/** Collects values and writes them to the favorites rows that the params select. */
public class ContentWriter {
    private final Context mContext;
    private final CommitParams mParams;
    private final ContentValues mValues = new ContentValues();

    public ContentWriter(Context context, CommitParams params) {
        mContext = context;
        mParams = params;
    }

    public ContentWriter put(String column, Integer value) {
        mValues.put(column, value);
        return this;
    }

    public int commit() {
        // Returns the number of rows changed; the values stay collected, so a second commit writes
        // them again.
        return mContext.getContentResolver().update(LauncherSettings.Favorites.CONTENT_URI, mValues, mParams.where, mParams.selectionArgs);
    }

    /** The rows a ContentWriter updates. */
    public static class CommitParams {
        final String where;
        final String[] selectionArgs;

        public CommitParams(String where, String[] selectionArgs) {
            this.where = where;
            this.selectionArgs = selectionArgs;
        }
    }
}
