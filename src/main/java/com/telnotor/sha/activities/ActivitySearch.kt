/*
 * Runs a search screen that slides up over the previous one, loads popular keywords from the
 * server into one chip list and shows the locally stored search history as a second chip list.
 * Popular keywords arrive through an ApiUtil callback, are cut to ten in setKeyword and copied
 * into mList, which the keyword adapter was given. A failed request swaps the input area for an
 * error panel whose retry button sends the request again. History is reread from ToolsUtil on each
 * onResume, after a keyboard search and after clearing. A keyboard search, or a direct call to the
 * public toSearchResult, opens the item detail or results screen and then finishes this one.
 */
package com.telnotor.sha.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver
import com.telnotor.sha.R
import com.telnotor.sha.adapters.KeywordsRecyclerViewAdapter
import com.telnotor.sha.adapters.KeywordsSearchRecordRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityPopularKeywords
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil

import kotlinx.android.synthetic.main.activity_search.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ActivitySearch : BaseActivity() {
    /**
     * Assigned only by a successful response, and setKeyword is called only right after that
     * assignment.
     */
    private lateinit var mEntityPopularKeywords: EntityPopularKeywords
    /**
     * The same list object is passed to the keyword adapter, so setKeyword changes it with clear
     * and add rather than replacing it.
     */
    private lateinit var mList: ArrayList<EntityPopularKeywords.ListItem>
    private lateinit var mKeywordsRecyclerViewAdapter: KeywordsRecyclerViewAdapter
    private lateinit var mKeywordsSearchRecordRecyclerViewAdapter: KeywordsSearchRecordRecyclerViewAdapter
    private var mIsTranslate = true
    /**
     * A val refilled in place by setSearchRecord, for the same reason as mList.
     */
    private val mSearchRecord = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // Entry slides up; finish plays anim_slide_down, so the screen leaves the way it came.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

        //baidu
        BaiduUtil.recordPageStart(this , "搜尋關鍵字")

        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this , R.drawable.color_action_bar))
        }

        // RecyclerView for keywords
        mList = ArrayList()
        mKeywordsRecyclerViewAdapter = KeywordsRecyclerViewAdapter(this , mList)

        // At most six chips per row, each centred; the history list below uses the same settings.
        val chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(6)
                .setGravityResolver(object: IChildGravityResolver{
                    override fun getItemGravity(position: Int): Int {
                        return Gravity.CENTER
                    }
                })
                .build()

        rvKeywords.layoutManager = chipsLayoutManager
        rvKeywords.adapter = mKeywordsRecyclerViewAdapter

        // Recycler view for search record
        mKeywordsSearchRecordRecyclerViewAdapter = KeywordsSearchRecordRecyclerViewAdapter(this , mSearchRecord)
        val searchRecordLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(6)
                .setGravityResolver(object: IChildGravityResolver{
                    override fun getItemGravity(position: Int): Int {
                        return Gravity.CENTER
                    }
                })
                .build()

        rvSearchRecord.layoutManager = searchRecordLayoutManager
        rvSearchRecord.adapter = mKeywordsSearchRecordRecyclerViewAdapter

        edSearchText.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; any other action returns false so
                // the default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // 先隱藏鍵盤
                    (currentFocus)?.let {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(it.windowToken, 0)
                    }

                    // Blank or whitespace-only input only hides the keyboard and falls through to
                    // return false. The untrimmed text is stored and passed on; toSearchResult
                    // trims it itself.
                    if(edSearchText.text.toString().trim().isNotEmpty()) {
                        ToolsUtil.addSearchRecord(edSearchText.text.toString())
                        setSearchRecord()
                        toSearchResult(edSearchText.text.toString(), ActivitySearchResult.SearchType.KEYWORD)
                       return true
                    }
                }
                return false
            }
        })
        // Focus and a forced keyboard let the user type at once; both finish and toSearchResult
        // hide the keyboard again.
        edSearchText.requestFocus()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        tvSearchType.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                // Each tap flips mIsTranslate, and the label follows the new value: false shows
                // search_original, true shows search_translate.
                if(mIsTranslate) {
                    tvSearchType.text = getString(R.string.search_original)
                    mIsTranslate = false
                }else{
                    tvSearchType.text = getString(R.string.search_translate)
                    mIsTranslate = true
                }
            }
        })

        imgClose.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                finish()
            }
        })

        tvClearRecord.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                showConfirmDialog()
            }
        })

        // The keyword request runs once at creation; after a failure it runs again only from the
        // retry button.
        listPopularKeywords()
    }

    override fun finish() {
        super.finish()
        ToolsUtil.hideSoftKeyboard(this)
        // Called after super.finish so this pair replaces the default exit animation.
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)

        //baidu
        BaiduUtil.recordPageEnd(this , "搜尋關鍵字")
    }

    /**
     * onCreate never calls setSearchRecord, so the first history display comes from here, and the
     * chips are rebuilt from storage each time the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        setSearchRecord()
    }

    private fun listPopularKeywords(){
        // execute hands this callback object to ApiUtil.listPopularKeywords; onSuccess and onFail
        // are the two reply paths.
        object : ApiUtil.Companion.ServerCallback{
            override fun onStart() {

            }

            override fun execute() {
                ApiUtil.listPopularKeywords(this)
            }

            override fun onSuccess(result: JSONObject) {
                try {
                    // A result of 1 means success; any other value shows the server's message. A
                    // missing key raises JSONException, which shows the generic system error
                    // toast.
                    if (result.getInt("result") == 1) {
                        mEntityPopularKeywords = EntityPopularKeywords(result)
                        setKeyword()
                    } else {
                        val errorMessage = result.getString("message")
                        ToolsUtil.showToast(this@ActivitySearch, errorMessage)
                    }
                } catch (e: JSONException) {
                    Toast.makeText(this@ActivitySearch, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(errMsg: String) {
                // The error panel is skipped when the screen is closing; the success path has the
                // same guard inside setKeyword.
                if (!isFinishing) {
                    setError(errMsg)
                }
            }

            override fun onFinish() {
            }
        }.execute()
    }

    private fun setKeyword(){
        if(!isFinishing){
            //clear data
            mList.clear()

            // Restores the input area and hides the error views, undoing setError after a
            // successful retry.
            lllInputArea.visibility = View.VISIBLE
            tvErrorTitle.visibility = View.GONE
            rlErrorRoot.visibility = View.GONE

            // 假如關鍵字 > 10 僅取前 10 筆
            if(mEntityPopularKeywords.itemList.size <= 10){
                mList.addAll(mEntityPopularKeywords.itemList)
            }else{
                // For example, 15 keywords copy indexes 0 to 9 and drop five; 7 keywords take the
                // branch above and are all copied.
                for(i in 0 until 10){
                    mList.add(mEntityPopularKeywords.itemList[i])
                }
            }

            // The first kept keyword becomes the input hint; with none, the whole hot-keyword
            // block is hidden.
            if(mList.size > 0) {
                edSearchText.hint = mList[0].keywordtr_name
            }else{
                llHotKeyword.visibility = View.GONE
            }
            mKeywordsRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    private fun setSearchRecord(){
        // Storage is read twice, once to test for empty text and once to parse it as a JSON array;
        // empty text clears the chips and hides the block.
        if(ToolsUtil.loadSearchRecord().isNotEmpty()) {
            mSearchRecord.clear()
            // Entries come from the JSON array's join text, so a string entry keeps its JSON
            // quoting, and each stored item becomes one chip.
            val jsonArray = JSONArray(ToolsUtil.loadSearchRecord())
            val mArray: List<String> = (0 until jsonArray.length()).map { JSONArray().put(jsonArray.get(it)).join(",") }
            mSearchRecord.addAll(mArray)
            llSearchBlock.visibility = View.VISIBLE
        }else{
            mSearchRecord.clear()
            llSearchBlock.visibility = View.GONE
        }
        // Called on both branches so the adapter matches the list after clear or refill.
        mKeywordsSearchRecordRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun showConfirmDialog(){
        val mBuilder = AlertDialog.Builder(this)
        mBuilder.setMessage(R.string.search_delete_content)
        // Cancel only closes the dialog and keeps all records.
        mBuilder.setNegativeButton(R.string.cancel) { dialogInterface, i -> dialogInterface.cancel() }

        mBuilder.setPositiveButton(R.string.common_delete_all) { p0, p1 ->
            ToolsUtil.clearRecord()
            ToolsUtil.clearSearchConditionRecord()
            // Rereads storage after both clear calls, so the history block hides once storage
            // loads as empty.
            setSearchRecord()
        }

        val dialog = mBuilder.create()
        dialog.show()

        // set red : 刪除所有紀錄
        val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(this, R.color.color_FF0000))
    }

    private fun setError(errorMsg: String){
        lllInputArea.visibility = View.GONE
        tvErrorTitle.visibility = View.VISIBLE
        rlErrorRoot.visibility = View.VISIBLE

        tvErrorMsg.text = errorMsg
        // Replaces any earlier listener, so repeated failures never stack retries.
        btnDoRetry.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                Log.e("do retry" , "do retry")
                listPopularKeywords()
            }
        })
    }

    fun toSearchResult(text: String , type: ActivitySearchResult.SearchType){
        //判斷是否為 itemId
        if(ToolsUtil.checkIsItemId(text.trim())){

            val bundle = Bundle()
            bundle.putString("KEY_ITEM_ID" , text.trim())
            ToolsUtil.ChangeActivity(this , ActivityItemDetail::class.java , bundle)
        }else {
            val bundle = Bundle()
            bundle.putString("KEY_SEARCH_STR", text.trim())
            // Sent as the enum ordinal, so reordering SearchType's constants changes what the
            // results screen reads.
            bundle.putInt("KEY_SEARCH_TYPE", type.ordinal)
            ToolsUtil.ChangeActivity(this, ActivitySearchResult::class.java, bundle)
        }
        ToolsUtil.hideSoftKeyboard(this)
        // This screen always closes after starting either target.
        finish()
    }
}
