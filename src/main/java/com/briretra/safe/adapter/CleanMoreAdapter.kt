/*
 * Shows a list of SecurityEntryItemUiModel rows in a RecyclerView, each with a title, content,
 * icon, action text and an optional recommend tag. updateData replaces the backing list and
 * redraws every row, and getData and getItem read from that same list. A tap on a row's action
 * view is passed by index to the listener registered through setOnItemClickListener. Until a
 * listener is set, taps are ignored.
 */
package com.briretra.safe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.briretra.safe.R
import com.briretra.safe.StringFog
import com.briretra.safe.model.security.SecurityEntryItemUiModel

class CleanMoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the adapter position of the row whose action view was tapped.
     */
    interface CleanMoreAdapterListener {
        fun onItemClick(position: Int)
    }

    /**
     * The adapter owns this list, and getData returns this same instance, so changes made through
     * it show only after a notify call.
     */
    private var dataList: MutableList<SecurityEntryItemUiModel> = mutableListOf()
    private var showLineView = false
    private var cleanMoreAdapterListener: CleanMoreAdapterListener? = null

    fun getData(): MutableList<SecurityEntryItemUiModel> {
        return dataList
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the row at the same index, and onCreateViewHolder runs once per distinct position.
     */
    override fun getItemViewType(position: Int): Int {
        return position;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_clean_more, parent, false)
        return CleanMoreViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CleanMoreViewHolder
        val model: SecurityEntryItemUiModel = dataList[position]
        holder.securityTitle.text = model.securityTitle
        holder.securityContent.text = model.securityContent
        holder.securityImage.setImageDrawable(
            ContextCompat.getDrawable(
                holder.itemView.context,
                model.securityImageRes
            )
        )
        holder.securityAction.text = model.securityActionText
        // The divider is hidden only under the last row: with three items, position 2 gets GONE
        // while positions 0 and 1 stay VISIBLE.
        holder.lineView.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        // The tag is shown only when the model's recommendTag is true.
        holder.tagView.visibility = if (model.recommendTag) View.VISIBLE else View.GONE
        holder.securityAction.text = StringFog.decrypt(if (model.needTodo) "" else "")
        // The listener captures the position at bind time. Because updateData rebinds every row,
        // the index stays in step after a full refresh.
        holder.securityAction.setOnClickListener {
            cleanMoreAdapterListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class CleanMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var securityTitle: TextView = itemView.findViewById(R.id.security_title)
        var securityContent: TextView = itemView.findViewById(R.id.security_content)
        var securityImage: ImageFilterView = itemView.findViewById(R.id.security_image)
        var securityAction: AppCompatTextView = itemView.findViewById(R.id.security_action)
        var lineView: View = itemView.findViewById(R.id.line)
        var tagView: TextView = itemView.findViewById(R.id.tag_view)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getItem(position: Int): SecurityEntryItemUiModel {
        return dataList.get(position)

    }

    /**
     * Copies the entries into the existing list rather than keeping the passed one, so later edits
     * to the argument do not reach the adapter.
     */
    fun updateData(entryUiModel: MutableList<SecurityEntryItemUiModel>) {
        showLineView = false
        dataList.clear()
        dataList.addAll(entryUiModel)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(cleanMoreAdapterListener: CleanMoreAdapterListener) {
        this.cleanMoreAdapterListener = cleanMoreAdapterListener
    }

}
