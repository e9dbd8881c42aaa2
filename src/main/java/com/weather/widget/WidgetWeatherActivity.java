package com.weather.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Weather settings of the weather widget: shows the city of the last weather update. Extras
 * "city_query", "city_name" and "city_code" name the city.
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

    /** Where the weather is asked for. The weather server is absent: this setting points at this machine. */
    public static String weatherServer = "http://localhost:8080/";

    /** The weather answer for a city from weatherServer; a failed answer throws. */
    public static String loadWeather(String cityQuery) throws IOException {
        HttpUrl url = HttpUrl.get(weatherServer + "weather.json").newBuilder().addQueryParameter("city", cityQuery).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("weather answer " + response.code());
            }
            return response.body().string();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city comes with the intent that opens the screen: its query, and the name and code shown.
        cityQuery = Objects.toString(getIntent().getStringExtra("city_query"), "");
        cityInfo.name = getIntent().getStringExtra("city_name");
        cityInfo.code = getIntent().getStringExtra("city_code");
        cityView = new TextView(this);
        setContentView(cityView);
        new WeatherUpdateTask(this).start();
    }
}
