/*
 * A libGDX wallpaper that loads the background image once in create and stretches it over the
 * whole screen on a black clear each frame. create must run before render and dispose, because the
 * SpriteBatch they use is made there.
 */
package xperia;

import android.content.Context;

import com.android.billingclient.api.l0_2;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Image-backed live wallpaper (libGDX): the background image at config.backgroundPath, stretched
 * over the screen. The effects chosen by config.style are not part of this build.
 */
public class XperiaZWallpaper extends ApplicationAdapter {
    public final Context context;
    public final l0_2 config;
    public SpriteBatch batch;
    public Texture background;

    public XperiaZWallpaper(Context context, l0_2 config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        // The texture is loaded only for a non-null, non-empty path to an existing file. Otherwise
        // background stays null and render only clears the screen to black.
        if (config.backgroundPath != null && config.backgroundPath.length() > 0
                && Gdx.files.absolute(config.backgroundPath).exists()) {
            background = new Texture(Gdx.files.absolute(config.backgroundPath));
        }
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (background != null) {
            batch.begin();
            // Drawing at the origin with the screen's width and height fills the screen and
            // ignores the image's aspect ratio.
            batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.end();
        }
    }

    @Override
    public void dispose() {
        // The batch is disposed unconditionally, while the texture is disposed only if create
        // loaded one.
        batch.dispose();
        if (background != null) {
            background.dispose();
        }
    }
}
