/*
 * Lets the member apply for a refund. The view model loads the current application and the
 * balance, and this screen shows either that application locked or an open form. The reason is
 * picked from a bottom sheet and kept in applyRefundType. The confirm button checks the fields and
 * passes them to the view model, which reports loading, failure with a retry, and success through
 * observed values.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ApplyRefundEntity
import com.telnotor.sha.databinding.ActivityApplyRefundBinding
import com.telnotor.sha.databinding.BottomSheetDialogFragmentApplyRefundBinding
import com.telnotor.sha.enumeration.ApplyRefundType
import com.telnotor.sha.view.adapter.ApplyRefundRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ApplyRefundViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 申請退款: applies for a refund of the account balance to a bank account. While an application
 * is under way, it is shown read-only instead of the form.
 */
class ApplyRefundActivity : BaseActivity() {
    private lateinit var binding: ActivityApplyRefundBinding

    private val applyRefundViewModel: ApplyRefundViewModel by viewModel()

    /** The reason picked from the list; null until one is picked. */
    private var applyRefundType: ApplyRefundType? = null

    /**
     * Shows the loading overlay while the view model is busy.
     */
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error page with the view model's message, or the generic system error when it is
     * null. Retry hides the page again before asking the view model to retry, and each failure
     * replaces the previous click listener.
     */
    private val failedMessageObserver = Observer<String?> { message ->
        binding.viewError.also {
            it.root.visibility = View.VISIBLE
            it.tvErrorMsg.text = message ?: getString(R.string.common_system_err)
            it.btnDoRetry.setOnClickListener {
                binding.viewError.root.visibility = View.GONE
                applyRefundViewModel.retry()
            }
        }
    }

    /**
     * Fills the form only from an application under way; otherwise whatever the user typed is left
     * as it is. Each new entity also hides any error page.
     */
    private val applyRefundEntityObserver = Observer<ApplyRefundEntity> {
        binding.viewError.root.visibility = View.GONE
        if (it.isApplying) {
            binding.editTextRefundAccount.setText(it.refundAccount)
            binding.editTextRefundName.setText(it.refundName)
            binding.editTextRefundPrice.setText(it.refundPrice)
            binding.editTextRefundReasonOther.setText(it.refundOtherReason)
            setApplyRefundType(it.applyRefundType)
        }
        // The amount applied for; empty while no application is under way.
        binding.textViewRefundBalance.text = it.refundPrice
        // An application under way can't be changed, and no second one can be made.
        binding.viewAction.visibility = if (it.isApplying) View.GONE else View.VISIBLE
        // Disabling the reason view as well stops its click listener, so the reason sheet can't be
        // opened while the form is locked.
        listOf(
            binding.editTextRefundAccount, binding.editTextRefundName, binding.editTextRefundPrice,
            binding.editTextRefundReasonOther, binding.textViewRefundReason
        ).forEach { view -> view.isEnabled = !it.isApplying }
    }

    /**
     * Only a true value gives the done toast; false is ignored.
     */
    private val isAppliedObserver = Observer<Boolean> {
        if (it) Toast.makeText(this, R.string.apply_refund_done, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityApplyRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }
        binding.textViewTitle.text = getString(R.string.apply_refund_title)

        // Starts with no reason: empty text and the free-text field hidden.
        setApplyRefundType(null)
        binding.textViewRefundReason.setOnClickListener { showApplyRefundTypeDialog() }
        binding.buttonConfirm.setOnClickListener { applyRefund() }

        applyRefundViewModel.apply {
            lifecycle.addObserver(this)
            isLoading.observe(this@ApplyRefundActivity, isLoadingObserver)
            failedMessage.observe(this@ApplyRefundActivity, failedMessageObserver)
            applyRefundEntity.observe(this@ApplyRefundActivity, applyRefundEntityObserver)
            isApplied.observe(this@ApplyRefundActivity, isAppliedObserver)
            // The balance text is shown as the view model gives it.
            accountBalance.observe(this@ApplyRefundActivity) { binding.textViewAccountBalance.text = it }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Shows the reason; the free-text reason is asked for only with OTHER.
     */
    private fun setApplyRefundType(applyRefundType: ApplyRefundType?) {
        this.applyRefundType = applyRefundType
        // The reason's own string resource names it; null gives an empty text.
        binding.textViewRefundReason.text = applyRefundType?.let { getString(it.stringResource) } ?: ""
        binding.viewRefundReasonOther.visibility =
            if (applyRefundType == ApplyRefundType.OTHER) View.VISIBLE else View.GONE
    }

    private fun showApplyRefundTypeDialog() {
        // A new sheet and adapter are made on each tap; the sheet closes on a pick or on cancel.
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val sheetBinding = BottomSheetDialogFragmentApplyRefundBinding.inflate(layoutInflater)
        sheetBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // A pick stores the reason, which also shows or hides the free-text field, and closes the
        // sheet; the row position is not used.
        sheetBinding.recyclerView.adapter = ApplyRefundRecyclerViewAdapter(object : ApplyRefundRecyclerViewAdapter.OnItemListener {
            override fun onItemClick(position: Int, applyRefundType: ApplyRefundType) {
                setApplyRefundType(applyRefundType)
                dialog.dismiss()
            }
        })
        sheetBinding.buttonCancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(sheetBinding.root)
        dialog.show()
    }

    /**
     * Sends the application once account, name, a positive amount and a reason are filled in
     * (and the free text, for OTHER); otherwise says what is missing.
     */
    private fun applyRefund() {
        val account = binding.editTextRefundAccount.text.toString().trim()
        val owner = binding.editTextRefundName.text.toString().trim()
        // An amount that doesn't parse gives null and is refused. For example, "12.5" gives 12.5,
        // while "abc", "0" and "-3" all fail the check below.
        val price = binding.editTextRefundPrice.text.toString().trim().toFloatOrNull()
        val otherReason = binding.editTextRefundReasonOther.text.toString().trim()
        val type = applyRefundType
        // Every check must pass. The free text is needed only when the reason is OTHER, so OTHER
        // with an empty text is refused, while any other reason ignores that field.
        if (account.isEmpty() || owner.isEmpty() || price == null || price <= 0f || type == null ||
            (type == ApplyRefundType.OTHER && otherReason.isEmpty())
        ) {
            Toast.makeText(this, R.string.apply_refund_field_required, Toast.LENGTH_SHORT).show()
            return
        }
        // Passes the trimmed account, name, amount, reason and free text; the remaining arguments
        // are sent as empty strings and 0f.
        applyRefundViewModel.applyRefund("", account, owner, "", price, type, otherReason, "", 0f, "")
    }
}
