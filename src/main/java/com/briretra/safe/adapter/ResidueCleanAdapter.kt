/*
 * Renders ResidueCleanModel rows, each with a title, content, an icon and either a spinner or a
 * check image. The progressing flag, set through setList, switches all rows together. While it is
 * true, each row shows the ProgressBar and hides the check image. When it is false, the check
 * image appears instead. Taps on a row's root layout go to the registered ItemClickListener with
 * the view and the row index.
 */
package com.briretra.safe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.briretra.safe.R
import com.briretra.safe.model.ResidueCleanModel

/**
 * The constructor list is the adapter's storage, and setList empties and refills it in place.
 */
class ResidueCleanAdapter(val list: MutableList<ResidueCleanModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var itemClickListener: ItemClickListener? = null
    private var progressing: Boolean = true

    /**
     * Because progressing defaults to true, calling setList without it leaves every row in the
     * loading state.
     */
    fun setList(list: MutableList<ResidueCleanModel>, progressing: Boolean = true) {
        this.list.clear()
        this.list.addAll(list)
        this.progressing = progressing
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_desidue_clean, parent, false)
        return ResidueCleanHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of this class are bound; any other holder is left untouched.
        if (holder !is ResidueCleanHolder) {
            return
        }
        val model = list[position]
        holder.textViewTitle.text = model.title
        holder.textViewContent.text = model.content
        holder.image.setImageResource(model.drawableResource)
        // Shows rubbish_select_all when the model is checked and rubbish_select_null otherwise.
        // The image is visible only once progressing is false.
        holder.checkBoxImg.setImageResource(if (model.checked) R.drawable.rubbish_select_all else R.drawable.rubbish_select_null)
        holder.progressBar.visibility = if (progressing) View.VISIBLE else View.GONE
        holder.checkBoxImg.visibility = if (progressing) View.GONE else View.VISIBLE
        holder.rootLayout.setOnClickListener {
            itemClickListener?.onItemClick(it, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ResidueCleanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewContent: TextView = itemView.findViewById(R.id.txt_content)
        val textViewTitle: TextView = itemView.findViewById(R.id.item_title)
        val image: ImageView = itemView.findViewById(R.id.imageView)
        val checkBoxImg: ImageView = itemView.findViewById(R.id.checkBox_img)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root_layout)
    }

    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
