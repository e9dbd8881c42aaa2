/*
 * Robolectric tests that drive the request library's companion methods against a MockWebServer.
 * They cover the clock style list and its stored version, how responses are handled, the OkHttp
 * client's header and password rewriting, offline failure, shared resource downloads, and zip
 * previews unpacked into ImageViews, including SVG through Glide. setUp points the static
 * LocalServerInterceptor.server at the mock server, so the library's requests to the example hosts
 * land there, and tearDown puts the old value back. Callback results become short strings in a
 * blocking queue that next() reads, so asynchronous outcomes can be checked in the order they
 * happened.
 */
package com.lib.request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.a13.launcher.widget.custom.SamsungClockWidgetBean;
import com.bumptech.glide.load.Options;
import com.lib.request.image.svg.SvgDecoder;
import com.lib.request.interceptor.LocalServerInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestTest {
    /**
     * The JSON object is left open on purpose: a test appends either a top-level version field and
     * the closing brace, or only the brace. It holds one node, n1, whose zip_url is z.
     */
    static final String NODES = "{\"nodes\":[{\"name\":\"n1\",\"preview\":\"p?v1\",\"resources\":{\"zip_url\":\"z\",\"version\":1}}]";
    final Context app = RuntimeEnvironment.getApplication();
    final MockWebServer server = new MockWebServer();
    /**
     * The callback below appends to this queue, and next() takes from it, so each assertion sees
     * the events in arrival order.
     */
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * Turns each callback into a string: "upgrade" with the first node's name and zip url,
     * "cached" with its name, or "fail". Only the first node is read, so an empty list here would
     * throw.
     */
    final Request.Callback<SamsungClockWidgetBean> callback = new Request.Callback<SamsungClockWidgetBean>() {
        public void onUpgrade(ArrayList<NodeBean<SamsungClockWidgetBean>> nodes) {
            events.add("upgrade " + nodes.get(0).name + " " + nodes.get(0).resources.getZip_url());
        }

        public void onResult(ArrayList<NodeBean<SamsungClockWidgetBean>> nodes) {
            events.add("cached " + nodes.get(0).name);
        }

        public void onFail(Throwable t) {
            events.add("fail");
        }
    };
    /**
     * Holds the interceptor's static server value so tearDown can restore it; otherwise later test
     * classes would keep sending requests to a server that has been shut down.
     */
    String oldServer;

    @Before
    public void setUp() throws IOException {
        server.start();
        oldServer = LocalServerInterceptor.server;
        LocalServerInterceptor.server = server.url("/").toString();
    }

    @After
    public void tearDown() throws IOException {
        LocalServerInterceptor.server = oldServer;
        server.shutdown();
    }

    /**
     * Requests the parallax_clock list with cookie oreo-parallax. The first test shows the path
     * this becomes: /clock/nodes?cookie=oreo-parallax&version=N, where N is the stored version, 0
     * when none is stored.
     */
    void fetch() {
        Request.Companion.newRetrofitReqData(app, "https://res.clockstore.example/clock/", "parallax_clock",
                "oreo-parallax", callback, SamsungClockWidgetBean.class);
    }

    /**
     * Returns null after ten seconds without an event, so a missing callback fails the following
     * assertEquals instead of hanging the run.
     */
    String next() throws InterruptedException {
        return events.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Polls up to 1000 times, idling the paused main looper and sleeping 10 ms on each pass, for
     * about ten seconds at most. Idling is needed because work posted to the main thread only runs
     * when the looper is idled. The final assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Closing the ZipOutputStream in the try block writes the archive's trailer, so toByteArray
     * returns a complete single-entry zip.
     */
    static byte[] zip(String name, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(data);
        }
        return bytes.toByteArray();
    }

    /**
     * Each call builds a fresh activity and gives the view a 100 by 100 layout before setPreview
     * runs, so the view is attached and sized when the image arrives.
     */
    ImageView preview(String name, String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(100, 100));
        Request.Companion.setPreview(activity, view, name, url);
        return view;
    }

    @Test
    public void clockStylesComeFromTheServerAndThenFromTheCacheWithTheirVersion() throws Exception {
        // Nothing is stored yet, so this first fetch sends version=0; the answer carries version 3
        // and a text/plain content type.
        server.enqueue(new MockResponse().setBody(NODES + ",\"version\":\"3\"}").setHeader("Content-Type", "text/plain"));
        fetch();
        assertEquals("upgrade n1 z", next());
        assertEquals("/clock/nodes?cookie=oreo-parallax&version=0", server.takeRequest().getPath());
        // The version is saved asynchronously under the list name plus "_version". Waiting for it
        // ensures the second fetch sends version=3.
        await(() -> app.getSharedPreferences(PrefUtils.PREF_NAME, 0).getInt("parallax_clock_version", 0) == 3);

        // A "[]" answer carries no new list, so the callback reports the copy saved by the first
        // fetch as "cached".
        server.enqueue(new MockResponse().setBody("[]"));
        fetch();
        assertEquals("cached n1", next());
        assertEquals("/clock/nodes?cookie=oreo-parallax&version=3", server.takeRequest().getPath());
    }

    @Test
    public void emptyAnswersAreIgnoredAndAMissingVersionOrHttpErrorFails() throws Exception {
        // handleResponse needs the reflective type JsonResult<bean>, built here with Gson's
        // TypeToken.
        java.lang.reflect.Type type = com.google.gson.reflect.TypeToken.getParameterized(JsonResult.class, SamsungClockWidgetBean.class).getType();
        // Both an empty body and "[]" must produce no callback and must not create the res/f file.
        for (String body : new String[]{"", "[]"}) {
            Request.Companion.handleResponse(app, "f", Response.success(ResponseBody.create(null, body)), callback, type);
        }
        assertTrue(events.isEmpty());
        assertFalse(new File(app.getExternalFilesDir(null), "res/f").exists());
        // A list with no version field is still delivered as an upgrade and written to res/f, but
        // it is then followed by a fail, and f_version stays 0.
        Request.Companion.handleResponse(app, "f", Response.success(ResponseBody.create(null, NODES + "}")), callback, type);
        assertEquals("upgrade n1 z", next());
        assertEquals("fail", next());
        assertTrue(new File(app.getExternalFilesDir(null), "res/f").exists());
        assertEquals(0, app.getSharedPreferences(PrefUtils.PREF_NAME, 0).getInt("f_version", 0));
        Request.Companion.handleResponse(app, "f", Response.error(500, ResponseBody.create(null, "")), callback, type);
        assertEquals("fail", next());
    }

    @Test
    public void theClientTagsRequestsAndReadsTheArchivePassword() throws Exception {
        // The body starts with ten placeholder bytes that the loop overwrites with the bitwise
        // complement of each password character, followed by "zz". The client must complement them
        // back into the zip_password header and pass on only "zz". It must also rewrite
        // Cache-Control and tag the outgoing request with platform android.
        byte[] body = "..........zz".getBytes();
        for (int i = 0; i < 10; i++) body[i] = (byte) ~"secret1234".charAt(i);
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)).setHeader("Content-Type", "application/zip"));
        okhttp3.Response response = Request.Companion.buildClient(app)
                .newCall(new okhttp3.Request.Builder().url("https://resources.example/p.arar").build()).execute();
        assertEquals("secret1234", response.header("zip_password"));
        assertEquals("zz", response.body().string());
        assertEquals("public,max-age=0", response.header("Cache-Control"));
        assertEquals("android", server.takeRequest().getHeader("platform"));
    }

    @Test
    public void withoutANetworkTheListComesOnlyFromTheHttpCacheAndFails() throws Exception {
        // With no active network the library answers only from the HTTP cache, which is empty
        // here. So the callback fails and no request reaches the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fetch();
        assertEquals("fail", next());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aStyleFileIsDownloadedOnceForAllWaitingCallers() throws Exception {
        // The server holds every answer until the gate opens, so the second caller arrives while
        // the first download is still in flight.
        CountDownLatch gate = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                gate.await();
                return new MockResponse().setBody("style");
            }
        });
        File file = new File(app.getCacheDir(), "styles/s1");
        // Three callers are expected. The first two share one download, and the third calls after
        // the file exists.
        CountDownLatch done = new CountDownLatch(3);
        Request.Companion.downloadResource(app, "https://resources.example/s1.zip", file, done::countDown);
        Request.Companion.downloadResource(app, "https://resources.example/s1.zip", file, done::countDown);
        gate.countDown();
        // A count of 1 means both waiting callers were notified when the single download finished.
        await(() -> done.getCount() == 1);
        // With the file already present, this call counts down before returning and sends no
        // request, so the count is 0 and the server saw only one request.
        Request.Companion.downloadResource(app, "https://resources.example/s1.zip", file, done::countDown);
        assertEquals(0, done.getCount());
        assertEquals(1, server.getRequestCount());
        assertEquals("style", PrefUtils.readFile(file));
    }

    @Test
    public void aFailedDownloadDoesNotBlockItsUrl() throws Exception {
        // The first answer is a 404 and the second serves the file. The loop keeps calling every
        // 10 ms, up to 500 times, until a second request arrives. That only happens if the failed
        // download released its URL.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("style"));
        File file = new File(app.getCacheDir(), "styles/s2");
        CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 500 && server.getRequestCount() < 2; i++) {
            Request.Companion.downloadResource(app, "https://resources.example/s2.zip", file, done::countDown);
            Thread.sleep(10);
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("style", PrefUtils.readFile(file));
    }

    @Test
    public void aPreviewZipIsFetchedOnceUnpackedAndShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG becomes the archive's only entry, named after node n1.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("n1.png", png.toByteArray()))));
        ImageView first = preview("n1", "https://resources.example/a.zip?v12");
        await(() -> first.getDrawable() != null);
        // The same name and url are shown again from the unpacked file, so the server still counts
        // one request and the second view is left with no preview tag.
        ImageView second = preview("n1", "https://resources.example/a.zip?v12");
        await(() -> second.getDrawable() != null);
        assertEquals(1, server.getRequestCount());
        assertNull(second.getTag(com.welrovan.android13.R.id.preview_tag_id));

        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("n1.png", png.toByteArray()))));
        // A relative url also works. The test expects c.zip?v5 to unpack into res/preview/cv5. n9
        // then asks for the same archive, which has no n9.png, and the call must not throw.
        ImageView third = preview("n1", "c.zip?v5");
        await(() -> third.getDrawable() != null);
        preview("n9", "c.zip?v5");
        assertTrue(new File(app.getExternalFilesDir(null), "res/preview/cv5/n1.png").exists());
    }

    @Test
    public void svgPreviewsGoThroughGlideAsPictures() throws Exception {
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"8\" height=\"8\"><rect width=\"8\" height=\"8\"/></svg>";
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("n2.svg", svg.getBytes()))));
        ImageView view = preview("n2", "https://resources.example/b.zip?v3");
        await(() -> view.getDrawable() != null);
        // The SVG entry is decoded through Glide into a PictureDrawable rather than a bitmap.
        assertTrue(view.getDrawable() instanceof PictureDrawable);
        try {
            // Input that is not SVG makes SvgDecoder throw an IOException with this exact message
            // instead of returning an empty result.
            new SvgDecoder().decode(new ByteArrayInputStream("not svg".getBytes()), 8, 8, new Options());
            fail();
        } catch (IOException e) {
            assertEquals("Cannot load SVG from stream", e.getMessage());
        }
    }
}
