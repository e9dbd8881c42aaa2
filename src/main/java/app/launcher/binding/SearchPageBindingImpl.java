/*
 * Implements the search page binding: the constructor forwards six view references to the parent,
 * and a single dirty flag drives rebinds. invalidateAll sets the flag under the lock and then
 * requests a rebind; hasPendingBindings reads it; executeBindings only sets it back to 0, because
 * there are no variables to apply. setVariable and onFieldChange accept input without acting on
 * it.
 */
package app.launcher.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welrovan.android13.R;

public final class SearchPageBindingImpl extends SearchPageBinding {
  /**
   * Twelve view ids map to slots 2 through 13, and no id is mapped to slot 1 here. Each key must
   * be unique because put overwrites.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_engine, 2);
    sViewsWithIds.put(R.id.search_result, 3);
    sViewsWithIds.put(R.id.home, 4);
    sViewsWithIds.put(R.id.card_container, 5);
    sViewsWithIds.put(R.id.search_layout, 6);
    sViewsWithIds.put(R.id.top_search_style, 7);
    sViewsWithIds.put(R.id.top_content, 8);
    sViewsWithIds.put(R.id.helper_view, 9);
    sViewsWithIds.put(R.id.top_search_delete, 10);
    sViewsWithIds.put(R.id.top_search, 11);
    sViewsWithIds.put(R.id.top_search_setting, 12);
    sViewsWithIds.put(R.id.search_dark, 13);
  }

  /**
   * Non-zero means a rebind is pending; it is guarded by synchronized(this) in each method that
   * touches it.
   */
  public long mDirtyFlags;

  public SearchPageBindingImpl(Object _bindingComponent, View _root, View searchEngine,
      FrameLayout searchResult, RelativeLayout searchLayout, FrameLayout topSearchStyle,
      View topContent, View helperView) {
    super(_bindingComponent, _root, searchEngine, searchResult, searchLayout, topSearchStyle, topContent, helperView);
    // Tags the root with this binding, as generated bindings do; the rebind after attach looks it up there.
    setRootTag(_root);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      // No variable is stored, yet every call returns true.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole rebind; once it runs, hasPendingBindings returns false until
    // invalidateAll is called again.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
