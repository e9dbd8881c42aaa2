/*
 * Turns a view click into one of two actions picked by kind; what t and obj must be depends on
 * kind, and a mismatched pair fails its cast only when the click happens.
 */
package com.a13.launcher

import android.view.View
import com.a13.launcher.widget.custom.ComposeClockWeatherBottomDialogFragment
import com.a13.launcher.widget.custom.ComposeWidgetBean
import util.ToolUtil

class WidgetClickListener(val kind:Int, val t:Any, val obj: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0 ->{
                Workspace.onCellLayoutClick(t as Workspace, obj as CellLayout)
            }
            else ->{
                val type = (t as ComposeWidgetBean).name
                // The chosen bean name is first saved for the dialog's widget id, then shown on
                // the widget view, and last the dialog is dismissed.
                ToolUtil.setWidgetType(
                    (obj as ComposeClockWeatherBottomDialogFragment).requireContext(),
                    (obj as ComposeClockWeatherBottomDialogFragment).composeWidgetView.widgetId,
                    type
                )
                 (obj as ComposeClockWeatherBottomDialogFragment).composeWidgetView.updateType(type)
                (obj as ComposeClockWeatherBottomDialogFragment).dismiss()
            }
        }
    }
}
