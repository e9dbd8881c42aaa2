package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrovan.sidebar.StorageManageActivity;

/**
 * The sidebar's storage card; a tap opens the storage screen.
 */
public class StorageManageView extends FrameLayout {
    public StorageManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), StorageManageActivity.class)));
    }
}
