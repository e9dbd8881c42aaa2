package com.a13.launcher.folder;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.a13.launcher.widget.custom.DispatchClickListener;

/** The pages of an open folder; a tap outside its icons closes the folder. */
public class FolderPagedView extends FrameLayout {
    /** The open folder these pages show (set by the Launcher). */
    public DialogInterface folder;

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setOnClickListener(new DispatchClickListener(this, 9));
    }

    /** Closes the open folder. */
    public static void onFolderClick(FolderPagedView pagedView) {
        if (pagedView.folder != null) {
            pagedView.folder.dismiss();
        }
    }
}
