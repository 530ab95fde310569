/*
 * Shows countries for phone-code selection, reusing the item_choose_country row layout and
 * colouring the entry whose id matches selectedCountryId. A tap calls the fragment's own
 * setSelectedDestination with the name, id and phonecode, then dismisses the bottom sheet.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityCountry
import com.telnotor.sha.fragments.BottomFragmentChoosePhoneCountry

import org.jetbrains.anko.textColor

class ChoosePhoneCountryRecyclerViewAdapter(private val context: Context,
                                       private val mList: MutableList<EntityCountry.CountryItem>,
                                       private var selectedCountryId: String,
                                       var fragment: BottomFragmentChoosePhoneCountry) : RecyclerView.Adapter<ChoosePhoneCountryRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_country, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Sets the colour on every bind so recycled rows drop an old highlight; selected rows use
     * colorPrimaryDark and all others use black.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvCountryName.text = mList[position].cnName
        if (mList[position].id == selectedCountryId) {
            holder.tvCountryName.textColor = ContextCompat.getColor(fragment.context, R.color.colorPrimaryDark)
        } else {
            holder.tvCountryName.textColor = ContextCompat.getColor(fragment.context, android.R.color.black)
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llRoot: LinearLayout = itemView!!.findViewById(R.id.llRoot)
        val tvCountryName: TextView = itemView!!.findViewById(R.id.tvCountryName)

        /**
         * The listener is attached once when the holder is created and resolves the tapped country
         * through adapterPosition only when the click happens.
         */
        init {
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Unlike the destination picker, this goes straight to the fragment instead of
                    // through a listener and also passes phonecode.
                    fragment.setSelectedDestination(mList[adapterPosition].cnName, mList[adapterPosition].id, mList[adapterPosition].phonecode)
                    fragment.dismiss()
                }
            })
        }
    }
}
