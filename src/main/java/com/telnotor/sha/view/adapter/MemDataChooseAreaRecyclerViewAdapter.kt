/*
 * Lists area entries, the child items of a country area tree, for the BottomFragmentMemDataArea
 * sheet. Each row shows the entry's name. Tapping anywhere on a row hands the whole ChildList item
 * back to the fragment through setSelectedArea; the adapter itself keeps no selection state.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.view.fragment.BottomFragmentMemDataArea

/**
 * fragment is a var, so the selection callback reaches whichever fragment is assigned at tap time.
 */
class MemDataChooseAreaRecyclerViewAdapter(val mList: List<EntityGetCountryAreaTreeByCode.ChildList>, var fragment: BottomFragmentMemDataArea) : androidx.recyclerview.widget.RecyclerView.Adapter<MemDataChooseAreaRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_country, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Only name is displayed; the rest of the item is passed on click.
        holder.tvCountryName.text = mList[position].name
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val llRoot : LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvCountryName : TextView = itemView.findViewById(R.id.tvCountryName)

        init {

            // The listener sits on the row root llRoot, so a tap anywhere in the row selects the
            // entry, not just a tap on the text.
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // The item is looked up by adapterPosition when tapped, so recycled holders
                    // report their current row.
                    fragment.setSelectedArea(mList[adapterPosition])

                }
            })


        }
    }
}
