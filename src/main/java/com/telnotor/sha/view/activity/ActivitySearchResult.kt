/*
 * Shows search results for a query passed in the intent extras, with an editable search box and a
 * label that switches between translated and original search. A single FragmentSearchResult does
 * the searching. It is reused from the fragment manager if one already exists, otherwise created,
 * and it sits in a ViewPagerAdapter whose tab strip is hidden. Both the keyboard search action and
 * the translate switch push the new state into every fragment in listFrag, then reset it and
 * reload from page 0. The extras must be read before the fragment is created, because they become
 * its constructor arguments.
 */
package com.telnotor.sha.view.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import com.telnotor.sha.view.fragment.FragmentSearchResult
import kotlinx.android.synthetic.main.activity_search_result.*
import timber.log.Timber

class ActivitySearchResult : BaseActivity(),
    FragmentSearchResult.OnFragmentInteractionListener {
    private lateinit var adapter: ViewPagerAdapter
    private var mSearchStr = ""
    /**
     * Falls back to -1 when the extra is absent.
     */
    private var mSearchType = -1
    /**
     * Treated as a flag: any value above 0 means translated search, and the switch below only ever
     * sets it to 1 or 0.
     */
    private var mIsTranslate = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        Timber.d("onCreate()")

        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        // Throws if the activity is started with no extras at all; missing individual keys fall
        // back to "", -1 and 1.
        val ex = intent.extras!!
        mSearchStr = ex.getString(KEY_SEARCH_STR, "")
        mSearchType = ex.getInt(KEY_SEARCH_TYPE, -1)
        mIsTranslate = ex.getInt(KEY_SEARCH_TRANSLATE, 1)

        Timber.d("mSearchStr: $mSearchStr, mSearchType: $mSearchType, mIsTranslate: $mIsTranslate")

        if(mIsTranslate > 0) tvSearchType.text = getString(R.string.search_translate)
        else tvSearchType.text = getString(R.string.search_original)

        edSearchText.setText(mSearchStr)
        // Puts the cursor after the prefilled query so typing continues it.
        edSearchText.setSelection(mSearchStr.length)

        title = ""

        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        imgClose.setOnClickListener {
            finish()
        }
        // register search key
        ToolsUtil.addSearchRecord(edSearchText.text.toString())

        // Only one page is added, so the tab strip stays hidden.
        tabanim_tabs.visibility = View.GONE

        adapter = ViewPagerAdapter(supportFragmentManager)

        tab_viewpager.adapter = adapter
        tabanim_tabs.setupWithViewPager(tab_viewpager)

        val listFrag = ArrayList<FragmentSearchResult>()
        // Reuses a fragment the manager already holds, such as one restored after recreation, so a
        // second copy is not stacked; a reused fragment keeps its own state rather than the extras
        // read above.
        val fragment = supportFragmentManager.fragments.filterIsInstance<FragmentSearchResult>().firstOrNull()
            ?: FragmentSearchResult.newInstance(mSearchStr, "P0001", mSearchType, mIsTranslate)
        adapter.addFrag(fragment, getString(R.string.search_yahoo_auction))
        listFrag.add(fragment)
        adapter.notifyDataSetChanged()

        edSearchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; any other action, or an empty box,
                // returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val currentFocus = currentFocus
                    if (currentFocus != null) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0)
                    }

                    if(edSearchText.text.toString().isNotEmpty()) {
                        ToolsUtil.addSearchRecord(edSearchText.text.toString())

                        // Order matters: the new text is set before the reset, and
                        // getItemByKeyword(0) then loads the first page for that text.
                        for (i in 0 until listFrag.size) {
                            listFrag[i].setMSearchText(edSearchText.text.toString())
                            listFrag[i].resetSearchData()
                            listFrag[i].getItemByKeyword(0)
                        }
                        return true
                    }
                }

                return false
            }
        })

        tvSearchType.setOnClickListener {
            // Switches 1 to 0 (showing the original label) or 0 to 1 (showing the translate
            // label), then reloads page 0 with the new mode.
            if(mIsTranslate > 0) {
                tvSearchType.text = getString(R.string.search_original)
                mIsTranslate = 0
            } else {
                tvSearchType.text = getString(R.string.search_translate)
                mIsTranslate = 1
            }

            for (i in 0 until listFrag.size) {
                listFrag[i].setMIsTranslate(mIsTranslate)
                listFrag[i].resetSearchData()
                listFrag[i].getItemByKeyword(0)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Sets the exit animation after super.finish so it applies to this activity's closing
        // transition.
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    companion object {
        const val KEY_SEARCH_STR = "KEY_SEARCH_STR"
        const val KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE"
        const val KEY_SEARCH_TRANSLATE = "KEY_SEARCH_TRANSLATE"
    }

    enum class SearchType {
        KEYWORD, HOT_KEYWORD, SEARCH_RECORD
    }
}
