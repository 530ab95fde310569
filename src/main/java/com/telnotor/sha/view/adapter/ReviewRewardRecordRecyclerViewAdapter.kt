/*
 * Shows share-reward review records, each with a title, submission date, review date and review
 * result text. When a record's isChecked() is true, the result text uses the color_fb8424 color
 * and forwards taps to the optional OnItemListener. Otherwise it is black and has no click
 * listener. A spacer view is shown only under the record that equals the list's last element.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShareRewardEntity
import com.telnotor.sha.databinding.ItemReviewRewardRecordBinding

class ReviewRewardRecordRecyclerViewAdapter(
    val shareRewardList: List<ShareRewardEntity.ShareReward>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<ReviewRewardRecordRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemReviewRewardRecordBinding
            .inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = shareRewardList[position]
        viewHolder.binding.apply {
            textViewTitle.text = item.title
            textViewSubmitDate.text = item.shareDate
            textViewReviewDate.text = item.chkDate
            textViewReviewResult.apply {
                text = item.chkTxt
                // Both branches set the color and the listener, so a recycled row never keeps the
                // previous record's color or tap behavior.
                if (item.isChecked()) {
                    setTextColor(ContextCompat.getColor(context, R.color.color_fb8424))
                    setOnClickListener {
                        // The listener defaults to null, and in that case the tap does nothing.
                        onItemListener?.onItemClick(position, item)
                    }
                } else {
                    setTextColor(ContextCompat.getColor(context, android.R.color.black))
                    setOnClickListener(null)
                }
            }
            // This compares with ==, which uses equals, so any earlier record equal to the last
            // one also shows the spacer. last() is never called on an empty list, because no row
            // is bound when the count is zero.
            if (item == shareRewardList.last()) {
                viewTopBottom.visibility = View.VISIBLE
            } else {
                viewTopBottom.visibility = View.GONE
            }
        }
    }

    override fun getItemCount() = shareRewardList.size

    class ViewHolder(val binding: ItemReviewRewardRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemListener {
        fun onItemClick(position: Int, shareReward: ShareRewardEntity.ShareReward)
    }
}
