/*
 * Parses a shipping-calculator JSON response into optional rate, first-payment, second-payment and
 * shipping sections, then combines them into totals. The constructor reads the "data" object once
 * and fills each section only when its key is present and non-null; the getters then work only on
 * these parsed values. Totals come back as PaymentData, where a price of 0.0 with a null currency
 * marks a figure that could not be computed. The CNY total chains the first payment, the second
 * payment and one chosen shipping option, and adds them only when every part is RMB.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

data class ShippingCalculatorEntity(val response: JSONObject) {

    data class Rate(val title: String, val number: Double)
    /**
     * Each line item carries its own currency, read per entry of the "1st" detail array.
     */
    data class FirstPayment(val title: String,
                            val totalPrice: Double,
                            val currencyType: CurrencyType?,
                            val items: List<Item> = emptyList()) {
        data class Item(val title: String, val price: Double, val currencyType: CurrencyType?)
    }
    data class SecondPayment(val title: String,
                             val totalPrice: Double,
                             val currencyType: CurrencyType?,
                             val items: List<Item> = emptyList()) {
        data class Item(val title: String, val price: Double, val currencyType: CurrencyType?)
    }
    /**
     * Every option shares the single currency read from the "ship" object itself.
     */
    data class Ship(val title: String, val items: List<Item> = emptyList()) {
        data class Item(val title: String, val price: Double, val currencyType: CurrencyType?)

        /**
         * True only when the "ship" detail array had at least one entry.
         */
        fun hasShippingProviders() = items.isNotEmpty()
    }

    var rate: Rate? = null
        private set
    var firstPayment: FirstPayment? = null
        private set
    var secondPayment: SecondPayment? = null
    var ship: Ship? = null
        private set

    /**
     * Sections are parsed in the order rate, 1st, 2nd, ship inside one try block. A missing
     * required key such as "data", "total" or "detail" makes org.json throw, so that section and
     * every later one stay null while earlier ones keep their values.
     */
    init {
        try {
            val data = response.getJSONObject("data")

            // 汇率
            if (data.has("rate") && !data.isNull("rate")) {
                val rate = data.getJSONObject("rate")
                val title = JsonConvert.optString(rate, "title", "")
                val num = JsonConvert.optDouble(rate, "num", 0.0)
                this.rate = Rate(title, num)
            }

            // 第一次付款
            if (data.has("1st") && !data.isNull("1st")) {
                val firstPayment = data.getJSONObject("1st")
                val paymentName = JsonConvert.optString(firstPayment, "title", "")

                val totalPriceData = firstPayment.getJSONObject("total")
                val totalPrice = JsonConvert.optDouble(totalPriceData, "num", 0.0)
                val totalCurrency = JsonConvert.optString(totalPriceData, "currency", "")
                val totalCurrencyType = CurrencyType.getCurrencyType(totalCurrency)

                val firstPaymentItems = mutableListOf<FirstPayment.Item>()
                // In the first payment, "detail" is an array of line items, each with its own
                // currency string.
                val detail = firstPayment.getJSONArray("detail")
                for (i in 0 until detail.length()) {
                    val item = detail.getJSONObject(i)
                    val title = JsonConvert.optString(item, "title", "")
                    val price = JsonConvert.optDouble(item, "num", 0.0)
                    val currency = JsonConvert.optString(item, "currency", "")
                    val currencyType = CurrencyType.getCurrencyType(currency)

                    firstPaymentItems.add(FirstPayment.Item(title, price, currencyType))
                }

                this.firstPayment = FirstPayment(paymentName, totalPrice, totalCurrencyType, firstPaymentItems)
            }

            // 第二次付款
            if (data.has("2nd") && !data.isNull("2nd")) {
                val secondPayment = data.getJSONObject("2nd")
                val paymentName = JsonConvert.optString(secondPayment, "title", "")

                val totalPriceData = secondPayment.getJSONObject("total")
                val totalPrice = JsonConvert.optDouble(totalPriceData, "num", 0.0)
                val totalCurrency = JsonConvert.optString(totalPriceData, "currency", "")
                val totalCurrencyType = CurrencyType.getCurrencyType(totalCurrency)

                val secondPaymentItems = mutableListOf<SecondPayment.Item>()
                // In the second payment, "detail" is an object keyed by currency code instead of
                // an array. Each key's "item" array becomes items tagged with the currency looked
                // up from that key, so one key holding two entries adds two items with the same
                // currency.
                val detail = secondPayment.getJSONObject("detail")
                val keys = detail.keys()
                while (keys.hasNext()) {
                    val currencyKey = keys.next()
                    val currencyType = CurrencyType.getCurrencyType(currencyKey)
                    val item = detail.getJSONObject(currencyKey)
                    val items = item.getJSONArray("item")
                    for (i in 0 until items.length()) {
                        val value = items.getJSONObject(i)
                        val title = JsonConvert.optString(value, "title", "")
                        val price = JsonConvert.optDouble(value, "num", 0.0)
                        secondPaymentItems.add(SecondPayment.Item(title, price, currencyType))
                    }
                }

                this.secondPayment = SecondPayment(paymentName, totalPrice, totalCurrencyType, secondPaymentItems)
            }

            // 운송수단
            if (data.has("ship") && !data.isNull("ship")) {
                val ship = data.getJSONObject("ship")
                val title = JsonConvert.optString(ship, "title", "")
                // The currency is read once at the ship level and applied to every shipping option
                // below.
                val currency = JsonConvert.optString(ship, "currency", "")
                val currencyType = CurrencyType.getCurrencyType(currency)

                val shipItems = mutableListOf<Ship.Item>()
                val details = ship.getJSONArray("detail")
                for (i in 0 until details.length()) {
                    val value = details.getJSONObject(i)
                    val name = JsonConvert.optString(value, "title", "")
                    val price = JsonConvert.optDouble(value, "num", 0.0)

                    shipItems.add(Ship.Item(name, price, currencyType))
                }

                this.ship = Ship(title, shipItems)
            }
        } catch (e: Exception) {
            // The error is logged and not rethrown, so construction always succeeds even when some
            // sections are left null.
            Timber.e(e)
        }
    }

    /**
     * Holds an amount with its currency; the pair (0.0, null) is returned whenever a total cannot
     * be produced.
     */
    data class PaymentData(val price: Double, val currencyType: CurrencyType?)

    fun getFirstPaymentTotalPrice(): PaymentData {
        return firstPayment?.let {
            PaymentData(it.totalPrice, it.currencyType)
        } ?: run {
            Timber.w("firstPayment is null")
            PaymentData(0.0, null)
        }
    }

    /**
     * The second payment total includes the shipping option at index, and is summed only when both
     * amounts are RMB. For example, a second total of 120.0 RMB plus an option of 35.5 RMB gives
     * 155.5 RMB; if either side is another currency or null, the result is (0.0, null).
     */
    fun getSecondPaymentTotalPrice(index: Int): PaymentData {
        return secondPayment?.let { secondPayment ->
            val shipPayment = getShipTotalPrice(index)
            if (secondPayment.currencyType == CurrencyType.RMB && shipPayment.currencyType == CurrencyType.RMB) {
                PaymentData(secondPayment.totalPrice + shipPayment.price, secondPayment.currencyType)
            } else {
                Timber.w(" secondPayment: $secondPayment, shipPayment: $shipPayment")
                PaymentData(0.0, null)
            }
        } ?: run {
            Timber.w("secondPayment is null")
            PaymentData(0.0, null)
        }
    }

    /**
     * An index outside the options list, including a negative one, throws inside the try and is
     * turned into (0.0, null).
     */
    fun getShipTotalPrice(index: Int): PaymentData {
        return ship?.let { shipping ->
            try {
                shipping.items[index].let {
                    PaymentData(it.price, it.currencyType)
                }
            } catch (e: Exception) {
                Timber.e(e)
                PaymentData(0.0, null)
            }
        } ?: run {
            Timber.w("ship is null")
            PaymentData(0.0, null)
        }
    }

    /**
     * The result is RMB only when both parts are RMB, so missing shipping data also empties the
     * total through the second payment. For example, a first payment of 200.0 RMB and a second
     * payment with shipping of 155.5 RMB give 355.5 RMB.
     */
    fun getTotalPriceOnCny(index: Int): PaymentData {
        val firstPayment = getFirstPaymentTotalPrice()
        val secondPayment = getSecondPaymentTotalPrice(index)
        return if (firstPayment.currencyType == CurrencyType.RMB && secondPayment.currencyType == CurrencyType.RMB) {
            PaymentData(firstPayment.price + secondPayment.price, CurrencyType.RMB)
        } else {
            Timber.w("firstPayment: $firstPayment, secondPayment: $secondPayment")
            PaymentData(0.0, null)
        }
    }
}
