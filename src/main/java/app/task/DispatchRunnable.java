package app.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.d;
import com.ironsource.bt;
import com.ironsource.bw;
import com.ironsource.ck;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.hm;
import com.ironsource.id;
import com.ironsource.jj;
import com.ironsource.kw;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.ml;
import com.ironsource.od;
import com.ironsource.p6_2;
import com.ironsource.pr;
import com.ironsource.ps;
import com.ironsource.qm;
import com.ironsource.t3_2;
import com.ironsource.uk;
import com.ironsource.wv$b;
import com.ironsource.x5_2;
import com.ironsource.z;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.auto.wallpaper.render.DemoRenderController;
import com.welrovan.sidebar.SidebarContainerView;
import com.unity3d.ironsourceads.InitListener;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one fixed action on target, chosen by the action code. Target must be the type that the
 * chosen case casts to, or run() throws ClassCastException. Codes outside 0 to 28 fall to the
 * default case.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                TestSuiteActivity.c(((TestSuiteActivity) target));
                return;
            case 1:
                ((ComponentActivity) target).invalidateMenu();
                return;
            case 2:
                ComponentDialog.a((ComponentDialog) target);
                return;
            case 3:
                ContentLoadingProgressBar.b((ContentLoadingProgressBar) target);
                return;
            case 4: {
                FeaturedArtSource source = (FeaturedArtSource) target;
                // A duration of 0 is Toast.LENGTH_SHORT. Target must be a FeaturedArtSource, which
                // also serves as the Context.
                Toast.makeText(source, R.string.featuredart_source_error_no_artwork_to_share, 0).show();
                return;
            }
            case 5:
                WorkInitializer.b((WorkInitializer) target);
                return;
            case 6:
                CarouselLayoutManager.a((CarouselLayoutManager) target);
                return;
            case 7:
                d.b((View) target);
                return;
            case 8:
                bt.i(((ps) target));
                return;
            case 9:
                bw.h(((bw) target));
                return;
            case 10:
                ck.c((InitListener) target);
                return;
            case 11:
                // Here the target is the latch itself rather than an owning object.
                IronSourceThreadManager.c((CountDownLatch) target);
                return;
            case 12:
                hm.q(((hm) target));
                return;
            case 13:
                id.N(((id) target));
                return;
            case 14:
                jj.f(((jj) target));
                return;
            case 15:
                kw.e(((kw) target));
                return;
            case 16:
                com.ironsource.lifecycle.b.a(((com.ironsource.lifecycle.b) target));
                return;
            case 17:
                ml.r(((ml) target));
                return;
            case 18:
                od.e(((od) target));
                return;
            case 19:
                p6_2.f(((p6_2) target));
                return;
            case 20:
                pr.h(((pr) target));
                return;
            case 21:
                qm.j(((qm) target));
                return;
            case 22:
                t3_2.e(((uk) target));
                return;
            case 23:
                wv$b.b(((wv$b) target));
                return;
            case 24:
                x5_2.M(((x5_2) target));
                return;
            case 25:
                z.f(((z) target));
                return;
            case 26:
                ((ArtDetailFragment) target).loadingView.setVisibility(8);
                return;
            case 27:
                ((DemoRenderController) target).renderer.setState(true, false);
                return;
            case 28:
                ((ViewGroup) target).setVisibility(8);
                return;
            default:
                // Any unlisted code treats target as a SidebarContainerView.
                SidebarContainerView sidebarContainerView = (SidebarContainerView) target;
                sidebarContainerView.close();
                // Detaches the attached view from its parent and clears the reference. A second
                // run then only calls close(), because the null check skips the removal.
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
