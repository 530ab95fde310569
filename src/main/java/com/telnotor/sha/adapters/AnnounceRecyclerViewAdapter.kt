/*
 * Shows announcements in a RecyclerView, one row each with date, title, a pinned badge and a badge
 * for the announcement type. The inner ViewHolder reads the adapter's context and mList directly.
 * At click time it looks up its row through adapterPosition. Tapping a row's title area opens a
 * modal dialog with that announcement's title and content, and BaiduUtil records a page start when
 * the dialog opens and a page end when its OK button is pressed.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAnnounce

class AnnounceRecyclerViewAdapter(val context: Context, private val mList: List<EntityAnnounce.ListItem>) :
        RecyclerView.Adapter<AnnounceRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false applies the RecyclerView's layout params to the
        // row but leaves attaching it to the RecyclerView.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_announce, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvAnnounceDate.text = mList[position]?.notice_createdate
        holder?.tvAnnounceTitle?.text = mList[position]?.notice_title              // 公告標題

        // 置頂公告
        if(mList[position]?.notice_top!!) {
            // Both branches set visibility because a recycled holder may still show the badge from
            // a pinned row. A null notice_top makes the !! above throw.
            holder?.tvAnnTypeTop?.visibility = View.VISIBLE
        }else{
            holder?.tvAnnTypeTop?.visibility = View.GONE
        }

        // 公告類型-1：重要訊息；2：一般訊息；3：優惠資訊
        when(mList[position]?.notice_type){
            "1"->{
                // Each branch sets both badges because a recycled holder keeps the previous row's
                // state; a notice_type outside "1" to "3" hides both, as "2" does.
                holder?.tvAnnTypeImportant?.visibility = View.VISIBLE
                holder?.tvAnnTypePromotion?.visibility = View.GONE
            }
            "2"->{
                holder?.tvAnnTypeImportant?.visibility = View.GONE
                holder?.tvAnnTypePromotion?.visibility = View.GONE
            }
            "3"->{
                holder?.tvAnnTypeImportant?.visibility = View.GONE
                holder?.tvAnnTypePromotion?.visibility = View.VISIBLE
            }
            else->{
                holder?.tvAnnTypeImportant?.visibility = View.GONE
                holder?.tvAnnTypePromotion?.visibility = View.GONE
            }
        }
    }

    /**
     * Rows map one-to-one onto mList, so every position given to bind and click indexes it
     * directly.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Inner, so that onClick can use the adapter's context and mList.
     */
    inner class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView), View.OnClickListener{
        private val llTitleArea: LinearLayout = itemView.findViewById(R.id.llTitleArea)

        val tvAnnounceDate: TextView = itemView.findViewById(R.id.tvAnnounceDate)     // 公告日期
        val tvAnnounceTitle: TextView = itemView.findViewById(R.id.tvAnnounceTitle)   // 公告標題
        val tvAnnTypeTop: TextView = itemView.findViewById(R.id.tvAnnTypeTop)          // 置頂公告
        val tvAnnTypeImportant: TextView = itemView.findViewById(R.id.tvAnnTypeImportant)  // 公告類型-重要訊息
        val tvAnnTypePromotion: TextView = itemView.findViewById(R.id.tvAnnTypePromotion)  // 公告類型-優惠資訊

        init {
            // Only the title area listens, so taps elsewhere in the row open nothing.
            llTitleArea.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when(v){
                llTitleArea->{
                    // This start is paired with recordPageEnd in the OK handler.
                    // setCancelable(false) stops back presses and outside taps from closing the
                    // dialog, so the OK button is the way out that records the end.
                    BaiduUtil.recordPageStart(context, "公告資訊內容")
                    val dialog = AlertDialog.Builder(context).create()
                    dialog.setCancelable(false)
                    // adapterPosition is read at click time, giving the row's current index rather
                    // than the one it had when bound.
                    dialog.setTitle(mList[adapterPosition]?.notice_title)
                    dialog.setMessage(mList[adapterPosition]?.notice_content)
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, context?.getString(R.string.common_str_ok),
                            object : DialogInterface.OnClickListener{
                                override fun onClick(dialogInterface: DialogInterface?, pos: Int) {
                                    BaiduUtil.recordPageEnd(context, "公告資訊內容")
                                }
                            })
                    dialog.show()
                }
            }
        }
    }
}
