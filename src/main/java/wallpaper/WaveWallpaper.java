package wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The wave live wallpaper's renderer (libGDX). The wave renderer itself is not part of this build:
 * it fills the screen with a slowly waving colour; quality 1 or 2 by screen width.
 */
public class WaveWallpaper extends ApplicationAdapter {
    static final float[][] COLORS = {{0.05f, 0.25f, 0.55f}, {0.05f, 0.45f, 0.40f}, {0.35f, 0.15f, 0.50f}};

    public Context context;
    public BroadcastReceiver receiver;
    public final int quality;
    public int colorIndex;
    public float time;

    public WaveWallpaper(Context context, int quality) {
        this.context = context;
        this.quality = quality;
    }

    /** Moves on to the next wave colour (action_change_wave_wallpaper). */
    public void changeWallpaper() {
        colorIndex = (colorIndex + 1) % COLORS.length;
    }

    @Override
    public void render() {
        time += Gdx.graphics.getDeltaTime();
        float wave = 0.85f + 0.15f * (float) Math.sin(time);
        float[] c = COLORS[colorIndex];
        Gdx.gl.glClearColor(c[0] * wave, c[1] * wave, c[2] * wave, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
}
