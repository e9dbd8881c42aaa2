/*
 * View binding that inflates the theme item layout and holds its preview image and its selection
 * view.
 */
package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android13.R;

/** Binding of layout widget_themes_item_layout: a style preview and its check mark. */
public final class WidgetThemesItemLayoutBinding implements ViewBinding {
    private final View rootView;
    public final ImageView iv;
    public final View selected;

    private WidgetThemesItemLayoutBinding(View rootView, ImageView iv, View selected) {
        this.rootView = rootView;
        this.iv = iv;
        this.selected = selected;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static WidgetThemesItemLayoutBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not applied and the view comes
        // back unattached.
        View root = inflater.inflate(R.layout.widget_themes_item_layout, null, false);
        // findViewById returns null for any id the layout lacks.
        return new WidgetThemesItemLayoutBinding(root, root.findViewById(R.id.iv), root.findViewById(R.id.selected));
    }
}
