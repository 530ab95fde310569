/*
 * Shows one card per box of an order in a RecyclerView. Each card shows the box's first product,
 * its box number, its size and weight, and a packing section. The packing section shows the
 * customs fee unless customs is marked cleared or the address country id is "234". A delivery
 * block appears when the box has an address user name. Tapping the packing section opens
 * ActivityOrderDetailCustoms. The tap passes the box, mOOCId and a customs flag, and that flag
 * uses the same country test as the bind code.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityOrderDetailCustoms
import com.telnotor.sha.entities.EntityGetOrderDetailByOOCId
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

/**
 * mIsClearCustoms and mList are read both when binding and when a tap happens later. mOOCId is
 * only forwarded to the detail screen.
 */
class OrderDetailPackingRecyclerViewAdapter(
    internal val context: Context,
    internal val mList: List<EntityGetOrderDetailByOOCId.Boxes>,
    internal val mIsClearCustoms: Boolean,
    val mOOCId:String
) : RecyclerView.Adapter<OrderDetailPackingRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView while leaving it to attach the view itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_packing, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

            if (holder != null)
            {
                   // Each box must hold at least one product, because only the entry at index 0
                   // supplies the name, the image and the platform.
                   holder.tvItemName.text = mList[position].mProducts[0].name
                   ViewUtil.showThumb(holder.sdvItemPic , mList[position].mProducts[0].img)

                ToolsUtil.setPlatform(context, mList[position].mProducts[0].platformId, holder.tvPlatform)

                // The box label counts from one, so position 0 is shown as box 1.
                holder.tvBoxCount.text = String.format(context.getString(R.string.second_payment_box_count), ( position + 1).toString())

                holder.tvBoxSize.text = String.format(context.getString(R.string.second_payment_box_size_format),
                    mList[position].volume, mList[position].boxWeight)

                Log.e("mList",mList.size.toString())


                // Customs is hidden when the order is flagged cleared or the address country id is
                // "234". For example, a box with an uncleared flag and country id "1" takes the
                // else branch and shows its fee.
                if(mIsClearCustoms || (!mIsClearCustoms && mList[position].mUserAddressInfo.countryId == "234"))
                {
                    holder.tvPackageDetailTitle.text = context.getString(R.string.second_payment_packing_detail_only)

                    holder.tvBoxCustoms.visibility = View.GONE

                    // The extra count excludes the product already shown, so a box with 3 products
                    // reports 2 more.
                    if (mList[position].mProducts.size > 1) {
                        holder.tvItemMore.text = String.format(
                            context.getString(R.string.second_payment_item_more_jp),
                            mList[position].mProducts.size - 1
                        )
                        holder.tvItemMore.visibility = View.VISIBLE
                    }
                    else
                    {
                        // Visibility is reset in every branch because recycled holders keep the
                        // state of whatever box they last showed.
                        holder.tvItemMore.visibility = View.GONE
                    }

                }
                else
                {
                    holder.tvPackageDetailTitle.text = context.getString(R.string.second_payment_packing_detail)

                    // The format string can carry markup, so the result goes through Html.fromHtml
                    // rather than being set as plain text.
                    holder.tvBoxCustoms.text = Html.fromHtml(
                        String.format(
                            context.getString(R.string.second_payment_item_customs),
                            ToolsUtil.formattedPrice(mList[position].customDeclarationFee)
                        )
                    )
                    holder.tvBoxCustoms.visibility = View.VISIBLE


                    if (mList[position].mProducts.size > 1) {
                        holder.tvItemMore.text = String.format(
                            context.getString(R.string.second_payment_item_more),
                            mList[position].mProducts.size - 1
                        )
                        holder.tvItemMore.visibility = View.VISIBLE
                    } else {
                        holder.tvItemMore.visibility = View.GONE
                    }
                }


                // An empty user name means no address was chosen yet. The click listener uses the
                // same test to show a toast instead of opening the detail screen.
                if(mList[position].mUserAddressInfo.userName.isEmpty())
                {
                    holder.llDeliverInfo.visibility = View.GONE
                }
                else
                {
                    holder.tvReceiverName.text = mList[position].mUserAddressInfo.userName

                    holder.tvReceiverPhone.text = mList[position].mUserAddressInfo.phone
                    holder.tvReceiverAddress.text = mList[position].mUserAddressInfo.address

                    holder.tvDeliverWay.text = mList[position].shipType

                    // Any positive insurance value shows the "yes" text. Zero or a negative value
                    // shows "no".
                    holder.tvInsurance.text = if(mList[position].isInsurance.toInt() > 0) String.format(
                        context.getString(R.string.second_payment_buy_insurance),
                        context.getString(R.string.ship_order_detail_delay_yes)
                    ) else
                        String.format(
                            context.getString(R.string.second_payment_buy_insurance),
                            context.getString(R.string.ship_order_detail_delay_no)
                        )

                    holder.tvDeliverDate.text = String.format(context.getString(R.string.second_payment_deliver_date),
                        mList[position].hopeShipDate)

                    // Set explicitly so a holder that last hid this block for an addressless box
                    // shows it again.
                    holder.llDeliverInfo.visibility = View.VISIBLE
                }
            }
            else
            {
                // The holder is nullable only in this older signature. A null one ends binding
                // with an exception instead of silently skipping the row.
                throw NullPointerException()
            }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The holder is inner so that its click listener can read the adapter's context, list, flag
     * and order id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 商品图片
        val sdvItemPic : SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        // 商品对应平台
        val tvPlatform : TextView = itemView.findViewById(R.id.tvPlatform)
        // 商品名字
        val tvItemName : TextView = itemView.findViewById(R.id.tvItemName)

        // 箱子个数
        val tvBoxCount : TextView = itemView.findViewById(R.id.tvBoxCount)
        // 箱子大小
        val tvBoxSize : TextView = itemView.findViewById(R.id.tvBoxSize)

        // 箱子包含标题
        val tvPackageDetailTitle : TextView = itemView.findViewById(R.id.tvPackageDetailTitle)
        // 箱子包含商品关税信息
        val tvBoxCustoms : TextView = itemView.findViewById(R.id.tvBoxCustoms)
        // 箱子多余物品个数信息
        val tvItemMore : TextView = itemView.findViewById(R.id.tvItemMore)
        /**
         * Kept private because it is only used to attach the click listener below.
         */
        private val llPackingDetail: LinearLayout = itemView.findViewById(R.id.llPackingDetail)

        val llDeliverInfo:LinearLayout = itemView.findViewById(R.id.llDeliverInfo)
        val tvReceiverName : TextView = itemView.findViewById(R.id.tvReceiverName)
        val tvReceiverPhone : TextView = itemView.findViewById(R.id.tvReceiverPhone)
        val tvReceiverAddress : TextView = itemView.findViewById(R.id.tvReceiverAddress)
        val tvDeliverWay : TextView = itemView.findViewById(R.id.tvDeliverWay)
        val tvInsurance : TextView = itemView.findViewById(R.id.tvInsurance)
        val tvDeliverDate : TextView = itemView.findViewById(R.id.tvDeliverDate)

        init {
            // The listener is attached once per holder. It reads adapterPosition at tap time, so
            // it always acts on the box the holder currently shows.
            llPackingDetail.setOnClickListener {

                    // 未选择地址时提示，否则打开箱子详情
                    if (mList[adapterPosition].mUserAddressInfo.userName.isEmpty())
                    {
                        Toast.makeText(context,context.getString(R.string.second_payment_not_choose_address), Toast.LENGTH_SHORT).show()
                    }
                    else
                    {
                        val bundle = Bundle()

                        // putSerializable needs the box entity to be Serializable so it can travel
                        // in the bundle.
                        bundle.putSerializable("KEY_BOX", mList[adapterPosition])

                        bundle.putString("KEY_ORDER_ID", mOOCId)

                        // This is the negation of the bind-time test, so the detail screen shows
                        // customs exactly when this card displayed a customs fee.
                        bundle.putBoolean("KEY_IS_SHOW_CUSTOMS", !mIsClearCustoms && mList[adapterPosition].mUserAddressInfo.countryId != "234")

                        ToolsUtil.ChangeActivity(context, ActivityOrderDetailCustoms::class.java, bundle)
                    }
            }
        }
    }

}
