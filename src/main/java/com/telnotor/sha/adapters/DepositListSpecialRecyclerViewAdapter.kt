/*
 * Works like the regular deposit tile list, but tags the tile whose id equals member_specialseller
 * in EntityGetMember.MemberData and reports taps to FragmentAccUpgradeSpecial. Each ListItem's
 * isSelected flag drives the look of its tile, while the fragment's setSelectedItem receives the
 * tapped position and owns any change to those flags.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityDepositList
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.fragments.FragmentAccUpgradeSpecial

class DepositListSpecialRecyclerViewAdapter(
        private val context: Context,
        private val mList: List<EntityDepositList.ListItem>,
        private var fragment: FragmentAccUpgradeSpecial
) : RecyclerView.Adapter<DepositListSpecialRecyclerViewAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deposit, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvDepositName.text = mList[position].value
        // The view's selected state follows the item flag, alongside the background chosen below.
        holder.rlRoot.isSelected = mList[position].isSelected

        // Visibility is set in both branches, so a reused holder drops a tag left from its
        // previous item.
        if(mList[position].id == EntityGetMember.MemberData.member_specialseller){
            holder.tvCurrent.visibility = View.VISIBLE
        }
        else {
            holder.tvCurrent.visibility = View.GONE
        }
        // Background and both text colours are always set together: white on bg_deposit_selected
        // when selected, colorPrimaryDark on bg_deposit_normal otherwise.
        if (mList[position].isSelected) {
            holder.rlRoot.setBackgroundResource(R.drawable.bg_deposit_selected)
            holder.tvDepositName.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            holder.tvCurrent.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            holder.rlRoot.setBackgroundResource(R.drawable.bg_deposit_normal)
            holder.tvDepositName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            holder.tvCurrent.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val rlRoot: RelativeLayout = itemView.findViewById(R.id.rlRoot)
        val tvDepositName: TextView = itemView.findViewById(R.id.tvDepositName)
        val tvCurrent: TextView = itemView.findViewById(R.id.tvCurrent)

        init {
            rlRoot.setOnClickListener(this)
        }

        /**
         * The when block reacts only to rlRoot; the position is taken from adapterPosition at tap
         * time rather than stored when binding.
         */
        override fun onClick(v: View?) {
            when (v) {
                rlRoot -> {
                    fragment.setSelectedItem(adapterPosition)
                }
            }
        }
    }
}
