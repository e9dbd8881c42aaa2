/*
 * Implements the top sites binding with a single dirty flag: invalidateAll sets it and then
 * requests a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings resets
 * it to 0. No variables or observed fields exist, so a rebind changes no view.
 */
package app.launcher.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;

public final class TopSitesBindingImpl extends TopSitesBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The only entry maps the content list's id to slot 1.
    sViewsWithIds.put(R.id.top_sites_content, 1);
  }

  public long mDirtyFlags;

  public TopSitesBindingImpl(Object _bindingComponent, View _root, LinearLayout linearLayout,
      RecyclerView topSitesContent) {
    super(_bindingComponent, _root, linearLayout, topSitesContent);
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
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable field was registered with the base.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
