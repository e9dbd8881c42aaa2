/*
 * Performs one of several unrelated deferred actions, chosen by an integer code fixed at
 * construction, on a target object whose required type depends on that code. A target of the wrong
 * type for its code fails with a ClassCastException when run.
 */
package app.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.auto.wallpaper.render.DemoRenderController;
import com.welrovan.sidebar.SidebarContainerView;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    /**
     * Selects the branch in run: codes 1, 4, 5, 6, 26, 27 and 28 have their own cases, and any
     * other value closes a sidebar.
     */
    public final int action;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1:
                ((ComponentActivity) target).invalidateMenu();
                return;
            case 4: {
                FeaturedArtSource source = (FeaturedArtSource) target;
                Toast.makeText(source, R.string.featuredart_source_error_no_artwork_to_share, 0).show();
                return;
            }
            case 5:
                ((WorkInitializer) target).ensureContextsScheduled();
                return;
            case 6:
                { CarouselLayoutManager m = (CarouselLayoutManager) target; m.setCarouselAlignment(m.getCarouselAlignment()); }
                return;
            case 26:
                ((ArtDetailFragment) target).loadingView.setVisibility(View.GONE);
                return;
            case 27:
                ((DemoRenderController) target).renderer.setState(true, false);
                return;
            case 28:
                ((ViewGroup) target).setVisibility(View.GONE);
                return;
            // Any unlisted code treats the target as a sidebar: it is closed, then its attached
            // view, if present, is removed from that view's parent and the reference cleared, so a
            // second run only closes it.
            default:
                SidebarContainerView sidebarContainerView = (SidebarContainerView) target;
                sidebarContainerView.close();
                View view = sidebarContainerView.attachedView;
                if (view != null) {
                    ((ViewGroup) view.getParent()).removeView(sidebarContainerView.attachedView);
                    sidebarContainerView.attachedView = null;
                    return;
                }
                return;
        }
    }
}
