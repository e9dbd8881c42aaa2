/*
 * Checks the two live wallpaper services under Robolectric on a w600dp xhdpi screen, with libGDX
 * native loading switched off before each test. The wave service sets its renderer quality when
 * created and steps its colour on the change broadcast only while alive. The image service reaches
 * libGDX's wallpaper setup once its engine gets a surface.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import wallpaper.WaveWallpaper;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-xhdpi")
public class LiveWallpaperServicesTest {

    @Before
    public void noNatives() {
        GdxNativesLoader.disableNativesLoading = true;
    }

    static void send(Context context) {
        context.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(context.getPackageName()));
        // Broadcasts are delivered through the main looper, so idling it runs the receiver before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void waveServiceBuildsItsRendererForTheScreenAndFollowsTheChangeBroadcast() {
        ServiceController<WaveLiveWallpaperService> service = Robolectric.buildService(WaveLiveWallpaperService.class).create();
        WaveWallpaper engine = service.get().engine;
        // Quality 2 is what the service derives for the w600dp-xhdpi qualifiers set on the class.
        assertEquals(2, engine.quality);
        send(service.get());
        assertEquals(1, engine.colorIndex);
        service.destroy();
        // The service is destroyed, so the application context sends this broadcast; the index
        // staying at 1 shows the service's receiver no longer acts.
        send(RuntimeEnvironment.getApplication());
        assertEquals(1, engine.colorIndex);
    }

    @Test
    public void imageServiceHandsItsRendererToLibGdxWhenTheSurfaceComes() {
        XperiaZ02WallpaperServices service = Robolectric.buildService(XperiaZ02WallpaperServices.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // libGDX's own setup goes on to EGL, whose native part does not load on the JVM
        Throwable egl = assertThrows(UnsatisfiedLinkError.class, () -> engine.onSurfaceCreated(engine.getSurfaceHolder()));
        String trace = Arrays.toString(egl.getStackTrace());
        // These two frames show that the surface callback went through the service's
        // onCreateApplication into libGDX's wallpaper initialize before EGL failed.
        assertTrue(trace.contains("AndroidLiveWallpaper.initialize"));
        assertTrue(trace.contains("XperiaZ02WallpaperServices.onCreateApplication"));
    }
}
