package com.weather.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;

/**
 * Weather settings of the weather widget: shows the city of the last weather update.
 */
public class WidgetWeatherActivity extends Activity {
    public static class CityInfo {
        public String name;
        public String code;
    }

    public String cityQuery = "";
    public CityInfo cityInfo = new CityInfo();
    TextView cityView;
    public Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 105 && msg.obj != null) {
            cityView.setText(((WeatherInfo) msg.obj).cityName);
        }
        return true;
    });

    /** The weather answer for a city. The app names no weather source, so none can be loaded. */
    public static String loadWeather(String cityQuery) throws IOException {
        throw new IOException("no weather source");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityView = new TextView(this);
        setContentView(cityView);
        new WeatherUpdateTask(this).start();
    }
}
