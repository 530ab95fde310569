/*
 * Shows a bottom sheet where the user edits the quantity and memo of one shopping-cart product and
 * confirms the change. newInstance stores the product as a JSON string in the arguments, and
 * onViewCreated parses it back and fills the views. The minus and plus buttons and typed text all
 * go through updateInputQuantity, which rewrites the quantity field and enables or disables the
 * buttons. Confirm passes the cart id, quantity and trimmed memo to the listener, if one was set,
 * and then dismisses the sheet.
 */
package com.telnotor.sha.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductOnShopCartEntity
import com.telnotor.sha.databinding.BottomSheetEditProductByShopCartBinding
import com.telnotor.sha.extension.clearFocusAndHideSoftInput
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.extension.setInputFilter
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject
import timber.log.Timber

class EditProductByShopCartBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val INIT_MINIMUM_QUANTITY = 1
        private const val INIT_MAXIMUM_QUANTITY = 99
        private const val EXTRA_JSON_BY_PRODUCT = "EXTRA_JSON_BY_PRODUCT"

        /**
         * The product goes into the arguments as JSON from getModifyAfterJsonObject and is rebuilt
         * by the Product(jsonObject) constructor. The listener is assigned straight to a field
         * rather than put into the bundle.
         */
        fun newInstance(
            product: ProductOnShopCartEntity.Product,
            onClickListener: OnClickListener
        ): EditProductByShopCartBottomSheetDialogFragment {
            val dialogFragment = EditProductByShopCartBottomSheetDialogFragment()
            dialogFragment.onSelectClickListener = onClickListener
            val bundle = Bundle()
            bundle.putString(
                EXTRA_JSON_BY_PRODUCT,
                product.copy().getModifyAfterJsonObject().toString()
            )
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    interface OnClickListener {
        fun onConfirm(cartId: String, quantity: Int, memo: String)
    }

    private lateinit var binding: BottomSheetEditProductByShopCartBinding
    /**
     * Upper bound for the plus button, the text clamp and the plus button's enabled state. Nothing
     * shown here changes it, so it stays at 99.
     */
    private var maxInputQuantity = INIT_MAXIMUM_QUANTITY
    private lateinit var product: ProductOnShopCartEntity.Product
    private lateinit var onSelectClickListener: OnClickListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetEditProductByShopCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be parsed before any click can reach the listener, because confirm reads
        // product.cartId. The !! throws if the arguments lack the JSON entry.
        product = ProductOnShopCartEntity.Product(
            jsonObject = JSONObject(
                arguments?.getString(EXTRA_JSON_BY_PRODUCT)!!
            )
        )

        Timber.d("product: $product")

        binding.run {
            // 設定按鈕點擊
            buttonConfirm.setOnClickListener(onClickListener)
            viewInputQuantity.textViewSubQuantity.setOnClickListener(onClickListener)
            viewInputQuantity.textViewAddQuantity.setOnClickListener(onClickListener)
            view.setOnTouchListener(onTouchListener)

            // 設定資料
            simpleDraweeView.setImageFromUri(url = product.imageUrl)
            textViewPlatform.platformTag(platformType = product.platformType)
            textViewName.text = product.title
            textViewCurrentPrice.text = String.format(
                getString(R.string.item_detail_default_bid_price_format),
                ToolsUtil.formattedPrice(product.price)
            )

            // The spec row is shown only when the spec text is non-empty; otherwise it is removed
            // from the layout.
            viewSpec.visibility = if (product.spec.isNotEmpty()) {
                textViewSpec.text = product.spec
                View.VISIBLE
            } else {
                View.GONE
            }

            // 預設原本已經設定好的 memo
            editTextMemo.run {
                setInputFilter()
                setText(product.memo)
            }

            // Besides setting the starting value, this call attaches textWatcher for the first
            // time, so typing is only clamped from here on.
            updateInputQuantity(inputQuantity = product.quantity.toInt())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // When the dialog is shown, the sheet's container is found by the Material bottom-sheet id
        // and forced to the expanded state, so the whole form is visible at once.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetFrameLayout =
                bottomSheetDialog.findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetFrameLayout!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return bottomSheetDialog
    }


    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 點擊監聽
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            // The quantity is read from the field. The watcher and updateInputQuantity keep it
            // between 1 and maxInputQuantity, so it is not empty. dismiss runs whether or not a
            // listener was set.
            binding.buttonConfirm -> {
                if (::onSelectClickListener.isInitialized) {
                    onSelectClickListener.onConfirm(
                        cartId = product.cartId,
                        quantity = binding.viewInputQuantity.editTextQuantity.text.toString().toInt(),
                        memo = binding.editTextMemo.text?.trim().toString()
                    )
                }

                dismiss()
            }

            binding.viewInputQuantity.textViewSubQuantity -> {
                val inputQuantity = binding.viewInputQuantity.editTextQuantity.text.toString()
                    .toInt()
                // Decrements only while above the minimum. For example, 2 becomes 1, and 1 stays
                // 1.
                if (inputQuantity > INIT_MINIMUM_QUANTITY) {
                    updateInputQuantity(
                        inputQuantity = inputQuantity - 1
                    )
                }
            }

            binding.viewInputQuantity.textViewAddQuantity -> {
                val inputQuantity = binding.viewInputQuantity.editTextQuantity.text.toString()
                    .toInt()
                // Increments only while below the maximum. For example, 98 becomes 99, and 99
                // stays 99.
                if (inputQuantity < maxInputQuantity) {
                    updateInputQuantity(
                        inputQuantity = inputQuantity + 1
                    )
                }
            }
        }
    }

    /**
     * 觸碰監聽
     */
    private val onTouchListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            binding.viewInputQuantity.editTextQuantity.clearFocusAndHideSoftInput(v)
            binding.editTextMemo.clearFocusAndHideSoftInput(v)
        }
        false
    }

    /**
     * 購買數量輸入監聽
     */
    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(
            s: CharSequence,
            start: Int, before: Int, count: Int
        ) {

            // Clamps the typed value into 1..maxInputQuantity. For example, "150" becomes 99, "0"
            // becomes 1, and an empty field becomes 1. updateInputQuantity then writes the clamped
            // value back into the field.
            val inputQuantity = if (s.isNotEmpty()) {
                // 阻止可以輸入超過最大購買數量
                val inputQuantity = s.toString().toInt()
                if (inputQuantity > maxInputQuantity) {
                    maxInputQuantity
                } else if (inputQuantity < 1) {
                    1
                } else {
                    inputQuantity
                }
            } else {
                // 輸入框為空時預設為 1
                1
            }

            updateInputQuantity(inputQuantity = inputQuantity)
        }

        override fun afterTextChanged(s: Editable) = Unit
    }


    /**
     * 更新輸入購買數量
     */
    private fun updateInputQuantity(inputQuantity: Int) {

        Timber.d("inputQuantity: $inputQuantity")

        binding.viewInputQuantity.run {
            // The watcher is removed before setText so that writing the text does not fire
            // onTextChanged again and loop. It is re-attached at the end of this method.
            editTextQuantity.removeTextChangedListener(textWatcher)

            editTextQuantity.isEnabled = true

            editTextQuantity.setText(inputQuantity.toString())
            // Puts the cursor after the last digit. For example, "12" places it at index 2, so
            // further typing appends.
            editTextQuantity.setSelection(inputQuantity.toString().length)

            // At 1 the minus button is disabled, and at maxInputQuantity the plus button is
            // disabled. This matches the bounds checked in the click handler.
            textViewSubQuantity.isEnabled = inputQuantity > 1
            textViewAddQuantity.isEnabled = inputQuantity < maxInputQuantity

            editTextQuantity.addTextChangedListener(textWatcher)
        }
    }
}
