/*
 * Binds a layout that has no binding expressions. It maps each view ID to a slot in the bindings
 * array and keeps the views it is handed as public fields. The root is slot 0 and the other views
 * are slots 1 to 14. Its only state is mDirtyFlags: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. All three take the same lock on
 * this.
 */
package themebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.welrovan.android13.R;
import com.welrovan.theme.store.DownLoadButton;

/** Binding of layout/theme_download_activity (no expressions). */
public class ThemeDownloadActivityBinding extends ViewDataBinding {
    /**
     * Maps each view ID to its index in the array that mapBindings fills. Constructor parameter vN
     * takes element N, so R.id.download_button maps to 14, arrives as v14 and is stored in
     * downloadButton.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.top_divider, 2);
        sViewsWithIds.put(R.id.preview_list, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.info_layout, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.theme_name, 7);
        sViewsWithIds.put(R.id.theme_size, 8);
        sViewsWithIds.put(R.id.icon_shape_layout, 9);
        sViewsWithIds.put(R.id.icon_shape_image, 10);
        sViewsWithIds.put(R.id.icon_shape_name, 11);
        sViewsWithIds.put(R.id.icon_shape_fill_text, 12);
        sViewsWithIds.put(R.id.icon_shape_fill_all, 13);
        sViewsWithIds.put(R.id.download_button, 14);
    }

    public final MaterialCheckBox iconShapeFillAll;
    public final ConstraintLayout infoLayout;
    public final View topDivider;
    public final ImageView iconShapeImage;
    public final LinearLayout bottomLayout;
    public final RecyclerView previewList;
    public final TextView iconShapeFillText;
    public final DownLoadButton downloadButton;
    public final LinearLayout iconShapeLayout;
    public final TextView iconShapeName;
    public final TextView themeName;
    public final TextView themeSize;
    public final Toolbar toolbar;

    /**
     * Callers must pass the views in this signature's order, which is not the index order. v0 is
     * the root ConstraintLayout and ends up in mboundView0. The 0 passed to super is consistent
     * with onFieldChange reporting no observed field.
     */
    public ThemeDownloadActivityBinding(DataBindingComponent component,
            View root,
            MaterialCheckBox v13,
            ConstraintLayout v5,
            View v2,
            ImageView v10,
            LinearLayout v4,
            RecyclerView v3,
            ConstraintLayout v0,
            TextView v12,
            DownLoadButton v14,
            LinearLayout v9,
            TextView v11,
            TextView v7,
            TextView v8,
            Toolbar v1) {
        super(component, root, 0);
        this.mboundView0 = v0;
        this.iconShapeFillAll = v13;
        this.infoLayout = v5;
        this.topDivider = v2;
        this.iconShapeImage = v10;
        this.bottomLayout = v4;
        this.previewList = v3;
        this.iconShapeFillText = v12;
        this.downloadButton = v14;
        this.iconShapeLayout = v9;
        this.iconShapeName = v11;
        this.themeName = v7;
        this.themeSize = v8;
        this.toolbar = v1;
    }

    /**
     * 0 means nothing is pending and 1 means a rebind was requested. It is read and written only
     * inside synchronized (this).
     */
    public long mDirtyFlags;

    /** View [0], the root. */
    public final View mboundView0;

    /**
     * Delegates unchanged. Passing sViewsWithIds as viewsWithIds puts each ID-tagged view at the
     * index the static table gives it.
     */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so hasPendingBindings already
            // reports true while the rebind is still queued.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing, so a caller cannot tell a known variable
        // from an unknown one.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
