/*
 * Tracks whether the recent apps binding needs a rebind using a flag set by invalidateAll and
 * cleared by executeBindings, with hasPendingBindings reporting it in between. Because no
 * variables or observed fields exist, a rebind changes no view and only resets the flag. Every
 * access to the flag happens under the instance lock.
 */
package app.launcher.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;

public final class RecentAppsBindingImpl extends RecentAppsBinding {
  /**
   * Maps three view ids to slots 1 to 3; a repeated id would overwrite the earlier entry.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.more_icon, 1);
    sViewsWithIds.put(R.id.recent_apps_content, 2);
    sViewsWithIds.put(R.id.recent_apps_content2, 3);
  }

  public long mDirtyFlags;

  public RecentAppsBindingImpl(Object _bindingComponent, View _root, AppCompatImageView moreIcon,
      LinearLayout linearLayout, RecyclerView recentAppsContent,
      RecyclerView recentAppsContent2) {
    super(_bindingComponent, _root, moreIcon, linearLayout, recentAppsContent, recentAppsContent2);
    // Tags the root with this binding, as generated bindings do; the rebind after attach looks it up there.
    setRootTag(_root);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Set before requestRebind so that hasPendingBindings already returns true when the rebind
        // runs.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
