/*
 * Loads an auction item's detail for a bidding screen, places or cancels a bid, and fetches the
 * user's auction list before the order page, publishing every result through LiveData. The caller
 * must run init first: retry and onResume read bidingData to fetch the detail, and the result
 * lands in shopItemDetailState. startRemainTimeTask, placeAuctionPrice and cancelAuctionPrice all
 * read that state, so they do nothing but log until a detail has loaded. The end-time countdown
 * posts remainingTimeState every second and, near the end, keeps re-fetching the detail. Each
 * request sets isLoading to true and every listener branch sets it back to false.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.data.remote.entity.PlaceAuctionPriceEntity
import com.telnotor.sha.enumeration.PurchaseType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.PreciseCountdown
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject
import timber.log.Timber

class BidingViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {
  val isLoading = MutableLiveData<Boolean>()
  val bidingData = MutableLiveData<BidingData>()
  val shopItemDetailState = MutableLiveData<ShopItemDetailState>()
  val placeAuctionPriceState = MutableLiveData<PlaceAuctionPriceState>()
  val entityMyAuctionDetailState = MutableLiveData<EntityMyAuctionDetailState>()
  val cancelAuctionPriceState = MutableLiveData<CancelAuctionPriceState>()
  val remainingTimeState = MutableLiveData<RemainingTimeState>()
  private var countDown: PreciseCountdown? = null
  private var countDownReload: PreciseCountdown? = null
  /**
   * Stops each countdown tick from starting another reload countdown; startCountDownReload sets it
   * to true.
   */
  internal var isReloading = false


  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    // Every resume re-fetches the item detail with the loading indicator, but only if the class is
    // registered as an observer of some owner's lifecycle.
    retry(true)
  }

  override fun onCleared() {
    // Disposing both countdowns stops their ticks from calling retry or posting state after the
    // ViewModel is gone.
    countDown?.dispose()
    countDownReload?.dispose()
    super.onCleared()
  }

  fun init(itemId: String, isBuyNow: Boolean, purchaseType: PurchaseType?) {
    // Must run before retry, since getShopItemDetail only logs while bidingData has no value.
    bidingData.value = BidingData(itemId, isBuyNow, purchaseType)
  }

  fun retry(isShowLoading: Boolean) {
    getShopItemDetail(isShowLoading)
  }

  fun startRemainTimeTask() {
    val entityShopItemDetail = shopItemDetailState.value?.entityShopItemDetail
    if (entityShopItemDetail != null) {
      // Restarting replaces the running countdown, so repeated calls leave one end-time timer.
      countDown?.dispose()
      val startTime = entityShopItemDetail.item.startTimeLocal
      val endTime = entityShopItemDetail.item.endTimeLocal
      val startTimeMillis = ToolsUtil.getRemainMillis(startTime)
      val remainingTimeMillis = ToolsUtil.getRemainMillis(endTime)
      // The span between the start and end values, in whole seconds and never negative; if
      // getRemainMillis returns 3,600,000 for end and -600,000 for start, totalSeconds is
      // 4,200,000 / 1000 = 4200.
      val totalSeconds = ((remainingTimeMillis - startTimeMillis) / 1000).toInt().coerceAtLeast(0)
      countDown =
        object : PreciseCountdown(remainingTimeMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
              val totalRemainingSeconds = millisUntilFinished / 1000
              // Clamped so remainingSeconds stays within 0..totalSeconds even if the countdown
              // runs longer than the start-to-end span.
              val remainingSeconds = totalRemainingSeconds.toInt().coerceIn(0, totalSeconds)
              val days = ToolsUtil.formatRemainingDay(millisUntilFinished)
              val timeWithoutDay =
                ToolsUtil.formatRemainingTimeWithoutDayCountDown(millisUntilFinished)
              // postValue is used because it may be called from any thread.
              remainingTimeState.postValue(
                RemainingTimeState(
                  days,
                  timeWithoutDay,
                  totalSeconds,
                  remainingSeconds,
                  false,
                )
              )
              // Under 15 minutes left: start periodic reloading; in the last 10 seconds reload on every tick
              if (totalRemainingSeconds < 900L) {
                if (totalRemainingSeconds <= 10L) {
                  // In the last 10 seconds every one-second tick fetches the detail without a
                  // loading indicator, so about ten requests go out before the end.
                  retry(false)
                } else {
                  // From 899 down to 11 seconds the reload countdown is started only once, because
                  // isReloading is checked first.
                  if (!isReloading) {
                    startCountDownReload()
                  }
                }
              }
            }

            // On finish the texts are empty, remainingSeconds is 0, and this is the only place
            // isExpired is true.
            override fun onFinished() {
              remainingTimeState.postValue(
                RemainingTimeState(
                  "",
                  "",
                  totalSeconds,
                  0,
                  true,
                )
              )
            }
          }
        .also { it.start() }
    } else {
      Timber.w("entityShopItemDetail is null.")
    }
  }

  internal fun startCountDownReload() {
    isReloading = true
    countDownReload =
      object : PreciseCountdown(15 * 60 * 1000, 30 * 1000) {
          override fun onTick(millisUntilFinished: Long) {
            retry(false)
          }

          override fun onFinished() {}
        }
        .also { it.start() }
  }

  fun placeAuctionPrice(bidType: String, maxBidPrice: String, quantity: String) {
    // Takes the BidingData stored with the loaded detail, not the bidingData LiveData, so the bid
    // uses the item the detail was fetched for.
    val bidingData =
      if (shopItemDetailState.value != null) shopItemDetailState.value!!.bidingData else null
    if (bidingData != null) {
      val entityShopItemDetail = shopItemDetailState.value?.entityShopItemDetail
      if (entityShopItemDetail != null) {
        // Only PurchaseType.SHOPPING sends true; a null purchaseType sends false.
        val isShopping = bidingData.purchaseType == PurchaseType.SHOPPING
        // setValue must run on the main thread, so this method and the listener callbacks that set
        // values are expected to run there.
        isLoading.value = true
        serverApiRepository.placeAuctionPrice(
          bidingData.itemId,
          bidType,
          maxBidPrice,
          quantity,
          entityShopItemDetail.platform_id,
          isShopping,
        ) {
          object : OnCallServerListener {
              override fun onSuccessful(response: JSONObject) {
                val entityPlaceAuctionPrice = PlaceAuctionPriceEntity(response)
                placeAuctionPriceState.value =
                  PlaceAuctionPriceState(
                    true,
                    null,
                    bidingData,
                    entityPlaceAuctionPrice,
                    null,
                  )
                isLoading.value = false
              }

              /**
               * A server-side failure keeps the message and status code so the observer can react
               * to the code.
               */
              override fun onFailed(message: String, statusCode: StatusCode) {
                placeAuctionPriceState.value =
                  PlaceAuctionPriceState(
                    false,
                    message,
                    bidingData,
                    null,
                    statusCode,
                  )
                isLoading.value = false
              }

              override fun onError(error: String) {
                // onError drops the error text, so observers get null for both message and status
                // code.
                placeAuctionPriceState.value =
                  PlaceAuctionPriceState(false, null, bidingData, null, null)
                isLoading.value = false
              }
            }
        }
      } else {
        Timber.w("entityShopItemDetail is null.")
      }
    } else {
      Timber.w("bidingData is null.")
    }
  }

  /**
   * Needs a loaded detail for platform_id; the cancel always sends the literal "system" as its
   * second argument.
   */
  fun cancelAuctionPrice() {
    shopItemDetailState.value?.let {
      val bidingData = it.bidingData
      val entityShopItemDetail = it.entityShopItemDetail
      if (entityShopItemDetail != null) {
        isLoading.value = true
        serverApiRepository.cancelAuctionPrice(
          bidingData.itemId,
          "system",
          entityShopItemDetail.platform_id,
        ) {
          object : OnCallServerListener {
              override fun onSuccessful(response: JSONObject) {
                cancelAuctionPriceState.value = CancelAuctionPriceState(true, null)
                isLoading.value = false
              }

              override fun onFailed(message: String, statusCode: StatusCode) {
                // Failure carries the server message; onError below leaves it null.
                cancelAuctionPriceState.value = CancelAuctionPriceState(false, message)
                isLoading.value = false
              }

              override fun onError(error: String) {
                cancelAuctionPriceState.value = CancelAuctionPriceState(false, null)
                isLoading.value = false
              }
            }
        }
      } else {
        Timber.w("entityShopItemDetail is null")
      }
    }
      ?: Timber.w("shopItemDetailState is null.")
  }

  /**
   * The given bid result is passed through to every outcome, so the observer has it next to the
   * auction list even when the fetch fails.
   */
  fun toCreateBidingOrderPage(placeAuctionPriceEntity: PlaceAuctionPriceEntity) {
    isLoading.value = true
    // Requests page 1 with a page size of 100, sorted by "endtime_DESC".
    serverApiRepository.getMyAuctionDetail(1, 100, "3", "endtime_DESC") {
      object : OnCallServerListener {
          override fun onSuccessful(response: JSONObject) {
            val myAuctionDetailEntity = EntityMyAuctionDetail(response)
            entityMyAuctionDetailState.value =
              EntityMyAuctionDetailState(
                true,
                null,
                myAuctionDetailEntity,
                placeAuctionPriceEntity,
              )
            isLoading.value = false
          }

          override fun onFailed(message: String, statusCode: StatusCode) {
            entityMyAuctionDetailState.value =
              EntityMyAuctionDetailState(
                false,
                message,
                null,
                placeAuctionPriceEntity,
              )
            isLoading.value = false
          }

          override fun onError(error: String) {
            entityMyAuctionDetailState.value =
              EntityMyAuctionDetailState(false, null, null, placeAuctionPriceEntity)
            isLoading.value = false
          }
        }
    }
  }

  /**
   * Uses postValue, unlike the other requests, because countdown ticks call it through retry.
   */
  private fun getShopItemDetail(isShowLoading: Boolean) {
    bidingData.value?.let {
      if (isShowLoading) {
        isLoading.postValue(true)
      }
      // `it` is the BidingData present when the request started, and every resulting state carries
      // that same instance.
      serverApiRepository.getItem(it.itemId) {
        object : OnCallServerListener {
            override fun onSuccessful(response: JSONObject) {
              shopItemDetailState.postValue(
                ShopItemDetailState(
                  true,
                  null,
                  EntityShopItemDetail(response),
                  it,
                )
              )
              isLoading.postValue(false)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
              // A failed reload replaces any earlier detail with a state whose entity is null, so
              // later bid, cancel and countdown calls only log until a fetch succeeds.
              shopItemDetailState.postValue(ShopItemDetailState(false, message, null, it))
              isLoading.postValue(false)
            }

            override fun onError(error: String) {
              shopItemDetailState.postValue(ShopItemDetailState(false, null, null, it))
              isLoading.postValue(false)
            }
          }
      }
    }
      ?: Timber.w("bidingData is null.")
  }

  /**
   * Its fields are var, and the same instance is shared by every state built from it, so changing
   * a field shows in all of them.
   */
  data class BidingData(var itemId: String, var isBuyNow: Boolean, var purchaseType: PurchaseType?)

  /**
   * entityShopItemDetail is null exactly when isSuccess is false.
   */
  data class ShopItemDetailState(
    val isSuccess: Boolean,
    val failedMessage: String?,
    val entityShopItemDetail: EntityShopItemDetail?,
    val bidingData: BidingData,
  )

  data class PlaceAuctionPriceState(
    val isSuccess: Boolean,
    val failedMessage: String?,
    val bidingData: BidingData,
    val placeAuctionPriceEntity: PlaceAuctionPriceEntity?,
    val statusCode: StatusCode?,
  )

  /**
   * failedMessage is null both on success and when the request ended in onError.
   */
  data class CancelAuctionPriceState(val isSuccess: Boolean, val failedMessage: String?)

  data class EntityMyAuctionDetailState(
    val isSuccess: Boolean,
    val failedMessage: String?,
    val entityMyAuctionDetail: EntityMyAuctionDetail?,
    val placeAuctionPriceEntity: PlaceAuctionPriceEntity?,
  )

  /**
   * dayText and timeText are empty only in the state posted when the countdown finishes.
   */
  data class RemainingTimeState(
    val dayText: String,
    val timeText: String,
    val totalSeconds: Int,
    val remainingSeconds: Int,
    val isExpired: Boolean,
  )
}
