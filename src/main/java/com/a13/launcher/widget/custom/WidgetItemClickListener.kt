/*
 * Applies a tapped clock style to the dialog's clock view. The style lives in a file named after
 * the entry inside the "parallax_clock_cfg" directory. If that file exists and is non-empty, the
 * widget type is saved and applied at once. Otherwise the zip is downloaded into that file first,
 * and the style is applied on success.
 */
package com.a13.launcher.widget.custom

import android.view.View
import com.lib.request.PrefUtils
import com.lib.request.Request
import java.io.File
import util.ToolUtil

class WidgetItemClickListener(
    val progress: View,
    val bean: SamsungClockWidgetBean,
    val fragment: SamsungClockWidgetBottomDialogFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Does nothing if the fragment is no longer attached to a context.
        fragment.context?.let {
            val parallax_clock_cfg =
                PrefUtils.getDir(fragment.requireContext(), "parallax_clock_cfg")
            val file =
                File(parallax_clock_cfg, bean.name)
            // A file that exists but has zero length counts as not downloaded, so the zip is
            // fetched again.
            if (file.exists() && file.length() > 0) {
                val widgetType = bean.name
                // Saves the type for this widget id, then refreshes the view and closes the sheet.
                ToolUtil.setWidgetType(
                    fragment.requireContext(),
                    fragment.samsungClockView.widgetId,
                    widgetType
                )
                fragment.samsungClockView.updateType(widgetType)
                fragment.dismiss()
            } else {
                // The spinner stays visible until the download success callback hides it.
                progress.visibility = View.VISIBLE
                val downloadCallback: Request.DownloadCallback = object : Request.DownloadCallback {
                    override fun onSuc() {
                        // Success work runs on the UI thread, and only while the fragment still
                        // has an activity.
                        fragment.activity?.runOnUiThread {
                            progress.visibility = View.GONE
                            ToolUtil.setWidgetType(
                                fragment.requireContext(),
                                fragment.samsungClockView.widgetId,
                                bean.name
                            )
                            fragment.samsungClockView.updateType(bean.name)
                            fragment.dismiss()
                        }
                    }
                }
                Request.downloadResource(
                    it,
                    bean.zip_url,
                    file,
                    downloadCallback
                )

            }
        }

    }
}
