/*
 * Describes a fixed 4 by 3 clock widget for the launcher's custom widget list, giving its label,
 * preview drawable and layout through constant getters.
 */
package com.a13.launcher.widget.custom

import android.appwidget.AppWidgetProviderInfo
import androidx.annotation.Keep
import com.a13.launcher.CustomAppWidget
import com.a13.launcher.LauncherAppWidgetInfo
import com.a13.launcher.LauncherApplication
import com.welrovan.android13.R

@Keep
class ComposeClockWeatherWidget : CustomAppWidget {
    override val spanX: Int
        get() = 4

    override val spanY: Int
        get() = 3

    override val label: String
        get() = LauncherApplication.getContext().resources.getString(R.string.digital_clock)

    override val icon: Int
        get() = R.drawable.compose_clock_weather_widget_preview

    override val minSpanX: Int
        get() = 4

    override val minSpanY: Int
        get() = 3

    override val widgetLayout: Int
        get() = R.layout.compose_clock_weather_view

    /**
     * Always null, and unlike the other properties it is not an override.
     */
    val info: LauncherAppWidgetInfo?
        get() = null

    /**
     * RESIZE_NONE together with minimum spans equal to the default spans keeps the widget at 4 by
     * 3.
     */
    override val resizeMode: Int
        get() = AppWidgetProviderInfo.RESIZE_NONE

    override val previewImage: Int
        get() = R.drawable.compose_clock_weather_widget_preview
}
