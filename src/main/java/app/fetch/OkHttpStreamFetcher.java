package app.fetch;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Fetches an {@link InputStream} using the okhttp library.
 */
public final class OkHttpStreamFetcher
        implements DataFetcher, Callback {
    public final Call.Factory client;
    public final GlideUrl model;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback callback;
    /**
     * Volatile so that cancel sees the call assigned in loadData, even from another thread.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl model) {
        this.client = client;
        this.model = model;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(model.toStringUrl());
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            String value = headerEntry.getValue();
            builder.addHeader(key, value);
        }
        Request request = builder.build();
        // The callback is stored before the call starts, because onResponse and onFailure dereference it when
        // results arrive.
        this.callback = callback;
        call = client.newCall(request);
        // Passes this object as the Callback; a response arrives in onResponse and an IOException in onFailure.
        call.enqueue(this);
    }

    @Override
    public final void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public final void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is kept even for unsuccessful responses so that cleanup can close it.
        responseBody = response.body();
        if (response.isSuccessful()) {
            ResponseBody body = responseBody;
            Preconditions.checkNotNull(body, "Argument must not be null");
            long contentLength = body.contentLength();
            InputStream byteStream = responseBody.byteStream();
            stream =
                    ContentLengthInputStream.obtain(byteStream, contentLength);
            callback.onDataReady(stream);
        } else {
            // An unsuccessful response opens no stream and reports response.code() through the error
            // callback.
            callback.onLoadFailed(new HttpException(response.code()));
        }
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);
        callback.onLoadFailed(e);
    }
}
