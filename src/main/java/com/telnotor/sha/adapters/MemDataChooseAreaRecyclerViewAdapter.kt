/*
 * Lists the child areas of an area tree, one row per ChildList showing its name. A tap on a row
 * passes that ChildList to the owning BottomFragmentMemDataArea through setSelectedArea; what
 * happens to the selection after that is up to the fragment.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.fragments.BottomFragmentMemDataArea

class MemDataChooseAreaRecyclerViewAdapter(private val context: Context,
                                            private val mList: List<EntityGetCountryAreaTreeByCode.ChildList>,
                                           var fragment: BottomFragmentMemDataArea) :
    RecyclerView.Adapter<MemDataChooseAreaRecyclerViewAdapter.ViewHolder>() {


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvCountryName: TextView = itemView.findViewById(R.id.tvCountryName)

        init {
            // The whole row is the tap target, and adapterPosition is read at tap time so the
            // selected item matches the row's current binding.
            llRoot.setOnClickListener {
                fragment.setSelectedArea(mList[adapterPosition])
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_country, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvCountryName.text = mList[position].name
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
