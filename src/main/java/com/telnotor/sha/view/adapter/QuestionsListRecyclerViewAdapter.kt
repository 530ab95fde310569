/*
 * Lists the current member's questions about items, one card per question. Each card shows the
 * item's thumbnail, name and platform tag, the question and its time, and a translated answer when
 * there is one. The adapter starts empty and owns its backing list. Callers grow the list page by
 * page with add or empty it with clear. Tapping a card's item info area opens ItemDetailActivity
 * for that row's item id. The user name on every row comes from MemberInfo, not from the row data.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.EntityGetDeputyQuestionByMember
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ItemDetailActivity

class QuestionsListRecyclerViewAdapter : RecyclerView.Adapter<QuestionsListRecyclerViewAdapter.ViewHolder>() {
    /**
     * Only add and clear change this list, and each one notifies RecyclerView right after the
     * change.
     */
    private val items: ArrayList<EntityGetDeputyQuestionByMember.ListItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_question_normal, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Inside run, this refers to the row entity, so its fields can be read directly.
        items[position].run {
            ViewUtil.showThumb(holder.sdvImage, this.img)
            holder.tvItemName.text = this.title
            holder.tvPlatform.platformTag(PlatformType.getPlatformType(this.platform_id))
            holder.tvUserName.text = MemberInfo.member_username
            holder.tvQuestion.text = this.qu_original
            holder.tvAskDate.text = ToolsUtil.formatTimeString(this.createdate)

            // Only ans_translated decides whether the answer section appears. An entry that has
            // only ans_original keeps the section hidden.
            if (this.ans_translated.isEmpty()) {
                holder.llAnswerBlock.visibility = View.GONE
            } else {
                holder.tvAnswer.text = this.ans_translated
                holder.tvAnswerDate.text = ToolsUtil.formatTimeString(this.updatedate)
                holder.llAnswerBlock.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Within this method, items is the parameter and this.items is the backing list. The start
     * index is read before addAll, so only the new range is reported. For example, with 10 rows
     * and 5 new ones, the call is notifyItemRangeInserted(10, 5).
     */
    fun add(items: List<EntityGetDeputyQuestionByMember.ListItem>) {
        val positionStart = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    /**
     * Every row is removed at once, so the whole data set is reported as changed.
     */
    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage: SimpleDraweeView = itemView.findViewById(R.id.sdvImage)
        val llItemInfo: LinearLayout = itemView.findViewById(R.id.llItemInfo)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvUserName: TextView = itemView.findViewById(R.id.tvUserName)
        val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        val llAnswerBlock: LinearLayout = itemView.findViewById(R.id.llAnswerBlock)
        val tvAskDate: TextView = itemView.findViewById(R.id.tvAskDate)
        val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)
        val tvAnswerDate: TextView = itemView.findViewById(R.id.tvAnswerDate)

        /**
         * The listener is attached once per holder, not on each bind. It therefore reads
         * adapterPosition at click time to find the row the holder shows now.
         */
        init {
            llItemInfo.setOnClickListener {
                // The position is NO_POSITION while the holder's row is removed or still waiting
                // for a layout pass. A tap in that state is ignored, so items is never indexed
                // with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val bundle = Bundle()
                // The row's item id is passed to the next screen under the key KEY_ITEM_ID.
                bundle.putString("KEY_ITEM_ID", items[adapterPosition].itemid)
                ToolsUtil.ChangeActivity(it.context, ItemDetailActivity::class.java,bundle)
            }
        }
    }
}
