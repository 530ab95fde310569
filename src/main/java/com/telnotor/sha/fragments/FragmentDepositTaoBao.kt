/*
 * A fragment that walks the user through a four-step deposit made through an online shop order,
 * validating form fields and sending them to the server through ApiUtil. On view creation it
 * fetches the shop URL in the background, then wires click listeners for the guide images, the
 * shop links and the two submit buttons, plus text watchers that toggle per-field error styling.
 * Step two sends order number, name and ID number through taobaoRequestStep1; step four sends a
 * second order number through taobaoRequestStep2. Each request is an ApiUtil.ServerCallback object
 * whose execute method hands itself to ApiUtil, and the three requests share one loading dialog
 * created in onCreate.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityBalanceRecord
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAppConfig
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import com.telnotor.sha.utils.WaitingDialog

import org.json.JSONObject

/**
 * Handles clicks for every wired button and text view through onClick. The host activity must
 * implement OnFragmentInteractionListener or attaching fails.
 */
class FragmentDepositTaoBao : BaseFragment(),View.OnClickListener {

    /**
     * Loading dialog shared by all three requests; it is built in onCreate, so no request may
     * start before that.
     */
    private lateinit var mDialog:AlertDialog

    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Stays empty until getTaoBaoShop succeeds; the shop button checks for emptiness to decide
     * between opening the link and fetching again.
     */
    private var mTaoBaoUrl=""
    companion object {
        fun newInstance() =
            FragmentDepositTaoBao()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the recordPageEnd call in onDetach, which uses the same label.
        BaiduUtil.recordPageStart(context!!,"充值：淘寶")
        mDialog = ViewUtil.getLoadingDialog(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_deposit_tao_bao, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Attaching to a host that lacks the listener is a hard failure, so mListener can be
            // dereferenced with !! later while attached.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        BaiduUtil.recordPageEnd(context!!,"充值：淘寶")
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shop URL fetch starts before the listeners are wired; a tap on the shop button
        // before it returns takes the refetch path.
        getTaoBaoShop()

        // Html.fromHtml renders markup held in the string resource; tapping this text opens the
        // first guide image.
        requireView().findViewById<TextView>(R.id.tvShowPicStep1).text = Html.fromHtml(getString(R.string.taobao_step_1_content))
        requireView().findViewById<TextView>(R.id.tvShowPicStep1).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnGoTaoBao).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnCommitTaoBaoOrderStep2).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.tvShowPicStep3).text = Html.fromHtml(getString(R.string.taobao_step_3_content))
        requireView().findViewById<TextView>(R.id.tvShowPicStep3).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnGoTaoBaoStep3).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnCommitTaoBaoOrderStep4).setOnClickListener(this)

        // Only afterTextChanged does work in these watchers. Empty text shows the error label and
        // error background; any other text restores the normal state. Whitespace counts as text
        // here, so "  " clears the error, yet checkData strips spaces and flags the field again on
        // submit.
        requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep2).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {

                if (editable!!.toString().isEmpty()){
                    requireView().findViewById<TextView>(R.id.tvErrTaoBaoOrderStep2).visibility=View.VISIBLE
                    requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep2).setBackgroundResource(R.drawable.bg_edittext_error)
                }else{
                    requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep2).setBackgroundResource(R.drawable.selector_edittext_states)
                    requireView().findViewById<TextView>(R.id.tvErrTaoBaoOrderStep2).visibility=View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<EditText>(R.id.etName).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                if (editable!!.toString().isEmpty()){
                    requireView().findViewById<TextView>(R.id.tvErrName).visibility=View.VISIBLE
                    requireView().findViewById<EditText>(R.id.etName).setBackgroundResource(R.drawable.bg_edittext_error)
                }else{
                    requireView().findViewById<EditText>(R.id.etName).setBackgroundResource(R.drawable.selector_edittext_states)
                    requireView().findViewById<TextView>(R.id.tvErrName).visibility=View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<EditText>(R.id.etIdNum).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                if (editable!!.toString().isEmpty()){
                    requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility=View.VISIBLE
                    requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.bg_edittext_error)
                }else{
                    // The watcher counts the raw text, spaces included: "1234" keeps the error,
                    // "12345" clears it.
                    if (requireView().findViewById<EditText>(R.id.etIdNum).text.length>=5){
                        requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility=View.GONE
                        requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.selector_edittext_states)
                    }else{
                        requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility=View.VISIBLE
                        requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep4).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                if (editable!!.toString().isEmpty()){
                    requireView().findViewById<TextView>(R.id.tvErrTaoBaoOrderStep4).visibility=View.VISIBLE
                    requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep4).setBackgroundResource(R.drawable.bg_edittext_error)
                }else{
                    requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep4).setBackgroundResource(R.drawable.selector_edittext_states)
                    requireView().findViewById<TextView>(R.id.tvErrTaoBaoOrderStep4).visibility=View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * The wait dialog receives taobaoRequestStep2 as its action; the step-four request runs only
     * through that action, never directly from onClick.
     */
    private fun showProgressDialog() {
        val title=getString(R.string.loading_alipay)
        val msg=getString(R.string.taobao_process)
        val action=object : WaitingDialog.Action{
            override fun run() {
                taobaoRequestStep2()
            }
        }
        val dialog= WaitingDialog(context!!,title,msg,action)
        dialog.show()
    }

    /**
     * Builds a new full-screen dialog on each call showing the given drawable; only the close icon
     * dismisses it from code.
     */
    private fun showGuideDialog(resId:Int) {
        val dialogView = View.inflate(context, R.layout.dialog_show_pic, null)
        val dialog = AlertDialog.Builder(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen).create()
        val img=dialogView.findViewById<ImageView>(R.id.imgContent)
        img.setImageResource(resId)
        val imgClose=dialogView.findViewById<ImageView>(R.id.imgClose)
        imgClose.setOnClickListener{
            dialog.dismiss()
        }

        dialog.setView(dialogView)
        dialog.show()
    }

    /**
     * Shown after step two succeeds. The positive button opens the step-three URL from the app
     * config, the same target as the step-three button; the negative button adds nothing beyond
     * the builder's default dismissal.
     */
    private fun showSubmitResultDialog() {

        android.app.AlertDialog.Builder(context)
            .setTitle(R.string.taobao_done_title)
            .setMessage(R.string.taobao_done_content)
            .setPositiveButton(R.string.taobao_member){_,_->
                val i = Intent("android.intent.action.VIEW")
                i.data = Uri.parse(EntityAppConfig.AppConfigInfo.taobao_recharge_step3_url)
                startActivity(i)
            }
            .setNegativeButton(R.string.common_close){_,_->

            }
            .show()
    }

    /**
     * Fills the format string's four arguments in order: the step-four order number as typed
     * (spaces not stripped), then order_price, member_balance_before and member_balance_after from
     * "data". Any missing key becomes an empty string, so data {"order_price":"100"} yields "100"
     * and two blanks. The positive button opens the balance record screen; the close button calls
     * the host's finish.
     */
    private fun showSuccessDialog(jsonObject: JSONObject) {
        android.app.AlertDialog.Builder(context)
            .setTitle(R.string.taobao_done_title)
            .setMessage(
                Html.fromHtml(String.format(getString(R.string.taobao_process_done_msg),
                    requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep4).text.toString(),
                    if (jsonObject.getJSONObject("data").has("order_price"))jsonObject.getJSONObject("data").getString("order_price")else "",
                    if (jsonObject.getJSONObject("data").has("member_balance_before"))jsonObject.getJSONObject("data").getString("member_balance_before")else "",
                    if (jsonObject.getJSONObject("data").has("member_balance_after"))jsonObject.getJSONObject("data").getString("member_balance_after")else ""
                )))
            .setPositiveButton(R.string.mem_balance_record){_ ,_ ->
                ToolsUtil.ChangeActivity(context!!, ActivityBalanceRecord::class.java,null)
            }
            .setNegativeButton(R.string.common_close){_,_->
                mListener!!.finish()
            }
            .show()
    }

    /**
     * Checks all three fields without stopping at the first failure, so every invalid field is
     * marked at once. It only sets error styling and never clears it; clearing is left to the text
     * watchers. Spaces are stripped before testing, so " 12 3 " is length 3 and fails the
     * five-character minimum.
     */
    private fun checkData():Boolean{
        var isPassed=true
        if (requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep2).text.toString().replace(" ", "").isEmpty()){
            isPassed=false
            requireView().findViewById<TextView>(R.id.tvErrTaoBaoOrderStep2).visibility=View.VISIBLE
            requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep2).setBackgroundResource(R.drawable.bg_edittext_error)
        }
        if (requireView().findViewById<EditText>(R.id.etName).text.toString().replace(" ", "").isEmpty()){
            isPassed=false
            requireView().findViewById<TextView>(R.id.tvErrName).visibility=View.VISIBLE
            requireView().findViewById<EditText>(R.id.etName).setBackgroundResource(R.drawable.bg_edittext_error)
        }
        if (requireView().findViewById<EditText>(R.id.etIdNum).text.toString().replace(" ", "").isEmpty()){
            isPassed=false
            requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility=View.VISIBLE
            requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.bg_edittext_error)
        } else{
           // Length is measured with spaces stripped, like the emptiness test above and the
           // value that is sent.
           if (requireView().findViewById<EditText>(R.id.etIdNum).text.toString().replace(" ", "").length<5){
               isPassed=false
               requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility=View.VISIBLE
               requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.bg_edittext_error)
           }
        }
        return isPassed
    }

    /**
     * Step-two submission, reached only after checkData passes. It shows the shared loading dialog
     * on start and dismisses it on finish; a result of 1 leads to the submit-result dialog.
     */
    private fun taobaoRequestStep1(){
        object :ApiUtil.ServerCallback{
            override fun onStart() {
                // The isAdded guard skips UI work, including dialogs, when the fragment is no
                // longer attached to its activity.
                if (this@FragmentDepositTaoBao.isAdded){
                    mDialog.show()
                }
            }

            override fun execute() {
                // The values are sent with all spaces removed, matching what checkData validated.
                // The ID length check also counts characters without spaces.
                ApiUtil.taobaoRequestStep1(
                    requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep2).text.toString().replace(" ", ""),
                    requireView().findViewById<EditText>(R.id.etName).text.toString().replace(" ", ""),
                    requireView().findViewById<EditText>(R.id.etIdNum).text.toString().replace(" ", ""), this
                )
            }

            override fun onSuccess(result: JSONObject) {
                if (this@FragmentDepositTaoBao.isAdded){
                    if (result.getInt("result")==1){
                        showSubmitResultDialog()
                    }else{
                        // On a non-1 result the server's "message" text is shown to the user as
                        // is.
                        showSimpleDialog(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (this@FragmentDepositTaoBao.isAdded){
                    // The errMsg argument is ignored; the user sees only the generic system-error
                    // string.
                    showSimpleDialog(getString(R.string.common_system_err))
                }
            }

            override fun onFinish() {
                if (this@FragmentDepositTaoBao.isAdded){
                    mDialog.dismiss()
                }
            }
        }.execute()
    }

    /**
     * Step-four submission, started by the wait dialog's action. Its callbacks mirror
     * taobaoRequestStep1, except that success shows the balance details dialog.
     */
    private fun taobaoRequestStep2(){
        object : ApiUtil.ServerCallback {
            override fun onStart() {
                if (this@FragmentDepositTaoBao.isAdded){
                    mDialog.show()
                }
            }

            override fun execute() {
                ApiUtil.taobaoRequestStep2(
                    requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep4).text.toString().replace(" ", ""), this
                )
            }

            override fun onSuccess(result: JSONObject) {
                if (this@FragmentDepositTaoBao.isAdded){
                    if (result.getInt("result") == 1) {
                        showSuccessDialog(result)
                    } else {
                        showSimpleDialog(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (this@FragmentDepositTaoBao.isAdded){
                    showSimpleDialog(getString(R.string.common_system_err))
                }
            }

            override fun onFinish() {
                if (this@FragmentDepositTaoBao.isAdded){
                    mDialog.dismiss()
                }
            }
        }.execute()
    }

    /**
     * Fetches the shop link. It does not override onStart, so it never shows the loading dialog
     * itself, but onFinish still dismisses the shared one. A non-1 result leaves mTaoBaoUrl
     * unchanged without any message.
     */
    private fun getTaoBaoShop(){
        object : ApiUtil.ServerCallback {
            override fun execute() {
                ApiUtil.getTaoBaoShop(this)
            }

            override fun onSuccess(result: JSONObject) {
                if (this@FragmentDepositTaoBao.isAdded){
                    if (result.getInt("result") == 1) {
                        // Overwrites any earlier value, so a later successful fetch replaces the
                        // stored URL.
                        mTaoBaoUrl=result.getJSONObject("data").getString("shopUrl")
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (this@FragmentDepositTaoBao.isAdded){
                    showSimpleDialog(getString(R.string.common_system_err))
                }
            }

            override fun onFinish() {
                if (this@FragmentDepositTaoBao.isAdded){
                    mDialog.dismiss()
                }
            }
        }.execute()
    }

    /**
     * Dispatches by view id; ids without a matching branch are ignored.
     */
    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.tvShowPicStep1->{
               showGuideDialog(R.drawable.taobao_1)
            }
            R.id.tvShowPicStep3->{
               showGuideDialog(R.drawable.taobao_2)
            }
            R.id.btnCommitTaoBaoOrderStep2->{
                // checkData marks invalid fields itself, so a failed check needs no further
                // handling here.
                if (checkData()) {
                    taobaoRequestStep1()
                }
            }
            R.id.btnCommitTaoBaoOrderStep4->{
                // Only the step-four field is checked before starting the wait dialog; spaces are
                // stripped, so whitespace-only input shows the error.
                if (requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep4).text.toString().replace(" ", "").isNotEmpty()) {
                    showProgressDialog()
                }else{
                    requireView().findViewById<TextView>(R.id.tvErrTaoBaoOrderStep4).visibility=View.VISIBLE
                    requireView().findViewById<EditText>(R.id.etTaoBaoOrderStep4).setBackgroundResource(R.drawable.bg_edittext_error)
                }
            }
            R.id.btnGoTaoBao->{
                // When the URL has not arrived yet, the tap triggers a refetch and opens nothing;
                // the user must tap again after it succeeds.
                if (mTaoBaoUrl.isNotEmpty()){
                    val i = Intent("android.intent.action.VIEW")
                    i.data = Uri.parse(mTaoBaoUrl)
                    startActivity(i)
                }else{
                    getTaoBaoShop()
                }
            }
            R.id.btnGoTaoBaoStep3->{
                // Opens the configured step-three URL directly, with no emptiness check, unlike
                // the shop button.
                val i = Intent("android.intent.action.VIEW")
                i.data = Uri.parse(EntityAppConfig.AppConfigInfo.taobao_recharge_step3_url)
                startActivity(i)
            }
        }
    }

    override fun retryClick() {

    }

    /**
     * Host callback; its finish method is called from the success dialog's close button.
     */
    interface OnFragmentInteractionListener {
        fun finish()
    }
}
