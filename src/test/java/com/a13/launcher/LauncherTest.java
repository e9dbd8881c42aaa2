package com.a13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.a13.launcher.setting.LauncherPrefs;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void firstStartShowsTheWelcomeGuideThenTheDesktop() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.GONE, launcher.mDragLayer.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.welcome_container).getVisibility());

        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.VISIBLE, launcher.mDragLayer.getVisibility());
        assertTrue(launcher.mWorkspace.getChildCount() >= 2);
        assertTrue(launcher.findViewById(R.id.hotseat).isShown());
    }
}
