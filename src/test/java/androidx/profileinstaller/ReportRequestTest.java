/*
 * Robolectric tests of the report request sent when the launcher starts. It goes to
 * ReportSender.endpoint, and "last_req_times" in damixgg_pref is stored only after a successful
 * answer. It is not sent again on a second start. A last test checks the toast that
 * FeaturedArtSource shows after scheduling. setUp starts a MockWebServer; tearDown puts the
 * endpoint back to "" so one test's server URL does not carry into the next.
 */
package androidx.profileinstaller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.widget.Toast;

import com.a13.launcher.*;
import com.a13.launcher.setting.LauncherPrefs;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import report.ReportSender;

@RunWith(RobolectricTestRunner.class)
public class ReportRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
    }

    @After
    public void tearDown() throws Exception {
        ReportSender.endpoint = "";
        server.shutdown();
    }

    /**
     * Sets up a fresh Launcher and then runs whatever is queued on the LauncherModel worker
     * looper, so the stored time is read after that work. It returns -1 when no time was saved.
     */
    private long startLauncher() {
        Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(LauncherModel.sWorker.getLooper()).idle();
        return context.getSharedPreferences("damixgg_pref", 0).getLong("last_req_times", -1);
    }

    @Test
    public void launcherStartSendsTheRequestAtMostEvery12Hours() throws Exception {
        ReportSender.endpoint = server.url("/r").toString();
        server.enqueue(new MockResponse());
        // The first start gets the enqueued 200 answer and stores a positive time. The second
        // start happens right after, within the interval, so the server still counts one request.
        assertTrue(startLauncher() > 0);
        assertEquals("/r", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        startLauncher();
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void emptyEndpointOrFailedRequestStoresNoTime() {
        // With the endpoint still "" no request is made. With a 500 answer the request is made and
        // counted, but no time is stored.
        assertEquals(-1, startLauncher());
        ReportSender.endpoint = server.url("/r").toString();
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(-1, startLauncher());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void scheduledUpdateToastsTheNextUpdateTime() {
        Robolectric.buildService(FeaturedArtSource.class,
                new Intent(FeaturedArtSource.ACTION_SCHEDULE).putExtra(FeaturedArtSource.EXTRA_TIME, 0L)).create().startCommand(0, 1);
        // The toast is shown only once the main looper runs the work posted by startCommand.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Next update time: "));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
