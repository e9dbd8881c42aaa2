/*
 * Finishes the news binding with one flag that marks whether a rebind is pending. invalidateAll
 * sets it to 1 and then requests a rebind, hasPendingBindings returns whether it is non-zero, and
 * executeBindings resets it to 0 without touching any of the five views, since no variable or
 * observed field is bound. The flag changes only inside synchronized blocks on this instance.
 */
package app.launcher.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.example.search.view.TaboolaNewsView;
import com.welrovan.android13.R;
import com.taboola.android.TBLClassicUnit;

public final class TaboolaNewsBindingImpl extends TaboolaNewsBinding {
  /**
   * Five view ids map to slots 1 to 5; keys must be distinct because SparseIntArray.put replaces
   * them.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.taboola_scrollview, 1);
    sViewsWithIds.put(R.id.taboola_view, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.loading_news_fail, 4);
    sViewsWithIds.put(R.id.fail_iv, 5);
  }

  public long mDirtyFlags;

  public TaboolaNewsBindingImpl(Object _bindingComponent, View _root,
      ConstraintLayout constraintLayout, TaboolaNewsView taboolaNewsView, ProgressBar progressBar,
      NestedScrollView scrollView, TBLClassicUnit taboolaUnit) {
    super(_bindingComponent, _root, constraintLayout, taboolaNewsView, progressBar, scrollView, taboolaUnit);
    // Tags the root with this binding, as generated bindings do; the rebind after attach looks it up there.
    setRootTag(_root);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Setting 1 marks the whole binding dirty; there are no finer-grained bits.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With nothing bound, the only effect is resetting the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
