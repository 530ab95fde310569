/*
 * Pairs each item category sort option with its request parameter, a sort field, a direction and a
 * display string resource.
 */
package com.telnotor.sha.enumeration

import com.telnotor.sha.R

/**
 * 商品類別排序型別.
 *
 * @property httpRequestParams 網路請求引數
 * @property sortType 排序型別
 * @property orderSortType 最後排序型別
 */
enum class ItemCategorySortType(
  private val httpRequestParams: String,
  val sortType: SortType,
  val orderSortType: OrderSortType,
  val stringResource: Int
) {
  /**
   * DEFAULT and SCORE carry OrderSortType.UNKNOWN, so neither has an ascending or descending
   * direction.
   */
  DEFAULT("", SortType.UNKNOWN, OrderSortType.UNKNOWN, R.string.common_str_empty),
  SCORE("score", SortType.SCORE, OrderSortType.UNKNOWN, R.string.sort_menu_score),
  /**
   * Each sort field except UNKNOWN and SCORE appears twice, once with UP and once with DOWN, as
   * with BID_COUNT_ASC and BID_COUNT_DESC.
   */
  BID_COUNT_ASC("bidCountAsc", SortType.BID_COUNT, OrderSortType.UP, R.string.sort_menu_bid_count_asc),
  BID_COUNT_DESC("bidCountDesc", SortType.BID_COUNT, OrderSortType.DOWN, R.string.sort_menu_bid_count_desc),
  CURRENT_PRICE_ASC("currentPriceAsc", SortType.CURRENT_PRICE, OrderSortType.UP, R.string.sort_menu_current_price_asc),
  CURRENT_PRICE_DESC(
    "currentPriceDesc",
    SortType.CURRENT_PRICE,
    OrderSortType.DOWN,
    R.string.sort_menu_current_price_desc
  ),
  LIST_PRICE_ASC("listPriceAsc", SortType.LIST_PRICE, OrderSortType.UP, R.string.sort_menu_list_price_asc),
  LIST_PRICE_DESC("listPriceDesc", SortType.LIST_PRICE, OrderSortType.DOWN, R.string.sort_menu_list_price_desc),
  END_TIME_SOONEST("endTimeSoonest", SortType.END_TIME, OrderSortType.UP, R.string.sort_menu_end_time_soonest),
  END_TIME_LATEST("endTimeLatest", SortType.END_TIME, OrderSortType.DOWN, R.string.sort_menu_end_time_latest);

  /**
   * The private request parameter is exposed only through toString, so interpolating
   * CURRENT_PRICE_DESC into a string gives "currentPriceDesc".
   */
  override fun toString(): String = httpRequestParams
}
