/*
 * Second step of adding a product by hand: the user fills in name, price, quantity, spec and memo,
 * and on confirm the values are checked and handed to the activity-scoped
 * ManualAddProductViewModel. Every quantity change, whether from the minus and plus buttons or
 * from typing, goes through updateInputQuantity, which keeps the value between 1 and 99. An
 * observer on the view model's cartDataEntity fills in name, price and image whenever data
 * arrives. The binding is created in onCreateView, and the listener properties read it only when
 * they fire, so they depend on that step having run first.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CartDataEntity
import com.telnotor.sha.databinding.FragmentManualAddProductStep2Binding
import com.telnotor.sha.extension.clearFocusAndHideSoftInput
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.extension.showDefault
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.viewmodel.ManualAddProductViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class ManualAddProductStep2Fragment : BaseFragment() {

    /**
     * Scoped to the activity, so any fragment of the same activity that asks for this view model
     * gets the same instance and the same cartDataEntity.
     */
    private val manualAddProductViewModel by activityViewModel<ManualAddProductViewModel>()
    /**
     * Set in onCreateView; onViewCreated, the click listener, the text watcher and the observer
     * all read it after that.
     */
    private lateinit var binding: FragmentManualAddProductStep2Binding

    companion object {

        /**
         * Inclusive lower bound of the quantity; the minus button is disabled at this value.
         */
        private const val INIT_MINIMUM_QUANTITY = 1
        /**
         * Inclusive upper bound of the quantity; the plus button is disabled at this value.
         */
        private const val INIT_MAXIMUM_QUANTITY = 99

        fun newInstance() = ManualAddProductStep2Fragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManualAddProductStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //數量設定
        updateInputQuantity(INIT_MINIMUM_QUANTITY)
        // Both stepper buttons share the one listener, which tells them apart by view identity.
        binding.viewInputQuantity.textViewSubQuantity.setOnClickListener(onClickListener)
        binding.viewInputQuantity.textViewAddQuantity.setOnClickListener(onClickListener)

        binding.buttonConfirm.setOnClickListener(onClickListener)

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; LiveData also
        // delivers its current value on subscribe, which pre-fills the form.
        manualAddProductViewModel.cartDataEntity.observe(viewLifecycleOwner, cartDataEntityObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun retryClick() {}

    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.viewInputQuantity.textViewSubQuantity -> {
                // The minus button lowers the value by one only above the minimum, e.g. 5 becomes
                // 4 but 1 stays 1.
                val inputQuantity: Int = binding.viewInputQuantity.editTextQuantity.text.toString().toInt()
                if (inputQuantity > INIT_MINIMUM_QUANTITY) {
                    updateInputQuantity(inputQuantity - 1)
                }
            }
            binding.viewInputQuantity.textViewAddQuantity -> {
                val inputQuantity: Int = binding.viewInputQuantity.editTextQuantity.text.toString().toInt()
                // The plus button raises the value by one only below the maximum, e.g. 98 becomes
                // 99 and 99 stays.
                if (inputQuantity < INIT_MAXIMUM_QUANTITY) {
                    updateInputQuantity(inputQuantity + 1)
                }
            }
            binding.buttonConfirm -> {
                //欄位檢查
                binding.editTextProductPrice.clearFocusAndHideSoftInput(it)
                binding.editTextProductName.clearFocusAndHideSoftInput(it)

                //P.S. 因為價格與品名為必填，所以在編輯後就要hide or show 警示框

                if (binding.editTextProductPrice.text!!.trim().isEmpty() || binding.editTextProductName.text!!.trim().isEmpty()) {

                    // Each field is recolored on its own, so only the blank ones get the red
                    // stroke; e.g. a filled name with a blank price turns only the price red. Text
                    // that is only whitespace counts as blank because of trim.
                    binding.editTextProductPrice.setBackgroundResource(
                            if (binding.editTextProductPrice.text!!.trim().isEmpty()) {
                                R.drawable.shape_corner_4dp_solid_ffffff_stroke_1dp_cc0000
                            } else {
                                R.drawable.shape_corner_4dp_solid_ffffff_stroke_1dp_d7d7d7
                            }
                    )

                    binding.editTextProductName.setBackgroundResource(
                            if (binding.editTextProductName.text!!.trim().isEmpty()) {
                                R.drawable.shape_corner_4dp_solid_ffffff_stroke_1dp_cc0000
                            } else {
                                R.drawable.shape_corner_4dp_solid_ffffff_stroke_1dp_d7d7d7
                            }
                    )

                    Snackbar.make(binding.viewRoot, getString(R.string.manual_add_product_step2_product_not_all_fill_in), Snackbar.LENGTH_SHORT).showDefault()
                }
                else {
                    // On success both fields go back to the grey stroke, clearing any red left
                    // from an earlier failed confirm.
                    binding.editTextProductPrice.setBackgroundResource(R.drawable.shape_corner_4dp_solid_ffffff_stroke_1dp_d7d7d7)
                    binding.editTextProductName.setBackgroundResource(R.drawable.shape_corner_4dp_solid_ffffff_stroke_1dp_d7d7d7)

                    //讓ViewModel 處理
                    manualAddProductViewModel.addProductByManualOnShopCart(
                            title = binding.editTextProductName.text.toString(),
                            price = binding.editTextProductPrice.text.toString().toInt(),
                            quantity = binding.viewInputQuantity.editTextQuantity.text.toString().toInt(),
                            spec = binding.editTextProductSpec.text.toString(),
                            memo = binding.editTextProductMemo.text.toString()
                    )
                }

            }
        }
    }

    //數量編輯
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Empty text counts as 1, and the value is clamped: typing 150 becomes 99 and 0
            // becomes 1.
            val inputQuantity = if (s.isNotEmpty()) s.toString().toInt() else 1
            updateInputQuantity(
                    when {
                        inputQuantity > INIT_MAXIMUM_QUANTITY -> INIT_MAXIMUM_QUANTITY
                        inputQuantity < INIT_MINIMUM_QUANTITY -> INIT_MINIMUM_QUANTITY
                        else -> inputQuantity
                    })
        }
    }

    private fun updateInputQuantity(inputQuantity: Int) {
        Timber.d("inputQuantity: $inputQuantity")
        with(binding.viewInputQuantity) {
            editTextQuantity.run {
                // The watcher is removed before setText so that onTextChanged does not call this
                // method again and loop; it is added back at the end, once text and buttons agree.
                removeTextChangedListener(textWatcher)
                isEnabled = true
                setText(inputQuantity.toString())
                // Puts the cursor after the last digit, so typing continues at the end.
                setSelection(inputQuantity.toString().length)
                //注意順序問題
                textViewSubQuantity.isEnabled = inputQuantity > INIT_MINIMUM_QUANTITY
                textViewAddQuantity.isEnabled = inputQuantity < INIT_MAXIMUM_QUANTITY
                addTextChangedListener(textWatcher)
            }
        }

    }

    //更新資訊
    private val cartDataEntityObserver = Observer<CartDataEntity> {
        // Only fields that are not empty overwrite the form, so blank incoming values leave what
        // the user typed.
        if (it.name.isNotEmpty()) binding.editTextProductName.setText(it.name)
        if (it.price.isNotEmpty()) binding.editTextProductPrice.setText(ToolsUtil.priceFormat(it.price))
        // With an image URL the image is loaded and the placeholder hidden; without one the
        // placeholder shows.
        if (it.imageUrl.isNotEmpty()) {
            binding.simpleDraweeView.setImageFromUri(it.imageUrl)
            binding.viewNotImage.visibility = View.GONE
        } else binding.viewNotImage.visibility = View.VISIBLE
    }
}
