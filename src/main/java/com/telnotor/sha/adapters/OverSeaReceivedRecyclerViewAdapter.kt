/*
 * Shows a list of received shipping orders, one item_dm_received row per entry, and opens the
 * order detail screen when a row is tapped. onCreateViewHolder inflates a row and hands it the
 * same list the adapter holds, and onBindViewHolder fills the row from the entry at that position.
 * The status label takes its text and colour from two flags on the entry. The ViewHolder's click
 * handler reads the packing id of the tapped entry and starts ActivityShipOrderDetailByPackingId
 * with it in a Bundle under "KEY_PACKING_ID".
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityShipOrderDetailByPackingId
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.interfaces.OnLoadMoreListener
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class OverSeaReceivedRecyclerViewAdapter(val context: Context, private val mList: List<EntityShipOrderList.ListItem>) : RecyclerView.Adapter<OverSeaReceivedRecyclerViewAdapter.ViewHolder>() {


    private var mOnLoadMoreListener: OnLoadMoreListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_dm_received, parent, false)
        // The holder gets the adapter's own list, so a tap resolves against the same data that
        // onBindViewHolder displays.
        return ViewHolder(itemView, mList)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvItemName.text = mList[position].aucorder_title
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)

        ToolsUtil.setPlatform(context, mList[position].aucshiporder_platform_id, holder.tvPlatform)

        // The format resource takes two arguments in this order, the won price and then the local
        // won price, and Html.fromHtml renders any markup the resource holds.
        holder.tvWonPrice.text = Html.fromHtml(String.format(context.getString(R.string.bid_won_price_format), mList[position].aucshiporder_wonprice, mList[position].aucshiporder_wonpriceLocal))

        // Only the text before the first space is kept, so "A B" shows as "A". A value with no
        // space is shown whole.
        holder.tvDate.text = String.format(context.getString(R.string.received_date), mList[position].aucshiporder_receivetimeLocal.split(" ")[0])



        // An unfinished special service shows the handling text in colorPrimaryDark. A finished
        // one, or an entry with no special service, shows the received text in color_466b86. Each
        // branch sets both text and colour because recycled holders keep what an earlier bind set.
        if(mList[position].hasSpeicalService){
            holder.tvStatus.visibility = View.VISIBLE
            if(!mList[position].hasSpecialServiceFinished){//在处理中
                holder.tvStatus.text = context.getString(R.string.received_service_handling)
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))

            }else{//处理完成
                holder.tvStatus.text = context.getString(R.string.mem_oversea_received)
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_466b86))


            }
        }else{

            holder.tvStatus.text = context.getString(R.string.mem_oversea_received)
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_466b86))

        }


    }




    override fun getItemCount(): Int {
        return mList.size
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    /**
     * This is an inner class so that the click handler can reach the adapter's context when it
     * starts the detail activity.
     */
    inner class ViewHolder(itemView: View, val list : List<EntityShipOrderList.ListItem> ) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvWonPrice: TextView = itemView.findViewById(R.id.tvWonPrice)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)

        init {
            llItemRoot.setOnClickListener (object : View.OnClickListener{
                override fun onClick(view: View?) {
                    val bundle = Bundle()
                    // adapterPosition is read when the tap happens, not when the holder is
                    // created, so it points at whatever entry the row currently shows.
                    bundle.putString("KEY_PACKING_ID", list[adapterPosition].aucshiporder_packingid)
                    ToolsUtil.ChangeActivity(context, ActivityShipOrderDetailByPackingId::class.java, bundle)
                }

            })
        }

    }
}
