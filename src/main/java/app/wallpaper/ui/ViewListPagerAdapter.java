/*
 * PagerAdapter over a fixed list of ready-made views, where each page's key object is the view
 * itself. instantiateItem adds the view at a position to the pager and returns it, and destroyItem
 * removes it. isViewFromObject compares by identity. Nothing is saved or restored.
 */
package app.wallpaper.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class ViewListPagerAdapter extends PagerAdapter {

    public final java.util.ArrayList views;

    @Override
    public final int getCount() {
        // Reads the list size live, so changes to the list show only after notifyDataSetChanged.
        return this.views.size();
    }

    @Override()
    public final void destroyItem(ViewGroup vg, int i, Object obj) {
        ((ViewPager) vg).removeView((View) this.views.get(i));
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override()
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View view) {
    }

    @Override()
    public final Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) this.views.get(i));
        return this.views.get(i);
    }

    public ViewListPagerAdapter(java.util.ArrayList views) {
        this.views = views;
    }
}
