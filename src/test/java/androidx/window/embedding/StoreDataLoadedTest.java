package androidx.window.embedding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welrovan.android13.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import okhttp3.mockwebserver.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.themestore.TabFragment;
import themedata.ThemeDataManager;

@RunWith(RobolectricTestRunner.class)
public class StoreDataLoadedTest {

    @Test
    public void storeLoadsReportTheirIndexToTheirOwners() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("[]"));
        server.start();
        String old = ThemeDataManager.serverUrl;
        ThemeDataManager.serverUrl = server.url("/").toString();
        try {
            KKStoreTabHostActivity activity = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            TabFragment tab = (TabFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
            assertTrue(tab.loaded[0]);
            activity.findViewById(R.id.refresh).performClick();
            assertTrue(tab.loaded[1]);
            activity.themeTabHost.loadData();
            shadowOf(Looper.getMainLooper()).idle();
            assertArrayEquals(new boolean[]{true, true, true}, activity.themeTabHost.loaded);
            server.takeRequest();
            boolean sent = false;
            for (int i = 0; i < 500 && !sent; i++) {
                Thread.sleep(10);
                for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                    sent |= "com.welrovan.theme_WALLPAPER_ONLINE_ACTION".equals(intent.getAction());
                }
            }
            assertTrue(sent);
        } finally {
            ThemeDataManager.serverUrl = old;
            server.shutdown();
        }
    }
}
