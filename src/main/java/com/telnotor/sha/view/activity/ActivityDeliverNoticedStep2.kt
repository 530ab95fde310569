/*
 * Shows the items of the selected groups in a ship-order list passed in the intent, and sends a
 * request to ship them. The request carries a destination, a transport way, an enhance flag and an
 * optional insurance choice. onCreate collects the items, starts an asynchronous fetch of transfer
 * ways that later builds radio-like options through setTransferWay, and fills the item views
 * through setViews. Shared state links the pieces: the destination view's tag holds the country
 * id, and mSelectedTransportId and mIsEnhance hold the user's choices. Any change of transport way
 * or destination re-runs showInsuranceByTransferWayAndDestination, which hides or shows insurance
 * and clears it. doInformShip reads all this state when the confirm button is pressed; on success
 * it returns RESULT_OK and finishes.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.data.remote.entity.EntityTransferWay
import com.telnotor.sha.databinding.ActivityDeliverNoticedStep2Binding
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.BottomFragmentChooseCountry
import com.telnotor.sha.view.fragment.ChooseInsuranceBottomSheetDialogFragment
import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber
import kotlin.math.ceil

class ActivityDeliverNoticedStep2 : BaseActivity(), BottomFragmentChooseCountry.OnFragmentInteractionListener {

	companion object {

		// Request code for informing deliveries.
		const val REQUEST_CODE_INFORM_DELIVER = 6322
		/**
		 * Intent extra key for the serializable EntityShipOrderList. onCreate reads it with a
		 * non-null assertion and a cast, so starting this screen without it throws.
		 */
		const val KEY_ORDER_LIST_ENTITY = "KEY_ORDER_LIST_ENTITY"

		// 直接點擊輸入框輸入數字，最小的三方保險購買金額。
		private const val INIT_MINIMUM_PRICE = 1
	}

	private val serverApiRepository: ServerApiRepository by inject()

	private lateinit var binding: ActivityDeliverNoticedStep2Binding

	private lateinit var mEntityShipOrderList: EntityShipOrderList
	/**
	 * Filled once in onCreate and then only read. It drives the item list, the insurance totals
	 * and the ids sent in doInformShip.
	 */
	private val selectedPackingItems = arrayListOf<EntityShipOrderList.ListItem>() //塞入所有已選取的item

	/**
	 * Shown from the inform-ship request's onStart and dismissed on success or on onFinish.
	 */
	lateinit var mDialog: AlertDialog

	/**
	 * Assigned only in the successful transfer-way callback, so setTransferWay must not run before
	 * that response arrives.
	 */
	lateinit var mEntityTransferWay: EntityTransferWay
	/**
	 * Holds the tag (id) of the tapped transport option and stays empty until one is clicked.
	 * doInformShip and the insurance visibility rule both compare it with "1" and "2".
	 */
	private var mSelectedTransportId: String = ""
	/**
	 * Rebuilt by setTransferWay so clearSelection can reset every option's radio drawable before
	 * one is marked.
	 */
	private val mTransportItems = ArrayList<TextView>()

	/**
	 * Sent as aucshiporder_enhancecharge, either "0" or "1", and toggled by the tvEnhanceYes and
	 * tvEnhanceNo branches of onClickListener.
	 */
	private var mIsEnhance = "0" //是否加層

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Timber.d("onCreate()")

		binding = ActivityDeliverNoticedStep2Binding.inflate(layoutInflater)
		setContentView(binding.root)

		mDialog = ViewUtil.getLoadingDialog(this)

		mEntityShipOrderList = intent.extras!!.getSerializable(KEY_ORDER_LIST_ENTITY) as EntityShipOrderList
		Timber.d("size: ${mEntityShipOrderList.groups.size}")

		title = ""

		window.apply {
			clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		}
		setSupportActionBar(binding.toolbar)
		supportActionBar?.run {
			setDisplayHomeAsUpEnabled(true)
			setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityDeliverNoticedStep2, R.drawable.color_action_bar))
		}

		binding.tvEnhanceYes.setOnClickListener(onClickListener)
		binding.tvEnhanceNo.setOnClickListener(onClickListener)
		binding.btnConfirmInformShip.setOnClickListener(onClickListener)
		binding.tvModifyDestination.setOnClickListener(onClickListener)
		// The destination defaults to CountryType.CHINA. The tag, not the text, is what
		// doInformShip, setSelectedDestination and the insurance rule compare against.
		binding.tvModifyDestination.run {
			text = getString(R.string.common_str_china)
			tag = CountryType.CHINA.id
		}

		/* 取得已選取的item */
		for (item in mEntityShipOrderList.groups) {
			if (item.isSelected) {
				for (subItem in item.items) {
					selectedPackingItems.add(subItem)
				}
			}
		}
		Timber.d("selected item size: ${selectedPackingItems.size}")
		// We set more item layout depending on how many select item.
		getTransferWay()
		setViews(selectedPackingItems)
	}

	override fun onDestroy() {
		Timber.d("onDestroy()")
		super.onDestroy()
	}


	private fun setViews(selectedItems: ArrayList<EntityShipOrderList.ListItem>) {
		// Dynamically append view.
		if (selectedItems.size > 1) {
			// With 3 selected items this shows the "more items" text with 2, since the first item
			// is always shown separately.
			binding.tvCollapse.text = String.format(getString(R.string.inform_deliver_more_item), (selectedItems.size - 1).toString())
			binding.llShowMore.visibility = View.VISIBLE
			// Closing hides the extra-item container and brings back the "show more" row; tapping
			// that row does the reverse, so the two controls take turns being visible.
			binding.tvClose.setOnClickListener {
				binding.tvClose.visibility = View.GONE
				binding.llShowMore.visibility = View.VISIBLE
				binding.llItemContainer.visibility = View.GONE
			}
			binding.llShowMore.setOnClickListener {
				binding.tvClose.visibility = View.VISIBLE
				binding.llShowMore.visibility = View.GONE
				binding.llItemContainer.visibility = View.VISIBLE
			}
		}


		/* 將選取的item屬性設定到layout上 */
		for (i in selectedItems.indices) {
			if (i == 0) { // Show the first item in `llFirstItemRoot`, and show other item to `llItemContainer`.
				ViewUtil.showThumb(binding.sdvItemPic, selectedItems[i].image1)
				binding.tvItemCount.text = selectedItems[i].aucorder_quantity
				binding.tvPlatform.platformTag(PlatformType.getPlatformType(selectedItems[i].aucshiporder_platform_id))
				binding.tvItemName.text = selectedItems[i].aucorder_title
				binding.tvWonPrice.text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
						ToolsUtil.formattedPrice(selectedItems[i].aucshiporder_wonprice), selectedItems[i].aucshiporder_wonpriceLocal))
				// Keeps only the text before the first space of the receive time; a value with no
				// space is shown whole.
				binding.tvDate.text = String.format(getString(R.string.received_date), selectedItems[i].aucshiporder_receivetime.split(" ")[0])
				binding.llFirstItemRoot.setOnClickListener {
					// Each item row opens the order detail screen, passing its packing id under
					// KEY_PACKING_ID.
					ToolsUtil.ChangeActivity(this, ActivityShipOrderDetailByPackingId::class.java, Bundle().apply {
						putString("KEY_PACKING_ID", selectedItems[i].aucshiporder_packingid)
					})
				}
			} else {
				val view = View.inflate(this, R.layout.item_deliver_confirm_item, null)
				view.findViewById<TextView>(R.id.tvItemName).text = selectedItems[i].aucorder_title
				ViewUtil.showThumb(view.findViewById(R.id.sdvItemPic), selectedItems[i].image1)
				view.findViewById<TextView>(R.id.tvItemCount).text = selectedItems[i].aucorder_quantity
				view.findViewById<TextView>(R.id.tvWonPrice).text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
						ToolsUtil.formattedPrice(selectedItems[i].aucshiporder_wonprice), selectedItems[i].aucshiporder_wonpriceLocal))
				view.findViewById<TextView>(R.id.tvDate).text = String.format(getString(R.string.received_date), selectedItems[i].aucshiporder_receivetime.split(" ")[0])
				view.findViewById<LinearLayout>(R.id.llItemRoot).setOnClickListener {
					ToolsUtil.ChangeActivity(this, ActivityShipOrderDetailByPackingId::class.java, Bundle().apply {
						putString("KEY_PACKING_ID", selectedItems[i].aucshiporder_packingid)
					})
				}
				view.findViewById<TextView>(R.id.tvPlatform).platformTag(PlatformType.getPlatformType(selectedItems[i].aucshiporder_platform_id))
				binding.llItemContainer.addView(view)
			}
		}

		// Third-party insurance is enabled only when every selected item has canInsurance. For
		// example, 3 items with 2 insurable gives 2 != 3, so it is disabled; an empty selection
		// gives 0 == 0, so it is enabled.
		val selectedItemsBySpecialServiceOfFixedItemCount = selectedItems.count { it.canInsurance }
		Timber.d("selectedItems.size: ${selectedItems.size}, selectedItemsBySpecialServiceOfFixedItemCount: $selectedItemsBySpecialServiceOfFixedItemCount")
		updateInsuranceView(selectedItemsBySpecialServiceOfFixedItemCount == selectedItems.size)
	}

	private fun updateInsuranceView(conformThirdPartyInsurance: Boolean) {
		// When allowed, the checkbox gets the shared listener and the covering click view is
		// removed. Otherwise the listener is detached, the checkbox is disabled, and the covering
		// view catches taps to show the description dialog.
		if (conformThirdPartyInsurance) {
			with(binding.checkBoxThirdPartyInsurance) {
				setOnCheckedChangeListener(onCheckedChangeListener)
				isEnabled = true
			}
			with(binding.viewThirdPartyInsuranceUseOnClickInDisableState) {
				visibility = View.GONE
				setOnClickListener(null)
			}
		} else {
			with(binding.checkBoxThirdPartyInsurance) {
				setOnCheckedChangeListener(null)
				isEnabled = false
			}
			with(binding.viewThirdPartyInsuranceUseOnClickInDisableState) {
				visibility = View.VISIBLE
				setOnClickListener(onClickListener)
			}
		}
		// The postal checkbox listener is attached in both cases.
		binding.checkBoxPostalInsurance.setOnCheckedChangeListener(onCheckedChangeListener)
	}

	/**
	 * Get transfer way.
	 */
	private fun getTransferWay() {
		// The response is parsed and the options built only while the activity is not finishing.
		// Failures show a toast and nothing retries, so the transport list stays empty.
		serverApiRepository.getShipOrderTransferWay {
			object : OnCallServerListener {
				override fun onStart() {}
				override fun onSuccessful(result: JSONObject) {
					if (!isFinishing) {
						mEntityTransferWay = EntityTransferWay(result)
						setTransferWay()
					}
				}

				override fun onFailed(message: String, statusCode: StatusCode) {
					if (!isFinishing) {
						Toast.makeText(this@ActivityDeliverNoticedStep2, message, Toast.LENGTH_SHORT).show()
					}
				}

				override fun onError(message: String) {
					if (!isFinishing) {
						Toast.makeText(this@ActivityDeliverNoticedStep2, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
					}
				}

				override fun onFinish() {}
			}
		}
	}

	/* 通知進行出貨 */
	private fun doInformShip() {
		// Any exception inside, such as a non-numeric insurance amount in toInt, is only logged
		// and no request is sent.
		try {
			//收集所有選取到的item的ID
			val receivedIds = JSONArray()
			// Every received id of every selected item goes into one flat JSON array.
			for (item in selectedPackingItems) {
				for (receivedId in item.mReceivedId) {
					receivedIds.put(receivedId)
				}
			}

			//收集所有選取到的item的order_id
			val stringBuffer = StringBuffer()
			for (item in selectedPackingItems) {
				// Ids are joined with a trailing comma; for example, order ids 12 and 15 give
				// "12,15,".
				stringBuffer.append(item.aucshiporder_id).append(",")
			}

			// For the CHINA destination, transport "2" maps to "7" and anything else stays "0".
			// Any other destination ignores the transport choice: JAPAN maps to "9" and everything
			// else to "10".
			var logisticsMethod = "0" // 未知,0代表沒選
			if (binding.tvModifyDestination.tag.toString() == CountryType.CHINA.id) { // 台灣
				if (mSelectedTransportId == "2") {
					logisticsMethod = "7" // 宅配
				} else if (mSelectedTransportId == "1") {
					logisticsMethod = "0" // 未知
				}
			} else {
				logisticsMethod = when (binding.tvModifyDestination.tag.toString()) {
					CountryType.JAPAN.id -> "9"
					else -> "10"
				}
			}

			// Third-party takes precedence if both boxes were checked. The confirm listeners
			// normally uncheck the other box, so only one is expected to be set.
			val insuranceType = when {
				binding.checkBoxThirdPartyInsurance.isChecked -> InsuranceType.THIRD_PARTY // 三方保險
				binding.checkBoxPostalInsurance.isChecked -> InsuranceType.POSTAL // 郵政保險
				else -> InsuranceType.NON // 未投保
			}

			// 三方保險金額
			val cartInsurance = binding.editTextThirdPartyInsuranceTotal.text.toString().let {
				// An empty field yields 0, which is what is sent when third-party insurance was
				// never filled in.
				if (it.isNotEmpty()) it.toInt() else 0
			}

			// The status is always "6". The country id and name are taken from the destination
			// view's tag and text at the moment of the tap.
			serverApiRepository.setInformShip(memId = AuthInfo.mId, aucshiporder_ids = stringBuffer.toString(), aucshiporder_status = "6", aucshiporder_enhancecharge = mIsEnhance,
					aucshiporder_receivertransportoversea = logisticsMethod, send_countryid = binding.tvModifyDestination.tag.toString(),
					send_country = binding.tvModifyDestination.text.toString(), aucshiporder_mmsmemo = binding.etDeliverMemo.text.toString(),
					aucshiporder_receiveids = receivedIds, insurance = cartInsurance, insuranceType = insuranceType, onCallServerListener = {
				object : OnCallServerListener {
					override fun onStart() {
						if (!isFinishing) {
							mDialog.show()
						}
					}

					/**
					 * The dialog is dismissed here as well as in onFinish. The caller receives
					 * RESULT_OK before the screen closes.
					 */
					override fun onSuccessful(result: JSONObject) {
						if (!isFinishing) {
							mDialog.dismiss()
							Toast.makeText(this@ActivityDeliverNoticedStep2, getString(R.string.inform_deliver_done), Toast.LENGTH_SHORT).show()
							setResult(Activity.RESULT_OK)
							finish()
						}
					}

					/**
					 * Server-side failures show the message in a dialog so the user can read it.
					 * Transport errors only show a generic toast.
					 */
					override fun onFailed(message: String, statusCode: StatusCode) {
						if (!isFinishing) {
							showFailDialog(message)
						}
					}


					override fun onError(message: String) {
						if (!isFinishing) {
							Toast.makeText(this@ActivityDeliverNoticedStep2, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
						}
					}

					override fun onFinish() {
						if (!isFinishing) {
							mDialog.dismiss()
						}
					}

				}
			})
		} catch (e: Exception) {
			Timber.e(e)
		}
	}

	/**
	 * Clears and rebuilds the options each time it is called. Each TextView carries its
	 * transfer-way id as its tag and acts as one radio button of a group, driven by
	 * clearSelection.
	 */
	fun setTransferWay() {
		binding.llTransportWays.removeAllViews()
		mTransportItems.clear()

		for (transferWayItem in mEntityTransferWay.listItems) {
			val view = View.inflate(this, R.layout.item_transport_way, null)
			val tvTransportWay = view.findViewById<TextView>(R.id.tvTransportWay)
			tvTransportWay.text = transferWayItem.text
			tvTransportWay.tag = transferWayItem.id
			tvTransportWay.setOnClickListener {
				// Clicking an option deselects all the others, marks this one and stores its id.
				// It then re-applies the insurance rule, which unchecks any insurance, and shows
				// the option's description.
				clearSelection()
				tvTransportWay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selected, 0, 0, 0)
				mSelectedTransportId = tvTransportWay.tag.toString()
				showInsuranceByTransferWayAndDestination()
				binding.tvTransportWayDesc.text = transferWayItem.desc
			}
			mTransportItems.add(tvTransportWay)
			val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT)
			// The right margin of 32 is in pixels, because setMargins takes raw pixel values.
			params.setMargins(0, 0, 32, 0)
			tvTransportWay.layoutParams = params
			binding.llTransportWays.addView(view)

			// performClick runs the click handler above, so the default option is selected as if
			// tapped. If several options are flagged as default, the last one flagged ends up
			// selected.
			if (transferWayItem.is_default) {
				tvTransportWay.performClick()
			}
		}
	}

	private fun clearSelection() {
		for (i in mTransportItems.indices) {
			mTransportItems[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_deselected, 0, 0, 0)
		}
	}

	/**
	 * Uses the framework AlertDialog builder, unlike the appcompat one used for the insurance
	 * description.
	 */
	fun showFailDialog(errorlog: String) {

		val dialog = android.app.AlertDialog.Builder(this)
		dialog.setTitle(getString(R.string.inform_deliver_fail))
		dialog.setMessage(errorlog)
		dialog.setPositiveButton(R.string.common_str_confirm) { di, _ -> di.dismiss() }
		dialog.show()

	}

	/**
	 * Dispatches by view identity for all click targets registered in onCreate and
	 * updateInsuranceView.
	 */
	private val onClickListener = View.OnClickListener {
		when (it) {
			binding.tvEnhanceYes -> {
				mIsEnhance = "1"
				binding.tvEnhanceYes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selected, 0, 0, 0)
				binding.tvEnhanceNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_deselected, 0, 0, 0)
			}
			binding.tvEnhanceNo -> {
				mIsEnhance = "0"
				binding.tvEnhanceYes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_deselected, 0, 0, 0)
				binding.tvEnhanceNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selected, 0, 0, 0)
			}
			binding.btnConfirmInformShip -> {
				/* 通知進行出貨 */
				doInformShip()
			}
			binding.tvModifyDestination -> { // 去選擇配送國家
				Timber.d("text: ${binding.tvModifyDestination.text}, tag: ${binding.tvModifyDestination.tag}")
				// The sheet receives the current name and id; the chosen country comes back
				// through setSelectedDestination.
				val bottomFragmentChooseCountry = BottomFragmentChooseCountry.newInstance(binding.tvModifyDestination.text.toString(), binding.tvModifyDestination.tag.toString())
				bottomFragmentChooseCountry.show(supportFragmentManager, getString(R.string.inform_deliver_destination))
			}
			binding.viewThirdPartyInsuranceUseOnClickInDisableState -> { // 商品不支援使用三方保險
				// Show  description of the third party insurance.
				showDialogFromThirdPartyInsuranceDescription()
			}
		}
	}

	/**
	 * Checking a box does not settle the choice. It opens the chooser sheet, and the box stays
	 * checked only if the user confirms; onCancel unchecks it. Unchecking third-party hides its
	 * amount view.
	 */
	private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
		when (buttonView) {
			binding.checkBoxThirdPartyInsurance -> {
				if (isChecked) {
					val chooseInsuranceDialog = ChooseInsuranceBottomSheetDialogFragment.newInstance(ChooseInsuranceBottomSheetDialogFragment.InsuranceType.THIRD_PARTY, 3, onChooseInsuranceListener)
					chooseInsuranceDialog.show(supportFragmentManager, null)
				} else {
					binding.viewThirdPartyInsurance.visibility = View.GONE
				}
			}
			binding.checkBoxPostalInsurance -> {
				if (isChecked) {
					val chooseInsuranceDialog = ChooseInsuranceBottomSheetDialogFragment.newInstance(ChooseInsuranceBottomSheetDialogFragment.InsuranceType.POSTAL, 0, onChooseInsuranceListener)
					chooseInsuranceDialog.show(supportFragmentManager, null)
				}
			}
		}
	}

	/**
	 * Keeps the two insurance boxes mutually exclusive: confirming one unchecks the other, which
	 * through onCheckedChangeListener also hides the third-party amount view when postal wins.
	 */
	private val onChooseInsuranceListener = object : ChooseInsuranceBottomSheetDialogFragment.OnChooseInsuranceListener {
		override fun onConfirm(insuranceType: ChooseInsuranceBottomSheetDialogFragment.InsuranceType) {
			Timber.d("insuranceType: $insuranceType")
			when (insuranceType) {
				ChooseInsuranceBottomSheetDialogFragment.InsuranceType.THIRD_PARTY -> {
					binding.checkBoxPostalInsurance.isChecked = false
					binding.viewThirdPartyInsurance.visibility = View.VISIBLE
					// 第一次進入，給予預設值為商品總價
					val totalPrice = selectedPackingItems.sumBy { it.aucshiporder_wonprice.replace(",", "").toInt() * it.aucorder_quantity.toInt() }
					binding.editTextThirdPartyInsuranceTotal.run {
						// The watcher is detached while the text is set, so its clamping and
						// recalculation do not run for this programmatic value.
						removeTextChangedListener(textWatcherByThirdPartyInsurance)
						setText(totalPrice.toString())
						addTextChangedListener(textWatcherByThirdPartyInsurance)
					}
					calculateThirdPartyInsuranceEstimateTotal(totalPrice)
				}
				ChooseInsuranceBottomSheetDialogFragment.InsuranceType.POSTAL -> {
					binding.checkBoxThirdPartyInsurance.isChecked = false
				}
			}
		}

		// Cancelling unchecks the box that opened the sheet, which keeps the boxes in line with
		// what was confirmed.
		override fun onCancel(insuranceType: ChooseInsuranceBottomSheetDialogFragment.InsuranceType) {
			Timber.d("insuranceType: $insuranceType")
			when (insuranceType) {
				ChooseInsuranceBottomSheetDialogFragment.InsuranceType.THIRD_PARTY -> {
					binding.checkBoxThirdPartyInsurance.isChecked = false
				}
				ChooseInsuranceBottomSheetDialogFragment.InsuranceType.POSTAL -> {
					binding.checkBoxPostalInsurance.isChecked = false
				}
			}
		}
	}

	private val textWatcherByThirdPartyInsurance: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			// Clamps the typed amount between INIT_MINIMUM_PRICE and the items' total. With a
			// total of 2700, typing 5000 becomes 2700, 0 becomes 1, and an empty field becomes 1.
			val temp = if (s.isNotEmpty()) s.toString().toInt().let {
				val totalPrice = selectedPackingItems.sumBy { item -> item.aucshiporder_wonprice.replace(",", "").toInt() * item.aucorder_quantity.toInt() }
				when {
					it > totalPrice -> totalPrice
					it < INIT_MINIMUM_PRICE -> INIT_MINIMUM_PRICE
					else -> it
				}
			} else INIT_MINIMUM_PRICE
			// Rewrites the clamped value with the watcher removed, to avoid re-entering
			// onTextChanged. The cursor is then moved to the end.
			binding.editTextThirdPartyInsuranceTotal.run {
				removeTextChangedListener(this@ActivityDeliverNoticedStep2.textWatcherByThirdPartyInsurance)
				setText(temp.toString())
				setSelection(temp.toString().length)
				addTextChangedListener(this@ActivityDeliverNoticedStep2.textWatcherByThirdPartyInsurance)
			}
			calculateThirdPartyInsuranceEstimateTotal(temp)
		}

		override fun afterTextChanged(s: Editable) {}
	}

	/**
	 * Called by the country bottom sheet. Options tagged "2" are shown only for the CHINA
	 * destination. For any other country they are hidden, and the first option is clicked so a
	 * hidden option cannot stay selected. The insurance rule is then re-applied.
	 */
	override fun setSelectedDestination(countryName: String, countryId: String) {
		Timber.d("countryName: $countryName, countryId: $countryId")
		binding.tvModifyDestination.text = countryName
		binding.tvModifyDestination.tag = countryId
		for (i in 0 until binding.llTransportWays.childCount) {
			val tvTransportWay = binding.llTransportWays.getChildAt(i).findViewById<TextView>(R.id.tvTransportWay)
			Timber.d("TransportWay tag: ${tvTransportWay.tag}, ModifyDestination tag: ${binding.tvModifyDestination.tag}")
			if (tvTransportWay.tag.toString() == "2") { // 如果目的地不是台灣，就得將宅配選項設為不顯示。
				if (binding.tvModifyDestination.tag == CountryType.CHINA.id) {
					binding.llTransportWays.getChildAt(i).visibility = View.VISIBLE
				} else {
					binding.llTransportWays.getChildAt(i).visibility = View.GONE
					// 如果先前選擇的是宅配，且目的地改成非台灣時，得將未知的配送方式強制選擇。
					binding.llTransportWays.getChildAt(0).findViewById<TextView>(R.id.tvTransportWay).performClick()
				}
			}
		}
		showInsuranceByTransferWayAndDestination()
	}

	/**
	 * Show dialog for description of third party insurance.
	 */
	private fun showDialogFromThirdPartyInsuranceDescription() {
		val dialog = AlertDialog.Builder(this).apply {
			setMessage(R.string.inform_deliver_third_party_insurance_hint)
			setPositiveButton(R.string.common_str_confirm) { dialog, id ->
				dialog.dismiss()
			}
		}
		dialog.show()
	}

	// 依配送方式與目的地決定是否顯示保險選項，並清除已勾選的保險
	private fun showInsuranceByTransferWayAndDestination () {
		// For example, transport "1" with the CHINA tag shows the insurance section; transport "2"
		// or any other country hides it. Unchecking a checked box fires onCheckedChangeListener,
		// which also hides the third-party amount view.
		val isNeedShow = (mSelectedTransportId == "1") && (binding.tvModifyDestination.tag == CountryType.CHINA.id)
		binding.viewInsurance.visibility = if (isNeedShow) View.VISIBLE else View.GONE
		binding.checkBoxThirdPartyInsurance.isChecked = false
		binding.checkBoxPostalInsurance.isChecked = false
	}

	/**
	 *  Calculate third party insurance estimate total.
	 */
	private fun calculateThirdPartyInsuranceEstimateTotal(totalPrice: Int) {
		// Rounds the estimate up. For example, a total of 2700 with a rate of 0.015 gives 40.5,
		// which becomes 41.
		val estimateTotal = ceil(totalPrice.toFloat() * mEntityShipOrderList.insuranceRate).toInt()
		Timber.d("totalPrice: $totalPrice, insuranceRate: ${mEntityShipOrderList.insuranceRate}, estimateTotal: $estimateTotal")
		binding.editTextThirdPartyInsuranceEstimateTotal.setText(estimateTotal.toString())
	}

}
