/*
 * Exposes the recent apps layout's icon, row and two lists as final fields and hands the root to
 * the data binding base, with no observable fields; RecentAppsBindingImpl supplies the
 * pending-binding state.
 */
package app.launcher.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecentAppsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatImageView moreIcon;

  public final LinearLayout linearLayout;

  public final RecyclerView recentAppsContent;

  public final RecyclerView recentAppsContent2;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RecentAppsBinding(Object _bindingComponent, View _root,
      AppCompatImageView moreIcon, LinearLayout linearLayout, RecyclerView recentAppsContent,
      RecyclerView recentAppsContent2) {
    // Passing 0 local fields matches LOCAL_FIELD_COUNT, so onFieldChange has nothing to receive.
    super(_bindingComponent, _root, 0);
    this.moreIcon = moreIcon;
    this.linearLayout = linearLayout;
    this.recentAppsContent = recentAppsContent;
    this.recentAppsContent2 = recentAppsContent2;
  }
}
