// Stand-in for the Taboola SDK's TBLClassicUnit (the SDK cannot be had here). A plain empty view:
// it shows nothing and fetches nothing.
package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TBLClassicUnit extends FrameLayout {
    public TBLClassicUnit(Context context) {
        super(context);
    }

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
