package com.android.billingclient.api;

/**
 * Settings of an image-backed live wallpaper (xperia.XperiaZWallpaper). Not a billing type.
 */
public final class l0_2 {
    public final String backgroundPath;
    public final int a;
    public final String style;
    public final boolean b;

    public l0_2(String backgroundPath, int a, String style, boolean b) {
        this.backgroundPath = backgroundPath;
        this.a = a;
        this.style = style;
        this.b = b;
    }
}
