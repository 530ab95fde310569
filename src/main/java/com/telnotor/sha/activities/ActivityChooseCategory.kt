/*
 * Lets the user walk down a server-side category tree one level at a time, then act on the chosen
 * category in one of three modes. The modes are: add it as a custom category, return it to the
 * calling screen as a filter, or open the item list for it. onCreate reads the mode flags, binds
 * the adapter to mList and loads the root level with getYCategory("0"). Each pick through
 * setSelectedCategory records the selection, appends a breadcrumb row, clears the list and fetches
 * that category's children. Tapping a breadcrumb trims the rows after it and reloads that level.
 * The shared state across these steps is mSelectedCategory, mList and mIsCallAPI.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.GetCategoryRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetCategory
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_choose_category.*

import org.json.JSONObject

class ActivityChooseCategory : BaseActivity() {
    private lateinit var mGetCategoryRecyclerViewAdapter: GetCategoryRecyclerViewAdapter
    /**
     * Assigned only in getYCategory's onSuccess, just before setView reads it, so it is never read
     * before the first successful load.
     */
    private lateinit var mEntityGetCategory: EntityGetCategory

    /**
     * True while a category request is running; the delayed loading view checks it so fast
     * responses never show the loader.
     */
    private var mIsCallAPI: Boolean = false
    /**
     * Shared with the adapter and changed in place followed by notifyDataSetChanged, so it must
     * not be reassigned.
     */
    private val mList = ArrayList<EntityGetCategory.ListItem>()
    private lateinit var mDialog: AlertDialog
    /**
     * Null until a category is picked, and reset to null by the root label; the confirm button
     * refuses to act while it is null.
     */
    private var mSelectedCategory: EntityGetCategory.ListItem? = null
    /**
     * When this and mIsFilter are both false the screen runs in search mode; if both are true,
     * create mode wins in the confirm handler.
     */
    private var mIsCreateCustomCategory: Boolean = false
    private var mIsFilter: Boolean = false

    companion object {
        const val KEY_IS_CREATE_CUSTOM_CATEGORY = "KEY_IS_CREATE_CUSTOM_CATEGORY"
        const val KEY_IS_FILTER = "KEY_IS_FILTER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_category)

        //get bundle key value from previous activity
        val bundleIn = intent.extras
        // Missing extras leave both flags false, which means search mode.
        mIsCreateCustomCategory = bundleIn?.getBoolean(KEY_IS_CREATE_CUSTOM_CATEGORY, false) ?: false
        mIsFilter = bundleIn?.getBoolean(KEY_IS_FILTER, false) ?: false
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        mDialog = ViewUtil.getLoadingDialog(this)

        //set toolbar
        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // Page-start events are recorded only in create and search modes, never in filter mode;
        // finish records the matching page-end events.
        if (mIsCreateCustomCategory) {
            BaiduUtil.recordPageStart(this, "\u5546\u54c1\u5206\u985e\u6e05\u55ae\uff1a\u65b0\u589e")
        }
        if (!mIsCreateCustomCategory && !mIsFilter) {
            BaiduUtil.recordPageStart(this, "\u5546\u54c1\u5206\u985e\u6e05\u55ae\uff1a\u641c\u5c0b")
        }

        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.category_title)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        //set up category list
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvCategoryList.layoutManager = layoutManager
        rvCategoryList.setHasFixedSize(true)
        mGetCategoryRecyclerViewAdapter = GetCategoryRecyclerViewAdapter(this, mList)
        rvCategoryList.adapter = mGetCategoryRecyclerViewAdapter
        rvCategoryList.isNestedScrollingEnabled = false

        // Goes back to the top level: clears the selection, hides the confirm button, removes
        // every breadcrumb row and reloads the root.
        tvYahooRoot.setOnClickListener {
            mSelectedCategory = null
            llButton.visibility = View.GONE
            llSelectedCategoryBlock.removeAllViews()
            getYCategory("0")
            scrollView.isFocusable = false
        }

        if (mIsCreateCustomCategory) {
            btnConfirm.text = getString(R.string.common_add)
        }
        if (!mIsCreateCustomCategory && !mIsFilter) {
            btnConfirm.text = getString(R.string.common_search)
        }

        // Checks the modes in the order create, filter, then search.
        btnConfirm.setOnClickListener {
            Log.e("mIsCreateCustomCategory", mIsCreateCustomCategory.toString())
            if (mSelectedCategory == null) {
                Toast.makeText(this@ActivityChooseCategory, R.string.category_not_choose, Toast.LENGTH_SHORT).show()
            } else {
                Log.e("mSelectedCategory id", mSelectedCategory!!.id)
                Log.e("mSelectedCategory name", mSelectedCategory!!.name)
                if (mIsCreateCustomCategory) {
                    createCustomCategory()
                } else if(mIsFilter) {
                    // Filter mode hands the id and name back to the caller with RESULT_OK and
                    // closes.
                    val bundle = Bundle()
                    bundle.putString("category_id", mSelectedCategory!!.id)
                    bundle.putString("category_name", mSelectedCategory!!.name)
                    val intent = Intent()
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                } else {
                    val bundle = Bundle()
                    bundle.putString("KEY_CATEGORY_ID", mSelectedCategory!!.id)
                    bundle.putString("KEY_CATEGORY_NAME", mSelectedCategory!!.name)
                    // Search mode opens the item list, passing the same platform code that
                    // getYCategory sends with its request.
                    bundle.putString("KEY_CATEGORY_PLATFORM", "P0001")
                    ToolsUtil.ChangeActivity(this@ActivityChooseCategory, ActivityShowItemsByCategory::class.java, bundle)
                }
            }
        }

        getYCategory("0")

    }

    /**
     * Page-end events and the slide-down animation run on every close path, including back, up and
     * createDone.
     */
    override fun finish() {
        super.finish()
        if (mIsCreateCustomCategory) {
            BaiduUtil.recordPageEnd(this, "\u5546\u54c1\u5206\u985e\u6e05\u55ae\uff1a\u65b0\u589e")
        }
        if (!mIsCreateCustomCategory && !mIsFilter) {
            BaiduUtil.recordPageEnd(this, "\u5546\u54c1\u5206\u985e\u6e05\u55ae\uff1a\u641c\u5c0b")
        }
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow, shown with the close icon, behaves like back.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * An id of "0" means the root level. Errors at the root show the full error panel with retry,
     * because there is nothing else on screen; deeper levels show only a toast and keep the
     * breadcrumbs usable.
     */
    private fun getYCategory(id: String) {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // show the loading view only if the call is still running after a short delay
                rlLoadingRoot.postDelayed({
                    if (!isFinishing && mIsCallAPI) {
                        rlLoadingRoot.visibility = View.VISIBLE
                    }
                }, 600L)
            }

            override fun execute() {
                ApiUtil.getCategory(id, "P0001", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    try {
                        // A result of 1 means success; any other value carries a user-facing
                        // message.
                        if (result.getInt("result") == 1) {
                            mEntityGetCategory = EntityGetCategory(result)
                            setView()
                        } else {
                            if (id.equals("0")) {
                                setError(result.getString("message"))
                            } else {
                                Toast.makeText(this@ActivityChooseCategory, result.getString("message"), Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (id.equals("0")) {
                            setError(getString(R.string.common_system_err))
                        } else {
                            Toast.makeText(this@ActivityChooseCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    // Clears the flag so a pending delayed loader will not appear after the
                    // failure.
                    mIsCallAPI = false
                    if (id.equals("0")) {
                        setError(errMsg)
                    } else {
                        Toast.makeText(this@ActivityChooseCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                }
            }

        }.execute()
    }

    /**
     * Sends the selected category's id and parent_id. mSelectedCategory is non-null here because
     * the confirm handler only calls this after its null check. A blocking dialog is shown while
     * the call runs.
     */
    private fun createCustomCategory() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mDialog.show()

            }

            override fun execute() {
                ApiUtil.createCustomCategory(mSelectedCategory!!.id, mSelectedCategory!!.parent_id, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    try {
                        if (result.getInt("result") == 1) {
                            // Flags through ToolsUtil that custom categories changed, then closes
                            // the screen.
                            ToolsUtil.hasCustomCategoryChanged(true)
                            createDone()
                        } else {
                            Toast.makeText(this@ActivityChooseCategory, result.getString("message"), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this@ActivityChooseCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityChooseCategory, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                }
            }

        }.execute()

    }

    /**
     * Replaces the list with the newly loaded level and hides any earlier error panel.
     */
    internal fun setView() {
        mIsCallAPI = false
        rlErrorRoot.visibility = View.GONE
        mList.clear()
        mList.addAll(mEntityGetCategory.getItemList())
        mGetCategoryRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Retry always reloads the root, whatever level failed.
     */
    internal fun setError(errorMsg: String) {
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        btnDoRetry.setOnClickListener { getYCategory("0") }

    }

    /**
     * Checks isFinishing first so the dialog is not touched or finish called twice once the
     * activity is already closing.
     */
    private fun createDone() {
        if (!isFinishing) {
            mDialog.dismiss()
            finish()
        }
    }

    /**
     * Sets the selection and shows the confirm button. The current level is cleared at once so old
     * rows vanish while the children load. A breadcrumb row is appended for the item.
     */
    fun setSelectedCategory(item: EntityGetCategory.ListItem) {
        llButton.visibility = View.VISIBLE
        mSelectedCategory = item
        mList.clear()
        mGetCategoryRecyclerViewAdapter.notifyDataSetChanged()

        Log.e("item name", item.name)
        Log.e("item id", item.id)
        Log.e("item level", item.level)

        val itemView = View.inflate(this, R.layout.item_selected_category, null)
        val rlItemBlock = itemView.findViewById(R.id.rlItemBlock) as RelativeLayout
        val tvCategoryName = itemView.findViewById(R.id.tvCategoryName) as TextView
        val imgChecked = itemView.findViewById(R.id.imgChecked) as ImageView

        // The position is 1-based. For example, with two breadcrumbs already present the new row
        // gets 3 and becomes child index 2.
        item.position = llSelectedCategoryBlock.childCount + 1
        tvCategoryName.text = item.name

        // Tapping a breadcrumb reselects it, highlights it, drops the deeper breadcrumbs and
        // reloads its children. For example, tapping position 2 of 4 rows calls removeViews(2, 2),
        // which keeps indices 0 and 1.
        rlItemBlock.setOnClickListener {
            Log.e("item click", item.id)
            Log.e("item position", item.position.toString())
            mSelectedCategory = item
            imgChecked.visibility = View.VISIBLE
            tvCategoryName.setTextColor(ContextCompat.getColor(this@ActivityChooseCategory, R.color.colorPrimary))
            removeViewFromLayout(item.position)
            getYCategory(item.id)
        }

        llSelectedCategoryBlock.addView(itemView)
        // un-highlight the previously selected levels
        for (i in 0..llSelectedCategoryBlock.childCount - 1) {
            if (i > 0 && i < item.position) {
                val view = llSelectedCategoryBlock.getChildAt(i - 1)
                val imgChecked = view.findViewById(R.id.imgChecked) as ImageView
                imgChecked.visibility = View.GONE
                val tvCategoryNames = view.findViewById(R.id.tvCategoryName) as TextView
                tvCategoryNames.setTextColor(ContextCompat.getColor(this@ActivityChooseCategory, android.R.color.black))
            }
        }
        // Loads the picked category's children; a non-root id means failures only show a toast.
        getYCategory(item.id)
    }

    /**
     * Keeps the first position rows. It does nothing when the tapped breadcrumb is already the
     * last one.
     */
    private fun removeViewFromLayout(position: Int) {
        if (position < llSelectedCategoryBlock.childCount) {
            llSelectedCategoryBlock.removeViews(position, llSelectedCategoryBlock.childCount - position)
        }
    }
}
