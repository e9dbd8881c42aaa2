/*
 * Adds rebind bookkeeping to the toolbar and list binding: invalidateAll sets the flag and
 * requests a rebind, hasPendingBindings checks it, and executeBindings clears it without writing
 * to any view. All of these access the flag under the instance lock.
 */
package app.launcher.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;

public final class ToolbarRecyclerBindingImpl extends ToolbarRecyclerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Two view ids map to slots 1 and 2; a duplicate key would replace the first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recyclerview, 2);
  }

  public long mDirtyFlags;

  public ToolbarRecyclerBindingImpl(Object _bindingComponent, View _root,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, recyclerView, toolbar);
    // Tags the root with this binding, as generated bindings do; the rebind after attach looks it up there.
    setRootTag(_root);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Written under the lock so that hasPendingBindings on another thread sees a consistent
        // value.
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
      // Stores nothing and returns true for any variable id.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
