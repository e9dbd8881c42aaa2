package com.a13.launcher;

import android.graphics.Bitmap;

/** An item with a title and an icon. */
public class ItemInfoWithIcon extends ItemInfo {
    public Bitmap iconBitmap;
}
