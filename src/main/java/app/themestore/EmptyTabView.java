/*
 * TabView with no behaviour: each lifecycle hook is empty, so a fragment can show a blank tab that
 * ignores create, start, resume and destroy.
 */
package app.themestore;

import android.content.Context;

import com.welrovan.theme.store.TabView;

public final class EmptyTabView extends TabView {
    @Override // com.welrovan.theme.store.TabView
    public final void onCreate() {
    }

    @Override // com.welrovan.theme.store.TabView
    public final void onDestroy() {
    }

    @Override // com.welrovan.theme.store.TabView
    public final void onResume() {
    }

    @Override // com.welrovan.theme.store.TabView
    public final void onStart() {
    }

    public EmptyTabView(Context context) {
        super(context);
    }
}
