/*
 * A bottom sheet where the user picks one value for each order option of a product, sets a
 * quantity and a memo, and confirms. newInstance must set the product entity and the callback
 * before the sheet is shown. onViewCreated fills the product header and the option list, then
 * calls updateActionUi. The option adapter calls updateActionUi again on every selection change.
 * updateActionUi checks whether every order option has a selection, looks up the matching
 * inventory to set the quantity ceiling, and builds the spec text. The quantity buttons, the text
 * watcher and updateInputQuantity keep the quantity field between 1 and that ceiling, and confirm
 * passes quantity, memo and spec to the callback.
 */
package com.telnotor.sha.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShoppingProductDetailEntity
import com.telnotor.sha.data.remote.entity.ShoppingProductDetailEntity.OrderOption
import com.telnotor.sha.databinding.BottomSheetChooseShopProductBinding
import com.telnotor.sha.extension.clearFocusAndHideSoftInput
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.extension.setInputFilter
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.ChooseShopOrderOptionRecyclerViewAdapter
import timber.log.Timber

class ChooseShopProductBottomSheetDialogFragment : BottomSheetDialogFragment(){

    private lateinit var binding: BottomSheetChooseShopProductBinding
    /**
     * Both lateinit fields are set only in newInstance, and onViewCreated reads them. A sheet the
     * system recreates (rotation, process restore) has neither, so it closes itself there.
     */
    private lateinit var shoppingProductDetailEntity: ShoppingProductDetailEntity
    private lateinit var onSelectClickListener: OnClickListener
    /**
     * Upper bound for the plus button and the typed-value clamp. updateActionUi resets it to 99
     * and then lowers or raises it to the stock of the matching inventory.
     */
    private var maxInputQuantity: Int = INIT_MAXIMUM_QUANTITY
    /**
     * Text such as "Color:Red; Size:M; " handed to onConfirm. It stays empty until every order
     * option has a selection.
     */
    private var productSpec: String = PRODUCT_SPEC_EMPTY
    /**
     * One listener serves three views and picks its branch by comparing the clicked view with each
     * binding view.
     */
    private val onClickListener by lazy {
        View.OnClickListener {
            if (it == binding.buttonConfirmAddItemInShopCart) {
                //選擇商品並點選確認，先關閉dialog再觸發更新購物車商品
                val memo: String = binding.editTextMemo.text?.trim().toString()
                val quantity: Int = binding.viewInputQuantity.editTextQuantity.text.toString().toInt()
                onSelectClickListener.onConfirm(quantity, memo, productSpec)
                dismiss()

            } else if (it == binding.viewInputQuantity.textViewSubQuantity) {
                //選擇商品數量點選 - 時觸發更新數量選單UI
                val quantity = binding.viewInputQuantity.editTextQuantity.text.toString().toInt()
                // The minus button stops at 1, so a value of 2 becomes 1 but a value of 1 is left
                // unchanged.
                if (quantity > INIT_MINIMUM_QUANTITY) {
                    val temp: Int = quantity - 1
                    updateInputQuantity(temp)
                }

            } else if (it == binding.viewInputQuantity.textViewAddQuantity) {
                //選擇商品數量點選 + 時觸發更新數量選單UI
                val quantity = binding.viewInputQuantity.editTextQuantity.text.toString().toInt()
                // With a ceiling of 5, a value of 4 becomes 5 and a value of 5 is left unchanged.
                if (quantity < maxInputQuantity) {
                    val temp: Int = quantity + 1
                    updateInputQuantity(temp)
                }

            }
        }
    }
    private val onTouchListener by lazy {
        View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                //點空白處、使手機軟體鍵盤縮起
                binding.viewInputQuantity.editTextQuantity.clearFocusAndHideSoftInput(v)
                binding.editTextMemo.clearFocusAndHideSoftInput(v)
            }
            // Returning false leaves the touch event unconsumed.
            false
        }
    }
    /**
     * Lazy gives a single watcher instance, so removeTextChangedListener always detaches the same
     * object that addTextChangedListener attached.
     */
    private val textWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //調整商品購買數量
                var quantity: Int = 0
                // An emptied field keeps quantity 0. The field is rewritten to "0", and the confirm
                // button turns off because it needs a value above 0.
                if (s.isNotEmpty()) {
                    quantity = s.toString().toInt()
                    // Typed values are clamped. With a ceiling of 99, "150" becomes 99 and "0"
                    // becomes 1.
                    if (quantity > maxInputQuantity) {
                        quantity = maxInputQuantity

                    } else if (quantity < INIT_MINIMUM_QUANTITY) {
                        quantity = INIT_MINIMUM_QUANTITY
                    }
                }

                // updateInputQuantity rewrites the field with the watcher detached, so writing the
                // clamped value does not call back into onTextChanged.
                updateInputQuantity(quantity)
            }

            override fun afterTextChanged(s: Editable) {}

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // The style is set in onCreate because it has to be in place before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = BottomSheetChooseShopProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::shoppingProductDetailEntity.isInitialized) {
            dismiss()
            return
        }
        val context: Context = view.context

        //商品訊息
        shoppingProductDetailEntity.let {
            // The header shows only the first image URL.
            binding.simpleDraweeView.setImageFromUri(it.imageUrls.first())
            binding.textViewPlatform.platformTag(it.platformType)
            binding.textViewName.text = it.title

            val formatText: String = context.getString(R.string.shopping_category_item_current_price_and_local_price)
            // The resource string gets the current price and then the local price, both formatted
            // by ToolsUtil. It is then parsed as HTML, so any markup in the resource is rendered.
            val priceText: String = String.format(formatText, ToolsUtil.formattedPrice(it.price), ToolsUtil.formattedPrice(it.localPrice))
            binding.textViewCurrentPrice.text = HtmlCompat.fromHtml(priceText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        //商品尺寸、顏色建立List
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The adapter receives the same entity whose isSelected flags updateActionUi reads,
            // along with the listener that triggers that recomputation.
            adapter = ChooseShopOrderOptionRecyclerViewAdapter(shoppingProductDetailEntity, onItemSelectedListener)
        }

        binding.buttonConfirmAddItemInShopCart.setOnClickListener(onClickListener)
        binding.viewInputQuantity.textViewSubQuantity.setOnClickListener(onClickListener)
        binding.viewInputQuantity.textViewAddQuantity.setOnClickListener(onClickListener)
        binding.editTextMemo.setInputFilter()
        // Touches on the sheet's root view reach onTouchListener, which hides the keyboard.
        view.setOnTouchListener(onTouchListener)

        //更新UI
        updateActionUi()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //拖曳頁面展開高度至全螢幕
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs each time the dialog is shown. It finds the Material sheet container
        // and sets it to expanded, so the sheet opens fully instead of at its peek height.
        dialog.setOnShowListener {
            val bottomSheetDialog: BottomSheetDialog = it as BottomSheetDialog
            val parentLayout: FrameLayout =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(parentLayout).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }


    /**
     * 購買商品規格選單改變時，更新UI與之後購買的訊息
     */
    private val onItemSelectedListener by lazy {
        // Every selection change reruns updateActionUi, which also resets the quantity to 1.
        object : ChooseShopOrderOptionRecyclerViewAdapter.OnItemSelectedListener {
            override fun onItemSelected() {
                updateActionUi()
            }
        }
    }

    /**
     * 更新選擇商品尺寸、顏色選單UI、輸入數量選單UI、增加商品至購物車UI
     */
    private fun updateActionUi() {
        // Both values are reset first, so a ceiling or spec from an earlier selection cannot carry
        // over. If no inventory matches, the ceiling stays at 99.
        maxInputQuantity = INIT_MAXIMUM_QUANTITY
        productSpec = PRODUCT_SPEC_EMPTY
        // Keeps only the order options that have at least one selected value. A product with no
        // order options counts as fully selected, because 0 equals 0.
        val afterFilterOrderOptions: List<OrderOption> = shoppingProductDetailEntity.orderOptions.filter { order ->
            order.options.any { option ->
                option.isSelected
            }
        }

        //是否所有規格皆已選擇
        val isAllSelectProductOption: Boolean = afterFilterOrderOptions.size == shoppingProductDetailEntity.orderOptions.size

        //商品購買數量
        binding.viewInputQuantity.editTextQuantity.removeTextChangedListener(textWatcher)
        // The watcher is detached while the field is set to 1, so the clamp logic does not run on
        // this write.
        binding.viewInputQuantity.editTextQuantity.setText(INIT_MINIMUM_QUANTITY.toString())
        binding.viewInputQuantity.editTextQuantity.addTextChangedListener(textWatcher)
        binding.viewInputQuantity.editTextQuantity.isEnabled = isAllSelectProductOption
        binding.viewInputQuantity.textViewSubQuantity.isEnabled = isAllSelectProductOption
        binding.viewInputQuantity.textViewAddQuantity.isEnabled = isAllSelectProductOption
        // The field now reads "1", so confirm is enabled exactly when all options are selected.
        enableAddItemInShopCart()

        //依所選規格找出對應庫存
        if(isAllSelectProductOption) {
            // An inventory matches when each of its name and value pairs equals a selected value
            // under the order option of the same name. For example, Color=Red with Size=M matches
            // those two selections, but Color=Red with Size=L does not. If several inventories
            // match, the last one sets the ceiling.
            shoppingProductDetailEntity.inventories.forEachIndexed { _, inventory ->
                val isFound: Boolean = inventory.options.all { option ->
                    shoppingProductDetailEntity.orderOptions.find { it.name == option.name }?.options?.find { it.isSelected && it.value == option.value } != null
                }
                if (isFound) {
                    maxInputQuantity = inventory.quantity
                    Timber.d("inventories: ${inventory.subCode}, quantity: ${inventory.quantity}")
                    // Zero or negative stock disables the field. updateInputQuantity(1) then turns
                    // plus off because 1 is not below that stock, and confirm turns off because
                    // the field is disabled.
                    if(inventory.quantity <= 0) {
                        binding.viewInputQuantity.editTextQuantity.isEnabled = false
                        binding.viewInputQuantity.textViewSubQuantity.isEnabled = false
                        binding.viewInputQuantity.textViewAddQuantity.isEnabled = false
                    }
                }


                //商品尺寸、顏色規格
                val sb: StringBuffer = java.lang.StringBuffer()
                // Entries follow the orderOptions order and each ends with "; ". The text is
                // rebuilt once per inventory, so productSpec is set only when the inventories list
                // has at least one entry.
                afterFilterOrderOptions.forEachIndexed { _, orderOption ->
                    //顯示Order Name
                    val selectedOption: OrderOption.Options? = orderOption.options.find { it.isSelected }
                    selectedOption?.let { option ->
                        sb.append("${orderOption.name}:${option.value}; ")
                    }
                }
                productSpec = sb.toString()

            }

            //更新數量選單UI
            updateInputQuantity(INIT_MINIMUM_QUANTITY)
        }

    }

    /**
     * 調整數量選單、數量UI
     * @param inputQuantity 要設置的商品數量
     */
    private fun updateInputQuantity(inputQuantity: Int) {
        Timber.d("inputQuantity: $inputQuantity")
        binding.viewInputQuantity.let {
            it.editTextQuantity.removeTextChangedListener(textWatcher)
            it.editTextQuantity.setText(inputQuantity.toString())
            // Puts the cursor after the last digit so the user can keep typing.
            it.editTextQuantity.setSelection(inputQuantity.toString().length)
            // At 1, minus is disabled. At the ceiling, plus is disabled. For example, 1 with a
            // ceiling of 99 leaves minus off and plus on.
            it.textViewSubQuantity.isEnabled = inputQuantity > INIT_MINIMUM_QUANTITY
            it.textViewAddQuantity.isEnabled = inputQuantity < maxInputQuantity
            it.editTextQuantity.addTextChangedListener(textWatcher)
        }
        enableAddItemInShopCart()
    }

    /**
     * 是否啟用增加商品至購物車按鈕
     */
    private fun enableAddItemInShopCart() {
        binding.buttonConfirmAddItemInShopCart.let {
            // Confirm needs an enabled field whose text is a number above 0. Both "" and "0" keep
            // it off.
            it.isEnabled = binding.viewInputQuantity.editTextQuantity.let { editText ->
                editText.isEnabled && editText.text != null && editText.text!!.isNotEmpty() && editText.text.toString().toInt() > 0
            }
        }
    }


    /**
     * Called from the confirm click with the parsed quantity, the trimmed memo and productSpec.
     * The sheet dismisses itself right after the call.
     */
    interface OnClickListener {
        fun onConfirm(quantity: Int, memo: String, productSpec: String)
    }

    companion object {
        const val INIT_MINIMUM_QUANTITY = 1
        /**
         * The default ceiling used while no inventory matches the selection.
         */
        const val INIT_MAXIMUM_QUANTITY = 99
        private const val PRODUCT_SPEC_EMPTY = ""

        fun newInstance(
            shoppingProductDetailEntity: ShoppingProductDetailEntity,
            onClickListener: OnClickListener
        ) : ChooseShopProductBottomSheetDialogFragment {
            return ChooseShopProductBottomSheetDialogFragment().apply {
                // The sheet stores the result of copy() rather than the passed reference.
                this.shoppingProductDetailEntity = shoppingProductDetailEntity.copy()
                this.onSelectClickListener = onClickListener
            }
        }
    }

}
