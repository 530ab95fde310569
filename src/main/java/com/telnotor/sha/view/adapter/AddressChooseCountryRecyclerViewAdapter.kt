/*
 * Lists countries by name and reports a tapped one to BottomFragmentChooseArea through
 * setSelectedDestination. It reuses the item_choose_country layout of the area list, inflated from
 * the parent's context. onBindViewHolder only sets the name, and the click listener is attached
 * once per holder when it is created.
 */
package com.telnotor.sha.view.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCountryList
import com.telnotor.sha.view.fragment.BottomFragmentChooseArea

/**
 * fragment is a var, so the receiver of selections can be replaced after construction without
 * building a new adapter.
 */
class AddressChooseCountryRecyclerViewAdapter(private val mList : List<EntityGetCountryList.ListItem>
                                        , var fragment: BottomFragmentChooseArea)
    : RecyclerView.Adapter<AddressChooseCountryRecyclerViewAdapter.ViewHolder>(){

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvCountryName: TextView = itemView.findViewById(R.id.tvCountryName)
        init {
            llRoot.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Reading adapterPosition at click time keeps the reported ListItem in step
                    // with what a recycled holder currently displays.
                    fragment.setSelectedDestination(mList.get(adapterPosition))
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_choose_country, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCountryName.setText(mList.get(position).name)
    }

    /**
     * The count equals the list size, so an empty country list shows no rows.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

}
