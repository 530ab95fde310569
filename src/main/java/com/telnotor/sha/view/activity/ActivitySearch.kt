/*
 * Loads popular keywords from the server into a chip grid, shows the locally stored search history
 * as a second chip grid, and sends the typed text to either an item detail screen or a search
 * result screen. onCreate binds both adapters to mList and mSearchRecord. Those lists are later
 * cleared and refilled in place, so the adapters keep seeing the same objects. listPopularKeywords
 * ends in setKeyword on success or setError on failure, and the error screen's retry button calls
 * listPopularKeywords again. toSearchResult finishes this screen, and the finish override closes
 * the keyboard and plays the slide-down exit.
 */
package com.telnotor.sha.view.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityPopularKeywords
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.KeywordsRecyclerViewAdapter
import com.telnotor.sha.view.adapter.KeywordsSearchRecordRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_search.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ActivitySearch : BaseActivity() {

    /**
     * Search history shown by the record adapter; setSearchRecord refills it in place from the
     * stored JSON array.
     */
    private val mSearchRecord = ArrayList<String>()
    /**
     * Popular keywords shown as chips, holding at most the first ten from the server; it is
     * assigned in onCreate before the adapter is built with it.
     */
    private lateinit var mList: ArrayList<EntityPopularKeywords.ListItem>
    private lateinit var mKeywordsRecyclerViewAdapter: KeywordsRecyclerViewAdapter
    private lateinit var mKeywordsSearchRecordRecyclerViewAdapter: KeywordsSearchRecordRecyclerViewAdapter

    /**
     * Assigned only in the success callback of listPopularKeywords, and setKeyword reads it, so
     * setKeyword must not run before a successful response.
     */
    private lateinit var mEntityPopularKeywords: EntityPopularKeywords

    //是否翻譯
    private var mIsTranslate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        Timber.d("onCreate()")
        // Slide-up entry, paired with the slide-down exit set in finish.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        BaiduUtil.recordPageStart(this, "搜尋關鍵字")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        // The adapter is handed this same list and later only notified of changes, so the list
        // must exist first and must never be replaced.
        mList = ArrayList()
        mKeywordsRecyclerViewAdapter = KeywordsRecyclerViewAdapter(this, mList)
        // Chips wrap into rows of at most six views, centered in each row.
        val manager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(6)
                .setGravityResolver { Gravity.CENTER }
                .build()
        rvKeywords.layoutManager = manager
        rvKeywords.adapter = mKeywordsRecyclerViewAdapter

        mKeywordsSearchRecordRecyclerViewAdapter = KeywordsSearchRecordRecyclerViewAdapter(this, mSearchRecord)
        val managerSearchRecord: ChipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(6)
                .setGravityResolver { Gravity.CENTER }
                .build()
        rvSearchRecord.layoutManager = managerSearchRecord
        rvSearchRecord.adapter = mKeywordsSearchRecordRecyclerViewAdapter

        // Only the IME search action is handled; returning true consumes it, and false lets the
        // system handle any other action or a blank query.
        edSearchText.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val view = this.currentFocus
                    if (view != null) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    // Blank or whitespace-only input only closes the keyboard. The untrimmed text
                    // is saved to history, while toSearchResult trims it before use.
                    if (edSearchText.text.toString().trim().isNotEmpty()) {
                        ToolsUtil.addSearchRecord(edSearchText.text.toString())
                        setSearchRecord()
                        toSearchResult(edSearchText.text.toString(), ActivitySearchResult.SearchType.KEYWORD)
                        return@setOnEditorActionListener true
                    }
                    false
                }
                else -> false
            }
        }

        // After 500 ms, force the keyboard open and focus the field; skipped if the screen is
        // already finishing, for example when closed within that delay.
        Handler().postDelayed({
            if (isFinishing) return@postDelayed
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            edSearchText.requestFocus()
        }, 500)

        // mIsTranslate starts false, so the label starts as the original-search text. Each tap
        // flips both label and flag, and toSearchResult passes the flag on as 1 or 0.
        if (mIsTranslate) {
            tvSearchType.text = getString(R.string.search_translate)
        } else {
            tvSearchType.text = getString(R.string.search_original)
        }

        tvSearchType.setOnClickListener {
            if (mIsTranslate) {
                tvSearchType.text = getString(R.string.search_original)
                mIsTranslate = false
            } else {
                tvSearchType.text = getString(R.string.search_translate)
                mIsTranslate = true
            }
        }

        imgClose.setOnClickListener {
            finish()
        }

        tvClearRecord.setOnClickListener {
            showConfirmDialog()
        }
        listPopularKeywords()
    }

    /**
     * Both the close button and toSearchResult exit through here, so the keyboard is hidden, the
     * exit animation plays and the page end is recorded on either path.
     */
    override fun finish() {
        super.finish()
        ToolsUtil.hideSoftKeyboard(this)
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
        BaiduUtil.recordPageEnd(this, "搜尋關鍵字")
    }

    /**
     * History is reread every time the screen becomes visible, so records saved while it was in
     * the background show up.
     */
    override fun onResume() {
        super.onResume()
        setSearchRecord()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Results arrive through the listener. A JSONException while parsing shows a generic system
     * error toast instead of crashing. A failure shows the error layout only if the activity is
     * not finishing.
     */
    private fun listPopularKeywords() {
        ApiUtil.listPopularKeywords(object : OnCallServerListener {
            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                try {
                    if (responseCode == ResponseCode.SUCCESS) {
                        mEntityPopularKeywords = EntityPopularKeywords(result)
                        setKeyword()
                    } else {
                        ToolsUtil.showToast(this@ActivitySearch, message)
                    }
                } catch (e: JSONException) {
                    Toast.makeText(this@ActivitySearch, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    setError(errMsg)
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Keeps at most the first ten keywords: with 25 returned items only indices 0..9 are copied,
     * and with 4 all four are copied. It also restores the input area hidden by setError.
     */
    private fun setKeyword() {
        if (!isFinishing) {
            mList.clear()
            lllInputArea.visibility = View.VISIBLE
            tvErrorTitle.visibility = View.GONE
            rlErrorRoot.visibility = View.GONE
            if (mEntityPopularKeywords.itemList.size <= 10) {
                mList.addAll(mEntityPopularKeywords.itemList)
            } else {
                for (i in 0..9) {
                    mList.add(mEntityPopularKeywords.itemList[i])
                }
            }

            // The first keyword becomes the input hint; an empty list hides the whole
            // popular-keyword block instead.
            if(mList.size > 0){
                edSearchText.hint = mList[0].keywordtr_name
            }else{
                llHotKeyword.visibility = View.GONE
            }


            mKeywordsRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    private fun setSearchRecord() {
        // loadSearchRecord is read twice, once to test for an empty string and once to parse.
        // Empty hides the history block; otherwise each array element becomes one chip.
        if (ToolsUtil.loadSearchRecord().isNotEmpty()) {
            mSearchRecord.clear()
            // The stored record is a JSON array. Each element becomes its own entry.
            val jsonArray = JSONArray(ToolsUtil.loadSearchRecord())
            for (i in 0 until jsonArray.length()) {
                mSearchRecord.add(jsonArray.getString(i))
            }
            llSearchBlock.visibility = View.VISIBLE
        } else {
            mSearchRecord.clear()
            llSearchBlock.visibility = View.GONE
        }
        mKeywordsSearchRecordRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.search_delete_content)
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }
        // Clears both stored records, then rereads the history so the block matches what is stored
        // now.
        builder.setPositiveButton(R.string.common_delete_all) { _, _ ->
            ToolsUtil.clearRecord()
            ToolsUtil.clearSearchConditionRecord()
            setSearchRecord()
        }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        // getButton returns the button only once the dialog has been shown, so the red colour is
        // applied after show.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.color_FF0000))
    }

    /**
     * Swaps the input area for the error area. The retry listener is set again on every failure,
     * and each tap reruns the whole request.
     */
    private fun setError(errorMsg: String) {
        lllInputArea.visibility = View.GONE
        tvErrorTitle.visibility = View.VISIBLE
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        btnDoRetry.setOnClickListener {
            listPopularKeywords()
        }
    }

    /**
     * Text that ToolsUtil.checkIsItemId accepts opens the item detail directly. Any other text
     * opens the search results with the trimmed text, the search type as its enum ordinal and the
     * translate flag as 1 or 0. Either way the keyboard is hidden and this screen is finished.
     */
    fun toSearchResult(text: String, type: ActivitySearchResult.SearchType) {
        if (ToolsUtil.checkIsItemId(text.trim())) {
            val bundle = Bundle()
            bundle.putString("KEY_ITEM_ID", text.trim())
            ToolsUtil.ChangeActivity(this, ActivityItemDetail::class.java, bundle)
        } else {
            val bundle = Bundle()
            bundle.putString("KEY_SEARCH_STR", text.trim())
            bundle.putInt("KEY_SEARCH_TYPE", type.ordinal)
            bundle.putInt("KEY_SEARCH_TRANSLATE", if (mIsTranslate) 1 else 0)
            ToolsUtil.ChangeActivity(this, ActivitySearchResult::class.java, bundle)
        }
        ToolsUtil.hideSoftKeyboard(this)
        finish()
    }
}
