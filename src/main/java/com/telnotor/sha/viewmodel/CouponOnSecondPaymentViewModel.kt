/*
 * Loads the coupons attached to the order identified by oocId and lets the user pick at most one
 * of them for a second payment. init must run before this observer receives onCreate, because
 * onCreate starts the request through retry and getOrderDetailByOOCId, and a null oocId only logs
 * a warning. setSelectCoupon changes the isSelected flags on the coupons already in couponList and
 * then re-posts the same list. confirmSelectCoupon then publishes the chosen coupon, or null, to
 * selectedCoupon. If the chosen coupon is not available, it reloads the list instead.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId.Coupon
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class CouponOnSecondPaymentViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {
    /**
     * Set only by init; while it is null, no request is sent.
     */
    private var oocId: String? = null
    /**
     * Id of the coupon to mark as selected each time the list arrives; the listener reads it
     * through model, so later user picks do not change it.
     */
    internal var couponId: String? = null
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    /**
     * The Coupon objects in this list carry the selection state, and setSelectCoupon changes it on
     * those same objects.
     */
    val couponList = MutableLiveData<List<Coupon>>()
    /**
     * Written only by confirmSelectCoupon; null means the user confirmed with nothing selected.
     */
    val selectedCoupon = MutableLiveData<Coupon?>()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * The first load happens here, so oocId and couponId must already be set through init.
     */
    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun init(oocId: String, couponId: String?) {
        this.oocId = oocId
        this.couponId = couponId
    }

    fun retry() {
        getOrderDetailByOOCId()
    }

    /**
     * Toggles one coupon by id. For example, with A selected and B not, setSelectCoupon(B) clears
     * A and selects B, and calling it again with B leaves nothing selected. An unknown id only
     * logs a warning.
     */
    fun setSelectCoupon(couponId: String) {
        if (couponList.value != null) {
            couponList.value!!
                .firstOrNull { it.id == couponId }
                ?.also {
                    // Toggles the coupon; selecting it clears any other selection.
                    val isSelected = !it.isSelected
                    if (isSelected) {
                        couponList.value!!.forEach { it2 -> it2.isSelected = false }
                    }
                    it.isSelected = isSelected
                    // Assigning the same list instance again makes observers see the changed
                    // flags; setValue must be called on the main thread.
                    couponList.value = couponList.value
                } ?: run {
                Timber.w("findSelectedCoupon is null. couponId: $couponId")
            }
        } else {
            Timber.w("couponList is null.")
        }
    }

    fun confirmSelectCoupon() {
        if (couponList.value != null) {
            couponList.value!!
                .firstOrNull { it.isSelected }
                ?.also {
                    // Only an available coupon is published; otherwise selectedCoupon keeps its
                    // previous value.
                    if (it.isAvailable()) {
                        selectedCoupon.value = it
                    } else {
                        Timber.w("isAvailable is false. selectedCoupon: $it")
                        // The reload marks the couponId given to init again, not the coupon the
                        // user just picked.
                        retry()
                    }
                } ?: run {
                // No coupon is selected, so null is published and any earlier confirmation is
                // cleared.
                selectedCoupon.value = null
            }
        } else {
            Timber.w("couponList is null.")
        }
    }

    /**
     * If the user is not logged in, nothing happens, and isLoading is not set either.
     */
    private fun getOrderDetailByOOCId() {
        if (AuthInfo.isLogin()) {
            if (oocId != null) {
                isLoading.value = true
                // Inside the anonymous listener, this refers to the listener, so the ViewModel is
                // captured here.
                val model = this
                serverApiRepository
                    .getOrderDetailByOOCId(oocId!!, { object : OnCallServerListener {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            val entity = EntityGetOrderDetailByOOCId(result)
                            val couponList = entity.couponList
                            // If no coupon matches couponId, or couponId is null, the list is
                            // published with nothing selected.
                            val selectedCoupon = couponList.firstOrNull { it.id == model.couponId }
                            selectedCoupon?.also { it.isSelected = true }
                            model.couponList.value = couponList
                            model.isLoading.value = false
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            model.failedMessage.value = message
                            model.isLoading.value = false
                        }

                        override fun onError(message: String) {
                            // On error, observers receive null instead of the message text.
                            model.failedMessage.value = null
                            model.isLoading.value = false
                        }
                    } })
            } else {
                Timber.w("sellerId is null.")
            }
        }
    }
}
