/*
 * Shows a list of countries in a bottom sheet, one row per item. The row whose id matches
 * selectedCountryId is drawn in the primary dark colour and every other row in black. Tapping a
 * row passes that item's name and id to the fragment's mListener and then dismisses the fragment.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCountryList
import com.telnotor.sha.view.fragment.BottomFragmentChooseCountry

class ChooseCountryRecyclerViewAdapter(
    private val mList: List<EntityGetCountryList.ListItem>,
    private val selectedCountryId: String,
    var fragment: BottomFragmentChooseCountry
) : RecyclerView.Adapter<ChooseCountryRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_country, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCountryName.text = mList[position].name
        // Colour is set in both branches because a recycled holder keeps the colour from its
        // previous row; without the else branch, stale highlights would appear on unselected
        // countries.
        if (mList[position].id == selectedCountryId) {
            holder.tvCountryName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimaryDark))
        } else {
            holder.tvCountryName.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.black))
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvCountryName: TextView = itemView.findViewById(R.id.tvCountryName)

        init {
            // The listener is attached once per holder and reads adapterPosition at click time, so
            // it follows whatever row the holder is currently bound to. The fragment's mListener
            // must be set, or the !! throws.
            llRoot.setOnClickListener {
                fragment.mListener!!.setSelectedDestination( mList[adapterPosition].name, mList[adapterPosition].id)

                fragment.dismiss()
            }
        }
    }

}
