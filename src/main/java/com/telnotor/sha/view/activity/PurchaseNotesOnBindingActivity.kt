/*
 * Lists the purchase notes passed in the intent and gates an agreement button behind a countdown
 * from PurchaseNotesOnBindingModel. onCreate reads both intent extras, registers observers, then
 * calls init with them. A tap on the button passes the checkbox state to actionAgreement. The
 * model's result arrives as CheckAbsentNoticeState, which on success opens ActivityBiding and
 * closes this page. If either extra is missing, onCreate returns before any observer or init is
 * set up, so the page never shows notes or updates the button.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityPurchaseNoteOnBindingBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.PurchaseNotesOnBindingRecyclerViewAdapter
import com.telnotor.sha.viewmodel.PurchaseNotesOnBindingModel
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PurchaseNotesOnBindingActivity : BaseActivity() {
    private lateinit var binding: ActivityPurchaseNoteOnBindingBinding

    private val purchaseNotesOnBindingModel by viewModel<PurchaseNotesOnBindingModel>()

    /**
     * The checkbox is read at click time, so its current state goes to actionAgreement whether or
     * not it is ticked.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.buttonAgreement -> {
                // Check if agreement.
                val isChecked = binding.checkBoxAgreement.isChecked
                Timber.d("isChecked: $isChecked")
                purchaseNotesOnBindingModel.actionAgreement(isChecked)
            }
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Observe purchase notes.
     */
    private val purchaseNotesObserver = Observer<List<String>> {
        // Each emission builds a new layout manager and adapter, replacing the whole list rather
        // than updating it.
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = PurchaseNotesOnBindingRecyclerViewAdapter(it)
        }
    }

    /**
     * For example, with isEnable false and countDownTimerOfSecond 5, the button is disabled and
     * shows the countdown string formatted with 5. Once isEnable is true, it is enabled and shows
     * the plain agreement text.
     */
    private val agreementDataObserver = Observer<PurchaseNotesOnBindingModel.AgreementData> {
        with(binding.buttonAgreement) {
            isEnabled = it.isEnable

            val text = if (it.isEnable) {
                getString(R.string.purchase_notes_on_binding_agreement)
            } else {
                String.format(
                    getString(R.string.purchase_notes_on_binding_agreement_countdown),
                    it.countDownTimerOfSecond,
                )
            }
            setText(text)
        }
    }

    private val checkAbsentNoticeStateObserver =
        Observer<PurchaseNotesOnBindingModel.CheckAbsentNoticeState> {
            if (it.isSuccess) {
                // Go to biding page.
                val intent = Intent(this, ActivityBiding::class.java)
                startActivity(intent)
                // finish() removes this page, so pressing back from ActivityBiding does not return
                // here.
                finish()
            } else {
                Toast.makeText(
                    this,
                    it.failedMessage ?: getString(R.string.common_system_err),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        binding = ActivityPurchaseNoteOnBindingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        onInitActionBar()

        // The click listener is set before the extras check, so it is attached even when onCreate
        // returns early.
        binding.buttonAgreement.setOnClickListener(onClickListener)

        // getSerializableExtra returns null when the key is absent, which the nullable cast
        // allows. A value of another type would throw ClassCastException.
        val extraData = intent.getSerializableExtra(EXTRA_DATA) as ExtraData?
        val purchaseNoteList = intent.getStringArrayListExtra(EXTRA_PURCHASE_NOTES)
        Timber.d("extraData: $extraData, purchaseNoteList: ${purchaseNoteList?.joinToString()}")
        if (extraData == null || purchaseNoteList == null) {
            Timber.w("itemId or purchaseNoteList is null.")
            // Returning here skips all observers and init, leaving only the toolbar and click
            // listener set up.
            return
        }

        with(purchaseNotesOnBindingModel) {
            // Inside with, this is the view model, which is added as an observer of the activity's
            // lifecycle.
            lifecycle.addObserver(this)
            // All observers are registered before init, so the values init produces reach them.
            isLoading.observe(this@PurchaseNotesOnBindingActivity, isLoadingObserver)
            purchaseNotes.observe(
                this@PurchaseNotesOnBindingActivity,
                purchaseNotesObserver,
            )
            agreementData.observe(
                this@PurchaseNotesOnBindingActivity,
                agreementDataObserver,
            )
            checkAbsentNoticeState.observe(
                this@PurchaseNotesOnBindingActivity,
                checkAbsentNoticeStateObserver,
            )

            // Set purchase notes data.
            init(
                platformId = extraData.platformId,
                sellerId = extraData.sellerId,
                purchaseNotes = purchaseNoteList,
            )
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * On initialize action bar.
     */
    private fun onInitActionBar() {
        title = ""
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Unlike the payment page, the action bar gets the color_action_bar background and a
            // close icon instead of a back icon.
            setBackgroundDrawable(ContextCompat.getDrawable(this@PurchaseNotesOnBindingActivity, R.drawable.color_action_bar))
            setHomeAsUpIndicator(R.drawable.icon_close)
        }
    }

    /**
     * Extra data object.
     * @param platformId The platform id.
     * @param sellerId The seller id.
     */
    class ExtraData(
        val itemId: String,
        val platformId: String,
        val sellerId: String,
    ) : Serializable {
        /**
         * This text appears in the onCreate debug log. itemId is included here but is not passed
         * to init.
         */
        override fun toString(): String {
            return "itemId: $itemId, platformId: $platformId, sellerId: $sellerId"
        }
    }

    companion object {
        /**
         * Callers must put an ExtraData under EXTRA_DATA and an ArrayList of String under
         * EXTRA_PURCHASE_NOTES, because they are read with getSerializableExtra and
         * getStringArrayListExtra.
         */
        const val EXTRA_DATA = "EXTRA_DATA"
        const val EXTRA_PURCHASE_NOTES = "EXTRA_PURCHASE_NOTES"
    }
}
