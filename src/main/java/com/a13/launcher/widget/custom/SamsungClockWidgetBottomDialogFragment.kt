/*
 * Shows a bottom sheet with a two-column grid of clock widget styles fetched from a remote
 * catalog, and marks the style the attached clock view is using now. The adapter, the spacing
 * decoration and the request callbacks all share one list, which is replaced only inside view.post
 * blocks. Entries whose version is above 1 are dropped. Tapping an item hands it to
 * WidgetItemClickListener, which downloads the style if needed, applies it to samsungClockView and
 * then dismisses the sheet.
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
import com.a13.launcher.databinding.WidgetThemesItemLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.android13.R
import com.lib.request.NodeBean
import com.lib.request.Request
import com.taboola.android.global_components.blison.TypeToken

class SamsungClockWidgetBottomDialogFragment() : BottomSheetDialogFragment() {
    /**
     * Must be set before the sheet is shown. Binding reads its widgetType and the click listener
     * reads its widgetId, and an unset value throws.
     */
    lateinit var samsungClockView: SamsungClockView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val progress = view.findViewById<View>(R.id.progress)
        progress.visibility = View.VISIBLE
        // The two-column span matches the fixed columnCount in ItemSpacingDecoration.
        rv.setLayoutManager(GridLayoutManager(getContext(), 2))
        // Starts out empty, and the request callbacks fill it later. The decoration reads this
        // same instance to find the last position.
        val list: ArrayList<SamsungClockWidgetBean> = ArrayList()
        // Adding the decoration is posted rather than done right away, because
        // ItemSpacingDecoration computes its gaps from the RecyclerView's measured width.
        view.postDelayed({
            rv.addItemDecoration(ItemSpacingDecoration(list))
        }, 0)

        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val holder = holder as ComposeClockWeatherReqUtil.Holder
                // Gives every cell a fixed 120dp square, which is the size the spacing decoration
                // assumes.
                holder.itemBinding.root.layoutParams = FrameLayout.LayoutParams(
                    (120 * Resources.getSystem().displayMetrics.density).toInt(),
                    (120 * Resources.getSystem().displayMetrics.density).toInt()
                )
                val bean = list[position]
                // An entry with an empty name shows the local empty-widget drawable instead of
                // loading a preview.
                if (bean.name.isEmpty()) {
                    holder.itemBinding.iv.setImageResource(R.drawable.widget_empty_2x2)
                } else {
                    Request.setPreview(
                        requireContext(),
                        holder.itemBinding.iv,
                        bean.preview_name,
                        bean.previewUrl
                    )
                }

                // The check mark appears only on the entry whose name equals the clock view's
                // current widget type.
                holder.itemBinding.selected.visibility =
                    if (bean.name == samsungClockView.widgetType) View.VISIBLE else View.GONE


                // Each bind attaches a new listener holding this entry, the shared spinner and
                // this fragment.
                holder.itemBinding.iv.setOnClickListener(
                    WidgetItemClickListener(
                        progress,
                        bean,
                        this@SamsungClockWidgetBottomDialogFragment
                    )
                )
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): RecyclerView.ViewHolder {
                // Holder from ComposeClockWeatherReqUtil wraps the item layout binding used above.
                return ComposeClockWeatherReqUtil.Holder(
                    WidgetThemesItemLayoutBinding.inflate(
                        LayoutInflater.from(this@SamsungClockWidgetBottomDialogFragment.context)
                    )
                )
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        // The spinner stays visible until the first result or a failure is posted.
        Request.newRetrofitReqData<SamsungClockWidgetBean>(
            requireContext(),
            "https://res.clockstore.example/clock/",
            "parallax_clock",
            "oreo-parallax",
            object : Request.Callback<SamsungClockWidgetBean> {
                // Keeps only entries of version 1 or lower. It copies each node's name and preview
                // URL onto its bean, so the adapter and the click listener can read them from the
                // bean alone.
                override fun onResult(it: ArrayList<NodeBean<SamsungClockWidgetBean>>) {
                    val needAdd = ArrayList<SamsungClockWidgetBean>()
                    it.forEach {
                        val resources = it.resources
                        // entries for newer widget versions are not supported here
                        if (resources.version > 1) {
                            return@forEach
                        }
                        resources.name = it.name
                        resources.previewUrl = it.preview
                        needAdd.add(resources)
                    }
                    // Swaps the contents and notifies the adapter inside a post on the view, the
                    // same place the adapter reads the list, and hides the spinner there too.
                    view.post {
                        list.clear()
                        list.addAll(needAdd)
                        rv.adapter?.notifyDataSetChanged()
                        progress.visibility = View.GONE
                    }
                }

                // Filters the same way as onResult but replaces the list only when the count
                // changes. For example, 6 entries shown and 6 upgraded entries leaves the old
                // contents in place even if they differ.
                override fun onUpgrade(it: ArrayList<NodeBean<SamsungClockWidgetBean>>) {
                    val needAdd = ArrayList<SamsungClockWidgetBean>()
                    it.forEach {
                        val resources = it.resources
                        if (resources.version > 1) {
                            return@forEach
                        }
                        resources.name = it.name
                        resources.previewUrl = it.preview
                        needAdd.add(resources)
                    }
                    if (needAdd.size != list.size) {
                        view.post {
                            list.clear()
                            list.addAll(needAdd)
                            rv.adapter?.notifyDataSetChanged()
                            progress.visibility = View.GONE
                        }
                    }
                }

                // On failure the list keeps whatever it had; the spinner stops.
                override fun onFail(throwable: Throwable) {
                    view.post { progress.visibility = View.GONE }
                }
            },
            TypeToken<SamsungClockWidgetBean>(SamsungClockWidgetBean::class.java).a
        )

        // Returns at once, and the grid fills in when a callback posts its data.
        return view
    }
}
