package com.a13.launcher.widget.custom;

import androidx.annotation.Keep;

/** Where a view of a clock style sits (Gson bean of ViewInfo.position); its fields are not known. */
@Keep
public class ViewPosition {
}
