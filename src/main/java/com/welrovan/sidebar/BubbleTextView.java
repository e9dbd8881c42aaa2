package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;

/**
 * The sidebar's tools button: it opens the storage tools page.
 */
public class BubbleTextView {
    public static void openTools(Context context) {
        context.startActivity(new Intent(context, StorageManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
