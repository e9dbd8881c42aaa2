/*
 * Holds final references to a container, a news view, a progress bar, a scroll view and a Taboola
 * classic unit, passing the root to the data binding base. No observable fields are registered,
 * and TaboolaNewsBindingImpl handles the dirty state.
 */
package app.launcher.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.example.search.view.TaboolaNewsView;
import com.taboola.android.TBLClassicUnit;

public abstract class TaboolaNewsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final ConstraintLayout constraintLayout;

  public final TaboolaNewsView taboolaNewsView;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  /**
   * A Taboola SDK widget, stored here only as a view reference.
   */
  public final TBLClassicUnit taboolaUnit;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public TaboolaNewsBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintLayout, TaboolaNewsView taboolaNewsView, ProgressBar progressBar,
      NestedScrollView scrollView, TBLClassicUnit taboolaUnit) {
    // The 0 local-field count agrees with LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.constraintLayout = constraintLayout;
    this.taboolaNewsView = taboolaNewsView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.taboolaUnit = taboolaUnit;
  }
}
