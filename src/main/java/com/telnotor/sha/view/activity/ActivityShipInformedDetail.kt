/*
 * Shows the details of one ship-notification order, whose ID comes from the launch Intent, and
 * lets the user cancel that order when the caller allows it. onCreate reads the extras, sets up
 * the toolbar and the loading views, then calls getMyShipOrder. That call's success callback
 * builds an EntityShipOrder and hands it to setViews, which fills the first item into fixed views
 * and inflates one row for each further item. When cancelling is allowed, the menu item opens
 * showConfirmDialog, which shows the loading dialog and then calls doCancelDeliver.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityShipOrder
import com.telnotor.sha.databinding.ActivityShipInformedDetailBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class ActivityShipInformedDetail : BaseActivity() {

    /**
     * Resolved lazily by Koin the first time a server call is made.
     */
    private val serverApiRepository: ServerApiRepository by inject()

    lateinit var binding: ActivityShipInformedDetailBinding
    /**
     * Assigned only in getMyShipOrder's success callback; setViews reads it, so it must not run
     * before that assignment.
     */
    lateinit var entityShipOrder: EntityShipOrder
    /**
     * The blocking loading dialog built in onCreate; showConfirmDialog shows it and the callbacks
     * in doCancelDeliver dismiss it.
     */
    lateinit var dialog: AlertDialog

    private var oocId = ""
    private var cancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityShipInformedDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dialog = ViewUtil.getLoadingDialog(this)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // The !! throws if the activity was started without any extras; a missing key alone falls
        // back to "" or to true.
        oocId = intent.extras!!.getString(KEY_OOC_ID, "")
        cancelable = intent.extras!!.getBoolean(KEY_CANCELABLE, true)
        Timber.d("mOOCId: $oocId, mCancelable: $cancelable")

        title = ""
        // These window flags let the activity draw its own status bar background instead of a
        // translucent one.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        //Set Toolbar
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.color_action_bar
                )
            )
        }

        // The order ID is substituted into the format string's placeholder for the header text.
        binding.tvInformNum.text = String.format(getString(R.string.ship_informed_number), oocId)

        // Called last, because its callbacks write into binding, which must already be inflated.
        getMyShipOrder()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The cancel action exists only when the caller allowed cancelling; returning true still
        // shows the menu, which is empty otherwise.
        if (cancelable) {
            menuInflater.inflate(R.menu.menu_cancel_ship, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This ID can only arrive when the cancel menu was inflated.
        if (item.itemId == R.id.action_cancel_ship) {
            showConfirmDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Sends the logged-in user's AuthInfo.mId and the order ID, with empty strings in the other
     * three positions, and reacts through the listener returned from the lambda.
     */
    private fun getMyShipOrder() {
        serverApiRepository.getMyShipOrder(
            AuthInfo.mId, "", "", oocId, "",
            { object : OnCallServerListener {
                /**
                 * Shows the page-level loading overlay. onFinish and onError hide it again.
                 */
                override fun onStart() {
                    if (!isFinishing) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                /**
                 * Every callback checks isFinishing so no view is touched after the activity
                 * starts closing.
                 */
                override fun onSuccessful(result: JSONObject) {
                    if (!isFinishing) {
                        entityShipOrder = EntityShipOrder(result)
                        setViews()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (!isFinishing) {
                        Toast.makeText(
                            this@ActivityShipInformedDetail,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onError(message: String) {
                    if (!isFinishing) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        Toast.makeText(
                            this@ActivityShipInformedDetail,
                            getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }


                override fun onFinish() {
                    if (!isFinishing) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    }
                }
            } }
        )
    }

    /**
     * Call API to cancel ship
     */
    private fun doCancelDeliver() {
        // Asks the server to cancel this order. Before this call, showConfirmDialog has already
        // shown the loading dialog, so onStart has nothing to do.
        serverApiRepository.backReceived(
            oocId,
            { object : OnCallServerListener {
                override fun onStart() {
                }

                override fun onSuccessful(result: JSONObject) {
                    if (!isFinishing) {
                        // The dialog is dismissed before finish() so it does not outlive the
                        // closing activity.
                        dialog.dismiss()
                        Toast.makeText(
                            this@ActivityShipInformedDetail,
                            getString(R.string.ship_informed_cancel_done),
                            Toast.LENGTH_SHORT
                        ).show()
                        // On success the screen closes. On failure it stays open, with only a
                        // toast shown.
                        finish()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (!isFinishing) {
                        Toast.makeText(
                            this@ActivityShipInformedDetail,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onError(message: String) {
                    if (!isFinishing) {
                        Toast.makeText(
                            this@ActivityShipInformedDetail,
                            getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFinish() {
                    if (!isFinishing) {
                        // Dismissing here as well covers the failure and error paths, which do not
                        // dismiss the dialog themselves.
                        dialog.dismiss()
                    }
                }
            } }
        )
    }

    /**
     * Renders entityShipOrder. After the loop it reads listItems[0] for the order-wide fields, so
     * the list must hold at least one item.
     */
    fun setViews() {

        // For example, 4 items format "3" into the show-more label. With a single item the
        // show-more controls get no listeners and keep their layout visibility.
        if (entityShipOrder.listItems.size > 1) {
            binding.tvCollapse.text = String.format(
                getString(R.string.inform_deliver_more_item),
                (entityShipOrder.listItems.size - 1).toString()
            )
            binding.llShowMore.visibility = View.VISIBLE
            // The close and show-more listeners mirror each other: one collapses the extra rows
            // and the other expands them.
            binding.tvClose.setOnClickListener {
                binding.tvClose.visibility = View.GONE
                binding.llShowMore.visibility = View.VISIBLE
                binding.llItemContainer.visibility = View.GONE
            }
            binding.llShowMore.setOnClickListener {
                binding.tvClose.visibility = View.VISIBLE
                binding.llShowMore.visibility = View.GONE
                binding.llItemContainer.visibility = View.VISIBLE
            }
        }

        // Index 0 fills the fixed first-item views. Every later index inflates its own row and
        // appends it to llItemContainer in list order.
        for (i in 0 until entityShipOrder.listItems.size) {
            if (i == 0) {
                ViewUtil.showThumb(
                    binding.sdvItemPic,
                    entityShipOrder.listItems[i].image1
                )
                binding.tvItemCount.text = entityShipOrder.listItems[i].aucorder_quantity

                binding.tvPlatform.platformTag(
                    PlatformType.getPlatformType(
                        entityShipOrder.listItems[i].aucshiporder_platform_id
                    )
                )

                binding.tvItemName.text = entityShipOrder.listItems[i].aucorder_title
                // The format string carries markup, so the result is parsed as HTML. It shows the
                // formatted won price with the local-currency value beside it.
                binding.tvWonPrice.text =
                    Html.fromHtml(
                        String.format(
                            getString(R.string.bid_won_price_format),
                            ToolsUtil.formattedPrice(entityShipOrder.listItems[i].aucshiporder_wonprice),
                            entityShipOrder.listItems[i].aucshiporder_wonpriceLocal
                        )
                    )
                // Only the text before the first space of the receive time is shown; if there is
                // no space, the whole string is shown.
                binding.tvDate.text = String.format(
                    getString(R.string.received_date),
                    entityShipOrder.listItems[i].aucshiporder_receivetime.split(" ")[0]
                )

                // Opens the order detail for this item's packing ID, passed under the key
                // "KEY_PACKING_ID". The lambda captures this loop's i.
                binding.llFirstItemRoot.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString(
                        "KEY_PACKING_ID",
                        entityShipOrder.listItems[i].aucshiporder_packingid
                    )
                    ToolsUtil.ChangeActivity(
                        this@ActivityShipInformedDetail,
                        ActivityShipOrderDetailByPackingId::class.java,
                        bundle
                    )
                }
            } else {
                // The row is inflated with no parent, so its XML root layout parameters are
                // dropped and addView gives it the container's default ones.
                val view = View.inflate(
                    this, R.layout.item_deliver_confirm_item,
                    null
                )
                view.findViewById<TextView>(R.id.tvItemName).text =
                    entityShipOrder.listItems[i].aucorder_title
                ViewUtil.showThumb(
                    view.findViewById(R.id.sdvItemPic),
                    entityShipOrder.listItems[i].image1
                )
                view.findViewById<TextView>(R.id.tvItemCount).text =
                    entityShipOrder.listItems[i].aucorder_quantity
                view.findViewById<TextView>(R.id.tvWonPrice)
                    .text =
                    Html.fromHtml(
                        String.format(
                            getString(R.string.bid_won_price_format),
                            ToolsUtil.formattedPrice(entityShipOrder.listItems[i].aucshiporder_wonprice),
                            entityShipOrder.listItems[i].aucshiporder_wonpriceLocal
                        )
                    )
                view.findViewById<TextView>(R.id.tvDate)
                    .text = String.format(
                    getString(R.string.received_date),
                    entityShipOrder.listItems[i].aucshiporder_receivetime.split(" ")[0]
                )

                // Same navigation as the first item, keyed by this row's packing ID.
                view.findViewById<LinearLayout>(R.id.llItemRoot).setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString(
                        "KEY_PACKING_ID",
                        entityShipOrder.listItems[i].aucshiporder_packingid
                    )
                    ToolsUtil.ChangeActivity(
                        this@ActivityShipInformedDetail,
                        ActivityShipOrderDetailByPackingId::class.java,
                        bundle
                    )
                }

                view.findViewById<TextView>(R.id.tvPlatform).platformTag(
                    PlatformType.getPlatformType(
                        entityShipOrder.listItems[i].aucshiporder_platform_id
                    )
                )
                // Rows are appended, so calling setViews again would add duplicate rows.
                binding.llItemContainer.addView(view)
            }
        }

        // Destination, enhancement and memo are order-wide, so they are taken from the first item
        // only.
        binding.tvDestination.text = getString(
            entityShipOrder.listItems[0]
                .deliverCountryResource
        )
        // The charge string is parsed as a number. For example, "0" gives the "no" text, "15"
        // gives "yes", and non-numeric text throws NumberFormatException.
        binding.tvIsEnhance.text =
            getString(
                if (entityShipOrder.listItems[0].aucshiporder_enhancecharge.toDouble() > 0)
                    R.string.ship_order_detail_delay_yes
                else {
                    R.string.ship_order_detail_delay_no
                }
            )

        // Trimming makes a memo of only whitespace show the common "none" text.
        if (entityShipOrder.listItems[0].aucshiporder_mmsmemo.trim().isNotEmpty()) {
            binding.tvInformMemo.text = entityShipOrder.listItems[0]
                .aucshiporder_mmsmemo
        } else {
            binding.tvInformMemo.text = getString(R.string.common_none)
        }

        // The isCCL flag alone chooses between the two shipping-type labels.
        if (entityShipOrder.isCCL) {
            binding.tvDeliverType.text = getString(R.string.ship_informed_ship_type_24)
        } else {
            binding.tvDeliverType.text = getString(R.string.ship_informed_ship_type_7)
        }
        // The scroll view is revealed only after every field is filled, so the user never sees a
        // half-filled page.
        binding.scrollView.visibility = View.VISIBLE
    }

    /**
     * Show confirm dialog
     */
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.ship_informed_cancel_confirm)

        // The negative button just closes the prompt, and nothing is sent.
        builder.setNegativeButton(
            R.string.cancel
        ) { dialog, _ -> dialog.cancel() }

        // The lambda's dialog parameter hides the field of the same name, so the loading dialog is
        // reached through the qualified this. It is shown before doCancelDeliver so the user sees
        // progress during the request.
        builder.setPositiveButton(
            R.string.common_str_ok
        ) { dialog, _ ->
            dialog.dismiss()
            this@ActivityShipInformedDetail.dialog.show()
            doCancelDeliver()
        }
        builder.show()
    }

    /**
     * Extra keys that callers must use when starting this activity; the order ID key is required.
     */
    companion object {
        const val KEY_OOC_ID = "KEY_OOC_ID"
        const val KEY_CANCELABLE = "KEY_CANCELABLE"
    }

}
