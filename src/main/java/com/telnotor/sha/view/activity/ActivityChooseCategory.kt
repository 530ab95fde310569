/*
 * Shows a drill-down picker over a category tree loaded from the server one level at a time,
 * starting from the root id "0". Each pick made through setSelectedCategory adds a breadcrumb
 * view, empties the list and loads that category's children through getYCategory. On success,
 * setView refills mList from the response. Tapping an earlier breadcrumb removes the breadcrumbs
 * after it and reloads that level, while tapping the root label resets everything. The confirm
 * button then acts by mode, set from the intent extras: create a custom category on the server,
 * return the choice as an activity result, or open a product listing.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityGetCategory
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.GetCategoryRecyclerViewAdapter

import org.json.JSONObject

import timber.log.Timber

class ActivityChooseCategory : BaseActivity() {

    private lateinit var mEntityGetCategory: EntityGetCategory
    private lateinit var mGetCategoryRecyclerViewAdapter: GetCategoryRecyclerViewAdapter
    /**
     * When true and the create flag is false, confirm hands the choice back through setResult
     * instead of opening a listing.
     */
    private var mIsFilter = false
    /**
     * Set true when a category request starts and false again in onFail, onFinish and setView.
     */
    private var mIsCallAPI = false
    private var mIsCreateCustomCategory = false
    private lateinit var mDialog: AlertDialog
    /**
     * Stays null until a category is picked or a breadcrumb is tapped, and is reset to null by the
     * root label; confirm refuses a null value with a toast.
     */
    private var mSelectedCategory: EntityGetCategory.ListItem? = null
    /**
     * Backing list for the adapter. It is cleared and refilled in place, followed by
     * notifyDataSetChanged, so the adapter keeps working on the same instance.
     */
    private var mList = ArrayList<EntityGetCategory.ListItem>()

    companion object {
        const val KEY_IS_CREATE_CUSTOM_CATEGORY = "KEY_IS_CREATE_CUSTOM_CATEGORY"
        const val KEY_IS_FILTER = "KEY_IS_FILTER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        setContentView(R.layout.activity_choose_category)

        // The !! throws if the activity is started with no extras at all. Each flag defaults to
        // false when its key is absent.
        mIsCreateCustomCategory = intent.extras!!.getBoolean(KEY_IS_CREATE_CUSTOM_CATEGORY, false)
        mIsFilter = intent.extras!!.getBoolean(KEY_IS_FILTER, false)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        mDialog = ViewUtil.getLoadingDialog(this)
        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // Page tracking starts only in create mode or plain search mode. Filter mode records no
        // page, and finish() mirrors these same conditions.
        if (mIsCreateCustomCategory) {
            BaiduUtil.recordPageStart(this@ActivityChooseCategory, "商品分類清單：新增")
        }
        if (!mIsCreateCustomCategory && !mIsFilter) {
            BaiduUtil.recordPageStart(this@ActivityChooseCategory, "商品分類清單：搜尋")
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.category_title)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityChooseCategory, R.drawable.color_action_bar))
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        val linearLayoutManager = LinearLayoutManager(this@ActivityChooseCategory, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvCategoryList).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvCategoryList).setHasFixedSize(true)
        mGetCategoryRecyclerViewAdapter = GetCategoryRecyclerViewAdapter(this@ActivityChooseCategory, mList)
        findViewById<RecyclerView>(R.id.rvCategoryList).adapter = mGetCategoryRecyclerViewAdapter
        // Nested scrolling is turned off on the list, which sits in a layout that also has a
        // ScrollView.
        findViewById<RecyclerView>(R.id.rvCategoryList).isNestedScrollingEnabled = false

        // Tapping the root label drops the selection, hides the confirm row, clears every
        // breadcrumb and reloads the top level.
        findViewById<TextView>(R.id.tvYahooRoot).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mSelectedCategory = null
                findViewById<LinearLayout>(R.id.llButton).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).removeAllViews()
                getYCategory("0")
                findViewById<ScrollView>(R.id.scrollView).isFocusable = false
            }
        })
        // Filter mode sets no label here, so the button keeps the text from its layout.
        if (mIsCreateCustomCategory) {
            findViewById<Button>(R.id.btnConfirm).text = getString(R.string.common_add)
        }
        if (!mIsCreateCustomCategory && !mIsFilter) {
            findViewById<Button>(R.id.btnConfirm).text = getString(R.string.common_search)
        }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Timber.d("mIsCreateCustomCategory: $mIsCreateCustomCategory")
                if (mSelectedCategory == null) {
                    Toast.makeText(this@ActivityChooseCategory, R.string.category_not_choose, Toast.LENGTH_SHORT).show()
                } else {
                    Timber.d("id: " + mSelectedCategory!!.id + ", name: " + mSelectedCategory!!.name)
                    // If both flags are true, creation wins because it is tested first.
                    if (mIsCreateCustomCategory) {
                        createCustomCategory()
                    } else if (mIsFilter) {
                        val bundle = Bundle()
                        // The caller reads the choice under the keys "category_id" and
                        // "category_name".
                        bundle.putString("category_id", mSelectedCategory!!.id)
                        bundle.putString("category_name", mSelectedCategory!!.name)
                        val intent = Intent()
                        intent.putExtras(bundle)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        //商品搜尋
                        val bundle = Bundle()
                        bundle.putString("KEY_CATEGORY_ID", mSelectedCategory!!.id)
                        bundle.putString("KEY_CATEGORY_NAME", mSelectedCategory!!.name)
                        // This is the same platform code that getYCategory sends with each
                        // category request.
                        bundle.putString("KEY_CATEGORY_PLATFORM", "P0001")
                        ToolsUtil.ChangeActivity(this@ActivityChooseCategory, ActivityShowItemsByCategory::class.java, bundle)
                    }
                }

            }
        })
        // Initial load of the top level, whose id is "0".
        getYCategory("0")
    }

    /**
     * The transition is overridden after super.finish() so the screen slides down on close, the
     * reverse of the slide-up set in onCreate.
     */
    override fun finish() {
        super.finish()
        if (mIsCreateCustomCategory) {
            BaiduUtil.recordPageEnd(this@ActivityChooseCategory, "商品分類清單：新增")
        }
        if (!mIsCreateCustomCategory && !mIsFilter) {
            BaiduUtil.recordPageEnd(this@ActivityChooseCategory, "商品分類清單：搜尋")
        }
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow, drawn as a close icon, behaves like the back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Loads the children of the category with the given id, where "0" means the root. Errors show
     * differently by level: at the root there is nothing to show, so the full error panel with
     * retry appears; deeper levels only toast, leaving the breadcrumbs in place.
     */
    private fun getYCategory(id: String) {
        ApiUtil.getCategory(id, "P0001", object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                if (!isFinishing && mIsCallAPI) {
                    findViewById<ConstraintLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                }
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                // A reply that arrives after finish() has been called is ignored, so no views are
                // touched while the activity is closing.
                if (isFinishing) {
                    return
                }
                try {
                    if (responseCode == ResponseCode.SUCCESS) {
                        mEntityGetCategory = EntityGetCategory(result)
                        setView()
                    } else {
                        if (id == "0") {
                            setError(message)
                        } else {
                            Toast.makeText(this@ActivityChooseCategory, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    // A malformed result is logged and reported like a failed call.
                    Timber.e(e)
                    if (id == "0") {
                        setError(getString(R.string.common_system_err))
                    } else {
                        Toast.makeText(this@ActivityChooseCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    mIsCallAPI = false
                    if (id == "0") {
                        setError(errMsg)
                    } else {
                        Toast.makeText(this@ActivityChooseCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Hides the loading overlay shown by onStart, unless the activity is already
            // finishing.
            override fun onFinish() {
                if (!isFinishing) {
                    mIsCallAPI = false
                    findViewById<ConstraintLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Sends the selected category's id and parent_id to the server. The caller has already checked
     * that mSelectedCategory is non-null, so the !! calls hold.
     */
    private fun createCustomCategory() {
        ApiUtil.createCustomCategory(
                mSelectedCategory!!.id,
                mSelectedCategory!!.parent_id,
                object : OnCallServerListener {
                    override fun onStart() {
                        mDialog.show()
                    }

                    override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                        if (isFinishing) {
                            return
                        }
                        try {
                            if (responseCode == ResponseCode.SUCCESS) {
                                // Marks the custom categories as changed through ToolsUtil before
                                // closing the screen.
                                ToolsUtil.hasCustomCategoryChanged(true)
                                createDone()
                            } else {
                                Toast.makeText(this@ActivityChooseCategory, message, Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            Toast.makeText(this@ActivityChooseCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFail(errMsg: String) {
                        if (isFinishing) {
                            return
                        }
                        Toast.makeText(this@ActivityChooseCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }

                    // The dismiss is skipped once the activity is finishing, which is why
                    // createDone dismisses the dialog itself before calling finish().
                    override fun onFinish() {
                        if (!isFinishing) {
                            mDialog.dismiss()
                        }
                    }
                })

    }

    /**
     * Hides any earlier error panel and replaces the whole list with the new level's items.
     */
    private fun setView() {
        mIsCallAPI = false
        findViewById<RelativeLayout>(R.id.rlErrorRoot).visibility = View.GONE
        mList.clear()
        // Needs itemList non-null. A null here throws inside onSuccess's try and is reported there.
        mList.addAll(mEntityGetCategory.itemList!!)
        mGetCategoryRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the retry listener on each call, and retry always reloads the root rather than the
     * level that failed.
     */
    private fun setError(errorMsg: String) {
        findViewById<RelativeLayout>(R.id.rlErrorRoot).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvErrorMsg).text = errorMsg
        findViewById<Button>(R.id.btnDoRetry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getYCategory("0")
            }
        })
    }

    /**
     * Closes the loading dialog and the screen after a successful create. A repeat call after
     * finishing has begun does nothing.
     */
    private fun createDone() {
        if (isFinishing) {
            return
        }
        mDialog.dismiss()
        finish()
    }

    /**
     * Takes a category picked from the list and makes it the current selection. The list is
     * emptied at once so the old level doesn't linger while its children load.
     */
    fun setSelectedCategory(item: EntityGetCategory.ListItem) {
        findViewById<LinearLayout>(R.id.llButton).visibility = View.VISIBLE
        mSelectedCategory = item
        mList.clear()
        mGetCategoryRecyclerViewAdapter.notifyDataSetChanged()
        Timber.d("name: ${item.name}, id: ${item.id}, level: ${item.level}")
        val view = View.inflate(this@ActivityChooseCategory, R.layout.item_selected_category, null)
        val rlItemBlock = view.findViewById<RelativeLayout>(R.id.rlItemBlock)
        val tvCategoryName = view.findViewById<TextView>(R.id.tvCategoryName)
        val imgChecked = view.findViewById<ImageView>(R.id.imgChecked)
        // Breadcrumb positions are 1-based: with two breadcrumbs already shown, the new one gets
        // position 3 and becomes child index 2.
        item.position = findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).childCount + 1
        tvCategoryName.text = item.name
        // Tapping a breadcrumb selects it, highlights it, drops every breadcrumb after it and
        // reloads its children.
        rlItemBlock.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Timber.d("id: ${item.id}, position: ${item.position}")
                mSelectedCategory = item
                imgChecked.visibility = View.VISIBLE
                tvCategoryName.setTextColor(ContextCompat.getColor(this@ActivityChooseCategory, R.color.colorPrimary))
                removeViewFromLayout(item.position)
                getYCategory(item.id!!)
            }
        })
        findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).addView(view)
        // Resets the check mark and colour on children 0 through position-2. For position 3 the
        // loop acts at indices 1 and 2, resetting children 0 and 1, so only the newest breadcrumb
        // keeps the layout's default look.
        for (index in 0 until findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).childCount) {
            if (index > 0 && index < item.position) {
                findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).getChildAt(index - 1).findViewById<ImageView>(R.id.imgChecked).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).getChildAt(index - 1).findViewById<TextView>(R.id.tvCategoryName).setTextColor(ContextCompat.getColor(this@ActivityChooseCategory, android.R.color.black))
            }
        }
        getYCategory(item.id!!)
    }

    /**
     * Removes every breadcrumb after the 1-based position. With 3 breadcrumbs and position 1, it
     * removes indices 1 and 2 and keeps the first. The last breadcrumb (position equal to the
     * count) removes nothing.
     */
    private fun removeViewFromLayout(position: Int) {
        if (position < findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).childCount) {
            findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).removeViews(position, findViewById<LinearLayout>(R.id.llSelectedCategoryBlock).childCount - position)
        }
    }

}
