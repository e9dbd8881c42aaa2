package com.a13.launcher.widget.custom

import android.appwidget.AppWidgetProviderInfo
import androidx.annotation.Keep
import com.a13.launcher.CustomAppWidget
import com.a13.launcher.LauncherApplication
import com.welrovan.android13.R

/** The parallax clock (SamsungClockView), offered by the widget picker; a tap on it chooses the style. */
@Keep
class SamsungClockWidget : CustomAppWidget {
    override val spanX = 4
    override val spanY = 2
    override val minSpanX = 4
    override val minSpanY = 2
    override val widgetLayout = R.layout.samsung_clock_view
    override val resizeMode = AppWidgetProviderInfo.RESIZE_NONE
    override val previewImage = R.drawable.widget_empty_2x2
    override val icon = R.drawable.widget_empty_2x2
    override val label: String
        get() = LauncherApplication.getContext().resources.getString(R.string.parallax_clock)
}
