/*
 * BroadcastReceiver whose target and kind are fixed when it is built. onReceive handles kind 2 and
 * every other kind the same way: for action_change_wave_wallpaper it casts target to WaveWallpaper
 * and calls changeWallpaper, and it ignores all other actions.
 */
package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wallpaper.WaveWallpaper;

/**
 * Receiver picked by kind. Kind 2: target is a WaveWallpaper, which changes its wave wallpaper on
 * action_change_wave_wallpaper.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActionReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 2:
            // Because default shares this case, any kind follows this path. A target that is not a
            // WaveWallpaper throws ClassCastException once the action matches.
            default:
                if ("action_change_wave_wallpaper".equals(intent.getAction())) {
                    ((WaveWallpaper) target).changeWallpaper();
                }
                break;
        }
    }
}
