/*
 * Lists countries by cnName and colours the row whose id equals selectedCountryId in
 * colorPrimaryDark, with every other row in black. A tap hands that country's name and id to the
 * fragment's mListener and then dismisses the bottom sheet. Selection is read by adapterPosition
 * at click time.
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
import com.telnotor.sha.fragments.BottomFragmentChooseCountry

import org.jetbrains.anko.textColor

class ChooseCountryRecyclerViewAdapter(private val context: Context,
                                       private val mList: MutableList<EntityCountry.CountryItem>,
                                       private var selectedCountryId: String,
                                       var fragment: BottomFragmentChooseCountry) : RecyclerView.Adapter<ChooseCountryRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_country, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Both colours are set explicitly so a recycled row never keeps the highlight of an earlier
     * country.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvCountryName.text = mList[position].cnName
        // Matches on id rather than name, so two countries with the same cnName are still told
        // apart.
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

        init {
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // mListener must be set before any tap, because the !! throws otherwise;
                    // dismiss runs only after the listener call returns.
                    fragment.mListener!!.setSelectedDestination(mList[adapterPosition].cnName, mList[adapterPosition].id)
                    fragment.dismiss()
                }
            })
        }
    }
}
