/*
 * Tests the first-run welcome flow. setUp starts the launcher with the welcome guide showing and
 * starts the ripple on the terms-accept button. It then draws that ripple onto a 1×1 bitmap canvas
 * until the terms view is no longer VISIBLE, for at most 200 frames, and idles the main looper.
 * Each test then checks what follows acceptance: the wallpaper step, the quick-set hint toast, or
 * the set-default dialog that asks for the home role.
 */
package com.a13.launcher.welcomeguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;

import com.a13.launcher.Launcher;
import com.andexert.library.RippleView;
import com.welrovan.android13.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideTest {
    private Launcher launcher;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Assumes the terms view is the first child of the welcome step container; the cast fails
        // if any other view comes first.
        LauncherLoadingTermsView terms = (LauncherLoadingTermsView) ((ViewGroup) launcher.findViewById(R.id.welcome_step)).getChildAt(0);
        RippleView ripple = terms.findViewById(R.id.terms_accept_ripple);
        ripple.animateRipple(0, 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Each draw moves the ripple animation forward. The cap of 200 frames keeps the loop
        // finite if the terms view never hides.
        for (int i = 0; i < 200 && terms.getVisibility() == View.VISIBLE; i++) {
            ripple.draw(canvas);
        }
        // Runs the main-looper tasks posted when the ripple finishes, such as replacing the step
        // fragment with the wallpaper step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedRippleAcceptsTheTermsAndShowsTheWallpaperStep() {
        assertTrue(launcher.getSupportFragmentManager().findFragmentById(R.id.welcome_step) instanceof WallpaperSelectFragment);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.welcome_done).getVisibility());
    }

    @Test
    public void quickSetHintShowsItsToast() {
        launcher.findViewById(R.id.welcome_wallpaper_hint).performClick();
        assertEquals(launcher.getString(R.string.quick_set_wallpaper_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setDefaultAsksForTheHomeRoleAndCloses() {
        launcher.findViewById(R.id.welcome_done).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.set_default_launcher_button).performClick();
        assertFalse(dialog.isShowing());
        // The role request is started for a result, so it is read from the started-for-result
        // queue, not the plain started-activity queue.
        Intent started = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, started.getAction());
        assertEquals(RoleManager.ROLE_HOME, started.getStringExtra("android.intent.extra.ROLE_NAME"));
    }
}
