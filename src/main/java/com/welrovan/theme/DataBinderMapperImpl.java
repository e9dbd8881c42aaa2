/*
 * Builds the data-binding objects for two layouts, theme_apply_activity and
 * theme_download_activity, by mapping the layout resource ids to the internal ids 1 and 2.
 * getDataBinder checks the root view's tag and collects the tagged views into an indexed array. It
 * casts each slot to its view type, builds the binding, then marks every field dirty and attaches
 * the binding to the root. The view-array overload never builds a binding. Binding-id names and
 * layout tags are looked up in the external tables, and the base-adapters mapper is reported as
 * the only dependency.
 */
package com.welrovan.theme;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.android13.R;
import com.welrovan.theme.store.DownLoadButton;

import java.util.ArrayList;
import java.util.List;

import tables.BrIdTable;
import themebinding.ThemeApplyActivityBinding;
import themebinding.ThemeDownloadActivityBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // maps layout resource ids to the internal binding ids below
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_apply_activity, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_download_activity, 2);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View child, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so any layout not put in the static
        // block yields 0 and ends at the final return null; for example, the download layout's
        // resource id yields 2.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = child.getTag();
            // A known layout whose root carries no tag is an error, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId != 1) {
                // Only ids 1 and 2 are ever stored, so this branch handles the download layout;
                // any other positive id would fall through to return null.
                if (localizedLayoutId == 2) {
                    // The tag must match this string exactly; any other non-null tag reaches the
                    // IllegalArgumentException below.
                    if ("layout/theme_download_activity_0".equals(tag)) {
                        // mapBindings fills a 15-slot array from the view tree, and each cast
                        // below reads one slot by index; if the layout's view at an index has
                        // another type, the cast throws ClassCastException.
                        Object[] boundViews = ThemeDownloadActivityBinding.mapBindings(dataBindingComponent, child, 15, null,
                                ThemeDownloadActivityBinding.sViewsWithIds);
                        MaterialCheckBox checkBox = (MaterialCheckBox) boundViews[13];
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) boundViews[5];
                        LinearLayout linearLayout6 = (LinearLayout) boundViews[6];
                        View view2 = (View) boundViews[2];
                        ImageView imageView10 = (ImageView) boundViews[10];
                        LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
                        RecyclerView recyclerView = (RecyclerView) boundViews[3];
                        ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                        TextView textView12 = (TextView) boundViews[12];
                        DownLoadButton downloadButton = (DownLoadButton) boundViews[14];
                        LinearLayout linearLayout9 = (LinearLayout) boundViews[9];
                        TextView textView11 = (TextView) boundViews[11];
                        TextView textView7 = (TextView) boundViews[7];
                        TextView textView8 = (TextView) boundViews[8];
                        Toolbar toolbar = (Toolbar) boundViews[1];
                        // The arguments must follow the constructor's parameter order, since
                        // several share a type and a swap would still compile.
                        ThemeDownloadActivityBinding themeDownloadActivityBinding = new ThemeDownloadActivityBinding(dataBindingComponent, child,
                                checkBox, constraintLayout5, view2, imageView10, linearLayout4, recyclerView, rootLayout, textView12,
                                downloadButton, linearLayout9, textView11, textView7, textView8, toolbar);
                        // -1 sets every bit of the flag word, so every binding expression counts
                        // as changed on the first rebind.
                        themeDownloadActivityBinding.mDirtyFlags = -1;
                        // Clears the layout tag from the root view now that it has been matched.
                        themeDownloadActivityBinding.mboundView0.setTag(null);
                        // Stores this binding on the root view so later lookups from that view
                        // find it.
                        themeDownloadActivityBinding.setRootTag(child);
                        // Schedules the first full rebind after the flags and tags are in place.
                        themeDownloadActivityBinding.invalidateAll();
                        return themeDownloadActivityBinding;
                    }
                    throw new IllegalArgumentException("The tag for theme_download_activity is invalid. Received: " + tag);
                }
            } else if ("layout/theme_apply_activity_0".equals(tag)) {
                // Same pattern as the download layout, with 16 slots indexed by position.
                Object[] boundViews = ThemeApplyActivityBinding.mapBindings(dataBindingComponent, child, 16, null,
                        ThemeApplyActivityBinding.sViewsWithIds);
                MaterialCheckBox checkBox = (MaterialCheckBox) boundViews[14];
                ConstraintLayout constraintLayout7 = (ConstraintLayout) boundViews[7];
                LinearLayout linearLayout8 = (LinearLayout) boundViews[8];
                ConstraintLayout constraintLayout5 = (ConstraintLayout) boundViews[5];
                ImageView imageView2 = (ImageView) boundViews[2];
                ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                ImageView imageView11 = (ImageView) boundViews[11];
                TextView textView13 = (TextView) boundViews[13];
                DownLoadButton downloadButton = (DownLoadButton) boundViews[15];
                LinearLayout linearLayout10 = (LinearLayout) boundViews[10];
                TextView textView12 = (TextView) boundViews[12];
                TextView textView9 = (TextView) boundViews[9];
                ShapeableImageView shapeableImageView = (ShapeableImageView) boundViews[4];
                ConstraintLayout constraintLayout3 = (ConstraintLayout) boundViews[3];
                FrameLayout frameLayout = (FrameLayout) boundViews[6];
                Toolbar toolbar = (Toolbar) boundViews[1];
                ThemeApplyActivityBinding themeApplyActivityBinding = new ThemeApplyActivityBinding(dataBindingComponent, child,
                        checkBox, constraintLayout7, constraintLayout5, imageView2, rootLayout, imageView11, textView13,
                        downloadButton, linearLayout10, textView12, textView9, shapeableImageView, constraintLayout3,
                        frameLayout, toolbar);
                themeApplyActivityBinding.mDirtyFlags = -1;
                themeApplyActivityBinding.mboundView0.setTag(null);
                themeApplyActivityBinding.setRootTag(child);
                themeApplyActivityBinding.invalidateAll();
                return themeApplyActivityBinding;
            } else {
                throw new IllegalArgumentException("The tag for theme_apply_activity is invalid. Received: " + tag);
            }
        }
        // Reached only for layouts missing from the lookup.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        // Returns null for a null or empty array, for an unknown layout, or when the first view
        // has a tag; it throws only for a known layout whose first view lacks a tag.
        if (viewArr == null || viewArr.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A one-element list holding the base-adapters mapper.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return BrIdTable.idToName.get(localId);
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // A null tag and an unmapped name both give 0, the same "no layout" value the lookup uses.
        if (tag == null || (num = tables.LayoutIdTable.nameToId.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
