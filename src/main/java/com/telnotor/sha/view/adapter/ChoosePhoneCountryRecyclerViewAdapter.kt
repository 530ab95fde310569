/*
 * Works like the country list but for phone codes. Rows show each item's name, and the row whose
 * country_id equals selectedCountryId is highlighted. A tap hands the whole item to the fragment's
 * setSelectedDestination and then dismisses the fragment.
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
import com.telnotor.sha.data.remote.entity.EntityGetPhoneCodeList
import com.telnotor.sha.view.fragment.BottomFragmentChoosePhoneCountry

class ChoosePhoneCountryRecyclerViewAdapter(
    private val mList: List<EntityGetPhoneCodeList.ListItem>,
    private val selectedCountryId: String,
    var fragment: BottomFragmentChoosePhoneCountry
) : RecyclerView.Adapter<ChoosePhoneCountryRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_country, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCountryName.text = mList[position].name
        // Matching uses country_id, so two entries that share a country_id are both highlighted.
        // The else branch resets the colour on recycled holders.
        if (mList[position].country_id == selectedCountryId) {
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
            // This is set up once in init, and adapterPosition is read on each click, so the item
            // sent is the one bound at click time rather than the one bound at creation.
            llRoot.setOnClickListener {
                fragment.setSelectedDestination(mList[adapterPosition])

                fragment.dismiss()
            }
        }
    }

}
