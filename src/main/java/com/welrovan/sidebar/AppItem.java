package com.welrovan.sidebar;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One launcher app of the app manager list. icon and label are loaded off the UI thread.
 */
public class AppItem {
    public ResolveInfo resolveInfo;
    public Drawable icon;
    public String label;
    public boolean checked;
    public String packageName;
}
