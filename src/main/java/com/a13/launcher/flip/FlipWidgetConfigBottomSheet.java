package com.a13.launcher.flip;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Configuration sheet of the flip clock widget.
 */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment {
    /**
     * Body of the Runnable the sheet posts as WallpaperRunnable(this, 4); what it does is not in
     * the code.
     */
    public static void r(FlipWidgetConfigBottomSheet sheet) {
    }
}
