package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Parses the "data" object of response once, at construction. Each of the four groups stays at its
 * all -1 default when its section is absent.
 */
data class MemberStatisticEntity(val response: JSONObject) {
    /**
     * The private setters leave init as the only writer, so the groups never change after
     * construction.
     */
    var member: Member = Member()
        private set
    var auction: Auction = Auction()
        private set
    var cart: Cart = Cart()
        private set
    var shipOrder: ShipOrder = ShipOrder()
        private set

    init {
        try {
            // Throws when "data" is missing or is not an object, which leaves every group at its
            // defaults.
            val jsonObject = response.getJSONObject("data")
            // has() is also true for a JSON null value, and the getJSONObject call that follows
            // then throws, which ends the whole parse.
            if (jsonObject.has("member")) {
                val data = jsonObject.getJSONObject("member")
                // -1 is passed as the fallback for a missing count, so callers can tell a count
                // that was not reported from a real 0.
                val unreadCsMessage = JsonConvert.optInt(data, "unread_cs_message", -1)
                member = MemberStatisticEntity.Member(unreadCsMessage)
            }
            if (jsonObject.has("auction")) {
                val data = jsonObject.getJSONObject("auction")
                val inWishlistEnded = JsonConvert.optInt(data, "inWishlistEnded", -1)
                val inWishlistActive = JsonConvert.optInt(data, "inWishlistActive", -1)
                val bidding = JsonConvert.optInt(data, "bidding", -1)
                val biddingWin = JsonConvert.optInt(data, "biddingWin", -1)
                val biddingBeOver = JsonConvert.optInt(data, "biddingBeOver", -1)
                val biddingWaiting = JsonConvert.optInt(data, "biddingWaiting", -1)
                val wonWithFilledIn = JsonConvert.optInt(data, "wonWithFilledIn", -1)
                val wonWithoutFilledIn = JsonConvert.optInt(data, "wonWithoutFilledIn", -1)

                val lose = JsonConvert.optInt(data, "lose", -1)
                val abandon = JsonConvert.optInt(data, "abandon", -1)
                val placeOfferTimes = JsonConvert.optInt(data, "placeOfferTimes", -1)
                val biddingWithSpecialSeller = JsonConvert.optInt(data, "inWishlistActive", -1)
                val dealFinished = JsonConvert.optInt(data, "dealFinished", -1)
                val valetAsk = JsonConvert.optInt(data, "valetAsk", -1)
                val inWishlistActiveAndBidding =
                    JsonConvert.optInt(data, "inWishlistActiveAndBidding", -1)
                val inWishlistActiveWithoutBid =
                    JsonConvert.optInt(data, "inWishlistActiveWithoutBid", -1)

                auction = MemberStatisticEntity.Auction(
                    inWishlistEnded,
                    inWishlistActive,
                    bidding,
                    biddingWin,
                    biddingBeOver,
                    biddingWaiting,
                    wonWithFilledIn,
                    wonWithoutFilledIn,
                    lose,
                    abandon,
                    placeOfferTimes,
                    biddingWithSpecialSeller,
                    dealFinished,
                    valetAsk,
                    inWishlistActiveAndBidding,
                    inWishlistActiveWithoutBid
                )
            }
            if (jsonObject.has("cart")) {
                val data = jsonObject.getJSONObject("cart")
                val inCart: Int = JsonConvert.optInt(data, "inCart", -1)
                val waitingForQuote: Int = JsonConvert.optInt(data, "waitingForQuote", -1)
                val nextTimeToBuy: Int = JsonConvert.optInt(data, "nextTimeToBuy", -1)
                val canNotBuy: Int = JsonConvert.optInt(data, "canNotBuy", -1)
                val completedQuote = JsonConvert.optInt(data, "completedQuote", -1)
                val orderTracking: Int = JsonConvert.optInt(data, "orderTracking", -1)
                val dealFinished: Int = JsonConvert.optInt(data, "dealFinished", -1)
                val inWishlist: Int = JsonConvert.optInt(data, "inWishlist", -1)
                val contactingSeller: Int = JsonConvert.optInt(data, "contactingSeller", -1)
                val paidToSeller: Int = JsonConvert.optInt(data, "paidToSeller", -1)
                val sellerShipped: Int = JsonConvert.optInt(data, "sellerShipped", -1)

                cart = MemberStatisticEntity.Cart(
                    inCart,
                    waitingForQuote,
                    nextTimeToBuy,
                    canNotBuy,
                    completedQuote,
                    orderTracking,
                    dealFinished,
                    inWishlist,
                    contactingSeller,
                    paidToSeller,
                    sellerShipped
                )
            }
            // This key is all lowercase, unlike the other section keys and the ShipOrder property
            // name.
            if (jsonObject.has("shiporder")) {
                val data = jsonObject.getJSONObject("shiporder")
                val transferring: Int = JsonConvert.optInt(data, "transferring", -1)
                val receive: Int = JsonConvert.optInt(data, "receive", -1)
                val inform: Int = JsonConvert.optInt(data, "inform", -1)
                val secondPay: Int = JsonConvert.optInt(data, "secondPay", -1)
                val readyToShip: Int = JsonConvert.optInt(data, "readyToShip", -1)
                val shipped: Int = JsonConvert.optInt(data, "shipped", -1)
                val finished: Int = JsonConvert.optInt(data, "finished", -1)

                shipOrder = MemberStatisticEntity.ShipOrder(
                    transferring,
                    receive,
                    inform,
                    secondPay,
                    readyToShip,
                    shipped,
                    finished
                )
            }
        } catch (exception: JSONException) {
            // A JSONException ends parsing at the failing section and is only logged, so
            // construction never throws. Groups assigned before the failure keep their parsed
            // values, and later ones keep their -1 defaults. For example, if "cart" is not an
            // object, member and auction are filled while cart and shipOrder stay at -1.
            Timber.e(exception)
        }
    }

    /**
     * These -1 defaults match the parse fallback, so an absent section and an absent field read
     * the same to callers.
     */
    data class Member(
        val unreadCsMessage: Int = -1
    )

    data class Auction(
        val inWishlistEnded: Int = -1,
        val inWishlistActive: Int = -1,
        val bidding: Int = -1,
        val biddingWin: Int = -1,
        val biddingBeOver: Int = -1,

        val biddingWaiting: Int = -1,
        val wonWithFilledIn: Int = -1,
        val wonWithoutFilledIn: Int = -1,
        val lose: Int = -1,
        val abandon: Int = -1,

        val placeOfferTimes: Int = -1,
        val biddingWithSpecialSeller: Int = -1,
        val dealFinished: Int = -1,
        val valetAsk: Int = -1,
        val inWishlistActiveAndBidding: Int = -1,

        val inWishlistActiveWithoutBid: Int = -1
    )

    data class Cart(
        val inCart: Int = -1,
        val waitingForQuote: Int = -1,
        val nextTimeToBuy: Int = -1,
        val canNotBuy: Int = -1,
        val completedQuote: Int = -1,

        val orderTracking: Int = -1,
        val dealFinished: Int = -1,
        val inWishlist: Int = -1,
        val contactingSeller: Int = -1,
        val paidToSeller: Int = -1,

        val sellerShipped: Int = -1
    )

    data class ShipOrder(
        val transferring: Int = -1,
        val receive: Int = -1,
        val inform: Int = -1,
        val secondPay: Int = -1,
        val readyToShip: Int = -1,

        val shipped: Int = -1,
        val finished: Int = -1
    )
}
