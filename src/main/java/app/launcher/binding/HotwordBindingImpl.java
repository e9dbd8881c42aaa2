/*
 * Completes the hotword binding with one dirty flag: invalidateAll raises it and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it. No view is written because
 * there are no variables or observed fields. The flag is read and written only while holding the
 * instance lock.
 */
package app.launcher.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;

public final class HotwordBindingImpl extends HotwordBinding {
  /**
   * Keys are layout view ids and values are slot numbers 1 to 4; put replaces an existing key, so
   * each id must appear only once.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hotword_refresh_content, 1);
    sViewsWithIds.put(R.id.hotword_refresh, 2);
    sViewsWithIds.put(R.id.hotword_loading, 3);
    sViewsWithIds.put(R.id.hotword, 4);
  }

  /**
   * 0 means nothing is pending; invalidateAll sets it to 1, the only other value used.
   */
  public long mDirtyFlags;

  public HotwordBindingImpl(Object _bindingComponent, View _root, RecyclerView recyclerView,
      LinearLayout linearLayout, ImageView imageView, ImageButton imageButton,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, recyclerView, linearLayout, imageView, imageButton, frameLayout);
    // Tags the root with this binding, as generated bindings do; the rebind after attach looks it up there.
    setRootTag(_root);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 1L;
    }
    // Called after the lock is released, so the lock is never held while the rebind is scheduled.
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
      // Accepts any id and value without storing them, so the result is true for every call.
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
