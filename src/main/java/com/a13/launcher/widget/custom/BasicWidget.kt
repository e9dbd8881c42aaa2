/*
 * Base frame view for launcher widgets: setAppWidget records the widget id, clears the parent's
 * padding and reads the stored type and color from shared preferences, while subclasses override
 * the empty size and type hooks.
 */
package com.a13.launcher.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class BasicWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle:Int = 0): FrameLayout(context, attrs, defStyle) {
    @JvmField
    var widgetId = 0
    open fun updateAppWidgetSize(newOptions: Any?, minWidth: Int, minHeight: Int, maxWidth: Int, maxHeight: Int) {
    }
    open fun updateType(composeWidgetType: String) {
    }
    open fun setAppWidget(appWidgetId:Int) {
        widgetId = appWidgetId
        (parent as ViewGroup?)?.setPadding(0, 0, 0, 0)
        // A widget with no stored type gets the empty string, so updateType is still called for a
        // fresh widget.
        var type = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
            .getString("pref_widget_type$appWidgetId", "")
        updateType(type!!)
        val color = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
            .getInt("pref_widget_color$appWidgetId", 0)
        // Stop if the stored color is one of the known colors
        for (colors in WidgetConfigUtils.colorArray) {
            if (colors[0] == color) return
        }
        val defaultColors = WidgetConfigUtils.colorArray[1]
    }
}
