/*
 * Tests the launcher's custom clock widgets end to end against a MockWebServer. setUp starts the
 * server, points the static LocalServerInterceptor.server at it, and launches the launcher.
 * tearDown shuts the server down and puts back the default address, so later tests do not see the
 * mock server. A widget is added by long-pressing the first workspace child to open a picker
 * dialog and clicking one of its rows. Style sheets are found as fragments by tag. Background work
 * moves forward by idling the model worker looper and then the main looper, and results from other
 * threads are polled with await.
 */
package com.a13.launcher.widget.custom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.*;
import com.a13.launcher.setting.LauncherPrefs;
import com.lib.request.PrefUtils;
import com.lib.request.interceptor.LocalServerInterceptor;
import com.welrovan.android13.R;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.zip.*;

import okhttp3.mockwebserver.*;
import okio.Buffer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own fresh server.
     */
    private final MockWebServer server = new MockWebServer();
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        server.start();
        // This static value stays in effect for every request until tearDown restores it.
        LocalServerInterceptor.server = server.url("/").toString();
        launcher = start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        LocalServerInterceptor.server = "http://localhost:8080/";
    }

    private Launcher start() {
        // The first-run welcome is turned off before the activity is built, so the launcher starts
        // straight into the workspace.
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return l;
    }

    private static void idle() {
        shadowOf(LauncherModel.sWorker.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each time, about 5 seconds in all. It idles both
     * loopers between checks so callbacks from network threads reach the main thread. The test
     * fails if the condition is still false at the end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Typed depth-first search that returns the first view, including the root itself, that is an
     * instance of type, or null if none is. It is package-private so DispatchClickListenerTest can
     * reuse it.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Long-pressing the first workspace child opens the picker as a dialog. The first ScrollView
     * in that dialog's window holds the picker rows.
     */
    private ScrollView picker() {
        ((ViewGroup) launcher.findViewById(R.id.workspace)).getChildAt(0).performLongClick();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ScrollView.class);
    }

    /**
     * row indexes the children of the picker list's first child. In these tests row 0 gives the
     * clock-weather widget and row 1 gives the parallax clock.
     */
    private <T extends BasicWidget> T addWidget(int row, Class<T> type) {
        ((ViewGroup) picker().getChildAt(0)).getChildAt(row).performClick();
        idle();
        return find(launcher.findViewById(R.id.workspace), type);
    }

    private ComposeClockWeatherWidgetView clock() {
        return addWidget(0, ComposeClockWeatherWidgetView.class);
    }

    /**
     * Idles first so the sheet fragment committed by the click exists before the lookup. An
     * unknown tag makes findFragmentByTag return null, which fails here.
     */
    private RecyclerView sheetList(String tag) {
        idle();
        return launcher.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.rv);
    }

    /**
     * Only valid once the holder at position i has been laid out, because otherwise
     * findViewHolderForAdapterPosition returns null. This is why the tests await the holder first.
     */
    private static com.a13.launcher.databinding.WidgetThemesItemLayoutBinding cell(RecyclerView rv, int i) {
        return ((ComposeClockWeatherReqUtil.Holder) rv.findViewHolderForAdapterPosition(i)).itemBinding;
    }

    /**
     * Reads the per-widget style key, which is "pref_widget_type" followed by the widget id; for
     * example, id 5 gives "pref_widget_type5".
     */
    private String type(int id) {
        return launcher.getSharedPreferences("widget_cfg_pref_name", 0).getString("pref_widget_type" + id, null);
    }

    /**
     * Every request waits on answer before it is served. A latch with count 1 lets a test check
     * state while the request is still pending, and a latch with count 0 answers at once. List
     * requests match on the path prefix, the zip matches its exact path, and any other path gets a
     * 404.
     */
    private void serve(String list, String zipPath, byte[] zip, CountDownLatch answer) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                answer.await();
                if (r.getPath().startsWith("/clock/nodes?")) return new MockResponse().setBody(list);
                if (r.getPath().equals(zipPath)) return new MockResponse().setBody(new Buffer().write(zip));
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @Test
    public void pickerOffersTheClockWeatherWidget() {
        ComposeClockWeatherWidgetView view = clock();
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) view.getTag();
        assertEquals(ComposeClockWeatherWidget.class.getName(), info.providerName.getClassName());
        assertEquals(4, info.spanX);
        assertEquals(3, info.spanY);
        assertEquals(launcher.getString(R.string.digital_clock), find(picker(), TextView.class).getText().toString());
    }

    @Test
    public void photoPickedForTheClockWidgetIsCopiedAndKept() throws Exception {
        ComposeClockWeatherWidgetView view = clock();
        Uri uri = Uri.parse("content://photos/1");
        // Robolectric returns these three bytes when the launcher opens this uri.
        shadowOf(launcher.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{7, 8, 9}));
        View photo = view.findViewById(R.id.compose_clock_photo);
        photo.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        // A cancelled pick must not create the photo file.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertFalse(view.photoFile().exists());
        photo.performClick();
        pick = shadowOf(launcher).getNextStartedActivityForResult();
        // After RESULT_OK, the bytes read from the uri must be copied unchanged into the widget's
        // own photo file.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(view.photoFile().toPath()));
    }

    @Test
    public void restartedLauncherRestoresTheWidgetStyle() {
        ComposeClockWeatherWidgetView view = clock();
        // Saves a style, then start() builds a fresh launcher, which must reload the widget and
        // apply the saved type.
        util.ToolUtil.setWidgetType(launcher, view.widgetId, "compose_clock_2");
        launcher = start();
        view = find(launcher.findViewById(R.id.workspace), ComposeClockWeatherWidgetView.class);
        assertEquals("compose_clock_2", view.widgetType);
    }

    @Test
    public void chosenClockWeatherStyleIsStoredAndShown() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("one.png"));
            out.write(new byte[]{1, 2});
        }
        serve("{\"version\":\"3\",\"nodes\":[{\"name\":\"\",\"preview\":\"\",\"resources\":{}},"
                + "{\"name\":\"one\",\"preview\":\"https://resources.example/p.zip\",\"resources\":{\"preview_name\":\"one\"}}]}",
                "/p.zip", zip.toByteArray(), new CountDownLatch(0));
        ComposeClockWeatherWidgetView view = clock();
        view.findViewById(R.id.compose_clock_time).performClick();
        RecyclerView rv = sheetList("compose_clock_weather");
        await(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        File preview = new File(launcher.getExternalFilesDir(null), "res/preview/resources.example/p/one.png");
        await(preview::exists);
        // Before any choice, the first cell shows the selected mark and the second does not.
        // Clicking the second cell sets the type to its name and dismisses the sheet.
        assertEquals(View.VISIBLE, cell(rv, 0).selected.getVisibility());
        assertEquals(View.GONE, cell(rv, 1).selected.getVisibility());
        cell(rv, 1).iv.performClick();
        idle();
        assertEquals("one", view.widgetType);
        assertEquals("one", type(view.widgetId));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("compose_clock_weather"));
    }

    @Test
    public void failedAnswerStopsTheSpinnerAndSameCountAnswerKeepsTheCachedList() throws Exception {
        // The first list request gets a 500 response; the spinner must still hide, and the list
        // must stay empty.
        server.enqueue(new MockResponse().setResponseCode(500));
        ComposeClockWeatherWidgetView view = clock();
        View clock = view.findViewById(R.id.compose_clock_time);
        clock.performClick();
        RecyclerView failed = sheetList("compose_clock_weather");
        View progress = ((View) failed.getParent()).findViewById(R.id.progress);
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(0, failed.getAdapter().getItemCount());
        ((DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("compose_clock_weather")).dismiss();

        // cached and answer both hold two nodes and differ only in the first name, "a" against
        // "c", so their item counts are equal.
        String cached = "{\"version\":\"1\",\"nodes\":[{\"name\":\"a\",\"preview\":\"\",\"resources\":{}},{\"name\":\"b\",\"preview\":\"\",\"resources\":{}}]}";
        String answer = cached.replace("\"a\"", "\"c\"");
        PrefUtils.saveData(launcher, "compose_clock", cached);
        // With count 1, the server holds its reply until countDown. The list shown during the
        // first second therefore comes only from the cached data.
        CountDownLatch answered = new CountDownLatch(1);
        serve(answer, "", null, answered);
        view.updateType("a");
        clock.performClick();
        RecyclerView rv = sheetList("compose_clock_weather");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, rv.getAdapter().getItemCount());
        answered.countDown();
        File cache = new File(launcher.getExternalFilesDir(null), "res/compose_clock");
        // Waits until the fresh answer is written to res/compose_clock under the external files
        // directory. The adapter must still show 2 items with cell 0 selected, because the new
        // answer has the same count.
        await(() -> PrefUtils.readFile(cache).equals(answer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(rv, 0).selected.getVisibility());
    }

    @Test
    public void parallaxStyleIsDownloadedThenApplied() throws Exception {
        // Only the p1 node carries a zip_url, and the sheet is expected to list one item, so the
        // node named next is not shown.
        serve("{\"version\":\"1\",\"nodes\":[{\"name\":\"next\",\"resources\":{\"version\":2}},"
                + "{\"name\":\"p1\",\"preview\":\"\",\"resources\":{\"zip_url\":\"https://res.clockstore.example/z/p1.zip\"}}]}",
                "/z/p1.zip", new byte[]{5, 6}, new CountDownLatch(0));
        SamsungClockView view = addWidget(1, SamsungClockView.class);
        view.performClick();
        RecyclerView rv = sheetList("parallax_clock");
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Tapping a style that is not yet stored shows the progress spinner while its zip
        // downloads.
        cell(rv, 0).iv.performClick();
        View progress = ((View) rv.getParent()).findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> view.widgetType.equals("p1"));
        // The downloaded bytes are saved unchanged under the style name in the parallax_clock_cfg
        // directory. The spinner hides, the type is saved, and the sheet closes.
        assertArrayEquals(new byte[]{5, 6}, Files.readAllBytes(new File(PrefUtils.getDir(launcher, "parallax_clock_cfg"), "p1").toPath()));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("p1", type(view.widgetId));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("parallax_clock"));
    }
}
