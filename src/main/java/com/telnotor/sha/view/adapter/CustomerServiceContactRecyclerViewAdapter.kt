/*
 * Lists customer service contact options, each row showing an icon chosen by the item's
 * contactType and the item's title. The list is fixed at construction and no method here changes
 * it, so the row count stays the size of contactItems. Taps on a row's content view go to the
 * required listener with the position and item.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.databinding.ItemCustomerServiceContactBinding

/**
 * 客服聯繫方式 Adapter
 * @param [contactItems] 客服聯繫方式
 * @param [onItemClickListener] 事件監聽
 */
class CustomerServiceContactRecyclerViewAdapter(
    private val contactItems: List<AppConfigEntity.CustomerServicePage.ContactItem>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<CustomerServiceContactRecyclerViewAdapter.ViewHolder>() {

    /**
     * Not an inner class, so holders keep no reference to the adapter.
     */
    class ViewHolder(val binding: ItemCustomerServiceContactBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemCustomerServiceContactBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = contactItems[position]

        holder.binding.apply {

            //圖片
            imageView.setImageResource(
                when (item.contactType) {
                    // The when has no else branch, so it compiles only while these three cases
                    // cover every ContactType value; a new type needs an icon here.
                    AppConfigEntity.CustomerServicePage.ContactType.CUSTOMER_SERVICE_400 -> {
                        R.drawable.icon_customer_service_400
                    }
                    AppConfigEntity.CustomerServicePage.ContactType.EMERGENCY_CONTACT -> {
                        R.drawable.icon_customer_service_phone
                    }
                    AppConfigEntity.CustomerServicePage.ContactType.WEIXIN -> {
                        R.drawable.icon_customer_service_wechat
                    }
                }
            )

            //標題
            textViewTitle.text = item.title

            //點擊
            viewContent.setOnClickListener {
                // The listener is non-null, so every tap reaches it.
                onItemClickListener.onItemClick(position, item)
            }
        }
    }

    override fun getItemCount(): Int {
        return contactItems.size
    }

    interface OnItemClickListener {
        /**
         * 當 Item 點擊時執行
         * @param [position] Item 位置
         * @param [contactItem] 選擇的 Item
         */
        fun onItemClick(
            position: Int, contactItem: AppConfigEntity.CustomerServicePage.ContactItem
        )
    }
}
