/*
 * Glide model loader factory for two kinds. Kind 0 builds a ModelLoaderAdapter around an OkHttp
 * Call.Factory. Any other kind wraps this factory in a UriLoader, which calls back into build(Uri)
 * as its local-URI fetcher factory. The no-argument constructor shares one lazily created
 * OkHttpClient.
 */
package app.fetch;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class ModelLoaderFactory implements com.bumptech.glide.load.model.ModelLoaderFactory, UriLoader.LocalUriFetcherFactory {
    public static volatile OkHttpClient defaultClient;
    public int kind;
    public final Object delegate;

    /**
     * Double-checked locking: the volatile read lets callers skip the lock once the client exists,
     * and the second check inside the lock stops two threads each creating one.
     */
    private static OkHttpClient createDefaultClient() {
        if (defaultClient == null) {
            synchronized (ModelLoaderFactory.class) {
                if (defaultClient == null) {
                    defaultClient = new OkHttpClient();
                }
            }
        }
        return defaultClient;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Kind 0 adapts the delegate client into a ModelLoaderAdapter; any other kind wraps this
        // factory in a UriLoader.
        switch (kind) {
            case 0:
                return new ModelLoaderAdapter((Call.Factory) this.delegate, 0);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public DataFetcher build(Uri uri) {
        // Here delegate must hold a ContentResolver; a kind-0 instance holds a Call.Factory
        // instead.
        return new StreamLocalUriFetcher((ContentResolver) delegate, uri);
    }

    public ModelLoaderFactory() {
        this(createDefaultClient(), 0);
        this.kind = 0;
    }

    public ModelLoaderFactory(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
