/*
 * Publishes the running Application as a static context at startup and initializes display info;
 * getContext returns null until onCreate has run.
 */
package com.a13.launcher;

import android.app.Application;
import android.content.Context;

public class LauncherApplication extends Application {
    public static LauncherApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        display.DisplayInfo.init(this);
    }

    public static Context getContext() {
        return mInstance;
    }
}
