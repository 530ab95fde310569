/*
 * Shows won auction items as rows with thumbnail, platform tag, title, won price in two
 * currencies, won date and a status area. On each bind the item's paymentDetail picks the row
 * mode. While a payment is shown and its remaining time has not expired, the row shows a
 * minutes:seconds countdown and the cancel/continue payment controls. Otherwise it shows the won
 * status and the create-order button. Rows come from a private list that updateItem replaces as a
 * whole, and taps go to the optional listener or are ignored when none was given.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.databinding.ItemBidWonBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.iso8601Format
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import java.util.Calendar
import timber.log.Timber

/**
 * [本次競標] 購入建立訂單 Adapter
 * @param [onItemListener] 事件監聽
 */
class CreateShipOrderRecyclerViewAdapter(private val onItemListener: OnItemListener? = null) :
    RecyclerView.Adapter<CreateShipOrderRecyclerViewAdapter.ViewHolder>() {

    /**
     * Starts empty, so no rows appear until updateItem is called; only updateItem changes it.
     */
    private val items = arrayListOf<EntityMyAuctionDetail.ListItem>()

    inner class ViewHolder(val binding: ItemBidWonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBidWonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The current time is read once per bind, so the countdown is a snapshot that changes only
     * when the row is bound again.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        //計算現在時間
        val now = Calendar.getInstance().time.iso8601Format()
        val item = items[position]
        viewHolder.binding.apply {

            //顯示圖片
            ViewUtil.showThumb(sdvItemPic, item.image1)
            //顯示標籤：平台
            tvPlatform.platformTag(PlatformType.getPlatformType(item.aucorder_platform_id))
            //顯示品名
            tvItemName.text = item.aucorder_title
            //顯示得標金額
            tvWonPrice.text = HtmlCompat.fromHtml(
                String.format(
                    root.context.getString(R.string.bid_won_price_format),
                    ToolsUtil.formattedPrice(item.wonprice),
                    ToolsUtil.formattedPrice(item.wonpriceLocal)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            //顯示得標日期
            tvWonDate.text =
                String.format(
                    root.context.getString(R.string.bid_won_date_format),
                    item.aucorder_wontimeLocal.split(" ")[0]
                )

            val paymentDetail = item.paymentDetail

            //付款剩餘時間
            val paymentRemainingTime = if (paymentDetail.isShowPayment) {
                // Only rows with isShowPayment get a remaining time; a null or expired result
                // sends the row to the won-status branch.
                paymentDetail.getRemainingTime(now)
            } else null

            //顯示狀態
            //判斷是否可以付款
            if (paymentRemainingTime != null && !paymentRemainingTime.isExpired) {

                //付款倒數剩餘時間（幾分:幾秒）
                tvStatus.text = try {
                    // Recomputed with the same now; a null result makes the !! throw, and the
                    // catch below then shows the empty-string resource instead of a countdown.
                    val remainingTime = paymentDetail.getRemainingTime(now)!!
                    // totalMinutes is not wrapped at the hour, so 75 minutes and 7 seconds shows
                    // as 75:07; %02d only pads values below ten.
                    val formattedMinute =
                        String.format("%02d", remainingTime.totalMinutes)
                    val formattedSeconds =
                        String.format("%02d", remainingTime.secondsInMinute)
                    HtmlCompat.fromHtml(
                        String.format(
                            root.context.getString(R.string.bidding_won_payment_time_remaining),
                            "$formattedMinute:$formattedSeconds"
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } catch (e: Exception) {
                    // A failure here only changes the status text; the row still switches to
                    // payment mode below.
                    Timber.e(e)
                    root.context.getString(R.string.common_str_empty)
                }

                //切換到付款中顯示
                viewPaymentAction.visibility = View.VISIBLE
                // Both visibilities are set in each branch because holders are recycled; leaving
                // one out could keep controls from a previously bound row.
                buttonCreateOrder.visibility = View.GONE

            } else {

                tvStatus.text = root.context.getString(R.string.bidding_won)
                //切換到購買顯示
                viewPaymentAction.visibility = View.GONE
                buttonCreateOrder.visibility = View.VISIBLE
            }

            //監聽事件
            //點擊
            root.setOnClickListener {
                onItemListener?.onItemClick(position, item)
            }
            //取消支付
            buttonCancelPayment.setOnClickListener {
                onItemListener?.onClickByCancelPayment(position, item)
            }
            //繼續付款
            buttonContinuePayment.setOnClickListener {
                onItemListener?.onClickByContinuePayment(position, item)
            }
            //建立支付訂單
            buttonCreateOrder.setOnClickListener {
                onItemListener?.onClickByCreateOrder(position, item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 更新資料
     * @param [items] 資料
     */
    fun updateItem(items: List<EntityMyAuctionDetail.ListItem>) {
        // Inside apply, items resolves to the parameter, not the field. Clearing first makes this
        // a full replacement, and addAll copies the elements into the adapter's own list, so later
        // add or remove calls on the caller's list do not change the rows.
        this.items.apply {
            clear()
            addAll(items)
            // Resolves to the adapter's method, so every row is rebound and each countdown is
            // refreshed.
            notifyDataSetChanged()
        }
    }

    /**
     * Callbacks for the four tap targets of a row; each gets the position captured at bind time
     * and the bound item.
     */
    interface OnItemListener {
        /**
         * 當 Item 點擊時執行
         * @param [position] Item 位置
         * @param [item] 選擇的 Item
         */
        fun onItemClick(position: Int, item: EntityMyAuctionDetail.ListItem)

        /**
         * 當 取消支付 點擊時執行
         * @param [position] Item 位置
         * @param [item] 選擇的 Item
         */
        fun onClickByCancelPayment(position: Int, item: EntityMyAuctionDetail.ListItem)

        /**
         * 當 繼續付款 點擊時執行
         * @param [position] Item 位置
         * @param [item] 選擇的 Item
         */
        fun onClickByContinuePayment(position: Int, item: EntityMyAuctionDetail.ListItem)

        /**
         * 當 購買 點擊時執行
         * @param [position] Item 位置
         * @param [item] 選擇的 Item
         */
        fun onClickByCreateOrder(position: Int, item: EntityMyAuctionDetail.ListItem)
    }
}
