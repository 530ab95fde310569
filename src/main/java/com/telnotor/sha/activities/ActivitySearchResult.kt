/*
 * Shows results for a search string passed in through intent extras, hosting one result fragment
 * inside a view pager whose tab strip is hidden. onCreate reads the string, search type and
 * translate flag, fills the search box and the mode label, and records the search through
 * ToolsUtil. Both the keyboard search action and the mode toggle push new state into every
 * fragment in mCategories. Each then calls resetSearchData followed by getItemByKeyword(0). The
 * slide-in animation set in onCreate is reversed in finish.
 */
package com.telnotor.sha.activities

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.telnotor.sha.R
import com.telnotor.sha.adapters.ViewPagerAdapter
import com.telnotor.sha.fragments.FragmentSearchResult
import com.telnotor.sha.utils.ToolsUtil

import kotlinx.android.synthetic.main.activity_search_result.*

class ActivitySearchResult : BaseActivity(),
        FragmentSearchResult.OnFragmentInteractionListener {
    // Extra keys callers must use when starting this activity.
    companion object {
        const val KEY_SEARCH_STR: String = "KEY_SEARCH_STR"
        const val KEY_SEARCH_TRANSLATE: String = "KEY_SEARCH_TRANSLATE"
        const val KEY_SEARCH_TYPE: String = "KEY_SEARCH_TYPE"
    }

    private lateinit var adapter: ViewPagerAdapter
    // Defaults for when an extra is missing: empty text, type -1 and translate mode 1.
    private var mSearchStr: String = ""
    private var mSearchType: Int = -1
    // Any value above zero means translated mode; the toggle below only ever writes 0 or 1.
    private var mIsTranslate: Int = 1

    enum class SearchType {
        KEYWORD,
        HOT_KEYWORD,
        SEARCH_RECORD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        // intent.extras itself may be null, so the elvis fallback repeats the getString default.
        mSearchStr = intent.extras?.getString(KEY_SEARCH_STR, "") ?: ""
        Log.e("mSearchStr", mSearchStr)

        mSearchType = intent.extras?.getInt(KEY_SEARCH_TYPE, -1) ?: -1
        Log.e("mSearchType", mSearchType.toString())

        mIsTranslate = intent.extras?.getInt(KEY_SEARCH_TRANSLATE, 1) ?: 1
        Log.e("mIsTranslate", mIsTranslate.toString())

        if (mIsTranslate > 0)
            tvSearchType.text = getString(R.string.search_translate)
        else
            tvSearchType.text = getString(R.string.search_original)

        edSearchText.setText(mSearchStr)
        // Puts the cursor after the prefilled text, e.g. "shoes" gives selection 5.
        edSearchText.setSelection(mSearchStr.length)

        title = ""
        // On API 21 and up, drops the translucent status bar so the window draws its own system
        // bar background.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            val w: Window = window
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this,
                    R.drawable.color_action_bar))
        }

        imgClose.setOnClickListener {
            finish()
        }

        // Records the incoming string once on open; unlike the search action below, this call has
        // no empty check.
        ToolsUtil.addSearchRecord(edSearchText.text.toString())

        val tabs = findViewById<TabLayout>(R.id.tabanim_tabs)
        // There is only one page, so the tab strip stays hidden even though it is still linked to
        // the pager.
        tabs.visibility = View.GONE

        adapter = ViewPagerAdapter(supportFragmentManager)

        // Setup the ViewPager with the sections adapter.
        tab_viewpager.setAdapter(adapter)
        tabanim_tabs.setupWithViewPager(tab_viewpager)

        val mCategories: MutableList<FragmentSearchResult> = ArrayList<FragmentSearchResult>()

        val platform = "P0001"
        // After recreation the fragment manager has already restored the result fragment, so it is
        // reused instead of adding a second one.
        val restored = supportFragmentManager.fragments.filterIsInstance<FragmentSearchResult>().firstOrNull()
        mCategories.add((restored ?: FragmentSearchResult.newInstance(mSearchStr, platform, mSearchType, mIsTranslate
        )).apply {
            adapter.addFrag(this, this@ActivitySearchResult.getString(R.string.search_yahoo_auction))
        })

        // Tells the pager that the page list changed after addFrag.
        adapter.notifyDataSetChanged()

        // Returning true consumes the search action; an empty box or any other action returns
        // false so default handling proceeds.
        edSearchText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // 隱藏小鍵盤
                    val view = currentFocus
                    if (view != null) {
                        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }

                    if (edSearchText.text.toString().isNotEmpty()) {
                        ToolsUtil.addSearchRecord(edSearchText.text.toString())

                        // For each fragment the order is new text, then a reset of earlier
                        // results, then a fetch starting from page 0.
                        for (idx: Int in 0 until mCategories.size) {
                            mCategories[idx].mSearchText = edSearchText.text.toString()
                            mCategories[idx].resetSearchData()
                            mCategories[idx].getItemByKeyword(0)
                        }
                        true
                    } else {
                        false
                    }
                }
                else -> {
                    false
                }
            }
        }

        // Flips the mode, e.g. 1 becomes 0 with the original label, then reloads every fragment
        // from page 0 in the new mode.
        tvSearchType.setOnClickListener {
            if (mIsTranslate > 0) {
                tvSearchType.text = getString(R.string.search_original)
                mIsTranslate = 0
            } else {
                tvSearchType.text = getString(R.string.search_translate)
                mIsTranslate = 1
            }

            for (idx: Int in 0 until mCategories.size) {
                mCategories[idx].mIsTranslate = mIsTranslate
                mCategories[idx].resetSearchData()
                mCategories[idx].getItemByKeyword(0)
            }
        }
    }

    // Plays the reverse of the entry animation when leaving.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }
}
