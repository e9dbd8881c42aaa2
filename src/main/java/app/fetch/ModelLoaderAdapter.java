package app.fetch;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import okhttp3.Call;

public final class ModelLoaderAdapter implements ModelLoader {
    public final int kind;
    public final Object source;

    public ModelLoaderAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Kind 0 expects GlideUrl models and a Call.Factory source. Other kinds expect a Uri model and a Context
        // source.
        switch (kind) {
            case 0:
                GlideUrl glideUrl = (GlideUrl) model;
                return new ModelLoader.LoadData(glideUrl,
                        new OkHttpStreamFetcher((Call.Factory) source, glideUrl));
            default:
                Uri uri = (Uri) model;
                return new com.bumptech.glide.load.model.MediaStoreFileLoader((Context) source).buildLoadData(uri, width, height, options);
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0:
                GlideUrl url = (GlideUrl) model;
                // In kind 0 every GlideUrl model is accepted, with no check on the value.
                return true;
            default:
                return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri((Uri) model);
        }
    }
}
