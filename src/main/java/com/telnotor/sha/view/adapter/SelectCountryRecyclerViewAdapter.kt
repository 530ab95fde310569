/*
 * Shows a list of child areas as tappable name rows and reports the tapped entry's position, name
 * and id to the listener given at construction. The list is fixed when the adapter is built,
 * because no method here changes it.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCountryAreaTreeByCode

class SelectCountryRecyclerViewAdapter(
    private val childLists: List<EntityGetCountryAreaTreeByCode.ChildList>,
    private val onItemListener: OnItemListener
) : RecyclerView.Adapter<SelectCountryRecyclerViewAdapter.ViewHolder>() {

    interface OnItemListener {
        fun onItemClick(position: Int, name: String, id: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewName: TextView = itemView.findViewById(R.id.textViewName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_country, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val childList = childLists[position]
        // An empty name is replaced on screen by the alipay_taiwan_num string, but the click still
        // passes the original empty name.
        holder.textViewName.text = childList.name.ifEmpty { holder.itemView.context.getString(R.string.alipay_taiwan_num) }
        holder.itemView.setOnClickListener {
            onItemListener.onItemClick(position, childList.name, childList.id)
        }
    }

    override fun getItemCount(): Int {
        return childLists.size
    }
}
