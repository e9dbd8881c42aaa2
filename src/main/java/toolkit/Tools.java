package toolkit;

import android.content.Context;
import android.widget.Toast;

import com.weather.widget.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the storage screen and the weather refresh: a toast from a string resource, and the
 * weather answer's parser.
 */
public class Tools {
    public static Toast createToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /** Reads a weather answer {"cityName": ..., "cityCode": ...}; null for an empty one. */
    public static WeatherInfo parseWeather(String json) throws JSONException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JSONObject object = new JSONObject(json);
        WeatherInfo info = new WeatherInfo();
        info.cityName = object.optString("cityName");
        info.cityCode = object.optString("cityCode");
        return info;
    }
}
