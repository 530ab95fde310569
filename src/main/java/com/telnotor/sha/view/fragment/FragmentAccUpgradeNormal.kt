/*
 * Shows the deposit tiers for a member level change in a three-column grid and lets the user pick
 * a tier and a payment method, then submit the change. Data flows one way from
 * AccountUpgradeNormalViewModel: onViewCreated observes its LiveData, and each depositData
 * emission rebuilds the grid and redraws the summary through updateUi. User actions (picking a
 * tier, returning from PaymentMethodActivity, pressing commit) are passed back to the view model.
 * Its changeMemberLevelState result either finishes the hosting activity or reports the failure.
 * The binding must be inflated in onCreateView before onViewCreated wires the listeners and
 * observers.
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
import com.telnotor.sha.databinding.FragmentAccUpgradeNormalBinding
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.extension.numberFormat
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.PaymentMethodActivity
import com.telnotor.sha.view.adapter.DepositListRecyclerViewAdapter
import com.telnotor.sha.viewmodel.AccountUpgradeNormalViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale
import kotlin.math.abs

class FragmentAccUpgradeNormal : BaseFragment() {
  companion object {
    fun newInstance() = FragmentAccUpgradeNormal()
  }

  private lateinit var binding: FragmentAccUpgradeNormalBinding

  private val accountUpgradeNormalViewModel: AccountUpgradeNormalViewModel by viewModel()

  /**
   * Registered as a field initializer so the launcher exists before the fragment starts, which the
   * Activity Result API requires. Only RESULT_OK is handled, so a cancelled picker changes
   * nothing. If the intent, its extras or the serializable value is missing, the gap is logged and
   * the view model keeps its current payment method.
   */
  private val selectPaymentMethodActivityResult = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { result ->
    Timber.d("resultCode: ${result.resultCode}")
    if (result.resultCode == Activity.RESULT_OK) {
      val intent = result.data
      if (intent != null) {
        val bundle = intent.extras
        val selectPaymentMethodData =
          if (bundle != null) {
            // BundleCompat gives typed Serializable lookup on every API level and yields null when
            // the key is absent.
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
          accountUpgradeNormalViewModel.setSelectPaymentMethodData(selectPaymentMethodData)
        } else {
          Timber.w("selectPaymentMethodData is null.")
        }
      } else {
        Timber.w("intent is null.")
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Timber.d("onCreate()")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // attachToRoot is false because the fragment manager attaches the returned root itself; the
    // lateinit binding throws if anything reads it before this line.
    binding = FragmentAccUpgradeNormalBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

    binding.viewPaymentMethod.setOnClickListener(onClickListener)
    binding.buttonDepositCommit.setOnClickListener(onClickListener)

    // The view model observes the fragment's own lifecycle, while the LiveData observers use
    // viewLifecycleOwner, so they are removed when the view is destroyed and are not added twice
    // when it is recreated.
    lifecycle.addObserver(accountUpgradeNormalViewModel)
    accountUpgradeNormalViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
    accountUpgradeNormalViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
    accountUpgradeNormalViewModel.depositData.observe(viewLifecycleOwner, depositDataObserver)
    accountUpgradeNormalViewModel.changeMemberLevelState
      .observe(viewLifecycleOwner, changeMemberLevelStateObserver)
  }

  override fun onDestroy() {
    Timber.d("onDestroy()")
    super.onDestroy()
  }

  /**
   * One listener serves both clickable views and dispatches by comparing the clicked view with the
   * binding's views.
   */
  private val onClickListener = View.OnClickListener {
    when (it) {
      binding.viewPaymentMethod -> {
        // The payment picker opens only after deposit data has loaded; without extraData the
        // activity is still launched, just with no extra.
        if (accountUpgradeNormalViewModel.depositData.value != null) {
          val intent = Intent(context, PaymentMethodActivity::class.java)
          val extraData = accountUpgradeNormalViewModel.getExtraData()
          if (extraData != null) {
            intent.putExtra("EXTRA_BY_SELECT_PAYMENT_METHOD_DATA", extraData)
          } else {
            Timber.w("extraData is null.")
          }
          selectPaymentMethodActivityResult.launch(intent)
        } else {
          Timber.w("depositData is null.")
        }
      }
      // The outcome arrives asynchronously through changeMemberLevelState, not from this call.
      binding.buttonDepositCommit -> {
        accountUpgradeNormalViewModel.changeMemberLevel()
      }
    }
  }

  /**
   * The position and item are only logged; selectDepositItem is called with no arguments.
   */
  private val onItemListener = object : DepositListRecyclerViewAdapter.OnItemListener {
    override fun onSelected(position: Int, item: EntityDepositList.ListItem) {
      Timber.d("position: $position, item.id: ${item.id}")
      accountUpgradeNormalViewModel.selectDepositItem()
    }
  }

  private val isLoadingObserver = Observer<Boolean> {
    binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
  }

  /**
   * Falls back to the generic error string when the emitted message is null; the retry listener is
   * set again on every emission, replacing the previous one.
   */
  private val failedMessageObserver = Observer<String> {
    binding.viewError.root.visibility = View.VISIBLE
    binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
    binding.viewError.btnDoRetry.setOnClickListener {
      accountUpgradeNormalViewModel.retry()
    }
  }

  /**
   * Each emission hides the error view and installs a new layout manager and adapter built from
   * the current member level and item list, so the grid always reflects the latest data.
   */
  private val depositDataObserver = Observer<AccountUpgradeNormalViewModel.DepositData> {
    binding.viewError.root.visibility = View.GONE

    binding.recyclerView.layoutManager =
      GridLayoutManager(binding.recyclerView.context, 3)
    binding.recyclerView.adapter =
      DepositListRecyclerViewAdapter(
        it.memberLevel,
        it.entityDepositList.items,
        onItemListener
      )
    updateUi(it)
  }

  /**
   * The tier fields come from the selected item and are blanked when nothing is selected. The
   * member level state then decides which sections are visible and what the commit button says.
   */
  private fun updateUi(depositData: AccountUpgradeNormalViewModel.DepositData) {
    val selectItem = depositData.getSelectItem()
    if (selectItem != null) {
      binding.tvDepositLevel.text = ToolsUtil.formattedPrice(selectItem.id)
      binding.tvBidCount.text = ToolsUtil.formattedPrice(selectItem.auctionNum)
      binding.textViewDeputyQuestionLimitDaily.text =
        selectItem.deputyQuestionLimitDaily.toString()
      binding.tvDepositJPY.text = ToolsUtil.formattedPrice(selectItem.amountLimitJPY)
      binding.tvDepositUSD.text = ToolsUtil.formattedPrice(selectItem.amountLimitUSD)
    } else {
      binding.tvDepositLevel.text = ""
      binding.tvBidCount.text = ""
      binding.textViewDeputyQuestionLimitDaily.text = ""
      binding.tvDepositJPY.text = ""
      binding.tvDepositUSD.text = ""
    }

    // Each state sets the same set of views, so no section keeps a visibility left over from an
    // earlier state. UPGRADE shows payment and amount due, DOWNGRADE shows the refund, UNCHANGED
    // shows only the tier info and UNKNOWN hides everything.
    when (depositData.getMemberLevelState()) {
      AccountUpgradeNormalViewModel.DepositData.MemberLevelState.UPGRADE -> {
        binding.viewPaymentMethod.visibility = View.VISIBLE
        val selectPaymentMethodData = depositData.selectPaymentMethodData
        if (selectPaymentMethodData != null) {
          binding.textViewPaymentMethod.apply {
            text = selectPaymentMethodData.paymentName
            setTextColor(ContextCompat.getColor(context, R.color.color_fb8424))
          }

          // The limit goes through numberFormat before it is placed in a template; the fee is
          // inserted as its plain toString.
          val formattedLimitAmount = selectPaymentMethodData.limitAmount
            .toString().numberFormat()
          val formattedFee =
            selectPaymentMethodData.fee.toString()
          // The four combinations of hasLimit and hasFee pick the template. With a limit and a
          // fee, template _2 takes both values; with a limit only, _1 takes the limit; with a fee
          // only, _3 takes the fee; with neither, the description is hidden.
          if (selectPaymentMethodData.hasLimit() && selectPaymentMethodData.hasFee()) {
            binding.textViewPaymentMethodDescription.apply {
              val text = String.format(
                getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_2),
                formattedLimitAmount,
                formattedFee
              )
              setText(text)
              visibility = View.VISIBLE
            }
          } else if (selectPaymentMethodData.hasLimit() && !selectPaymentMethodData.hasFee()) {
            binding.textViewPaymentMethodDescription.apply {
              val text = String.format(
                getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_1),
                formattedLimitAmount
              )
              setText(text)
              visibility = View.VISIBLE
            }
          } else if (!selectPaymentMethodData.hasLimit() && selectPaymentMethodData.hasFee()) {
            binding.textViewPaymentMethodDescription.apply {
              val text = String.format(
                getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_3),
                formattedFee
              )
              setText(text)
              visibility = View.VISIBLE
            }
          } else if (!selectPaymentMethodData.hasLimit() && !selectPaymentMethodData.hasFee()) {
            binding.textViewPaymentMethodDescription.visibility = View.GONE
          }

          // With a payment method chosen, the amount shown is the payment data's totalAmount;
          // otherwise it is the plain tier price difference computed below.
          val totalAmount = selectPaymentMethodData.totalAmount
          binding.textViewUpgradeDeposit.text = String.format(
            getString(R.string.favorite_deposit_upgrade_deposit),
            totalAmount.toString().numberFormat(Locale.CHINA)
          )
        } else {
          binding.textViewPaymentMethod.apply {
            text = getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_hint)
            setTextColor(
              ContextCompat.getColor(
                context,
                R.color.color_666666
              )
            )
          }
          binding.textViewPaymentMethodDescription.visibility = View.GONE

          val upgradeDeposit =
            depositData.calculateMemberLevelPriceDifference()
          binding.textViewUpgradeDeposit.text = String.format(
            getString(R.string.favorite_deposit_upgrade_deposit),
            upgradeDeposit.toString().numberFormat(Locale.CHINA)
          )
        }

        binding.viewDepositInfo.visibility = View.VISIBLE
        binding.textViewRefundDeposit.visibility = View.GONE
        binding.viewUpgradeDeposit.visibility = View.VISIBLE
        binding.viewAction.visibility = View.VISIBLE
        binding.buttonDepositCommit.text = getString(R.string.ship_order_do_pay)
      }

      AccountUpgradeNormalViewModel.DepositData.MemberLevelState.DOWNGRADE -> {
        binding.viewPaymentMethod.visibility = View.GONE

        binding.viewDepositInfo.visibility = View.VISIBLE
        binding.textViewRefundDeposit.visibility = View.VISIBLE
        // A downgrade gives a negative price difference, so abs turns, for example, -3000 into
        // 3000 before formatting it as the refund.
        binding.textViewRefundDeposit.text = String.format(
          getString(R.string.favorite_deposit_refund_deposit),
          abs(depositData.calculateMemberLevelPriceDifference())
            .toString().numberFormat(Locale.CHINA)
        )
        binding.viewUpgradeDeposit.visibility = View.GONE
        binding.viewAction.visibility = View.VISIBLE
        binding.buttonDepositCommit.text = getString(R.string.common_str_submit)
      }

      AccountUpgradeNormalViewModel.DepositData.MemberLevelState.UNCHANGED -> {
        binding.viewPaymentMethod.visibility = View.GONE
        binding.viewDepositInfo.visibility = View.VISIBLE
        binding.textViewRefundDeposit.visibility = View.GONE
        binding.viewUpgradeDeposit.visibility = View.GONE
        binding.viewAction.visibility = View.GONE
        binding.buttonDepositCommit.text = getString(R.string.common_str_submit)
      }

      AccountUpgradeNormalViewModel.DepositData.MemberLevelState.UNKNOWN -> {
        binding.viewPaymentMethod.visibility = View.GONE
        binding.viewDepositInfo.visibility = View.GONE
        binding.textViewRefundDeposit.visibility = View.GONE
        binding.viewUpgradeDeposit.visibility = View.GONE
        binding.viewAction.visibility = View.GONE
        binding.buttonDepositCommit.text = getString(R.string.common_str_submit)
      }
    }
    // The enabled state comes only from canSubmit and is applied after the when, regardless of
    // which state branch ran.
    binding.buttonDepositCommit.isEnabled = depositData.canSubmit()
  }

  /**
   * On success, ACCOUNT_BALANCE shows a saved toast and THIRD_PARTY_PAYMENT opens payUrl in an
   * external handler. A launch failure, such as no app handling the URL, is only logged. The
   * hosting activity is finished on every success path, even when paymentData is null. On failure,
   * a dialog shows the message, or a generic toast appears when there is none.
   */
  private val changeMemberLevelStateObserver =
    Observer<AccountUpgradeNormalViewModel.ChangeMemberLevelState> {
      if (it.isSuccess) {
        val paymentData = it.paymentData
        if (paymentData != null) {
          when (paymentData.paymentType) {
            PaymentType.ACCOUNT_BALANCE -> {
              Toast.makeText(context, getString(R.string.common_save_done), Toast.LENGTH_SHORT)
                .show()
            }

            PaymentType.THIRD_PARTY_PAYMENT -> {
              try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentData.payUrl)))
              } catch (e: Exception) {
                Timber.e(e)
              }
            }
          }
        } else {
          Timber.w("paymentData is null.")
        }
        activity?.finish()
      } else {
        val failedMessage = it.failedMessage
        if (failedMessage != null) {
          showErrorDialog(failedMessage)
        } else {
          Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT)
            .show()
        }
      }
    }

  /**
   * Does nothing when the fragment is detached and has no context. The dialog cannot be cancelled,
   * so only the OK button closes it.
   */
  private fun showErrorDialog(message: String) {
    context?.let {
      AlertDialog.Builder(it).apply {
        setMessage(message)
        setCancelable(false)
        setPositiveButton(R.string.common_str_ok) { dialog, _ -> dialog.dismiss() }
        show()
      }
    }
  }

  /**
   * Retrying is driven by the btnDoRetry listener set in failedMessageObserver, which calls the
   * view model's retry.
   */
  override fun retryClick() {
  }
}
