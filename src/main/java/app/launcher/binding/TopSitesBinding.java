/*
 * Holds final references to a row layout and a list for the top sites view, giving the root to the
 * data binding base with no observable fields.
 */
package app.launcher.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TopSitesBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final LinearLayout linearLayout;

  public final RecyclerView topSitesContent;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public TopSitesBinding(Object _bindingComponent, View _root,
      LinearLayout linearLayout, RecyclerView topSitesContent) {
    // 0 observable fields, the same as LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.linearLayout = linearLayout;
    this.topSitesContent = topSitesContent;
  }
}
