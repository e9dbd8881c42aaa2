package com.weather.widget;

import com.welrovan.sidebar.UiTaskRunnable;

/**
 * Loads the weather of the activity's city off the UI thread (UiTaskRunnable 2); the result
 * reaches the activity's handler as what 105.
 */
public class WeatherUpdateTask {
    public final WidgetWeatherActivity activity;

    public WeatherUpdateTask(WidgetWeatherActivity activity) {
        this.activity = activity;
    }

    public void start() {
        new Thread(new UiTaskRunnable(this, 2)).start();
    }
}
