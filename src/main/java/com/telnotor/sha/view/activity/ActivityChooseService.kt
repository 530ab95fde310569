/*
 * Shows the services a platform supports as a checklist with an optional memo, and returns the
 * chosen service ids and memo to the calling screen. onCreate reads the platform id, the
 * preselected ids and the memo from the intent extras, sets up the toolbar and starts
 * getSupportedService. When the repository reports success, setViews builds one row per service
 * type. Each row toggles its id in serviceList, and updateMemoViewUi shows the memo area only
 * while that list is non-empty. The confirm button packs serviceList and the memo into the result
 * intent and finishes.
 */
package com.telnotor.sha.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService
import com.telnotor.sha.databinding.ActivityChooseServiceBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

class ActivityChooseService : BaseActivity() {
    lateinit var binding: ActivityChooseServiceBinding
    /**
     * Set to true in onStart and back to false in onFinish, onFailed and onError, so it is true
     * only while a request is running.
     */
    var isCallAPI = false

    /**
     * Resolved from the Koin scope on first access, which happens in getSupportedService.
     */
    private val serverApiRepository: ServerApiRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    private var platformId = ""

    /**
     * For UI selected service list
     */
    private val serviceList = arrayListOf<String>()

    /**
     * Passed in by the caller
     */
    private var selectedServiceList = arrayListOf<String>()

    /**
     * Passed in by the caller
     */
    private var memo: String = ""

    /**
     * Whether the memo field has been filled and its watcher attached since the area was shown.
     */
    private var isMemoShown = false

    companion object {
        /**
         * Keys shared with the caller: KEY_PLATFORM_ID is read only on entry, while the two EXTRA
         * keys are read on entry and written again into the result.
         */
        const val KEY_PLATFORM_ID = "KEY_PLATFORM_ID"
        const val EXTRA_SELECTED_LIST = "EXTRA_SELECTED_LIST"
        const val EXTRA_MEMO = "EXTRA_MEMO"
        /**
         * Measured in CharSequence length, so the limit counts UTF-16 code units.
         */
        private const val MEMO_MAXIMUM_LENGTH = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityChooseServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // get intent
        intent.extras!!.let {
            // A missing platform id falls back to an empty string, but the list and memo below are
            // asserted non-null, so the caller must always pass both.
            platformId = it.getString(KEY_PLATFORM_ID, "")
            selectedServiceList = it.getStringArrayList(EXTRA_SELECTED_LIST)!!
            memo = it.getString(EXTRA_MEMO)!!
            Timber.d("platformId: $platformId, size: ${selectedServiceList.size}, memo: $memo")
        }

        // Blanking the title leaves the toolbar showing only the close icon set below.
        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            actionBar.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        getSupportedService()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun getSupportedService() {
        // Inside the anonymous listener `this` is the listener, so the activity is captured here
        // for Toast's Context.
        val self = this@ActivityChooseService
        serverApiRepository.getSupportedService(
            platformId,
            { object : OnCallServerListener {
                override fun onStart() {
                    isCallAPI = true
                    // Since isCallAPI was set just above, only the isFinishing check can skip
                    // showing the overlay.
                    if (!isFinishing && isCallAPI) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (!isFinishing) {
                        // The overlay is not hidden here; that is left to onFinish.
                        setViews(EntityGetSupportedService(result))
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (!isFinishing) {
                        isCallAPI = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        Toast.makeText(self, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(message: String) {
                    if (!isFinishing) {
                        isCallAPI = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        Toast.makeText(self, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFinish() {
                    if (!isFinishing) {
                        isCallAPI = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    }
                }
            } }
        )
    }

    /**
     * Set views
     */
    internal fun setViews(entityGetSupportedService: EntityGetSupportedService) {
        val self = this@ActivityChooseService

        // serviceList starts from the caller's ids, so a preselected id stays in the result even
        // when its row is filtered out below.
        serviceList.addAll(selectedServiceList)

        // handle memo view
        updateMemoViewUi(serviceList)

        // dynamic set services
        for (it in entityGetSupportedService.getMServiceTypeList()) {
            // inflate item layout
            val itemView = View.inflate(self, R.layout.item_service_list, null)
            val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
            val tvName: TextView = itemView.findViewById(R.id.tvServiceName)
            val tvPrice: TextView = itemView.findViewById(R.id.tvServicePrice)
            val tvDescription: TextView = itemView.findViewById(R.id.tvServiceDesc)
            val imgSelect: ImageView = itemView.findViewById(R.id.imgSelect)

            tvName.text = it.name
            // The tag carries the service id so the click listener can add or remove it without
            // holding on to the entity.
            tvName.tag = it.id
            tvPrice.text = HtmlCompat.fromHtml(String.format(getString(R.string.ship_order_service_price), it.price), HtmlCompat.FROM_HTML_MODE_LEGACY)
            tvDescription.text = HtmlCompat.fromHtml(it.description, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // return@inner only skips to the next id rather than stopping the loop, which is
            // harmless because setting the checkbox again changes nothing.
            selectedServiceList.forEach inner@{ id ->
                if (id == it.id) {
                    imgSelect.isSelected = true
                    imgSelect.setImageResource(R.drawable.check_box_selected)
                    return@inner
                }
            }

            llRoot.setOnClickListener {
                // The checkbox's isSelected flag is the only per-row record of selection, and the
                // click toggles both it and serviceList.
                if (imgSelect.isSelected) {
                    // un selected
                    imgSelect.isSelected = false
                    imgSelect.setImageResource(R.drawable.check_box_deselected)
                    // Removes only the first matching occurrence of the id.
                    serviceList.remove(tvName.tag.toString())
                } else {
                    // selected
                    imgSelect.isSelected = true
                    serviceList.add(tvName.tag.toString())
                    imgSelect.setImageResource(R.drawable.check_box_selected)
                }
                // Deselecting the last checked row hides the memo area and clears the field, and
                // checking any row shows the area again.
                updateMemoViewUi(serviceList)
            }

            // Services with wms id 9, 10 and 11 are not listed
            if (it.wms_id != "9" && it.wms_id != "10" && it.wms_id != "11") {
                binding.llServiceItemArea.addView(itemView)
            }
        }

        // set confirm button click event
        binding.btnConfirm.setOnClickListener {
            // memo is updated only here, so text typed before the area was hidden is not kept.
            memo = binding.editTextMemo.text.toString()
            Timber.d("Select serviceList: ${serviceList}, memo: ${memo}")

            // return selected service result to the caller.
            val intent = Intent().apply {
                putStringArrayListExtra(EXTRA_SELECTED_LIST, serviceList)
                putExtra(EXTRA_MEMO, memo)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        // The list and the confirm button become visible only once a successful response has been
        // laid out.
        binding.rlDataArea.visibility = View.VISIBLE
    }

    /**
     * Update memo views visibility.
     *
     * @param selectedServiceList Currently selected service list.
     */
    private fun updateMemoViewUi(selectedServiceList: List<String>) {
        // Handle memo area view
        binding.viewMemo.visibility = if (selectedServiceList.isNotEmpty()) View.VISIBLE else View.GONE

        // Handle memo format
        val editTextMemo = binding.editTextMemo
        // When the area becomes shown, the field is refilled from memo, which only changes on confirm.
        // When it is hidden, the field is emptied.
        if (binding.viewMemo.visibility == View.VISIBLE) {
            // The flag stops the watcher from being attached twice and keeps typed text from being
            // overwritten when the area is already shown. For example, with A selected and "x"
            // typed, selecting B keeps "x", while deselecting both and then reselecting A refills
            // the field from the entry memo.
            if (!isMemoShown) {
                binding.editTextMemo.setText(memo)
                editTextMemo.addTextChangedListener(textWatcherMemo)
                isMemoShown = true
            }
        } else {
            // The field is cleared before the watcher is removed, which is harmless because an
            // empty text never exceeds the limit.
            binding.editTextMemo.setText("")
            editTextMemo.removeTextChangedListener(textWatcherMemo)
            isMemoShown = false
        }
    }

    /**
     * Listener of memo input limit.
     */
    private val textWatcherMemo: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            /* This space for intentionally blank */
        }

        // Also fires for the setText calls in updateMemoViewUi while attached, so an entry memo
        // longer than the limit is cut as well.
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            if (text.length > MEMO_MAXIMUM_LENGTH) {
                // Detaching first stops the setText below from calling this method again, and the
                // watcher is reattached afterwards.
                binding.editTextMemo.removeTextChangedListener(this)
                // Keeps the first MEMO_MAXIMUM_LENGTH characters. Pasting 1200 characters leaves
                // 1000, with the cursor placed at the end.
                val newSequence = text.subSequence(0, MEMO_MAXIMUM_LENGTH)
                binding.editTextMemo.setText(newSequence)
                binding.editTextMemo.setSelection(newSequence.length)
                binding.editTextMemo.addTextChangedListener(this)
                // The dialog appears every time an edit pushes the text past the limit.
                showMemoLimitDialog()
            }
        }

        override fun afterTextChanged(s: Editable) {
            /* This space for intentionally blank */
        }
    }

    /**
     * Show [MEMO_MAXIMUM_LENGTH] dialog.
     */
    private fun showMemoLimitDialog() {
        // The only button just dismisses the dialog, and the memo field keeps its truncated text.
        val builder = AlertDialog.Builder(this).apply {
            setMessage(R.string.ship_order_memo_limit_message)
            setPositiveButton(R.string.common_str_ok) { dialog, _ ->
                dialog.dismiss()
            }
        }
        builder.show()
    }
}
