/*
 * Holds typed references to the hotword layout's views as final fields and passes the root view to
 * the data binding base; HotwordBindingImpl adds the dirty flag, and every view reference is
 * supplied already built through the constructor.
 */
package app.launcher.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HotwordBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final RecyclerView recyclerView;

  public final LinearLayout linearLayout;

  public final ImageView imageView;

  public final ImageButton imageButton;

  public final FrameLayout frameLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public HotwordBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, LinearLayout linearLayout, ImageView imageView,
      ImageButton imageButton, FrameLayout frameLayout) {
    // The 0 is the number of observable local fields and matches LOCAL_FIELD_COUNT, so no field on
    // this binding is ever watched for changes.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.imageButton = imageButton;
    this.frameLayout = frameLayout;
  }
}
