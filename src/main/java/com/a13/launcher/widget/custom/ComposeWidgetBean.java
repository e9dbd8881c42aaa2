package com.a13.launcher.widget.custom;

import androidx.annotation.Keep;

/** One clock-weather style of the server list (Gson bean, like SamsungClockWidgetBean). */
@Keep
public class ComposeWidgetBean {
    public String name = "";
    public String preview_name = "";
    public String previewUrl = "";
}
