/*
 * Lists special deposit tiers in a three-column grid and lets the user change their member level,
 * choose a payment method and submit the change. The view model is added as a lifecycle observer
 * and exposes LiveData for loading, failure text, deposit data and the change result; the fragment
 * observes each one and redraws only through those callbacks. Choosing a payment method starts
 * PaymentMethodActivity, and the selection it returns is passed back to the view model. After a
 * successful change, a third-party payment opens its pay URL with ACTION_VIEW, and the hosting
 * activity is finished.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityDepositList
import com.telnotor.sha.databinding.FragmentAccUpgradeSpecialBinding
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.extension.numberFormat
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.PaymentMethodActivity
import com.telnotor.sha.view.adapter.DepositListSpecialRecyclerViewAdapter
import com.telnotor.sha.viewmodel.AccountUpgradeSpecialViewModel

import java.util.Locale

import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * 特別保證金升級頁
 */

class FragmentAccUpgradeSpecial : BaseFragment() {
    /**
     * Takes no arguments, so the fragment needs nothing in its arguments bundle.
     */
    companion object {
        fun newInstance(): FragmentAccUpgradeSpecial {
            return FragmentAccUpgradeSpecial()
        }
    }

    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException. The click listeners and observers that use it are
     * attached only in onViewCreated.
     */
    private lateinit var binding: FragmentAccUpgradeSpecialBinding

    /**
     * Koin provides this view model, scoped to this fragment.
     */
    private val accountUpgradeSpecialViewModel: AccountUpgradeSpecialViewModel by viewModel()

    // region ActivityResult
    private val paymentMethodActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Timber.d("resultCode: ${result.resultCode}")
        // Only RESULT_OK is handled, so a cancelled picker leaves the current payment selection
        // untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent: Intent? = result.data
            if (intent != null) {
                val bundle: Bundle? = intent.extras
                val selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData? =
                    if (bundle != null) {
                        // The key must match the one PaymentMethodActivity uses when it sets its
                        // result. A missing entry, or one of another type, gives null here.
                        BundleCompat.getSerializable(
                            bundle,
                            "RETURN_BY_SELECT_PAYMENT_METHOD_DATA",
                            PaymentMethodActivity.SelectPaymentMethodData::class.java
                        )
                    } else {
                        Timber.w("bundle is null.")
                        null
                    }

                Timber.d("selectPaymentMethodData: $selectPaymentMethodData")
                if (selectPaymentMethodData != null) {
                    // A null selection is only logged, so the earlier selection stays in effect.
                    accountUpgradeSpecialViewModel.setSelectPaymentMethodData(selectPaymentMethodData)
                } else {
                    Timber.w("selectPaymentMethodData is null.")
                }
            } else {
                Timber.w("intent is null.")
            }
        }
    }
    // endregion

    // region View
    private val onClickListener = View.OnClickListener {
        // One listener serves both clickable views and tells them apart by reference.
        if (it == binding.viewPaymentMethod) {
            // The picker opens only after deposit data has loaded. Taps made before that are only
            // logged.
            if (accountUpgradeSpecialViewModel.depositData.value != null) {
                val intent: Intent = Intent(context, PaymentMethodActivity::class.java)
                // If the view model has no extra data, the activity still starts, just without the
                // extra.
                accountUpgradeSpecialViewModel.getExtraData()
                    ?.also { extraData ->
                        intent.putExtra(
                            "EXTRA_BY_SELECT_PAYMENT_METHOD_DATA",
                            extraData
                        )
                    }
                    ?: Timber.w("extraData is null.")

                paymentMethodActivityResult.launch(intent)
            } else {
                Timber.w("depositData is null.")
            }
        } else if (it == binding.buttonDepositCommit) {
            // Nothing is shown here; the outcome arrives later through changeMemberLevelState.
            accountUpgradeSpecialViewModel.changeMemberLevel()
        }
    }

    private val onItemListener = object :
        DepositListSpecialRecyclerViewAdapter.OnItemListener {
        // The tapped position and item are only logged. selectDepositItem is called without them.
        override fun onSelected(position: Int, item: EntityDepositList.ListItem) {
            Timber.d("position: $position, item.id: ${item.id}")

            accountUpgradeSpecialViewModel.selectDepositItem()
        }
    }
    // endregion

    // region Observer
    private val isLoadingObserver = Observer<Boolean> {
        // Shows the loading overlay while the view model reports loading, and hides it otherwise.
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error panel. A null message falls back to the generic system error text.
     */
    private val failedMessageObserver = Observer<String?> {
        with(binding.viewError) {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            // Each emission sets a new retry listener, replacing the previous one.
            btnDoRetry.setOnClickListener {
                accountUpgradeSpecialViewModel.retry()
            }
        }
    }

    private val depositDataObserver = Observer<AccountUpgradeSpecialViewModel.DepositData> {
        // New data means the load worked, so any error panel left from an earlier failure is
        // hidden.
        binding.viewError.root.visibility = View.GONE

        // region RecyclerView
        binding.recyclerView.apply {
            // Each emission builds a new layout manager and adapter instead of updating the
            // existing adapter.
            layoutManager = GridLayoutManager(context, 3)
            adapter = DepositListSpecialRecyclerViewAdapter(
                memberLevel = it.memberLevel,
                items = it.entityDepositList.items,
                onItemListener = onItemListener
            )
        }
        // endregion

        updateUi(it)
    }

    private val changeMemberLevelStateObserver =
        Observer<AccountUpgradeSpecialViewModel.ChangeMemberLevelState> {
            // On success the payment type decides the follow-up. Account balance shows a toast,
            // and third-party payment opens the pay URL.
            if (it.isSuccess) {
                it.paymentData?.also { paymentData ->
                    when (paymentData.paymentType) {
                        PaymentType.ACCOUNT_BALANCE -> {
                            Toast.makeText(context, getString(R.string.common_save_done), Toast.LENGTH_SHORT).show()
                        }
                        PaymentType.THIRD_PARTY_PAYMENT -> {
                            // Any exception thrown by startActivity, such as no app being able to
                            // handle the URL, is logged and not shown to the user.
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(paymentData.payUrl)
                                    )
                                )
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }
                } ?: Timber.w("paymentData is null.")
                // The hosting activity is finished after every success, whatever the payment type
                // and even when paymentData is null.
                activity?.finish()
            } else {
                // On failure, a server message opens a dialog that must be dismissed, while a
                // missing message only shows a generic toast.
                it.failedMessage?.also { message ->
                    showErrorDialog(message)
                } ?: Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        }
    // endregion

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentAccUpgradeSpecialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // region View
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.viewPaymentMethod.setOnClickListener(onClickListener)
        binding.buttonDepositCommit.setOnClickListener(onClickListener)
        // endregion

        // region ViewModel
        lifecycle.addObserver(accountUpgradeSpecialViewModel)

        // Observing with viewLifecycleOwner drops the observers when the view is destroyed.
        // Because LiveData replays its latest value to a new observer, a recreated view redraws
        // from the current state.
        accountUpgradeSpecialViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        accountUpgradeSpecialViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
        accountUpgradeSpecialViewModel.depositData.observe(viewLifecycleOwner, depositDataObserver)
        accountUpgradeSpecialViewModel.changeMemberLevelState.observe(viewLifecycleOwner, changeMemberLevelStateObserver)
        // endregion
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
    // endregion

    override fun retryClick() {
        // nothing
    }

    // region Function
    // 更新 UI
    private fun updateUi(depositData: AccountUpgradeSpecialViewModel.DepositData) {
        with(binding) {
            // The grid's selected item fills the four info fields. With no selection, all four are
            // cleared so values from an earlier choice do not remain.
            depositData.getSelectItem()?.also {
                tvDepositLevel.text = ToolsUtil.formattedPrice(it.id)
                tvBidCount.text = ToolsUtil.formattedPrice(it.auctionNum)
                tvDepositJPY.text = ToolsUtil.formattedPrice(it.amountLimitJPY)
                tvDepositUSD.text = ToolsUtil.formattedPrice(it.amountLimitUSD)
            } ?: run {
                tvDepositLevel.text = ""
                tvBidCount.text = ""
                tvDepositJPY.text = ""
                tvDepositUSD.text = ""
            }

            // Each of the four states sets the visibility of every section, so switching states
            // never leaves sections from the old state showing.
            when (depositData.getMemberLevelState()) {
                AccountUpgradeSpecialViewModel.DepositData.MemberLevelState.UPGRADE -> {
                    // region 提示
                    // 存在“付款方式選擇框”
                    viewPaymentMethod.visibility = View.VISIBLE

                    // With a payment method chosen, the amount due is that method's totalAmount
                    // and the name turns orange. Without one, a grey hint is shown and the amount
                    // is the raw level price difference.
                    depositData.selectPaymentMethodData?.also { // 付款方式
                        textViewPaymentMethod.apply {
                            text = it.paymentName
                            setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.color_fb8424
                                )
                            )
                        }

                        textViewPaymentMethodDescription.apply {
                            val limitText = it.limitAmount.toString().numberFormat()
                            val feeText = it.fee.toString()
                            // The limit and fee flags pick the template. Both flags use template 2
                            // with limit and fee, limit only uses template 1, fee only uses
                            // template 3, and neither hides the description. A method with a limit
                            // and a fee of 0 that reports no fee takes the template 1 path.
                            if (it.hasLimit() && it.hasFee()) {
                                text = String.format(
                                    resources.getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_2),
                                    limitText, feeText
                                )
                                visibility = View.VISIBLE
                            } else if (it.hasLimit() && !it.hasFee()) {
                                text = String.format(
                                    resources.getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_1),
                                    limitText
                                )
                                visibility = View.VISIBLE
                            } else if (!it.hasLimit() && it.hasFee()) {
                                text = String.format(
                                    resources.getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_3),
                                    feeText
                                )
                                visibility = View.VISIBLE
                            } else if (!it.hasLimit() && !it.hasFee()) {
                                visibility = View.GONE
                            }
                        }

                        val totalAmount = it.totalAmount // 補繳金額
                        textViewUpgradeDeposit.text = String.format(
                            resources.getString(R.string.favorite_deposit_upgrade_deposit),
                            totalAmount.toString().numberFormat(Locale.CHINA)
                        )
                    } ?: run {
                        textViewPaymentMethod.apply {
                            text =
                                resources.getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_hint)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_666666
                                )
                            )
                        }

                        textViewPaymentMethodDescription.visibility = View.GONE

                        // In the upgrade state this difference is the extra deposit the user must
                        // pay.
                        val priceDifference =
                            depositData.calculateMemberLevelPriceDifference() // 補繳金額

                        textViewUpgradeDeposit.text = String.format(
                            resources.getString(R.string.favorite_deposit_upgrade_deposit),
                            priceDifference.toString().numberFormat(Locale.CHINA)
                        )
                    }
                    // endregion

                    viewDepositInfo.visibility = View.VISIBLE // 存在“保證金等級 出價數...”

                    textViewRefundDeposit.visibility = View.GONE // 不存在“返還保證金 (額度)”

                    viewUpgradeDeposit.visibility = View.VISIBLE // 存在“補繳 (額度)”

                    viewAction.visibility = View.VISIBLE // 存在“確定” button

                    buttonDepositCommit.text =
                        resources.getString(R.string.ship_order_do_pay)
                }

                // A downgrade refunds money, so there is no payment method picker and no top-up
                // amount, only the refund line and a submit button.
                AccountUpgradeSpecialViewModel.DepositData.MemberLevelState.DOWNGRADE -> {
                    // region 提示
                    // 不存在“付款方式選擇框”
                    viewPaymentMethod.visibility = View.GONE
                    // endregion

                    viewDepositInfo.visibility = View.VISIBLE // 存在“保證金等級 出價數...”

                    textViewRefundDeposit.apply {
                        // abs makes the difference non-negative, so a difference of -3000 is shown
                        // as a refund of 3000.
                        val priceDifference =
                            abs(depositData.calculateMemberLevelPriceDifference())
                        text = String.format(
                            resources.getString(R.string.favorite_deposit_refund_deposit),
                            priceDifference.toString().numberFormat(Locale.CHINA)
                        )

                        visibility = View.VISIBLE // 存在“返還保證金 (額度)”
                    }

                    viewUpgradeDeposit.visibility = View.GONE // 不存在“補繳 (額度)”

                    viewAction.visibility = View.VISIBLE // 存在“確定” button

                    buttonDepositCommit.text =
                        resources.getString(R.string.common_str_submit)
                }

                // When the level is unchanged, the tier info is shown but the action area is
                // hidden, so the user cannot submit anything.
                AccountUpgradeSpecialViewModel.DepositData.MemberLevelState.UNCHANGED -> {
                    // region 提示
                    // 不存在“付款方式選擇框”
                    viewPaymentMethod.visibility = View.GONE
                    // endregion

                    viewDepositInfo.visibility = View.VISIBLE // 存在“保證金等級 出價數...”

                    textViewRefundDeposit.visibility = View.GONE // 不存在“返還保證金 (額度)”

                    viewUpgradeDeposit.visibility = View.GONE // 不存在“補繳 (額度)”

                    viewAction.visibility = View.GONE // 不存在“確定” button

                    buttonDepositCommit.text =
                        resources.getString(R.string.common_str_submit)
                }

                // In an unknown state every section is hidden, including the tier info.
                AccountUpgradeSpecialViewModel.DepositData.MemberLevelState.UNKNOWN -> {
                    // region 提示
                    // 不存在“付款方式選擇框”
                    viewPaymentMethod.visibility = View.GONE
                    // endregion

                    viewDepositInfo.visibility = View.GONE // 不存在“保證金等級 出價數...”

                    textViewRefundDeposit.visibility = View.GONE // 不存在“返還保證金 (額度)”

                    viewUpgradeDeposit.visibility = View.GONE // 不存在“補繳 (額度)”

                    viewAction.visibility = View.GONE // 不存在“確定” button

                    buttonDepositCommit.text =
                        resources.getString(R.string.common_str_submit)
                }
            }

            // canSubmit sets this in every state. In UNCHANGED and UNKNOWN the button's container
            // is hidden anyway.
            buttonDepositCommit.isEnabled =
                depositData.canSubmit() // 是否啟用“確定” button
        }
    }

    // 錯誤對話框
    private fun showErrorDialog(message: String) {
        // If the fragment is detached and context is null, no dialog is shown. The dialog cannot
        // be cancelled, so only its OK button closes it.
        context?.also { context ->
            AlertDialog.Builder(context).apply {
                setMessage(message)
                setCancelable(false)
                setPositiveButton(R.string.common_str_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
        }
    }
    // endregion
}
