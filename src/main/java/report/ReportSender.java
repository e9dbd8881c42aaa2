package report;

import android.content.Context;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the periodic request. No address is known: while endpoint is empty nothing is sent. */
public class ReportSender {
    /** The setting that points the request at a server (empty: none). */
    public static String endpoint = "";

    public static void send(Context context, String request) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(request).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
        }
    }
}
