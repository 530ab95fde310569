/*
 * Lists every ApplyRefundType value as a row titled from that value's stringResource. Tapping a
 * row passes its position and enum value to the optional listener, and with no listener the tap
 * does nothing. The list is fixed at construction and nothing here changes it.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.databinding.ItemApplyRefundBinding
import com.telnotor.sha.enumeration.ApplyRefundType

class ApplyRefundRecyclerViewAdapter(val onItemListener: OnItemListener? = null) :
    RecyclerView.Adapter<ApplyRefundRecyclerViewAdapter.ViewHolder>() {

    /**
     * Snapshot in enum declaration order, so row n is the n-th value of ApplyRefundType.values().
     */
    private val applyRefundTypeList = ApplyRefundType.values().toList()

    interface OnItemListener {
        fun onItemClick(position: Int, applyRefundType: ApplyRefundType)
    }

    inner class ViewHolder(binding: ItemApplyRefundBinding) : RecyclerView.ViewHolder(binding.root) {
        val textViewTitle: AppCompatTextView = binding.textViewTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemApplyRefundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = applyRefundTypeList[position]

        viewHolder.textViewTitle.text = viewHolder.itemView.context.getString(item.stringResource)
        viewHolder.itemView.setOnClickListener {
            onItemListener?.onItemClick(position, item)
        }
    }

    override fun getItemCount(): Int {
        return applyRefundTypeList.size
    }

}
