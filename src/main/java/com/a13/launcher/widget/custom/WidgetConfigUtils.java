package com.a13.launcher.widget.custom;

/** Known widget colour sets; element 0 of each set is its key colour. */
public class WidgetConfigUtils {
    public static final int[][] colorArray = {
            {0xFFFFFFFF, 0xB3FFFFFF},
            {0xFF000000, 0xB3000000},
    };
}
