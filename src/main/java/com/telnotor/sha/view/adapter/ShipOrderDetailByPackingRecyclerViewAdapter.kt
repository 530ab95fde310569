/*
 * Shows one row per product of a packing order: thumbnail, platform tag, name, prices, won date,
 * fees, discounts, subtotal and a special-service section. Each row is wrapped in an
 * OrderDetailData that starts in a loading state, so binding it asks OnLoadListener to fetch its
 * special-service options. The host must pass the result back through setSpecialServiceData, which
 * stops the loading state, stores the options and rebinds the row. The loading flag, expand flag
 * and fetched options live in these wrappers rather than in views, so they survive view recycling.
 * Clicks go to OnItemListener together with the row position and product.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByPackingId
import com.telnotor.sha.data.remote.entity.EntityGetWithOption
import com.telnotor.sha.databinding.ItemShipOrderItemBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import timber.log.Timber

/**
 * Both listeners are optional. When one is null, load requests and clicks are dropped without
 * error.
 */
class ShipOrderDetailByPackingRecyclerViewAdapter constructor(
  private val entityGetOrderDetailByPackingId: EntityGetOrderDetailByPackingId,
  private val onLoadListener: OnLoadListener? = null,
  private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<ShipOrderDetailByPackingRecyclerViewAdapter.ViewHolder>() {

  /**
   * Wrappers are built once, at construction, in the order of products, so an adapter position is
   * also an index into products. Every row starts with isLoadingBySpecialService set to true.
   */
  private val orderDetailDataList =
    entityGetOrderDetailByPackingId.products.map {
      OrderDetailData(
          product = it,
          isLoadingBySpecialService = true
      )
    }

  /**
   * isLoadingBySpecialService stays true until setSpecialServiceData runs for the row. isExpand
   * starts true and is only toggled for rows whose options cannot be edited. entityGetWithOption
   * stays null until non-null options are delivered.
   */
  data class OrderDetailData(
      val product: EntityGetOrderDetailByPackingId.Product,
      var isLoadingBySpecialService: Boolean = false,
      var isExpand: Boolean = true,
      var entityGetWithOption: EntityGetWithOption? = null
  )

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
        ItemShipOrderItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
  }

  override fun onBindViewHolder(
    viewHolder: ViewHolder,
    position: Int
  ) {
    val item = orderDetailDataList[position].product

    with(viewHolder.binding) {
      ViewUtil.showThumb(sdvItemPic, item.productImage)

      tvPlatform.platformTag(PlatformType.getPlatformType(item.platformId))
      tvItemName.text = item.productName

      llItemRoot.setOnClickListener {
        // The position is captured at bind time, and that value is what the listener receives.
        onItemListener?.onItemClick(position, item)
      }

      // The format resource takes two arguments, the product fee and then the local-currency fee.
      // The result is parsed as HTML so the resource can carry markup.
      tvWonPrice.text = HtmlCompat.fromHtml(
          String.format(
              root.context.getString(R.string.bid_won_price_format),
              ToolsUtil.formattedPrice(item.productFee),
              ToolsUtil.formattedPrice(item.productFeeLocal)
          ), HtmlCompat.FROM_HTML_MODE_LEGACY
      )

      // Only the text before the first space of wonTime is kept. A value such as "A B" shows as
      // "A", and a value with no space is shown whole.
      tvWonTime.text = String.format(
          root.context.getString(R.string.bid_won_date_format),
          item.wonTime.split(" ")[0]
      )

      // The request fires on every bind while the flag is still true. A row scrolled away and back
      // before its answer arrives asks again, so the listener may get repeated requests for the
      // same position.
      if (orderDetailDataList[position].isLoadingBySpecialService) {
        onLoadListener?.onLoadSpecialService(position, item.aucshiporderId)

        progressBarBySpecialService.visibility = android.view.View.VISIBLE
      } else {
        progressBarBySpecialService.visibility = android.view.View.GONE
      }

      // While no options have been stored for this row, the selected list, memo and title click
      // handler left by a previous bind are cleared.
      if (orderDetailDataList[position].entityGetWithOption == null) {
        viewSpecialServiceTitle.setOnClickListener(null)
        recyclerViewBySpecialService.adapter = null
        textViewSpecialServiceMemo.visibility = android.view.View.GONE
        viewSelectedSpecialService.visibility = android.view.View.GONE
      }
      orderDetailDataList[position].entityGetWithOption?.let { entityGetWithOption ->
        if (item.specialCasesEditable) {
          textViewSpecialServiceState.setTextColor(
              ContextCompat.getColor(
                  viewHolder.itemView.context, R.color.color_fb8424
              )
          )

          imageViewSpecialServiceState.setImageResource(R.drawable.icon_list_arrow)

          // With options already chosen, the label reads as "edit", the chosen list is shown, and
          // the title hands the current list to the editor.
          if (entityGetWithOption.itemList.isNotEmpty()) {
            textViewSpecialServiceState.apply {
              text =
                context.getString(R.string.purchasing_agent_order_detail_special_service_on_edit)

              setTextColor(
                  ContextCompat.getColor(
                      context, R.color.color_fb8424
                  )
              )
            }

            viewSpecialServiceTitle.setOnClickListener {
              onItemListener?.onClickByEditSpecialService(
                  position = position,
                  product = item,
                  specialServiceList = entityGetWithOption.itemList
              )
            }

            viewSelectedSpecialService.visibility = android.view.View.VISIBLE

            recyclerViewBySpecialService.apply {
              layoutManager = LinearLayoutManager(
                  context, LinearLayoutManager.VERTICAL, false
              )
              // The nested adapter is rebuilt on every bind. Its clicks are forwarded with both
              // the outer row position and the inner item position.
              adapter = SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter(
                  specialServiceList = entityGetWithOption.itemList,
                  onItemListener = object :
                    SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter.OnItemListener {
                    override fun onItemClick(
                      positionBySpecialService: Int,
                      specialService: EntityGetWithOption.ListItem
                    ) {
                      Timber.d(
                          "positionBySpecialService: $positionBySpecialService, " +
                              "specialServiceId: ${specialService.serviceid}"
                      )

                      onItemListener?.onClickBySpecialService(
                          position = position,
                          positionBySpecialService = positionBySpecialService,
                          specialService = specialService
                      )
                    }
                  }
              )
            }

            textViewSpecialServiceMemo.apply {
              // The memo comes only from the first option's note. first() cannot throw here,
              // because this branch runs only for a non-empty list. An empty note hides the memo.
              entityGetWithOption.itemList.first().note.let {
                if (it.isNotEmpty()) {
                  text = it
                  visibility = android.view.View.VISIBLE
                } else {
                  visibility = android.view.View.GONE
                }
              }
            }
          } else {
            // With no options chosen yet, the label reads as "choice". The title still opens the
            // editor, passing the empty list, and both the memo and the chosen-list view are
            // hidden.
            textViewSpecialServiceState.apply {
              text =
                context.getString(R.string.purchasing_agent_order_detail_special_service_on_choice)

              setTextColor(
                  ContextCompat.getColor(
                      context, R.color.color_fb8424
                  )
              )
            }

            viewSpecialServiceTitle.setOnClickListener {
              onItemListener?.onClickByEditSpecialService(
                  position = position,
                  product = item,
                  specialServiceList = entityGetWithOption.itemList
              )
            }

            recyclerViewBySpecialService.apply {
              layoutManager = LinearLayoutManager(
                  context, LinearLayoutManager.VERTICAL, false
              )
              adapter = SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter(
                  specialServiceList = entityGetWithOption.itemList,
                  onItemListener = object :
                    SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter.OnItemListener {
                    override fun onItemClick(
                      positionBySpecialService: Int,
                      specialService: EntityGetWithOption.ListItem
                    ) {
                      Timber.d(
                          "positionBySpecialService: $positionBySpecialService, " +
                              "specialServiceId: ${specialService.serviceid}"
                      )

                      onItemListener?.onClickBySpecialService(
                          position = position,
                          positionBySpecialService = positionBySpecialService,
                          specialService = specialService
                      )
                    }
                  }
              )
            }

            textViewSpecialServiceMemo.visibility = android.view.View.GONE

            viewSelectedSpecialService.visibility = android.view.View.GONE
          }

          // For editable rows the content area is shown even when the option list is empty.
          viewSpecialServiceContent.visibility = android.view.View.VISIBLE
        } else {
          // Rows that cannot be edited show the section only when options exist. Otherwise the
          // whole content area is hidden.
          if (entityGetWithOption.itemList.isNotEmpty()) {
            textViewSpecialServiceState.setTextColor(
                ContextCompat.getColor(
                    viewHolder.itemView.context, R.color.color_666666
                )
            )

            // The flag is read once per bind. The click handler below flips it using this captured
            // value, not a fresh read.
            val expand = orderDetailDataList[position].isExpand

            if (expand) {
              textViewSpecialServiceState.text =
                root.context.getString(R.string.purchasing_agent_order_detail_special_service_on_collapse)

              imageViewSpecialServiceState.setImageResource(R.drawable.icon_up_arrow)

              viewSelectedSpecialService.visibility = android.view.View.VISIBLE
            } else {
              textViewSpecialServiceState.text =
                root.context.getString(R.string.purchasing_agent_order_detail_special_service_on_expand)

              imageViewSpecialServiceState.setImageResource(R.drawable.icon_down_arrow)

              viewSelectedSpecialService.visibility = android.view.View.GONE
            }

            viewSpecialServiceTitle.setOnClickListener {
              // Clicking flips the stored flag and rebinds the row, and the rebind redraws the
              // label and arrow. For example, starting expanded, a click stores false and the row
              // redraws with the "expand" label, the down arrow and the list hidden.
              orderDetailDataList[position].isExpand = !expand
              notifyItemChanged(position)

              // Reports the state before the toggle
              onItemListener?.onClickByExpandSpecialService(
                  position = position,
                  packingId = item.packingId,
                  isExpand = expand
              )
            }

            recyclerViewBySpecialService.apply {
              layoutManager = LinearLayoutManager(
                  context, LinearLayoutManager.VERTICAL, false
              )
              adapter = SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter(
                  specialServiceList = entityGetWithOption.itemList,
                  onItemListener = object :
                    SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter.OnItemListener {
                    override fun onItemClick(
                      positionBySpecialService: Int,
                      specialService: EntityGetWithOption.ListItem
                    ) {
                      Timber.d(
                          "positionBySpecialService: $positionBySpecialService, " +
                              "specialServiceId: ${specialService.serviceid}"
                      )

                      onItemListener?.onClickBySpecialService(
                          position = position,
                          positionBySpecialService = positionBySpecialService,
                          specialService = specialService
                      )
                    }
                  }
              )
            }

            // The memo follows the same first-note rule as the editable branch.
            textViewSpecialServiceMemo.apply {
              entityGetWithOption.itemList.first().note.let {
                if (it.isNotEmpty()) {
                  text = it

                  visibility = android.view.View.VISIBLE
                } else {
                  visibility = android.view.View.GONE
                }
              }
            }

            viewSpecialServiceContent.visibility = android.view.View.VISIBLE
          } else {
            viewSpecialServiceContent.visibility = android.view.View.GONE
          }
        }
      }

      // Money fields go through ToolsUtil.formattedPrice, and the quantity uses the same
      // formatter. The exchange rate is shown as it arrives.
      tvWonPriceJPY.text = ToolsUtil.formattedPrice(item.productFee)
      tvWonQuantity.text = ToolsUtil.formattedPrice(item.qty)
      tvExRate.text = item.exchangeRate
      tvWonPriceRMB.text = ToolsUtil.formattedPrice(item.productFeeLocal)
      tvServiceFee.text = ToolsUtil.formattedPrice(item.serviceFee)

      // A zero or negative discount hides its row. A positive one sets the text and shows the row.
      if (item.serviceFeeDiscount.toDouble() <= 0.0) {
        rlServiceFeeDiscount.visibility = android.view.View.GONE
      } else {
        tvServiceFeeDiscount.text =
          ToolsUtil.formattedPrice(item.serviceFeeDiscount)
        rlServiceFeeDiscount.visibility = android.view.View.VISIBLE
      }

      viewBonusUsed.apply {
        // The reward is converted to a Double. A positive value is written into the child TextView
        // found by id and the view is shown. Zero or less hides it.
        item.reward.toDouble().let { bonus ->
          if (bonus > 0) {
            findViewById<TextView>(R.id.tvBonusUsed).text = bonus.formatByPrice()

            visibility = android.view.View.VISIBLE
          } else {
            visibility = android.view.View.GONE
          }
        }
      }

      viewCouponOnCoupon.apply {
        // The coupon service-fee discount follows the same rule: shown when above zero, hidden
        // otherwise.
        item.couponServiceFeeDiscount.let {
          if (it > 0) {
            findViewById<TextView>(R.id.textViewCouponOnCoupon).text = it.formatByPrice()

            visibility = android.view.View.VISIBLE
          } else {
            visibility = android.view.View.GONE
          }
        }
      }

      viewCouponOnRedEnvelope.apply {
        // The coupon item-price discount is likewise shown only when above zero.
        item.couponItemPrice.let {
          if (it > 0) {
            findViewById<TextView>(R.id.textViewCouponOnRedEnvelope).text = it.formatByPrice()

            visibility = android.view.View.VISIBLE
          } else {
            visibility = android.view.View.GONE
          }
        }
      }

      tvItemSubtotal.text = item.totalFinalPrice.formatByPrice()

      // The subtotal is red when the packing holds exactly one product and black otherwise.
      if (entityGetOrderDetailByPackingId.products.size == 1) {
        tvItemSubtotal.setTextColor(ContextCompat.getColor(root.context, R.color.color_cc0000))
      } else {
        tvItemSubtotal.setTextColor(ContextCompat.getColor(root.context, android.R.color.black))
      }
    }
  }

  /**
   * The count comes from the wrapper list, which has one entry per product.
   */
  override fun getItemCount(): Int {
    return orderDetailDataList.size
  }

  /**
   * The host calls this with the position it got from onLoadSpecialService. The loading flag is
   * always cleared. Options are stored only when non-null, so a null answer stops the spinner and
   * further load requests but keeps the row's options section cleared. Any exception, such as an
   * out-of-range position, is logged and no row is refreshed.
   */
  fun setSpecialServiceData(
    position: Int,
    entityGetWithOption: EntityGetWithOption?
  ) {
    try {
      orderDetailDataList[position].apply {
        isLoadingBySpecialService = false

        entityGetWithOption?.let { specialServiceData ->
          this.entityGetWithOption = specialServiceData
        }
      }

      notifyItemChanged(position)
    } catch (exception: Exception) {
      Timber.e(exception)
    }
  }

  /**
   * Holds the inflated binding, which onBindViewHolder uses to reach every view of the row.
   */
  inner class ViewHolder(val binding: ItemShipOrderItemBinding) :
    RecyclerView.ViewHolder(binding.root)

  /**
   * Callbacks to the host for row clicks, option clicks, expand toggles and editor requests.
   */
  interface OnItemListener {
    fun onItemClick(
      position: Int,
      product: EntityGetOrderDetailByPackingId.Product
    )

    /**
     * Gets the outer row position and the index within that row's option list.
     */
    fun onClickBySpecialService(
      position: Int,
      positionBySpecialService: Int,
      specialService: EntityGetWithOption.ListItem
    )

    /**
     * packingId comes from the product that was bound to the row.
     */
    fun onClickByExpandSpecialService(
      position: Int,
      packingId: String,
      isExpand: Boolean
    )

    /**
     * specialServiceList can be empty when the editor is opened from the "choice" state.
     */
    fun onClickByEditSpecialService(
      position: Int,
      product: EntityGetOrderDetailByPackingId.Product,
      specialServiceList: List<EntityGetWithOption.ListItem>
    )
  }

  /**
   * Called from onBindViewHolder while a row is still loading. The answer must come back through
   * setSpecialServiceData with the same position.
   */
  interface OnLoadListener {
    fun onLoadSpecialService(
      position: Int,
      aucShipOrderId: String
    )
  }
}
