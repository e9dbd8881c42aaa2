package com.a13.launcher

/** Descriptor of a widget the app draws itself; the widget picker lists it. */
interface CustomAppWidget {
    val spanX: Int
    val spanY: Int
    val minSpanX: Int
    val minSpanY: Int
    val widgetLayout: Int
    val resizeMode: Int
    val previewImage: Int
    val icon: Int
    val label: String
}
