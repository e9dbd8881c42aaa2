package androidx.profileinstaller;

import android.widget.Toast;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import com.a13.launcher.widget.custom.ComposeWidgetItemDecoration;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Runnable whose a picks one of three actions. The types of b and c must match the case for that a,
 * or the casts fail.
 */
public final class UiThreadTask implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public UiThreadTask(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 1:
                ((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.b).getCallback().accept((WindowLayoutInfo) this.c);
                return;
            case 2: {
                FeaturedArtSource featuredArtSource = (FeaturedArtSource) this.b;
                // c must be a String.
                Toast.makeText(featuredArtSource, "Next update time: " + ((String) this.c), Toast.LENGTH_LONG).show();
                return;
            }
            case 3:
                ((RecyclerView) this.b).addItemDecoration(new ComposeWidgetItemDecoration((ArrayList) this.c));
                return;
        }
    }
}
