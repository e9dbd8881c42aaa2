package com.welrovan.auto.wallpaper.render;

import android.os.Handler;
import android.os.Looper;

import app.task.DispatchRunnable;

/**
 * Drives the demo of the wallpaper renderer: start() puts the renderer into its blurred,
 * non-animated state on the main thread.
 */
public class DemoRenderController {
    /**
     * The renderer's state switch.
     */
    public interface Renderer {
        void setState(boolean blurred, boolean animate);
    }

    public final Renderer renderer;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DemoRenderController(Renderer renderer) {
        this.renderer = renderer;
    }

    public void start() {
        handler.post(new DispatchRunnable(this, 27));
    }
}
