package com.zenreria.zdzq.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import app.helper.ContentLists
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zenreria.zdzq.R
import filter.FilterType

/**
 * The camera filters but NONE, each shown by its name; [index] is the selected one, -1 for none.
 */
class CameraFilterAdapter(private var index: Int) :
    BaseQuickAdapter<FilterType, QuickViewHolder>(FilterType.values().filter { it != FilterType.NONE }) {
    private val names = ContentLists.getFilterNames()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_camera_filter, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FilterType?) {
        (holder.itemView as TextView).apply {
            text = names[position]
            isSelected = position == index
            setTextColor(if (isSelected) Color.YELLOW else Color.WHITE)
        }
    }

    /**
     * Selects [position] (-1 clears the selection); true only when the selection changed.
     */
    fun checkPosition(position: Int): Boolean {
        if (position == index) return false
        index = position
        notifyDataSetChanged()
        return true
    }
}
