/*
 * TextView that shows the time in the device's format and refreshes on each minute boundary while
 * attached. Attaching registers a ThemeStoreReceiver of kind 1 for ACTION_CLOCK_COLOR, not
 * exported, then sets the colour and starts the tick. Detaching stops the tick and unregisters the
 * receiver. The static setters only change flags, and onWallpaperChange applies them. The
 * constructor sets a click listener of kind 3.
 */
package com.weather.widget;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.a13.launcher.widget.custom.DispatchClickListener;

import java.util.Date;

import app.themestore.ThemeStoreReceiver;

/**
 * Digital clock widget. Its text colour follows the wallpaper (auto), or is dark or light, as set
 * by the ACTION_CLOCK_COLOR broadcast (extra "extra_color": "Auto", "Dark" or "Light"). A tap
 * opens the alarm clock.
 */
public class LiuDigtalClock extends TextView {
    public static final String ACTION_CLOCK_COLOR = "com.weather.widget.ACTION_CLOCK_COLOR";
    public boolean autoColor = true;
    public boolean darkColor;
    public boolean lightColor;
    public ThemeStoreReceiver receiver;
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
            // Waits until the next whole minute: at 45.3 s past a minute the remainder is 45300
            // ms, so the next run comes 14700 ms later, just after the minute turns.
            postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
        }
    };

    public LiuDigtalClock(Context context) {
        this(context, null);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach this one, so every instance gets the same click listener.
        setOnClickListener(new DispatchClickListener(this, 3));
    }

    public static void setAutoColor(LiuDigtalClock clock, boolean value) {
        clock.autoColor = value;
    }

    public static void setDarkColor(LiuDigtalClock clock, boolean value) {
        clock.darkColor = value;
    }

    public static void setLightColor(LiuDigtalClock clock, boolean value) {
        clock.lightColor = value;
    }

    public static void handleClick(LiuDigtalClock clock, View view) {
        try {
            // NEW_TASK lets the activity start from a non-Activity context. Failures such as
            // having no alarm app are caught and printed, so a tap does not crash the view.
            clock.getContext().startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recolours the text: dark, light, or (auto) dark on a light wallpaper and light otherwise.
     */
    public void onWallpaperChange() {
        // With auto off, or below API 27, darkColor alone decides: true gives black text, false
        // gives white.
        boolean dark = darkColor;
        if (autoColor && Build.VERSION.SDK_INT >= 27) {
            WallpaperColors colors = WallpaperManager.getInstance(getContext()).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            // Luminance runs from 0 to 1; a primary colour above 0.5 counts as a light wallpaper
            // and gives black text. If no colours are reported, the text is white.
            dark = colors != null && Color.luminance(colors.getPrimaryColor().toArgb()) > 0.5f;
        }
        setTextColor(dark ? Color.BLACK : Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new receiver is made on each attach, and the matching detach unregisters that same
        // instance.
        receiver = new ThemeStoreReceiver(this, 1);
        ContextCompat.registerReceiver(getContext(), receiver, new IntentFilter(ACTION_CLOCK_COLOR), ContextCompat.RECEIVER_NOT_EXPORTED);
        onWallpaperChange();
        // The first run sets the text right away and schedules the next update.
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick so that no update runs after detaching.
        removeCallbacks(tick);
        getContext().unregisterReceiver(receiver);
    }
}
