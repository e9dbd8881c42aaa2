/*
 * Holds one clock-widget catalog entry, and @Keep keeps its field names intact when the code is
 * shrunk.
 */
package com.a13.launcher.widget.custom

import androidx.annotation.Keep

@Keep
class SamsungClockWidgetBean {
    var name: String = ""
    var preview_name: String = ""
    var previewUrl: String = ""
    var zip_url: String = ""

    var version: Int = 1


    var style: String = ""
}
