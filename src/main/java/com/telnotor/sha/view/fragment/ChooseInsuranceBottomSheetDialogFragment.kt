/*
 * Shows a bottom sheet that describes one insurance option and reports confirm or cancel to a
 * listener supplied by the caller. newInstance puts the insurance type and the third-party service
 * fee into the arguments bundle and sets the listener directly on the new instance. onCreate reads
 * the two values back, and onViewCreated uses them to fill the description and wires the close,
 * cancel and confirm views. The close icon, cancel button, confirm button and dialog cancellation
 * each pass the type the sheet was opened with to the listener, and the three buttons then dismiss
 * the sheet.
 */
package com.telnotor.sha.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentChooseInsuranceBinding

import timber.log.Timber

class ChooseInsuranceBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Chooses which description the sheet shows and is handed back unchanged through the listener.
     */
    enum class InsuranceType {
        /** 第三者配送保険 */
        THIRD_PARTY,

        /** 郵便の配送保険 */
        POSTAL
    }

    /**
     * Both callbacks receive the type given to newInstance, not a choice made inside the sheet.
     */
    interface OnChooseInsuranceListener {
        fun onConfirm(insuranceType: InsuranceType)
        fun onCancel(insuranceType: InsuranceType)
    }

    companion object {
        private const val EXTRA_INSURANCE_TYPE = "EXTRA_INSURANCE_TYPE"
        private const val EXTRA_SERVICE_FEE_BY_THIRD_PARTY_INSURANCE =
            "EXTRA_SERVICE_FEE_BY_THIRD_PARTY_INSURANCE"

        /**
         * Example: newInstance(THIRD_PARTY, 300) stores THIRD_PARTY and 300, which onCreate reads
         * back. The listener goes into a field and not into the arguments, so a fragment rebuilt
         * by the system from its arguments has a null listener and its callbacks are skipped.
         */
        fun newInstance(
            insuranceType: InsuranceType, serviceFeeByThirdPartyInsurance: Int,
            onChooseInsuranceListener: OnChooseInsuranceListener? = null
        ): ChooseInsuranceBottomSheetDialogFragment {
            return ChooseInsuranceBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_INSURANCE_TYPE, insuranceType)
                    putInt(
                        EXTRA_SERVICE_FEE_BY_THIRD_PARTY_INSURANCE,
                        serviceFeeByThirdPartyInsurance
                    )
                }
                this.onChooseInsuranceListener =
                    onChooseInsuranceListener
            }
        }
    }

    /**
     * Set in onCreateView, and the click listener only runs after onViewCreated has attached it,
     * so the binding is ready by then.
     */
    private lateinit var binding: FragmentChooseInsuranceBinding

    /**
     * Stays null if the arguments are missing, the key is absent or the stored value is not an
     * InsuranceType, because the cast in onCreate is a safe cast.
     */
    private var insuranceType: InsuranceType? = null
    private var serviceFeeByThirdPartyInsurance: Int = 0

    /**
     * Tells the views apart by comparing the clicked view with the binding's views; the close icon
     * and the cancel button share one branch, and each branch notifies the listener before
     * dismissing.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.imageViewClose, binding.buttonCancel -> {
                onChooseInsuranceListener?.onCancel(insuranceType!!)
                dismiss()
            }
            binding.buttonConfirm -> {
                onChooseInsuranceListener?.onConfirm(insuranceType!!)
                dismiss()
            }
        }
    }

    private var onChooseInsuranceListener: OnChooseInsuranceListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )

        // With no arguments the type stays null and the fee stays 0; a missing fee key also gives
        // 0 from getInt.
        arguments?.let {
            insuranceType = it.getSerializable(EXTRA_INSURANCE_TYPE) as? InsuranceType
            serviceFeeByThirdPartyInsurance =
                it.getInt(EXTRA_SERVICE_FEE_BY_THIRD_PARTY_INSURANCE)
        }
        Timber.d("insuranceType: $insuranceType, serviceFeeByThirdPartyInsurance: $serviceFeeByThirdPartyInsurance")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseInsuranceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewClose.setOnClickListener(onClickListener)
        binding.buttonCancel.setOnClickListener(onClickListener)
        binding.buttonConfirm.setOnClickListener(onClickListener)

        // A null type leaves the layout's own description text in place.
        insuranceType?.let {
            binding.textViewDescription.text = when (it) {
                // The fee is turned into its decimal string before format, so a fee of 300 is
                // inserted as "300".
                InsuranceType.THIRD_PARTY -> getString(
                    R.string.inform_deliver_third_party_insurance_description
                ).format(serviceFeeByThirdPartyInsurance.toString())
                // getText keeps any styling stored in the resource, while the third-party branch
                // produces plain text through getString and format.
                InsuranceType.POSTAL -> getText(R.string.inform_deliver_postal_insurance_description)
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * The buttons end with dismiss, which does not lead here, so a cancel by button and a cancel
     * of the dialog each reach the listener only once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // ポイント
        // 背景をクリックした場合は、実装しているメソッドではなく onCancel() が呼び出される。
        onChooseInsuranceListener?.onCancel(insuranceType!!)
    }
}
