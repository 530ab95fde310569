/*
 * Runs a four-step Taobao deposit screen: it loads the depositor's saved name and ID number from
 * the server to prefill the form, then fetches the shop URL behind the first button. Step 2
 * validates the order number, the name and the ID of the chosen type, then sends them with
 * taobaoRequestStep1. Step 4 sends a second order number with taobaoRequestStep2, and a success
 * there finishes the host activity. The tab clicks set mIdType, which decides which ID field is
 * shown, checked and submitted. getNewData must run before getTaoBaoShop, because its success
 * callback starts that fetch. The loading dialog created in onCreate is shown and dismissed around
 * the submit requests.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.databinding.FragmentDepositTaoBaoBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ViewUtil
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * 充值：淘寶
 */
class FragmentDepositTaoBao : BaseFragment(), View.OnClickListener {

    /**
     * Koin injects this lazily on first use; every server call here goes through it and reports
     * back through OnCallServerListener callbacks.
     */
    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * Used twice in the name pattern: as an allowed separator inside the name and, in the
     * lookahead, as a character the name may not start with.
     */
    private val midDot = "·"
    // Chinese characters, optionally joined by middle dots, neither starting with a dot nor ending with one
    private val mPatternChinese = "^(?!${midDot})([\\u4e00-\\u9fa5${midDot}]{1,})([\\u4e00-\\u9fa5])\$"

    /**
     * Holds "identity", "other" or "resident", set only by the three tab clicks; it starts as
     * "identity", the same type setBackground(0) selects.
     */
    private var mIdType = "identity" //身分證

    /**
     * Depositor name from getNewData, used only to prefill etName when non-empty.
     */
    var mName = ""
    /**
     * ID number as the server returned it, copied into etIdNum when non-empty.
     */
    var mOriIdNum = ""
    /**
     * Text of the ID field for the current type, refreshed by setBackground, by checkData and by
     * the getNewData prefill.
     */
    var mIdNum = ""
    /**
     * Stays empty until getTaoBaoShop succeeds with a shopUrl; while it is empty, btnGoTaoBao
     * refetches instead of opening a page.
     */
    var mTaoBaoUrl = ""

    /**
     * lateinit, so it has to be built in onCreate before any request callback calls show() or
     * dismiss() on it.
     */
    private lateinit var mDialog: AlertDialog
    /**
     * Assigned in onCreateView; every listener and server callback below reaches the views through
     * it.
     */
    private lateinit var binding: FragmentDepositTaoBaoBinding

    companion object {
        /**
         * Takes no arguments, so nothing reaches the fragment through a Bundle.
         */
        fun newInstance() = FragmentDepositTaoBao()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // Pairs with recordPageEnd in onDestroy under the same label; context!! throws if the
        // fragment is not attached.
        BaiduUtil.recordPageStart(context!!, "充值：淘寶")
        mDialog = ViewUtil.getLoadingDialog(context!!)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDepositTaoBaoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the profile load before the listeners are wired; the shop URL fetch is chained
        // from its success callback.
        getNewData()

        // Html.fromHtml renders the markup in the string resource, and tapping the text opens the
        // step 1 guide picture.
        binding.tvShowPicStep1.text = Html.fromHtml(getString(R.string.taobao_step_1_content))
        binding.tvShowPicStep1.setOnClickListener(this)
        binding.btnGoTaoBao.setOnClickListener(this)
        binding.btnCommitTaoBaoOrderStep2.setOnClickListener(this)

        binding.tvShowPicStep3.text = Html.fromHtml(getString(R.string.taobao_step_3_content))
        binding.tvShowPicStep3.setOnClickListener(this)
        binding.btnGoTaoBaoStep3.setOnClickListener(this)
        binding.btnCommitTaoBaoOrderStep4.setOnClickListener(this)

        // Gives live feedback only: clearing the field shows the error, and any text at all clears
        // it; checkData does the blocking check on submit.
        binding.etTaoBaoOrderStep2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val length = p0!!.toString().length
                if (length == 0) {
                    binding.tvErrTaoBaoOrderStep2.visibility = View.VISIBLE
                    binding.etTaoBaoOrderStep2.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    binding.etTaoBaoOrderStep2.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrTaoBaoOrderStep2.visibility = View.GONE
                }
            }
        })

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Applies the same rules as checkData: an empty field is an error, and otherwise the
            // text must match mPatternChinese and be at least 2 characters after trimming.
            override fun afterTextChanged(p0: Editable?) {
                val length = p0!!.toString().length
                if (length == 0) {
                    binding.tvErrName.visibility = View.VISIBLE
                    binding.etName.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // The pattern must match the whole text. "張三" passes: the lookahead sees no
                    // leading dot, the first group takes "張" and the last group "三". "·張三" fails
                    // on the lookahead, "張三·" fails because the last character must be an
                    // ideograph, and a single "張" fails because the two groups need at least two
                    // characters.
                    val regex = Regex(mPatternChinese)

                    if (!regex.matches(binding.etName.text.toString()) || binding.etName.text.toString()
                                .trim().length < 2
                    ) {
                        binding.tvErrName.visibility = View.VISIBLE
                        binding.etName.setBackgroundResource(R.drawable.bg_edittext_error)
                    } else {
                        binding.tvErrName.visibility = View.GONE
                        binding.etName.setBackgroundResource(R.drawable.selector_edittext_states)
                    }
                }
            }
        })

        binding.etIdNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The length check counts the text as typed, spaces included, while checkData counts
            // it after removing spaces.
            override fun afterTextChanged(p0: Editable?) {
                val length = p0!!.toString().length
                if (length == 0) {
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // Exactly 18 characters are required, so 17 or 19 characters both show the
                    // error.
                    if (binding.etIdNum.text.length != 18) {
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    } else {
                        binding.tvErrIdNum.visibility = View.GONE
                        binding.etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
                    }
                }
            }
        })

        binding.etPassportNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Only one ID field is visible at a time, so this field reports through the same
            // shared tvErrIdNum as the other ID fields.
            override fun afterTextChanged(p0: Editable?) {
                val length = p0!!.toString().length
                if (length == 0) {
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etPassportNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // Exactly 15 characters are required for the "resident" type, counted as
                    // typed.
                    if (binding.etPassportNum.text.length != 15) {
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etPassportNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    } else {
                        binding.tvErrIdNum.visibility = View.GONE
                        binding.etPassportNum.setBackgroundResource(R.drawable.selector_edittext_states)
                    }
                }
            }
        })

        // Follows the same empty-or-not rule as the step 2 order field.
        binding.etTaoBaoOrderStep4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val length = p0!!.toString().length
                if (length == 0) {
                    binding.tvErrTaoBaoOrderStep4.visibility = View.VISIBLE
                    binding.etTaoBaoOrderStep4.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    binding.etTaoBaoOrderStep4.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrTaoBaoOrderStep4.visibility = View.GONE
                }
            }
        })

        // These three views act as tabs; each click sets mIdType and restyles the tabs through
        // setBackground.
        binding.tvIdNum.setOnClickListener(this)
        binding.tvTWNum.setOnClickListener(this)
        binding.tvPassportNum.setOnClickListener(this)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        // Recorded before super.onDestroy, while context!! is still available.
        BaiduUtil.recordPageEnd(context!!, "充值：淘寶")
        super.onDestroy()
    }

    /**
     * All clickable views are registered with this listener in onViewCreated, and the handler
     * branches on view.id; other ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnGoTaoBao -> {
                // If the URL has not loaded yet, the tap only starts a new fetch, so the user has
                // to tap again once it succeeds. A failing startActivity, such as when no app
                // handles the URL, is logged and nothing is shown to the user.
                if (mTaoBaoUrl.isNotEmpty()) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(mTaoBaoUrl)
                        startActivity(intent)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } else {
                    getTaoBaoShop()
                }
            }
            // Opens the URL held in AppConfigInfo rather than the fetched shop URL.
            R.id.btnGoTaoBaoStep3 -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(AppConfigInfo.taobao_recharge_step3_url)
                    startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            // checkData marks every failing field at once, and the request is sent only when all
            // checks pass.
            R.id.btnCommitTaoBaoOrderStep2 -> {
                if (checkData()) {
                    taobaoRequestStep1()
                }
            }
            R.id.btnCommitTaoBaoOrderStep4 -> {
                // Spaces are removed before the empty check, so a field holding only spaces counts
                // as empty.
                val taoBaoOrderStep4 = binding.etTaoBaoOrderStep4.text.toString().replace(" ", "")
                if (taoBaoOrderStep4.isNotEmpty()) {
                    taobaoRequestStep2(taoBaoOrderStep4)
                } else {
                    binding.tvErrTaoBaoOrderStep4.visibility = View.VISIBLE
                    binding.etTaoBaoOrderStep4.setBackgroundResource(R.drawable.bg_edittext_error)
                }
            }
            // Tab index and type go together: 0 is "identity", 1 is "other" and 2 is "resident".
            R.id.tvIdNum -> {
                mIdType = "identity"
                setBackground(0)
            }
            R.id.tvTWNum -> {
                mIdType = "other"
                setBackground(1)
            }
            R.id.tvPassportNum -> {
                mIdType = "resident"
                setBackground(2)
            }
            R.id.tvShowPicStep1 -> {
                showGuideDialog(R.drawable.taobao_1)
            }
            R.id.tvShowPicStep3 -> {
                showGuideDialog(R.drawable.taobao_2)
            }
        }
    }

    override fun retryClick() {
    }

    /**
     * Builds a full-screen dialog showing one guide drawable, closed by its close icon.
     */
    private fun showGuideDialog(resId: Int) {
        val root = View.inflate(context, R.layout.dialog_show_pic, null)
        // create() is called up front so the close icon's listener can dismiss this exact dialog
        // instance.
        val builder = AlertDialog.Builder(
                context!!,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
        ).create()
        root.findViewById<ImageView>(R.id.imgContent).setImageResource(resId)
        root.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            builder.dismiss()
        }
        builder.setView(root)
        builder.show()
    }

    /**
     * Shown after step 1 succeeds; the positive button opens the same step 3 URL as
     * btnGoTaoBaoStep3, and the negative button only closes the dialog.
     */
    internal fun showSubmitResultDialog() {
        android.app.AlertDialog.Builder(context)
                .setTitle(R.string.taobao_done_title)
                .setMessage(R.string.taobao_done_content)
                .setPositiveButton(
                        R.string.taobao_member
                ) { dialog, _ ->
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                                Uri.parse(AppConfigInfo.taobao_recharge_step3_url)
                        startActivity(intent)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                .setNegativeButton(
                        R.string.common_close,
                        { dialog, which -> })
                .show()
    }

    // 充值成功
    internal fun showSuccessDialog() {
        // Shown after step 4 succeeds; OK finishes the host activity, which ends the deposit flow.
        val builder = AlertDialog.Builder(context!!)

        builder.setMessage(R.string.taobao_step_4_description)

        builder.setPositiveButton(R.string.common_str_ok) { _, _ ->
            activity?.finish()
        }

        builder.show()
    }

    /**
     * Runs every check instead of stopping at the first failure, so all bad fields turn red
     * together; it returns true only if none of them failed. As a side effect it copies the
     * checked ID field's text into mIdNum.
     */
    private fun checkData(): Boolean {
        var result = true

        val taoBaoOrderStep2 = binding.etTaoBaoOrderStep2.text.toString().replace(" ", "")

        if (taoBaoOrderStep2.isEmpty()) {
            result = false
            // An empty order number puts the field into its error state
            binding.tvErrTaoBaoOrderStep2.visibility = View.VISIBLE
            binding.etTaoBaoOrderStep2.setBackgroundResource(R.drawable.bg_edittext_error)
        }

        // Repeats the name watcher's rule so that a field the user never touched is still checked
        // on submit.
        val regex = Regex(mPatternChinese)

        if (!regex.matches(binding.etName.text.toString()) || binding.etName.text.toString()
                    .trim().length < 2
        ) {
            result = false
            binding.tvErrName.visibility = View.VISIBLE
            binding.etName.setBackgroundResource(R.drawable.bg_edittext_error)
        }

        // Only the field for the current mIdType is checked, and the hidden ID fields are ignored;
        // a value outside the three branches would skip the ID check.
        when (mIdType) {
            "identity" -> {
                val idCode = binding.etIdNum.text.toString().replace(" ", "")
                if (idCode.isEmpty()) {
                    result = false
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // Counted after removing spaces, so an 18-character number typed with spaces
                    // between its groups passes here.
                    if (idCode.length != 18) {
                        result = false
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                    // mIdNum keeps the raw text, spaces included, even when the length check
                    // failed.
                    mIdNum = binding.etIdNum.text.toString()
                }
            }
            "other" -> {
                val idCode = binding.etTWNum.text.toString().replace(" ", "")
                if (idCode.isEmpty()) {
                    result = false
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etTWNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // Only a minimum of 8 characters is enforced for "other", with no upper limit.
                    if (idCode.length < 8) {
                        result = false
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etTWNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                    mIdNum = binding.etTWNum.text.toString()
                }
            }
            "resident" -> {
                val idCode = binding.etPassportNum.text.toString().replace(" ", "")
                if (idCode.isEmpty()) {
                    result = false
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etPassportNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // Exactly 15 characters are required for "resident", counted after removing
                    // spaces.
                    if (idCode.length != 15) {
                        result = false
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etPassportNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                    mIdNum = binding.etPassportNum.text.toString()
                }
            }
        }
        return result
    }

    // Highlights the selected ID type tab and shows only its input field
    private fun setBackground(type: Int) {
        // All three fields are reset and the shared error is hidden, so an error from the previous
        // tab does not carry over to the new one.
        binding.etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
        binding.etTWNum.setBackgroundResource(R.drawable.selector_edittext_states)
        binding.etPassportNum.setBackgroundResource(R.drawable.selector_edittext_states)
        binding.tvErrIdNum.visibility = View.GONE

        when (type) {
            0 -> {
                binding.tvIdNum.setBackgroundResource(R.drawable.bg_deposit_selected)
                binding.tvIdNum.setTextColor(
                        ContextCompat.getColor(
                                context!!,
                                android.R.color.white
                        )
                )

                binding.tvTWNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvTWNum.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                binding.tvPassportNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvPassportNum.setTextColor(
                        ContextCompat.getColor(
                                context!!,
                                R.color.colorPrimaryDark
                        )
                )

                // mIdNum follows the newly visible field, which is the same field checkData will
                // validate for this type.
                mIdNum = binding.etIdNum.text.toString()
                binding.etIdNum.visibility = View.VISIBLE
                binding.etTWNum.visibility = View.GONE
                binding.etPassportNum.visibility = View.GONE
            }
            1 -> {
                binding.tvIdNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvIdNum.setTextColor(
                        ContextCompat.getColor(
                                context!!,
                                R.color.colorPrimaryDark
                        )
                )

                binding.tvTWNum.setBackgroundResource(R.drawable.bg_deposit_selected)
                binding.tvTWNum.setTextColor(
                        ContextCompat.getColor(
                                context!!,
                                android.R.color.white
                        )
                )

                binding.tvPassportNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvPassportNum.setTextColor(
                        ContextCompat.getColor(
                                context!!,
                                R.color.colorPrimaryDark
                        )
                )

                mIdNum = binding.etTWNum.text.toString()
                binding.etIdNum.visibility = View.GONE
                binding.etTWNum.visibility = View.VISIBLE
                binding.etPassportNum.visibility = View.GONE
            }
            2 -> {
                binding.tvIdNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvIdNum.setTextColor(
                        ContextCompat.getColor(
                                context!!,
                                R.color.colorPrimaryDark
                        )
                )

                binding.tvTWNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvTWNum.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                binding.tvPassportNum.setBackgroundResource(R.drawable.bg_deposit_selected)
                binding.tvPassportNum.setTextColor(
                        ContextCompat.getColor(
                                context!!,
                                android.R.color.white
                        )
                )

                mIdNum = binding.etPassportNum.text.toString()
                binding.etIdNum.visibility = View.GONE
                binding.etTWNum.visibility = View.GONE
                binding.etPassportNum.visibility = View.VISIBLE
            }
        }
    }

    private fun getNewData() {

        // The repository takes a lambda that returns the listener object, and the listener's
        // methods handle the response.
        serverApiRepository.getNewData {
            object : OnCallServerListener {

                override fun onStart() {
                }

                override fun onSuccessful(result: JSONObject) {

                    // Every callback checks isAdded because a response can arrive after the
                    // fragment is detached, when binding, getString and context would no longer be
                    // usable.
                    if (isAdded) {
                        // getJSONObject and getString throw JSONException if "data" or either key
                        // is missing, and nothing here catches it.
                        mName = result.getJSONObject("data").getString("depositorName")
                        mOriIdNum = result.getJSONObject("data").getString("depositorIdNumber")

                        // Fields are filled only with non-empty values; setText also fires the
                        // text watchers, so prefilled values are validated right away.
                        if (mOriIdNum.isNotEmpty()) {
                            binding.etIdNum.setText(mOriIdNum)
                            mIdNum = binding.etIdNum.text.toString()
                        }

                        if (mName.isNotEmpty()) {
                            binding.etName.setText(mName)
                        }

                        // The shop URL is fetched only after the profile loads successfully; on
                        // failure or error it is not fetched here.
                        getTaoBaoShop()
                    }
                }

                /**
                 * Hiding the scroll view takes the whole form off screen, so the user cannot
                 * submit without profile data.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {

                    if (isAdded) {
                        binding.scrollView.visibility = View.GONE
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }

                /**
                 * Shows a generic system error instead of the passed message.
                 */
                override fun onError(message: String) {

                    if (isAdded) {
                        binding.scrollView.visibility = View.GONE
                        Toast.makeText(
                                context,
                                getString(R.string.common_system_err),
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFinish() {
                }
            }
        }
    }

    // Submits the step 2 order number together with the depositor's name and ID
    private fun taobaoRequestStep1() {

        // Spaces are stripped from every value sent, the name included, so "張 三" is sent as "張三".
        val taoBaoOrderStep2 = binding.etTaoBaoOrderStep2.text.toString().replace(" ", "")
        var depositorName = binding.etName.text.toString().replace(" ", "")

        var depositorIdNumber = ""

        // Any type other than "identity" or "resident" sends the etTWNum text, which covers
        // "other".
        if (mIdType == "identity") {
            depositorIdNumber = binding.etIdNum.text.toString().replace(" ", "")
        } else if (mIdType == "resident") {
            depositorIdNumber = binding.etPassportNum.text.toString().replace(" ", "")
        } else {
            depositorIdNumber = binding.etTWNum.text.toString().replace(" ", "")
        }

        // mIdType is passed through unchanged as the ID type.
        serverApiRepository.taobaoRequestStep1(
                taoBaoOrderStep2,
                depositorName,
                depositorIdNumber,
                mIdType
        ) {
            object : OnCallServerListener {

                /**
                 * The loading dialog is shown here and dismissed in onFinish; failures are
                 * reported through showSimpleDialog.
                 */
                override fun onStart() {
                    if (isAdded) {
                        mDialog.show()
                    }
                }

                /**
                 * Opens the step 3 prompt dialog.
                 */
                override fun onSuccessful(result: JSONObject) {

                    if (isAdded) {
                        showSubmitResultDialog()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {

                    if (isAdded) {
                        showSimpleDialog(message)
                    }
                }

                override fun onError(message: String) {

                    if (isAdded) {
                        showSimpleDialog(getString(R.string.common_system_err))
                    }
                }

                override fun onFinish() {

                    if (isAdded) {
                        mDialog.dismiss()
                    }
                }
            }
        }
    }

    // Submits the step 4 order number
    private fun taobaoRequestStep2(taoBaoOrderStep4: String) {

        // The order number has already had its spaces stripped and been checked as non-empty by
        // onClick.
        serverApiRepository.taobaoRequestStep2(taoBaoOrderStep4) {
            object : OnCallServerListener {

                override fun onStart() {
                    if (isAdded) {
                        mDialog.show()
                    }
                }

                /**
                 * Leads to showSuccessDialog, whose OK button finishes the activity.
                 */
                override fun onSuccessful(result: JSONObject) {

                    if (isAdded) {
                        showSuccessDialog()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {

                    if (isAdded) {
                        showSimpleDialog(message)
                    }
                }

                override fun onError(message: String) {

                    if (isAdded) {
                        showSimpleDialog(getString(R.string.common_system_err))
                    }
                }

                override fun onFinish() {

                    if (isAdded) {
                        mDialog.dismiss()
                    }
                }
            }
        }
    }

    // Fetches the Taobao shop URL opened by the "go to Taobao" button
    internal fun getTaoBaoShop() {

        serverApiRepository.getTaoBaoShop {
            object : OnCallServerListener {

                override fun onStart() {
                }

                override fun onSuccessful(result: JSONObject) {

                    if (isAdded) {
                        // If "data" is missing, the exception is caught and logged, and mTaoBaoUrl
                        // keeps its previous value.
                        try {
                            val data = result.getJSONObject("data")
                            // optString falls back to "" when shopUrl is absent, which leaves
                            // mTaoBaoUrl empty so the next btnGoTaoBao tap tries the fetch again.
                            mTaoBaoUrl = JsonConvert.optString(data, "shopUrl", "")
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {

                    if (isAdded) {
                        showSimpleDialog(message)
                    }
                }

                override fun onError(message: String) {

                    if (isAdded) {
                        showSimpleDialog(getString(R.string.common_system_err))
                    }
                }

                /**
                 * This fetch does not show the loading dialog in onStart, but it dismisses it when
                 * it finishes.
                 */
                override fun onFinish() {

                    if (isAdded) {
                        mDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Declares a single finish() callback for a host to implement.
     */
    interface OnFragmentInteractionListener {
        fun finish()
    }
}
