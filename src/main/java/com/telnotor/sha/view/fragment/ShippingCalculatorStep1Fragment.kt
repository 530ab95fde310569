/*
 * Mirrors six fields and a sales-tax choice into the activity-scoped ShippingCalculatorViewModel
 * as the member edits them, and keeps the next button in step with canCalculator on the view
 * model's parameter. On view creation it first fills the fields from any parameter already held,
 * then attaches the input listeners, so restoring does not feed the same values back. After that,
 * each edit flows from the view to the view model, and the LiveData observer flows back to the
 * button. Pressing next hides the keyboard and asks the view model to calculate the cost.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.telnotor.sha.databinding.FragmentShippingCalculatorStep1Binding
import com.telnotor.sha.extension.clearFocusAndHideSoftInput
import com.telnotor.sha.viewmodel.ShippingCalculatorViewModel
import com.telnotor.sha.viewmodel.ShippingCalculatorViewModel.ShippingCalculatorParameter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * First step of the shipping calculator: product price, sales tax, local shipping, weight and
 * size. Every input goes to the view model; the next step is possible once all are given.
 */
class ShippingCalculatorStep1Fragment : Fragment() {

    private lateinit var binding: FragmentShippingCalculatorStep1Binding

    /** Scoped to the activity, so all calculator steps share one instance. */
    private val shippingCalculatorViewModel: ShippingCalculatorViewModel by activityViewModel()

    /**
     * There is one observer per fragment instance. It is registered against viewLifecycleOwner, so
     * it is removed when the view is destroyed and reads the current binding whenever it is
     * registered again.
     */
    private val shippingCalculatorParameterObserver = Observer<ShippingCalculatorParameter> {
        binding.buttonNextStep.isEnabled = it.canCalculator()
    }

    companion object {
        fun newInstance(): ShippingCalculatorStep1Fragment {
            return ShippingCalculatorStep1Fragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShippingCalculatorStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Coming back from the result, the fields show what was entered before.
        shippingCalculatorViewModel.shippingCalculatorParameter.value?.let {
            binding.editTextProductPrice.setText(it.productPrice)
            binding.editTextLocalShipPrice.setText(it.localPrice)
            binding.editTextProductWeight.setText(it.weight)
            binding.editTextProductVolumeOfDepth.setText(it.depth)
            binding.editTextProductVolumeOfWidth.setText(it.width)
            binding.editTextProductVolumeOfHeight.setText(it.height)
            // A null isSaleTax means no choice has been made yet, so the group is cleared instead
            // of defaulting to either button.
            when (it.isSaleTax) {
                true -> binding.radioButtonSaleTaxOnYes.isChecked = true
                false -> binding.radioButtonSaleTaxOnNo.isChecked = true
                null -> binding.radioGroupSaleTax.clearCheck()
            }
        }

        // Attached only after the restore above. If they were set earlier, each setText would call
        // the matching input function with the value the view model already holds.
        binding.editTextProductPrice.onInput(shippingCalculatorViewModel::inputProductPrice)
        binding.editTextLocalShipPrice.onInput(shippingCalculatorViewModel::inputLocalShipPrice)
        binding.editTextProductWeight.onInput(shippingCalculatorViewModel::inputProductWeight)
        binding.editTextProductVolumeOfDepth.onInput(shippingCalculatorViewModel::inputProductVolumeOfDepth)
        binding.editTextProductVolumeOfWidth.onInput(shippingCalculatorViewModel::inputProductVolumeOfWidth)
        binding.editTextProductVolumeOfHeight.onInput(shippingCalculatorViewModel::inputProductVolumeOfHeight)
        binding.radioGroupSaleTax.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                binding.radioButtonSaleTaxOnYes.id -> shippingCalculatorViewModel.setIsSaleTax(true)
                binding.radioButtonSaleTaxOnNo.id -> shippingCalculatorViewModel.setIsSaleTax(false)
            }
            binding.root.clearFocusAndHideSoftInput(group)
        }

        // Set now from the held parameter, or false when there is none yet; the observer
        // registered below keeps it current after that.
        binding.buttonNextStep.isEnabled =
            shippingCalculatorViewModel.shippingCalculatorParameter.value?.canCalculator() ?: false
        binding.buttonNextStep.setOnClickListener {
            binding.root.clearFocusAndHideSoftInput(it)
            shippingCalculatorViewModel.getShippingOnCalculateCost()
        }

        shippingCalculatorViewModel.shippingCalculatorParameter.observe(
            viewLifecycleOwner,
            shippingCalculatorParameterObserver
        )
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun EditText.onInput(input: (String) -> Unit) {
        // Trims before passing the text on, so " 12 " reaches the view model as "12".
        doAfterTextChanged { input(it.toString().trim()) }
    }
}
