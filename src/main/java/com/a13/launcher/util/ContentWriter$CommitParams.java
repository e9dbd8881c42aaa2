package com.a13.launcher.util;

/** The rows a ContentWriter updates. */
public class ContentWriter$CommitParams {
    final String where;
    final String[] selectionArgs;

    public ContentWriter$CommitParams(String where, String[] selectionArgs) {
        this.where = where;
        this.selectionArgs = selectionArgs;
    }
}
