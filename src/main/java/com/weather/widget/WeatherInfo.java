package com.weather.widget;

/**
 * The weather of one city.
 */
public class WeatherInfo {
    public String cityName;
    public String cityCode;
}
