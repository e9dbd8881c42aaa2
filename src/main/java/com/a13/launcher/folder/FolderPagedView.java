package com.a13.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.a13.launcher.widget.custom.DispatchClickListener;

/** The pages of an open folder; a tap outside its icons closes the folder. */
public class FolderPagedView extends FrameLayout {

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new DispatchClickListener(this, 9));
    }

    /** Closes the open folder: the folder is the view that holds its pages. */
    public static void onFolderClick(FolderPagedView pagedView) {
        View folder = (View) pagedView.getParent();
        if (folder != null) {
            folder.setVisibility(View.GONE);
        }
    }
}
