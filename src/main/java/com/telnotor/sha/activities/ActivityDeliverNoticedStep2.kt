/*
 * Shows the confirmation screen for a shipping notice. It takes the ship-order entity from the
 * intent and keeps only the items of selected groups, and it lets the user pick enhancement,
 * destination and transport way before sending. onCreate reads the entity, wires the radio-style
 * text views, fills mSelectedPackingItems and mIsOverWeight, then starts the transfer-way request
 * and draws the item list. When the response arrives, setTransferWay builds the transport rows and
 * applies the default. setSelectedDestination, called back by the country sheet, shows or hides
 * the row with id "2". doInformShip reads all of this state, derives the overSea code and posts
 * the notice; on success it returns RESULT_OK and finishes.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.entities.EntityTransferWay
import com.telnotor.sha.fragments.BottomFragmentChooseCountry
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_deliver_noticed_step2.*

import org.json.JSONArray
import org.json.JSONObject

class ActivityDeliverNoticedStep2 : BaseActivity(), BottomFragmentChooseCountry.OnFragmentInteractionListener {
    /**
     * Set only in onCreate. setTransferWay reads it to leave out the row with id "2", and
     * doInformShip reads it to force overSea to "0".
     */
    private var mIsOverWeight = false
    /**
     * Filled once in onCreate; doInformShip builds both the comma-joined id list and the
     * received-id array from it.
     */
    private val mSelectedPackingItems = ArrayList<EntityShipOrderList.ListItem>()
    /**
     * Holds the tag of the chosen transport row. It stays empty until setTransferWay finds a
     * default row or the user clicks a row.
     */
    private var mSelectedTransport = ""
    /**
     * Every TextView that setTransferWay builds goes in here, even one left out of the layout for
     * an overweight order, so clearSelection deselects them all.
     */
    private val mTransportItems = ArrayList<TextView>()
    private lateinit var mEntityShipOrderList: EntityShipOrderList
    /**
     * Assigned only when the transfer-way request succeeds, so setTransferWay must not run before
     * that response.
     */
    private lateinit var mEntityTransferWay: EntityTransferWay
    private val mPackages = ArrayList<String>()
    private var mIsEnhance = "0" // "1" when enhance is chosen, "0" otherwise
    /**
     * Created in onCreate, shown when the notice request starts, and dismissed on success or in
     * onFinish.
     */
    private lateinit var mDialog: AlertDialog

    companion object {
        /**
         * The caller must put a serializable EntityShipOrderList under this key, since onCreate
         * reads the extras with !! and a cast.
         */
        const val KEY_ORDER_LIST_ENTITY = "KEY_ORDER_LIST_ENTITY"
        const val REQUEST_CODE_INFORM_DELIVER = 6322
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_noticed_step2)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        mDialog = ViewUtil.getLoadingDialog(this)

        BaiduUtil.recordPageStart(this, "確認通知出貨：日本直送")
        // Throws if the extras are missing or the value under the key has another type.
        mEntityShipOrderList = intent.extras!!.getSerializable(KEY_ORDER_LIST_ENTITY) as EntityShipOrderList

        Log.e("mGroups", mEntityShipOrderList.mGroups.size.toString())

        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BARS_BACKGROUNDS)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val textView = findViewById<TextView>(R.id.toolbar_title)
        textView.text = getString(R.string.inform_deliver_confirm_title)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        tvEnhanceYes.setOnClickListener {
            mIsEnhance = "1"
            tvEnhanceYes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selected, 0, 0, 0)
            tvEnhanceNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_deselected, 0, 0, 0)
        }

        tvEnhanceNo.setOnClickListener {
            mIsEnhance = "0"
            tvEnhanceYes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_deselected, 0, 0, 0)
            tvEnhanceNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selected, 0, 0, 0)
        }

        btnConfirmInformShip.setOnClickListener {
            doInformShip()
        }

        // The destination starts as China with tag "9". Both doInformShip and
        // setSelectedDestination treat "9" as the China case.
        tvModifyDestination.text = getString(R.string.common_str_china)
        tvModifyDestination.tag = "9"
        tvModifyDestination.setOnClickListener {
            Log.e("tvModifyDestination", "tvModifyDestination")
            Log.e("text", tvModifyDestination.text.toString())
            Log.e("tag", tvModifyDestination.tag.toString())

            // The sheet receives the current name and tag, and the user's choice comes back
            // through setSelectedDestination.
            val bottomFragmentChooseCountry = BottomFragmentChooseCountry
                    .newInstance(tvModifyDestination.text.toString(), tvModifyDestination.tag.toString())

            bottomFragmentChooseCountry.show(supportFragmentManager, getString(R.string.inform_deliver_destination))
        }

        // mIsOverWeight becomes true once any item of a selected group weighs too much, and every
        // item of every selected group is added to mSelectedPackingItems.
        for (group in mEntityShipOrderList.mGroups) {
            if (group.isSelected)
                for (item in group.items) {
                    if (item.aucshiporder_weight.toDouble() >= 10f) mIsOverWeight = true
                    mSelectedPackingItems.add(item)
                }
        }

        // The transfer-way request is asynchronous, so setViews usually draws the items before any
        // transport row exists.
        getTransferWay()
        setViews()
    }

    /**
     * Collects the same selected items again. The first item fills the fixed views, and each later
     * item is inflated into llItemContainer, which the show-more and close controls toggle.
     */
    private fun setViews() {
        val selectedItems = ArrayList<EntityShipOrderList.ListItem>()

        val selectedGroups = mEntityShipOrderList.mGroups.filter {
            it.isSelected
        }

        for (group in selectedGroups) {
            selectedItems.addAll(group.items)
        }

        Log.e("selectedItems", selectedItems.size.toString())

        // With three items the label gets "2", and the other two rows sit in llItemContainer
        // behind show-more. With a single item the show-more row keeps the visibility set in the
        // layout.
        if (selectedItems.size > 1) {
            tvCollapse.text = String.format(getString(R.string.inform_deliver_more_item), String.format((selectedItems.size - 1).toString()))
            llShowMore.visibility = View.VISIBLE
            tvClose.setOnClickListener {
                tvClose.visibility = View.GONE
                llShowMore.visibility = View.VISIBLE
                llItemContainer.visibility = View.GONE
            }

            llShowMore.setOnClickListener {
                tvClose.visibility = View.VISIBLE
                llShowMore.visibility = View.GONE
                llItemContainer.visibility = View.VISIBLE
            }

        }


        for (i in selectedItems.indices) {
            if (i == 0) {
                ViewUtil.showThumb(sdvItemPic, selectedItems[i].image1)
                tvItemCount.text = selectedItems[i].aucorder_quantity

                ToolsUtil.setPlatform(this, selectedItems[i].aucshiporder_platform_id, tvPlatform)
                tvItemName.text = selectedItems[i].aucorder_title
                tvWonPrice.text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
                        ToolsUtil.formattedPrice(selectedItems[i].aucshiporder_wonprice),
                        selectedItems[i].aucshiporder_wonpriceLocal))

                // Only the text before the first space of the receive time is shown, so a value of
                // the form "day time" shows just the day part.
                tvDate.text = String.format(getString(R.string.received_date), selectedItems[i].aucshiporder_receivetime.split(" ")[0])

                // Opens the detail screen for this item's packing id.
                llFirstItemRoot.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("KEY_PACKING_ID", selectedItems[i].aucshiporder_packingid)
                    ToolsUtil.ChangeActivity(this,ActivityShipOrderDetailByPackingId::class.java, bundle)
                }

            } else {
                // Each later item gets its own inflated row. The index i captured in its click
                // listener keeps the row tied to its own item.
                val itemView = View.inflate(this, R.layout.item_deliver_confirm_item, null)
                val tvItemName = itemView.findViewById<TextView>(R.id.tvItemName)
                tvItemName.text = selectedItems[i].aucorder_title

                val sdvItemPic = itemView.findViewById<SimpleDraweeView>(R.id.sdvItemPic)
                ViewUtil.showThumb(sdvItemPic, selectedItems[i].image1)

                val tvItemCount = itemView.findViewById<TextView>(R.id.tvItemCount)
                tvItemCount.text = selectedItems[i].aucorder_quantity

                val tvWonPrice = itemView.findViewById<TextView>(R.id.tvWonPrice)
                tvWonPrice.text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
                        ToolsUtil.formattedPrice(selectedItems[i].aucshiporder_wonprice),
                        selectedItems[i].aucshiporder_wonpriceLocal))

                val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
                tvDate.text = String.format(getString(R.string.received_date), selectedItems[i].aucshiporder_receivetime.split(" ")[0])

                val llItemRoot = itemView.findViewById<LinearLayout>(R.id.llItemRoot)
                llItemRoot.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("KEY_PACKING_ID", selectedItems[i].aucshiporder_packingid)
                    ToolsUtil.ChangeActivity(this,ActivityShipOrderDetailByPackingId::class.java, bundle)
                }

                ToolsUtil.setPlatform(this, selectedItems[i].aucshiporder_platform_id, itemView.findViewById(R.id.tvPlatform))

                llItemContainer.addView(itemView)
            }
        }


    }

    /**
     * The page end is recorded after super.finish, and the exit animation replaces the default
     * transition.
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this, "確認通知出貨：日本直送")
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Loads the transport options. Result 1 builds EntityTransferWay and draws the rows, and any
     * other result toasts the server message. The isFinishing checks skip UI work once the screen
     * is closing.
     */
    private fun getTransferWay() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.ShipOrderTransferWay(this, ToolsUtil.getCurrentUTC())
            }

            override fun onSuccess(json: JSONObject) {
                if (isFinishing) return

                if (json.getInt("result") == 1) {
                    mEntityTransferWay = EntityTransferWay(json)
                    setTransferWay()
                } else {
                    Toast.makeText(this@ActivityDeliverNoticedStep2, json.getString("message"), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(errMsg: String) {
                if (isFinishing) return

                Toast.makeText(this@ActivityDeliverNoticedStep2, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        }.execute()
    }


    private fun doInformShip() {
        // The received ids of every selected item are flattened into one JSON array, in item
        // order.
        val recIdJsonArr = JSONArray()
        for (item in mSelectedPackingItems) {
            for (receive_item in item.mReceivedId) {
                recIdJsonArr.put(receive_item)
            }
        }

        // Ids are joined with a trailing comma, so ids 11 and 12 give "11,12,".
        val sbSelectPackingItems = StringBuffer()
        for (item in mSelectedPackingItems) {
            sbSelectPackingItems.append(item.aucshiporder_id).append(",")
        }

        // Destination tag "9" is the default set in onCreate. With it, an overweight order always
        // sends "0". Otherwise transport "1" sends "0" and "2" sends "7". An empty
        // mSelectedTransport, meaning no option was ever chosen, also falls to "0". Any other
        // destination sends "9" for tag "234" and "10" for all others.
        val overSea = if (tvModifyDestination.tag.toString() == "9") { // ToChina
            if (mIsOverWeight) {
                "0"
            } else {
                when (mSelectedTransport) {
                    "1" -> "0"
                    "2" -> "7"
                    else -> "0"
                }
            }
        } else {
            if (tvModifyDestination.tag.toString() == "234") "9" else "10"
        }

        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                if (isFinishing) return

                mDialog.show()
            }

            override fun execute() {
                // Sends the member id, the id list, a fixed "6", the enhance flag, overSea, the
                // destination tag and name, the memo, the received-id array and the current UTC
                // time.
                ApiUtil.InformShip(this, EntityMemberLogin.UserInfo.member_id,
                        sbSelectPackingItems.toString(),
                        "6",
                        mIsEnhance,
                        overSea,
                        tvModifyDestination.tag.toString(),
                        tvModifyDestination.text.toString(),
                        etDeliverMemo.text.toString(),
                        recIdJsonArr,
                        ToolsUtil.getCurrentUTC()
                )
            }

            /**
             * Result 1 dismisses the dialog, toasts, sets RESULT_OK and finishes. Any other result
             * shows the server message in a dialog and leaves the screen open, so the user can
             * send again.
             */
            override fun onSuccess(result: JSONObject) {
                if (isFinishing) return
                if (result.getInt("result") == 1) {
                    mDialog.dismiss()
                    Toast.makeText(this@ActivityDeliverNoticedStep2, getString(R.string.inform_deliver_done), Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showFailDialog(result.getString("message"))
                }
            }

            override fun onFail(errMsg: String) {
                if (isFinishing) return

                Toast.makeText(this@ActivityDeliverNoticedStep2, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            /**
             * After a successful notice, finish has already run, so this guard returns early; the
             * dialog was already dismissed in onSuccess.
             */
            override fun onFinish() {
                if (isFinishing) return
                mDialog.dismiss()
            }
        }.execute()
    }

    private fun setTransferWay() {

        // Removing the old rows and clearing the list first keeps a repeated call from duplicating
        // rows or leaving stale views in mTransportItems.
        llTransportWays.removeAllViews()
        mTransportItems.clear()
        for (i in 0 until mEntityTransferWay.listItems.size) {
            val item = View.inflate(this, R.layout.item_transport_way, null)
            val tvTransportWay = item.findViewById<TextView>(R.id.tvTransportWay)
            tvTransportWay.text = mEntityTransferWay.listItems[i].text
            tvTransportWay.tag = mEntityTransferWay.listItems[i].id


            // If several options are marked default, the last one sets mSelectedTransport and the
            // description. If none is marked, mSelectedTransport keeps its earlier value, which is
            // empty on the first call.
            if (mEntityTransferWay.listItems[i].is_default()) {
                tvTransportWayDesc.text = mEntityTransferWay.listItems[i].desc
                tvTransportWay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selected, 0, 0, 0)
                mSelectedTransport = tvTransportWay.tag.toString()
            } else {
                tvTransportWay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_deselected, 0, 0, 0)
            }

            // mSelectedTransport starts as the default option drawn as selected above, and is
            // replaced here when a row is clicked.
            tvTransportWay.setOnClickListener {
                // Deselects every row before marking this one, so only one radio drawable shows as
                // selected.
                clearSelection()
                tvTransportWay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selected, 0, 0, 0)
                mSelectedTransport = tvTransportWay.tag.toString()
                tvTransportWayDesc.text = mEntityTransferWay.listItems[i].desc
            }

            mTransportItems.add(tvTransportWay)
            val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Adds a 32-pixel right margin between the horizontal transport options.
            param.setMargins(0, 0, 32, 0)
            tvTransportWay.layoutParams = param

            // For an overweight order, the row with id "2" is built and kept in mTransportItems
            // but never added to llTransportWays.
            if (mIsOverWeight) {
                if (mEntityTransferWay.listItems[i].id != "2") {
                    llTransportWays.addView(item)
                }
            } else {
                llTransportWays.addView(item)
            }

        }
    }

    /**
     * Walks mTransportItems rather than the layout, so rows that were never added are reset as
     * well.
     */
    private fun clearSelection() {
        for (i in 0 until mTransportItems.size) {
            mTransportItems[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_deselected, 0, 0, 0)
        }
    }

    /**
     * Uses the framework AlertDialog builder. Its only button just dismisses the dialog, and the
     * screen stays open.
     */
    private fun showFailDialog(errorlog: String) {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.inform_deliver_fail).toString())
        builder.setMessage(errorlog)

        builder.setPositiveButton(R.string.common_str_confirm) { dialog, which ->
            dialog.dismiss()
        }

        builder.show()
    }

    /**
     * Called by BottomFragmentChooseCountry with the chosen country. The name and id become the
     * text and tag that doInformShip later sends.
     */
    override fun setSelectedDestination(countryName: String, countryId: String) {

        tvModifyDestination.text = countryName
        tvModifyDestination.tag = countryId

        // Only the row whose tag is "2" is affected. It is shown for China (tag "9") and hidden
        // for any other destination, for example "234".
        for (i in 0 until llTransportWays.childCount) {
            val tvTransportWay = llTransportWays.getChildAt(i).findViewById<TextView>(R.id.tvTransportWay)
            if(tvTransportWay.tag.toString() == "2"){
                if(tvModifyDestination.tag == "9"){ // ToChina
                    llTransportWays.getChildAt(i).visibility = View.VISIBLE
                }else{
                    llTransportWays.getChildAt(i).visibility = View.GONE
                    // Clicking the first row runs its listener, which clears every selection and
                    // selects that row, so a hidden option cannot stay chosen. Switching back to
                    // China shows the row again but keeps the selection on the first row.
                    llTransportWays.getChildAt(0).findViewById<TextView>(R.id.tvTransportWay).performClick()
                }
            }
        }
    }
}
