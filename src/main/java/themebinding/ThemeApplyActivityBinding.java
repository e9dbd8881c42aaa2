/*
 * Data binding for the theme apply screen; it only holds view references and has no expressions.
 * The static table maps each view id to a slot number, and those numbers match the constructor's
 * arguments v1 to v15, with slot 0 the root. invalidateAll and hasPendingBindings share
 * mDirtyFlags under the instance lock, and executeBindings only clears it.
 */
package themebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.android13.R;
import com.welrovan.theme.store.DownLoadButton;

/** Binding of layout/theme_apply_activity (no expressions). */
public class ThemeApplyActivityBinding extends ViewDataBinding {
    /**
     * Keys are view resource ids and values are slots in the bound-view array; the root has slot 0
     * and no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.background_image, 2);
        sViewsWithIds.put(R.id.preview_container, 3);
        sViewsWithIds.put(R.id.preview_image, 4);
        sViewsWithIds.put(R.id.bottom_panel, 5);
        sViewsWithIds.put(R.id.bottom_frame, 6);
        sViewsWithIds.put(R.id.info_layout, 7);
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.theme_name, 9);
        sViewsWithIds.put(R.id.icon_shape_layout, 10);
        sViewsWithIds.put(R.id.icon_shape_image, 11);
        sViewsWithIds.put(R.id.icon_shape_name, 12);
        sViewsWithIds.put(R.id.icon_shape_fill_text, 13);
        sViewsWithIds.put(R.id.icon_shape_fill_all, 14);
        sViewsWithIds.put(R.id.apply_button, 15);
    }

    /**
     * Each field holds the view at the slot of its constructor argument, e.g. v14 is
     * iconShapeFillAll, which is slot 14 in the table.
     */
    public final MaterialCheckBox iconShapeFillAll;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout bottomPanel;
    public final ImageView backgroundImage;
    public final ImageView iconShapeImage;
    public final TextView iconShapeFillText;
    public final DownLoadButton applyButton;
    public final LinearLayout iconShapeLayout;
    public final TextView iconShapeName;
    public final TextView themeName;
    public final ShapeableImageView previewImage;
    public final ConstraintLayout previewContainer;
    public final FrameLayout bottomFrame;
    public final Toolbar toolbar;

    public ThemeApplyActivityBinding(DataBindingComponent component,
            View root,
            MaterialCheckBox v14,
            ConstraintLayout v7,
            ConstraintLayout v5,
            ImageView v2,
            ConstraintLayout v0,
            ImageView v11,
            TextView v13,
            DownLoadButton v15,
            LinearLayout v10,
            TextView v12,
            TextView v9,
            ShapeableImageView v4,
            ConstraintLayout v3,
            FrameLayout v6,
            Toolbar v1) {
        // Zero local fields to observe, which matches onFieldChange returning false.
        super(component, root, 0);
        // The root layout, slot 0, kept as a plain View and not among the named fields.
        this.mboundView0 = v0;
        this.iconShapeFillAll = v14;
        this.infoLayout = v7;
        this.bottomPanel = v5;
        this.backgroundImage = v2;
        this.iconShapeImage = v11;
        this.iconShapeFillText = v13;
        this.applyButton = v15;
        this.iconShapeLayout = v10;
        this.iconShapeName = v12;
        this.themeName = v9;
        this.previewImage = v4;
        this.previewContainer = v3;
        this.bottomFrame = v6;
        this.toolbar = v1;
    }

    /**
     * 1 means a rebind is pending and 0 means bindings are current; guarded by this object's lock.
     */
    public long mDirtyFlags;

    /** View [0], the root. */
    public final View mboundView0;

    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Delegates to the library, which walks the view tree and fills an array of numBindings
        // views by the slots in viewsWithIds.
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        // Adds nothing to the library's tagging.
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty before requestRebind schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock, so a flag set by invalidateAll on another thread is seen.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so the value is ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
