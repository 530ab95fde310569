/*
 * Shows a fixed list of question entries as numbered cards, each with the asker's name, the
 * original and translated question, the ask time and an answer section when an answer exists. The
 * list comes in through the constructor and the adapter never changes it, so the item count is
 * simply its size. onCreateViewHolder inflates one card layout, the ViewHolder looks up its views
 * once, and onBindViewHolder fills them for each position. Holders are recycled, so each bind sets
 * every optional row to VISIBLE or GONE, which stops a reused card from keeping the previous
 * entry's layout.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetQuestionByItem
import com.telnotor.sha.utility.ToolsUtil

class QuestionsByMemRecyclerViewAdapter(private val mList: List<EntityGetQuestionByItem.ListItem>) : RecyclerView.Adapter<QuestionsByMemRecyclerViewAdapter.ViewHolder>() {
    /**
     * Caches the card's views once per inflated layout, so binding a row does not repeat
     * findViewById lookups.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuestionIndex: TextView = itemView.findViewById(R.id.tvQuestionIndex)
        val tvUserName: TextView = itemView.findViewById(R.id.tvUserName)
        val llQuestionOri: LinearLayout = itemView.findViewById(R.id.llQuestionOri)
        val tvQuestionOri: TextView = itemView.findViewById(R.id.tvQuestionOri)
        val llQuestionTranslate: LinearLayout = itemView.findViewById(R.id.llQuestionTranslate)
        val tvQuestionTranslate: TextView = itemView.findViewById(R.id.tvQuestionTranslate)
        val tvAskDate: TextView = itemView.findViewById(R.id.tvAskDate)
        val llAnswerBlock: LinearLayout = itemView.findViewById(R.id.llAnswerBlock)
        val llAnswerOri: LinearLayout = itemView.findViewById(R.id.llAnswerOri)
        val tvAnswerOri: TextView = itemView.findViewById(R.id.tvAnswerOri)
        val llAnswerTranslate: LinearLayout = itemView.findViewById(R.id.llAnswerTranslate)
        val tvAnswerTranslate: TextView = itemView.findViewById(R.id.tvAnswerTranslate)
        val tvAnswerDate: TextView = itemView.findViewById(R.id.tvAnswerDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_question_by_mem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The shown index is 1-based: position 0 is shown as "1". The number is passed as a String
        // into the format resource.
        holder.tvQuestionIndex.text = String.format(holder.itemView.context.getString(R.string.ask_for_user_question_format),(position+1).toString())
        holder.tvUserName.text = mList[position].username
        // An empty original question hides its whole row instead of leaving a blank label. Text is
        // only assigned when the row is shown.
        if (mList[position].qu_original.isEmpty()) {
            holder.llQuestionOri.visibility = View.GONE
        } else {
            holder.tvQuestionOri.text = mList[position].qu_original
            holder.llQuestionOri.visibility = View.VISIBLE
        }
        if (mList[position].qu_translated.isEmpty()) {
            holder.llQuestionTranslate.visibility = View.GONE
        } else {
            holder.tvQuestionTranslate.text = mList[position].qu_translated
            holder.llQuestionTranslate.visibility = View.VISIBLE
        }
        // The ask time comes from createdate. The answer time below comes from updatedate.
        holder.tvAskDate.text = ToolsUtil.formatTimeString(mList[position].createdate)
        // The answer section is hidden only when both answer texts are empty. If either one
        // exists, the section is shown and each half sets its own visibility. When the section is
        // hidden, its child rows keep their old state, but they cannot be seen inside the hidden
        // parent.
        if (mList[position].ans_original.isEmpty() && mList[position].ans_translated.isEmpty()) {
            holder.llAnswerBlock.visibility = View.GONE
        } else {
            if (mList[position].ans_original.isEmpty()) {
                holder.llAnswerOri.visibility = View.GONE
            } else {
                holder.tvAnswerOri.text = mList[position].ans_original
                holder.llAnswerOri.visibility = View.VISIBLE
            }
            if (mList[position].ans_translated.isEmpty()) {
                holder.llAnswerTranslate.visibility = View.GONE
            } else {
                holder.tvAnswerTranslate.text = mList[position].ans_translated
                holder.llAnswerTranslate.visibility = View.VISIBLE
            }
            // The answer date is taken from updatedate because the entry has no separate answer
            // timestamp field.
            holder.tvAnswerDate.text = ToolsUtil.formatTimeString(mList[position].updatedate)
            holder.llAnswerBlock.visibility = View.VISIBLE
        }
    }
}
