package com.telnotor.sha.view.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.MemberStatisticEntity
import com.telnotor.sha.databinding.FragmentPurchasingAgentBinding
import com.telnotor.sha.view.activity.ManualAddProductActivity
import com.telnotor.sha.view.activity.MyMessageActivity
import com.telnotor.sha.view.activity.PurchasingAgentCompletedQuotationPriceActivity
import com.telnotor.sha.view.activity.PurchasingAgentNotBuyActivity
import com.telnotor.sha.view.activity.PurchasingAgentOrderActivity
import com.telnotor.sha.view.activity.PurchasingAgentWaitingQuotationPriceActivity
import com.telnotor.sha.view.activity.ShopCartActivity
import com.telnotor.sha.viewmodel.MainViewModel
import com.telnotor.sha.viewmodel.PurchasingAgentViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PurchasingAgentFragment : Fragment() {

	private lateinit var binding: FragmentPurchasingAgentBinding

	private val mainViewModel: MainViewModel by activityViewModel()
	private val purchasingAgentViewModel: PurchasingAgentViewModel by viewModel()

	companion object {
		fun newInstance(): PurchasingAgentFragment {
			return PurchasingAgentFragment()
		}
	}

	/**
	 * Result launchers are registered as property initializers because the Activity Result API
	 * requires registration before the fragment reaches STARTED.
	 */
	private val purchasingAgentCompletedQuotationPriceBySuccessPaymentActivityResult =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			Timber.d("resultCode: ${result.resultCode}")
			// On a successful return from the completed-quotation screen, this reuses the
			// contact-seller click branch, so the order list opens on the CONTACT_SELLER tab.
			if (result.resultCode == RESULT_OK) {
				binding.textViewContactSellerTitle.performClick()
			}
		}


	private val manualAddProductActivityResult =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			Timber.d("resultCode: ${result.resultCode}")
			if (result.resultCode == RESULT_OK) {
				// A successful manual add goes straight to the shopping cart; any other result
				// stays on this screen.
				startActivity(Intent(context, ShopCartActivity::class.java))
			}
		}

	/**
	 * Dispatches by view identity against the current binding; views not listed here do nothing.
	 */
	private val onClickListener = View.OnClickListener {
		// top action title
		when (it) {
			binding.imageViewChat -> {
				// 聊天按下
				val intent = Intent(it.context, MyMessageActivity::class.java)
				startActivity(intent)
			}
			binding.textViewShopCartTitle -> {
				startActivity(Intent(it.context, ShopCartActivity::class.java))
			}
			binding.textViewWaitingForQuotationTitle -> {
				startActivity(Intent(it.context, PurchasingAgentWaitingQuotationPriceActivity::class.java))
			}
			binding.textViewCompletedQuotationTitle -> {
				val intent = Intent(it.context, PurchasingAgentCompletedQuotationPriceActivity::class.java)
				purchasingAgentCompletedQuotationPriceBySuccessPaymentActivityResult.launch(intent)
			}
			binding.textViewContactSellerTitle -> {
				val intent = Intent(it.context, PurchasingAgentOrderActivity::class.java)
				// All three order titles open the same activity and differ only in this order-type
				// extra.
				intent.putExtra("EXTRA_PURCHASING_AGENT_ORDER_TYPE", PurchasingAgentOrderActivity.PurchasingAgentOrderType.CONTACT_SELLER)
				startActivity(intent)
			}
			binding.textViewOverSeaPayTitle -> {
				val intent = Intent(it.context, PurchasingAgentOrderActivity::class.java)
				intent.putExtra("EXTRA_PURCHASING_AGENT_ORDER_TYPE", PurchasingAgentOrderActivity.PurchasingAgentOrderType.OVER_SEA_PAID)
				startActivity(intent)
			}
			binding.textViewOverSellerDeliveredTitle -> {
				val intent = Intent(it.context, PurchasingAgentOrderActivity::class.java)
				intent.putExtra("EXTRA_PURCHASING_AGENT_ORDER_TYPE", PurchasingAgentOrderActivity.PurchasingAgentOrderType.SELLER_DELIVERED)
				startActivity(intent)
			}

			binding.viewUnablePurchaseProduct -> {
				startActivity(Intent(it.context, PurchasingAgentNotBuyActivity::class.java))
			}

			binding.buttonManuallyJoinShopCart -> {
				val intent = Intent(it.context, ManualAddProductActivity::class.java)
				manualAddProductActivityResult.launch(intent)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Timber.d("onCreate()")
		setHasOptionsMenu(true)
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container.
		binding = FragmentPurchasingAgentBinding.inflate(inflater, container, false)

		return binding.root
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.swipeRefreshLayout.apply {
			setColorSchemeResources(R.color.colorPrimary)
			setOnRefreshListener {
				// The spinner is hidden at once, not when the reloads below finish.
				isRefreshing = false

				// 更新代辦事項
				mainViewModel.getMyMessage()
				// 更新會員資訊
				purchasingAgentViewModel.onRefresh()
			}
		}


		// 我的消息
		binding.imageViewChat.setOnClickListener(onClickListener)
		// 我的購物車
		binding.textViewShopCartTitle.setOnClickListener(onClickListener)
		// 等待報價中
		binding.textViewWaitingForQuotationTitle.setOnClickListener(onClickListener)
		// 完成報價中
		binding.textViewCompletedQuotationTitle.setOnClickListener(onClickListener)
		// 聯絡賣家中
		binding.textViewContactSellerTitle.setOnClickListener(onClickListener)
		// 跨境支付中
		binding.textViewOverSeaPayTitle.setOnClickListener(onClickListener)
		// 賣家已出貨
		binding.textViewOverSellerDeliveredTitle.setOnClickListener(onClickListener)
		// 不能購買商品
		binding.viewUnablePurchaseProduct.setOnClickListener(onClickListener)

		// 手動加入購物車
		binding.buttonManuallyJoinShopCart.setOnClickListener(onClickListener)


		// The observer is attached before the fetch so the first message state reaches the red
		// dot.
		mainViewModel.myMessageState.observe(viewLifecycleOwner, myMessageStateObserver)
		mainViewModel.getMyMessage()

		// This uses the fragment lifecycle, not the view's; LifecycleRegistry ignores an observer
		// that is already added, so later onViewCreated calls do not register the view model
		// twice.
		lifecycle.addObserver(purchasingAgentViewModel)
		// Counts are bound through the view lifecycle, so updates stop once the view is destroyed.
		purchasingAgentViewModel.memberStatisticEntity.observe(viewLifecycleOwner, memberStatisticEntityObserver)
	}

	override fun onDestroy() {
		Timber.d("onDestroy()")
		super.onDestroy()
	}


	// Observer
	private val myMessageStateObserver = Observer<MainViewModel.MyMessageState> {
		// 紅點
		binding.imageViewChatRed.visibility = if (it.isAllRead) View.GONE else View.VISIBLE
	}
	// 會員會員詳情
	private val memberStatisticEntityObserver = Observer<MemberStatisticEntity> {
		// Every count on this screen comes from the cart section of the member statistics.
		with(it.cart) {
			// 購物車
			binding.textViewShopCartCount.displayByCount(inCart)
			// 代辦事項
			binding.textViewWaitingForQuotationCount.displayByCount(waitingForQuote)
			binding.textViewCompletedQuotationCount.displayByCount(completedQuote)
			binding.textViewContactSellerCount.displayByCount(contactingSeller)
			binding.textViewOverSeaPayCount.displayByCount(paidToSeller)
			binding.textViewOverSellerDeliveredCount.displayByCount(sellerShipped)
		}
	}

	private fun TextView.displayByCount(number: Int) {
		text = number.toString()
		// Only positive counts are black; zero and negative counts use the grey color, for example
		// 0 is shown as "0" in grey.
		setTextColor(ContextCompat.getColor(context, if (number > 0) android.R.color.black else R.color.color_b1b1b1))
	}

}
