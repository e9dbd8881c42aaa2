/*
 * Fragment base that hands its lifecycle to a TabView made by the subclass. onCreate builds the
 * view through createTabView and calls its onCreate. onCreateView returns that same view as the
 * fragment's content. onStart, onResume, onDestroy and activity results are then forwarded to it.
 * Subclasses supply the view and may hook onContentViewCreated, which runs from onViewCreated once
 * the view has been returned.
 */
package app.themestore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.TabView;

public abstract class BaseTabFragment extends Fragment {
    public Context context;
    public TabView tabView;

    /**
     * Called once from onCreate. It must not return null, because onCreate calls onCreate on the
     * result without a check.
     */
    public abstract TabView createTabView();

    public void onContentViewCreated() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        TabView tabView = this.tabView;
        // The null checks here and below cover calls that arrive before onCreate has assigned the
        // view.
        if (tabView != null) {
            tabView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is read after super.onCreate and before createTabView, so subclasses can already
        // use it while building their view.
        this.context = getContext();
        TabView createTabView = createTabView();
        this.tabView = createTabView;
        createTabView.onCreate();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Returns the same TabView on every call. The inflater and container are unused, so
        // nothing is inflated from a layout.
        return this.tabView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onDestroy();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onResume();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onStart();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The subclass hook runs after the superclass has handled the created view.
        onContentViewCreated();
    }
}
