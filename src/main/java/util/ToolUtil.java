package util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.welrovan.android13.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import com.lib.request.interceptor.LocalServerInterceptor;

import app.search.cards.ActionClickListener;
import g1.BackListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.SiteAdapter;
import storage.IconDatabase;

public final class ToolUtil {
    /**
     * The hot-word server the code names (https://hotwords.example) is absent: the client's
     * LocalServerInterceptor sends its requests to the server on this machine that
     * LocalServerInterceptor.server names.
     */
    private static OkHttpClient client;

    /** Hot words from a JSON array of strings; an unreadable text gives an empty list. */
    public static ArrayList<String> parseHotwords(String text) {
        ArrayList<String> words = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return words;
    }

    /** Top sites from a JSON array of {"name", "url"} objects; an unreadable text gives an empty list. */
    public static ArrayList<SiteAdapter.Site> parseSites(String text) {
        ArrayList<SiteAdapter.Site> sites = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject site = array.getJSONObject(i);
                sites.add(new SiteAdapter.Site(site.optString("name"), site.optString("url")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sites;
    }

    /**
     * Sends a GET request with the Bundle's entries as query parameters, off the UI thread, and
     * hands the response text (or null on failure) to callback.back.
     */
    public static void request(String url, Bundle params, final BackListener callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addQueryParameter(key, String.valueOf(params.get(key)));
            }
        }
        synchronized (ToolUtil.class) {
            if (client == null) {
                client = new OkHttpClient.Builder().addInterceptor(new LocalServerInterceptor()).build();
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.back(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    callback.back(response.isSuccessful() ? response.body().string() : null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** The app's dialog theme for MaterialAlertDialogBuilder. */
    public static int getDialogTheme(Context context) {
        return R.style.AppDialogTheme;
    }

    /**
     * On MIUI, the notice that a live wallpaper needs the app's settings, with "don't show again"
     * (pref miui_dynamic_wallpaper_notice_tips) and a "go to settings" button.
     */
    public static void showWallpaperNotice(Activity activity) {
        if (app.util.ToolUtil.getMiuiVersion() <= 0 || activity.getSharedPreferences(IconDatabase.getPrefName(activity), 0)
                .getBoolean("miui_dynamic_wallpaper_notice_tips", false)) {
            return;
        }
        CheckBox box = new CheckBox(activity);
        box.setText(R.string.wallpaper_notice_again);
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity, getDialogTheme(activity)).setView(box)
                .setMessage(R.string.wallpaper_notice_msg).setPositiveButton(R.string.go_to_set, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(box, activity, dialog));
    }

    /** Stores the widget's type where BasicWidget.setAppWidget reads it. */
    public static void setWidgetType(Context context, int appWidgetId, String type) {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
                .putString("pref_widget_type" + appWidgetId, type).apply();
    }
}
