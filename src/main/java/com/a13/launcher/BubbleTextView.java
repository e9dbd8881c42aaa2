/*
 * The constructor fixes the text style. Each applyFrom method stores the item as the view's tag
 * and then draws its title with the icon on top. A shortcut that has no icon yet asks the
 * IconCache to load one in the background, and the result comes back through reapplyItemInfo. That
 * method redraws only while the tag is still the same object, so a view that has been reused
 * ignores a late result.
 */
package com.a13.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** An icon with its title; its tag is its item. */
public class BubbleTextView extends TextView implements IconCache.ItemInfoUpdateReceiver {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setTextColor(Color.WHITE);
        setShadowLayer(4, 0, 1, 0xAA000000);
        setTextSize(12);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // 4 dp base padding: at density 2 that gives 8 px on the sides and bottom and 16 px on
        // top.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad * 2, pad, pad);
        setCompoundDrawablePadding(pad);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        setTag(info);
        applyIconAndLabel(info);
        if (info.iconBitmap == null) {
            LauncherAppState.getInstance(getContext()).getIconCache().updateIconInBackground(this, info);
        }
    }

    public void applyFromApplicationInfo(AppInfo info) {
        setTag(info);
        applyIconAndLabel(info);
    }

    void applyIconAndLabel(ItemInfoWithIcon info) {
        setText(info.title);
        Drawable icon = null;
        if (info.iconBitmap != null) {
            icon = new BitmapDrawable(getResources(), info.iconBitmap);
            int size = Utilities.getIconSize(getContext());
            // setCompoundDrawables uses the drawable's own bounds, so they must be set here; a
            // null icon clears the top drawable.
            icon.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(null, icon, null, null);
    }

    @Override
    public void reapplyItemInfo(ItemInfoWithIcon info) {
        // Identity check, not equals: only the exact item object this view still shows is redrawn.
        if (getTag() == info) {
            applyIconAndLabel(info);
        }
    }
}
