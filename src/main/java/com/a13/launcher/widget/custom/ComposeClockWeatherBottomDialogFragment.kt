/*
 * Bottom sheet that lists clock widget styles in a two-column grid and applies the tapped one to
 * composeWidgetView. The grid reads a local list that starts empty; a remote request fills it
 * through onResult and may later replace it through onUpgrade, both handing the work to runnables
 * posted on the root view, while onFail only hides the spinner. Each item's click builds a
 * WidgetClickListener of kind 1 carrying the bean and this fragment.
 */
package com.a13.launcher.widget.custom

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.a13.launcher.WidgetClickListener
import com.a13.launcher.databinding.WidgetThemesItemLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.android13.R
import com.lib.request.NodeBean
import com.lib.request.Request
import com.taboola.android.global_components.blison.TypeToken

class ComposeClockWeatherBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Must be set before items are bound, since each bind compares against its widgetType and each
     * click reads its widget id.
     */
    lateinit var composeWidgetView : ComposeClockWeatherWidgetView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)

        val rv = rootView.findViewById<RecyclerView>(R.id.rv)
        val progress = rootView.findViewById<View>(R.id.progress)
        progress.visibility = View.VISIBLE
        rv.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        val list = ArrayList<ComposeWidgetBean>()
        // The decoration holds the same list instance as the adapter, so its last-row test follows
        // later changes to the list.
        rootView.postDelayed({ rv.addItemDecoration(ComposeWidgetItemDecoration(list)) }, 0)

        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = list.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ComposeClockWeatherReqUtil.Holder(WidgetThemesItemLayoutBinding.inflate(LayoutInflater.from(context)))
            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val holder = viewHolder as ComposeClockWeatherReqUtil.Holder
                // Each cell is fixed at 120 dp square, the same width the item decoration assumes
                // when spacing the columns.
                val layoutParams = FrameLayout.LayoutParams((120 * Resources.getSystem().displayMetrics.density).toInt(), (120 * Resources.getSystem().displayMetrics.density).toInt())
                holder.itemBinding.root.layoutParams = layoutParams
                val e = list[position]
                // A bean with an empty name shows the blank 2x2 placeholder instead of a remote
                // preview.
                if (e.name.isEmpty())
                    holder.itemBinding.iv.setImageResource(R.drawable.widget_empty_2x2)
                else
                    Request.setPreview(requireContext(), holder.itemBinding.iv, e.preview_name, e.previewUrl)
                // The check mark shows only on the style whose name equals the widget's current
                // type.
                holder.itemBinding.selected.visibility = if (e.name == composeWidgetView.widgetType) View.VISIBLE else View.GONE
                holder.itemBinding.iv.setOnClickListener(WidgetClickListener(1, e, this@ComposeClockWeatherBottomDialogFragment))
            }
        }

        Request.newRetrofitReqData<ComposeWidgetBean>(requireContext(),"https://resources.example/clock/","compose_clock", "compose-clock", object :
            Request.Callback<ComposeWidgetBean> {
            override fun onResult(newList: ArrayList<NodeBean<ComposeWidgetBean>>) {
                val tempList = ArrayList<ComposeWidgetBean>()
                newList.forEach {
                    // Each bean is a node's resources, given the node's name and preview URL; a
                    // node without resources throws here.
                    val d = it.resources!!
                    d.name = it.name
                    d.previewUrl = it.preview
                    tempList.add(d)
                }
                rootView.post(ResultApplyRunnable(list, tempList, rv, progress, 0))
            }

            override fun onUpgrade(newList: ArrayList<NodeBean<ComposeWidgetBean>>) {
                val tempList = ArrayList<ComposeWidgetBean>()
                newList.forEach {
                    val d = it.resources!!
                    d.name = it.name
                    d.previewUrl = it.preview
                    tempList.add(d)
                }
                // Refreshes only when the item count changed; an upgrade with the same count but
                // different content is ignored.
                if(tempList.size!= list.size)
                    rootView.post(ListRefreshRunnable(list, tempList, rv, progress, 0))
            }

            override fun onFail(th: Throwable) {
                // The list stays as it is; the spinner stops.
                rootView.post { progress.visibility = View.GONE }
            }
        }, TypeToken<ComposeWidgetBean>(ComposeWidgetBean::class.java).a)


        return rootView
    }
}
