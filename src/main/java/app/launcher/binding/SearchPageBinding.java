/*
 * Abstract data-binding class for the search page layout. It holds six views as final fields, each
 * set once in the constructor.
 */
package app.launcher.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SearchPageBinding extends ViewDataBinding {
  public final View searchEngine;

  public final FrameLayout searchResult;

  public final RelativeLayout searchLayout;

  public final FrameLayout topSearchStyle;

  public final View topContent;

  public final View helperView;

  public SearchPageBinding(Object _bindingComponent, View _root, View searchEngine,
      FrameLayout searchResult, RelativeLayout searchLayout, FrameLayout topSearchStyle,
      View topContent, View helperView) {
    // The 0 passed to ViewDataBinding is the count of observable local fields, so this binding
    // watches none.
    super(_bindingComponent, _root, 0);
    this.searchEngine = searchEngine;
    this.searchResult = searchResult;
    this.searchLayout = searchLayout;
    this.topSearchStyle = topSearchStyle;
    this.topContent = topContent;
    this.helperView = helperView;
  }
}
