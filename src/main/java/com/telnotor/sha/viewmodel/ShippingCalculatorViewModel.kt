/*
 * Collects the shipping calculator's inputs as text, sends them to the server for a cost and
 * tracks which calculator page is shown. Each input method copies a private parameter object with
 * one field changed and publishes that copy through LiveData. getShippingOnCalculateCost reads the
 * published parameters, checks that all are filled and converts them to numbers. It then calls the
 * repository with a fixed origin, route and unit system. The returned listener fills the result
 * entity, pushes the second page onto a page stack and updates the loading and failure state;
 * onBack pops that stack.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.ShippingCalculatorEntity
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.enumeration.UnitType
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class ShippingCalculatorViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * These values go into every cost request; nothing in this class lets the user change the
     * origin, route or unit system.
     */
    companion object {
        private val DEFAULT_SELECT_COUNTRY_TYPE = CountryType.CHINA
        private val DEFAULT_SELECT_ROUTE_COUNTRY_TYPE = CountryType.JAPAN
        private val DEFAULT_SELECT_UNIT_TYPE = UnitType.METRIC
    }

    enum class ShippingCalculatorStepPage { FIRST_PAGE, SECOND_PAGE }

    /**
     * Holds the same list instance as recordPages, so observers see the whole stack, and its last
     * element is the page to show.
     */
    val recordStepPages = MutableLiveData<List<ShippingCalculatorStepPage>>()
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val shippingCalculatorParameter = MutableLiveData<ShippingCalculatorParameter>()
    val shippingCalculatorEntity = MutableLiveData<ShippingCalculatorEntity>()
    /**
     * Starts as [FIRST_PAGE]. Each successful request appends SECOND_PAGE, so two successes give
     * [FIRST_PAGE, SECOND_PAGE, SECOND_PAGE].
     */
    private val recordPages = arrayListOf(ShippingCalculatorStepPage.FIRST_PAGE)
    /**
     * The input methods build on this copy, so a field entered earlier is kept when another one
     * changes.
     */
    private var tempShippingCalculatorParameter = ShippingCalculatorParameter()

    /**
     * The stack reaches observers only after this view model is added as an observer to a
     * lifecycle.
     */
    override fun onCreate(owner: LifecycleOwner) {
        recordStepPages.value = recordPages
    }

    /**
     * Only the price is set here; the other text fields stay empty, so canCalculator is false
     * until the user fills them.
     */
    fun init(productPrice: String) {

        inputProductPrice(productPrice)
    }

    fun inputProductPrice(productPrice: String) {
        //數據
        this.tempShippingCalculatorParameter =
            this.tempShippingCalculatorParameter.copy(productPrice = productPrice)
        //變更
        shippingCalculatorParameter.value = this.tempShippingCalculatorParameter
    }

    /**
     * isSaleTax starts as null, so this must be called once before a request can go out.
     */
    fun setIsSaleTax(isSaleTax: Boolean) {
        //數據
        this.tempShippingCalculatorParameter =
            this.tempShippingCalculatorParameter.copy(isSaleTax = isSaleTax)
        //變更
        shippingCalculatorParameter.value = this.tempShippingCalculatorParameter
    }

    fun inputLocalShipPrice(localShipPrice: String) {
        //數據
        this.tempShippingCalculatorParameter =
            this.tempShippingCalculatorParameter.copy(localPrice = localShipPrice)
        //變更
        shippingCalculatorParameter.value = this.tempShippingCalculatorParameter
    }

    fun inputProductWeight(productWeight: String) {
        //數據
        this.tempShippingCalculatorParameter =
            this.tempShippingCalculatorParameter.copy(weight = productWeight)
        //變更
        shippingCalculatorParameter.value = this.tempShippingCalculatorParameter
    }

    fun inputProductVolumeOfDepth(depth: String) {
        //數據
        this.tempShippingCalculatorParameter =
            this.tempShippingCalculatorParameter.copy(depth = depth)
        //變更
        shippingCalculatorParameter.value = this.tempShippingCalculatorParameter
    }

    fun inputProductVolumeOfWidth(width: String) {
        //數據
        this.tempShippingCalculatorParameter =
            this.tempShippingCalculatorParameter.copy(width = width)
        //變更
        shippingCalculatorParameter.value = this.tempShippingCalculatorParameter
    }

    fun inputProductVolumeOfHeight(height: String) {
        //數據
        this.tempShippingCalculatorParameter =
            this.tempShippingCalculatorParameter.copy(height = height)
        //變更
        shippingCalculatorParameter.value = this.tempShippingCalculatorParameter
    }

    fun getShippingOnCalculateCost() {
        try {
            // This is null until the first input method has run; after that it equals
            // tempShippingCalculatorParameter.
            val tempShippingCalculator = this.shippingCalculatorParameter.value
            if (null == tempShippingCalculator) {
                Timber.w("shippingCalculatorParameter is null.")
                return
            }
            // This only checks that the text is not empty, not that it is a number.
            if (!tempShippingCalculator.canCalculator()) {
                Timber.w("shippingCalculatorParameter is not valid.")
                return
            }

            serverApiRepository.getShippingOnCalculateCost(
                depth = tempShippingCalculator.depth.toDouble(),
                width = tempShippingCalculator.width.toDouble(),
                height = tempShippingCalculator.height.toDouble(),
                weight = tempShippingCalculator.weight.toDouble(),
                price = tempShippingCalculator.productPrice.toDouble(),
                shipFee = tempShippingCalculator.localPrice.toDouble(),
                countryType = DEFAULT_SELECT_COUNTRY_TYPE,
                tax = tempShippingCalculator.getSaleTax(),
                routeOnCountryType = DEFAULT_SELECT_ROUTE_COUNTRY_TYPE,
                unitType = DEFAULT_SELECT_UNIT_TYPE
            ) {
                object : OnCallServerListener {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // The entity is set before the page is pushed, so the second page finds
                        // the result when it is shown.
                        shippingCalculatorEntity.value = ShippingCalculatorEntity(result)

                        this@ShippingCalculatorViewModel.recordPages.add(ShippingCalculatorStepPage.SECOND_PAGE)

                        this@ShippingCalculatorViewModel.recordStepPages.value = recordPages

                        isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessage.value = message

                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        // Unlike onFailed, this sets no message text and only clears the previous
                        // one.
                        failedMessage.value = null

                        isLoading.value = false
                    }
                }
            }
        } catch (e: NumberFormatException) {
            Timber.e(e)
            // The parser's message becomes the failure text shown to observers, for example when
            // the weight is "abc".
            failedMessage.value = e.message
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun onBack() {
        // Popping FIRST_PAGE publishes an empty list; after that, each further call only logs a
        // warning.
        if (this.recordPages.isNotEmpty()) {
            this.recordPages.removeAt(this.recordPages.lastIndex)
            this.recordStepPages.value = this.recordPages
        } else {
            Timber.w("recordPages is empty.")
        }
    }

    /**
     * Numbers are kept as the typed text; a null isSaleTax means the user has not chosen yet.
     */
    data class ShippingCalculatorParameter(
        var productPrice: String = "",
        var isSaleTax: Boolean? = null,
        var localPrice: String = "",
        var weight: String = "",
        var depth: String = "",
        var width: String = "",
        var height: String = ""
    ) {

        fun canCalculator(): Boolean {
            return productPrice.isNotEmpty() &&
                    isSaleTax != null &&
                    localPrice.isNotEmpty() &&
                    weight.isNotEmpty() &&
                    depth.isNotEmpty() &&
                    width.isNotEmpty() &&
                    height.isNotEmpty()
        }

        /**
         * true gives 10.0, false gives 0.0 and null gives 0.0 with a warning. The request path
         * calls this only after canCalculator has passed, so the null case does not occur there.
         */
        fun getSaleTax(): Double {
            return if (null != isSaleTax) {
                if (this@ShippingCalculatorParameter.isSaleTax!!) {
                    10.0
                } else {
                    0.0
                }
            } else {
                Timber.w("isSaleTax is null.")
                0.0
            }
        }
    }
}
