/*
 * Describes each shopping or auction platform as a constant that bundles its server id, display
 * resource ids, the platform keys used by shop-cart and purchase-order data, its category and its
 * search sort menu. The derived properties build the home shortcut look from those fields, so
 * auction entries get a different background color from shopping entries. The companion turns raw
 * keys from the server back into constants by scanning values() in declaration order; it returns
 * the first match, or null after logging a warning. getActivityOfPlatformType keeps the cached
 * platform ids that are also in a fixed supported set, and falls back to two Yahoo entries when
 * none remain.
 */
package com.telnotor.sha.enumeration

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.CacheData
import timber.log.Timber

/**
 * 平台類型
 *
 * @property id 平台代號(商品id / item_struct_id)
 * @property nameByResource 平台名稱的資源檔位置ID
 * @property descriptionByResource 平台說明的資源檔位置ID
 * @property iconByResource 選擇平台捷徑的icon資源檔位置ID
 * @property webId 在購物車中的平台代號
 * @property webByShopCar 在購物車中裡面的平台代號
 * @property purchaseOrderState 在購買列表中的平台代號
 * @property platformCategory 平台所屬的分類
 * @property sortMenu 排序的類型
 * */
enum class PlatformType(
    val id: String,
    val nameByResource: Int,
    val descriptionByResource: Int,
    val iconByResource: Int,
    val webId: Int,
    val webByShopCar: String?,
    val purchaseOrderState: String?,
    val platformCategory: PlatformCategory,
    val sortMenu: List<ItemCategorySortType>
) {
    /**
     * Yahoo日本拍賣 (支援簡單抽查)*/
    YAHOO_AUCTION_JP(
        id = "P0001",
        nameByResource = R.string.platform_type_p0001,
        descriptionByResource = R.string.platform_type_p0001_description,
        iconByResource = R.drawable.choose_platform_p0001_icon,
        webId = -1,
        webByShopCar = null,
        purchaseOrderState = null,
        platformCategory = PlatformCategory.AUCTION,
        sortMenu = listOf(
            ItemCategorySortType.SCORE,
            ItemCategorySortType.CURRENT_PRICE_DESC,
            ItemCategorySortType.CURRENT_PRICE_ASC,
            ItemCategorySortType.LIST_PRICE_DESC,
            ItemCategorySortType.LIST_PRICE_ASC,
            ItemCategorySortType.BID_COUNT_DESC,
            ItemCategorySortType.BID_COUNT_ASC,
            ItemCategorySortType.END_TIME_LATEST,
            ItemCategorySortType.END_TIME_SOONEST
        )
    ),

    /**
     * 美國eBay拍賣 (其他平台) (不支援簡單抽查)*/
    EBAY_US(
        id = "P0002",
        nameByResource = R.string.platform_type_other,
        descriptionByResource = -1,
        iconByResource = R.string.platform_type_other_description,
        webId = -1,
        webByShopCar = null,
        purchaseOrderState = null,
        platformCategory = PlatformCategory.AUCTION,
        sortMenu = listOf()
    ),

    /**
     * Yahoo日本購物 (支援簡單抽查)*/
    YAHOO_SHOPPING_JP(
        id = "P0003",
        nameByResource = R.string.platform_type_p0003,
        descriptionByResource = R.string.platform_type_p0003_description,
        iconByResource = R.drawable.choose_platform_p0003_icon,
        webId = 1,
        webByShopCar = "JDirectItems Shopping",
        purchaseOrderState = "JDirectItems Shopping",
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf(
            ItemCategorySortType.SCORE,
            ItemCategorySortType.LIST_PRICE_DESC,
            ItemCategorySortType.LIST_PRICE_ASC
        )
    ),

    /**
     * 樂天日本(購物) (支援簡單抽查)*/
    RAKUTEN_JP(
        id = "P0004",
        nameByResource = R.string.platform_type_p0004,
        descriptionByResource = R.string.platform_type_p0004_description,
        iconByResource = R.drawable.choose_platform_p0004_icon,
        webId = 2,
        webByShopCar = "Rakuten",
        purchaseOrderState = "Rakuten",
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf(
            ItemCategorySortType.SCORE,
            ItemCategorySortType.LIST_PRICE_DESC,
            ItemCategorySortType.LIST_PRICE_ASC
        )
    ),

    /**
     *  日本Amazon(購物) (其他平台) (不支援簡單抽查)*/
    AMAZON_JP(
        id = "P0005",
        nameByResource = R.string.platform_type_other,
        descriptionByResource = -1,
        iconByResource = R.string.platform_type_other_description,
        webId = -1,
        webByShopCar = null,
        purchaseOrderState = null,
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf()
    ),

    /**
     * 日本三麗鷗(Sanrio)(購物) (其他平台) (不支援簡單抽查)*/
    SANRIO_JP(
        id = "P0006",
        nameByResource = R.string.platform_type_other,
        descriptionByResource = -1,
        iconByResource = R.string.platform_type_other_description,
        webId = -1,
        webByShopCar = null,
        purchaseOrderState = null,
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf()
    ),

    /**
     * 日本駿河屋(Suruga-ya) (其他平台) (不支援簡單抽查)*/
    SURUGA_YA_JP(
        id = "P0007",
        nameByResource = R.string.platform_type_other,
        descriptionByResource = -1,
        iconByResource = R.string.platform_type_other_description,
        webId = -1,
        webByShopCar = null,
        purchaseOrderState = null,
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf()
    ),

    /**
     * (ZOZOTOWN) (其他平台) (不支援簡單抽查)
     */
    ZOZOTOWN_JP(
        id = "P0008",
        nameByResource = R.string.platform_type_other,
        descriptionByResource = -1,
        iconByResource = R.string.platform_type_other_description,
        webId = -1,
        webByShopCar = null,
        purchaseOrderState = null,
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf()
    ),

    /**
     * (價格(Kakaku.com)) (其他平台) (不支援簡單抽查)
     */
    KAKAKU_JP(
        id = "P0009",
        nameByResource = R.string.platform_type_other,
        descriptionByResource = -1,
        iconByResource = R.string.platform_type_other_description,
        webId = -1,
        webByShopCar = null,
        purchaseOrderState = null,
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf()
    ),

    /**
     * 日本二手物品(/日本mercari) (支援簡單抽查)*/
    MERCARI_JP(
        id = "P0010",
        nameByResource = R.string.platform_type_p0010,
        descriptionByResource = R.string.platform_type_p0010_description,
        iconByResource = R.drawable.choose_platform_p0010_icon,
        webId = 3,
        webByShopCar = "Mercari",
        purchaseOrderState = "mercari",
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf(
            ItemCategorySortType.SCORE,
            ItemCategorySortType.LIST_PRICE_DESC,
            ItemCategorySortType.LIST_PRICE_ASC
        )
    ),

    /**
     * JDirectitems 合作商店平台 (支援簡單抽查)*/
    JDIRECTITEMS_FLEAMARKET_JP(
        id = "P0015",
        nameByResource = R.string.platform_type_p0015,
        descriptionByResource = R.string.platform_type_p0015_description,
        iconByResource = R.drawable.choose_platform_p0015_icon,
        webId = 6,
        webByShopCar = "JDirectItems Fleamarket",
        purchaseOrderState = "JDirectItems Fleamarket",
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf(
            ItemCategorySortType.SCORE,
            ItemCategorySortType.LIST_PRICE_DESC,
            ItemCategorySortType.LIST_PRICE_ASC
        )
    ),

    /**
     * 其他 (不支援簡單抽查)*/
    OTHER(
        id = "P9999",
        nameByResource = R.string.platform_type_other,
        descriptionByResource = -1,
        iconByResource = R.string.platform_type_other_description,
        webId = -1,
        webByShopCar = null,
        purchaseOrderState = null,
        platformCategory = PlatformCategory.SHOPPING,
        sortMenu = listOf()
    );

    /** 首頁平台捷徑的icon資源檔位置ID (the shortcut icon of the chooser) */
    val homeIconByResource: Int get() = iconByResource

    /** 首頁平台捷徑的背景顏色資源ID: auction and shopping platforms apart */
    val iconBackgroundColorByResource: Int
        get() = if (platformCategory == PlatformCategory.AUCTION) R.color.color_fff7c6 else R.color.color_f7f7f7

    /** 首頁平台捷徑的標題顏色資源ID */
    val titleColorByResource: Int get() = R.color.color_666666

    /**
     * The key lookups below scan values() with exact, case-sensitive string equality. A key that
     * matches no constant gives null, never OTHER, so each caller decides how to handle a miss.
     */
    companion object {
        /**
         * 取得活動的平台列表
         *
         * @return 活動的平台列表
         * */
        fun getActivityOfPlatformType(): List<PlatformType> {
            // 所有的平台
            val allTypePlatformIdList = CacheData.getPlatformList()?.platforms?.map { it.id } ?: listOf()

            // 目前支援的平台
            val supportPlatformType = getSupportPlatformType()

            // 活動的平台列表
            val activityOfPlatformList = allTypePlatformIdList.mapNotNull { allTypePlatformId ->
                supportPlatformType.find { it.id == allTypePlatformId }
            }.takeIf { it.isNotEmpty() } ?: listOf(
                YAHOO_AUCTION_JP,
                YAHOO_SHOPPING_JP
            ).apply {
                // This runs only when the fallback is chosen, because the right side of the elvis
                // is evaluated only for an empty result; passing an Exception gives the warning a
                // stack trace. Example: a cache of ["P0005", "P0009"] holds no supported id, so
                // the method returns [YAHOO_AUCTION_JP, YAHOO_SHOPPING_JP] and logs this warning.
                Timber.w(Exception("Not find any platform id."))
            }

            // The result follows the cached order, not the order of the supported list, and
            // repeats a constant if the cache repeats its id. For example, cached ["P0010",
            // "P0002", "P0001"] gives [MERCARI_JP, YAHOO_AUCTION_JP], since P0002 is not
            // supported. A null cache or a null platforms list becomes an empty id list and so
            // ends in the fallback.
            return activityOfPlatformList
        }

        /**
         * 取得平台的類型
         *
         * @param platformId id
         * @return 平台的類型
         * */
        fun getPlatformType(platformId: String): PlatformType? {
            // Ids are unique across the constants, so at most one can match. "P9999" gives OTHER,
            // while an id the enum lacks, such as "P0011", gives null.
            return values().firstOrNull { it.id == platformId }.apply {
                // apply returns its receiver unchanged, so the warning is only a side effect and
                // the nullable result passes through as it is; the three lookups below use the
                // same pattern.
                if (this == null) Timber.w("Convert type fail, variable: $platformId")
            }
        }

        /**
         * 取得瀏覽商店(Shop Car)中平台的類型, 取得browsingStores.web
         *
         * @param webByShopCar web
         * @return 平台的類型
         * */
        fun getPlatformTypeByWebInShopCar(webByShopCar: String): PlatformType? {
            // Only YAHOO_SHOPPING_JP, RAKUTEN_JP, MERCARI_JP and JDIRECTITEMS_FLEAMARKET_JP have a
            // non-null webByShopCar, so only their exact strings resolve. For example, "Rakuten"
            // gives RAKUTEN_JP and "rakuten" gives null.
            return values().firstOrNull { it.webByShopCar == webByShopCar }.apply {
                if (this == null) Timber.w("Convert type fail, variable: $webByShopCar")
            }
        }

        /**
         * 取得瀏覽商品(Shop Cart)中平台的類型, 取得web
         *
         * @param webByShopCar web
         * @return 平台的類型
         * */
        fun getPlatformTypeByWebInShopCart(webByShopCar: String): PlatformType? {
            // This compares the same webByShopCar field as getPlatformTypeByWebInShopCar, so both
            // methods return the same constant for the same input.
            return values().firstOrNull { it.webByShopCar == webByShopCar }.apply {
                if (this == null) Timber.w("Convert type fail, variable: $webByShopCar")
            }
        }

        /**
         * 取得購買列表(Purchase Order)中平台的類型, 取得platform
         *
         * @param purchaseOrderState platform
         * @return 平台的類型
         * */
        fun getPlatformTypeByPurchaseOrder(purchaseOrderState: String): PlatformType? {
            // This matches purchaseOrderState, which differs from webByShopCar only for
            // MERCARI_JP. "mercari" resolves here, but "Mercari" returns null, which is the
            // reverse of the two shop-car lookups.
            return values().firstOrNull { it.purchaseOrderState == purchaseOrderState }.apply {
                if (this == null) Timber.w("Convert type fail, variable: $purchaseOrderState")
            }
        }

        /**
         * 全部支援的平台種類(在活動可以用的)
         *
         * @return 支援平台的種類
         * */
        private fun getSupportPlatformType(): List<PlatformType> {
            // Only these five constants can appear in the result of getActivityOfPlatformType,
            // whatever the cache holds. Adding a platform there means listing it here. A new list
            // is built on each call, and its order does not affect the result, which follows the
            // cache.
            return listOf(
                YAHOO_AUCTION_JP,
                YAHOO_SHOPPING_JP,
                RAKUTEN_JP,
                MERCARI_JP,
                JDIRECTITEMS_FLEAMARKET_JP
            )
        }
    }
}
