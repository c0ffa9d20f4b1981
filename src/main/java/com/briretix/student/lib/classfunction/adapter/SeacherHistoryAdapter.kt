/*
 * Shows a list of search history strings in a RecyclerView and reports taps on them. setData
 * replaces the whole list and redraws every row, and each bound row passes its own string to the
 * optional click listener.
 */
package com.briretix.student.lib.classfunction.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.R

class SeacherHistoryAdapter : RecyclerView.Adapter<SeacherHistoryAdapter.ViewHolder>() {

    val mData = mutableListOf<String>()
    var mItemClickListener: OnItemClickListener? = null

    /**
     * The list is cleared before adding, so the new data fully replaces the old.
     * notifyDataSetChanged redraws all rows because no per-item diff is computed.
     */
    fun setData(data: List<String>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_history_search, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = mData[position]
        holder.loadData(content)
        // The listener is read when the click happens, so one set after binding still gets taps.
        // With none set, taps do nothing.
        holder.itemView.setOnClickListener {
            mItemClickListener?.onItemClick(it, content)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvContent: TextView? = null

        init {
            mTvContent = itemView.findViewById(R.id.tv_history_content)
        }

        fun loadData(content: String) {
            mTvContent?.text = content
        }
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, content: String)
    }
}
