package com.a13.launcher;

import java.util.HashMap;

public final class LayoutRegistry {
    /** Puts two layout tags with their layout ids. */
    public static void register(int layoutId1, HashMap map, String tag1, int layoutId2, String tag2) {
        map.put(tag1, Integer.valueOf(layoutId1));
        map.put(tag2, Integer.valueOf(layoutId2));
    }
}
