package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetItemQandA
import com.telnotor.sha.utility.ToolsUtil

/**
 * Lists questions with their optional answers. The number shown before each question is position +
 * 1, so the first row reads 1.
 */
class QuestionsByItemRecyclerViewAdapter(
    private val mList: List<EntityGetItemQandA.ListItem>
) : RecyclerView.Adapter<QuestionsByItemRecyclerViewAdapter.ViewHolder>() {

    // Describes an item view and its place within the RecyclerView
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuestionIndex: TextView = itemView.findViewById(R.id.tvQuestionIndex)
        val tvSellerInfo: TextView = itemView.findViewById(R.id.tvSellerInfo)
        val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        val tvAskDate: TextView = itemView.findViewById(R.id.tvAskDate)
        val llAnswerBlock: LinearLayout = itemView.findViewById(R.id.llAnswerBlock)
        val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)
        val tvAnswerDate: TextView = itemView.findViewById(R.id.tvAnswerDate)

    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // Inflate the custom layout
        val contactView = inflater.inflate(R.layout.item_question_by_item, parent, false)

        // Return a new holder instance
        return ViewHolder(contactView)
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Set item views based on the data model
        holder.tvQuestionIndex.text = String.format(holder.itemView.context.getString(R.string.ask_for_user_question_format), (position + 1).toString())
        // The format string is filled with the question's id and then its rating point, in that
        // order.
        holder.tvSellerInfo.text = String.format(holder.itemView.context.getString(R.string.item_qna_format),
            mList[position].mQuestion.id, mList[position].mQuestion.rating.point
        )

        holder.tvQuestion.text = mList[position].mQuestion.comment
        holder.tvAskDate.text = ToolsUtil.formatTimeString(mList[position].mQuestion.date)

        // Rows with no answer hide the whole answer block. The block is made visible again in the
        // other branch because a reused holder may have hidden it.
        if (mList[position].mAnswer != null) {
            val answer = mList[position].mAnswer
            holder.tvAnswer.text = answer!!.comment
            holder.tvAnswerDate.text = ToolsUtil.formatTimeString(answer.date)
            holder.llAnswerBlock.visibility = View.VISIBLE
        } else {
            holder.llAnswerBlock.visibility = View.GONE
        }
    }

    // Returns the total count of items in the list
    override fun getItemCount(): Int {
        return mList.size
    }
}
