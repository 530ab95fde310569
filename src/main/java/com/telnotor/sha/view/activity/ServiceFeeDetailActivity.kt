/*
 * Shows a list of service fee items passed in as a Serializable ServiceFeeItemData extra. onCreate
 * draws its own status bar background, sets up a toolbar with a close icon and hands the extra's
 * serviceFeeItems to ServiceFeeDetailRecyclerViewAdapter.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityServiceFeeDetailBinding
import com.telnotor.sha.view.adapter.ServiceFeeDetailRecyclerViewAdapter
import timber.log.Timber

class ServiceFeeDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityServiceFeeDetailBinding

    companion object {
        /**
         * Callers must put the ServiceFeeItemData under this key for the list to be filled.
         */
        const val EXTRA_SERVICE_FEE_ITEM_DATA = "EXTRA_SERVICE_FEE_ITEM_DATA"
    }

    /**
     * getSerializableExtra(String) is deprecated on newer Android API levels.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityServiceFeeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = ""
        // Clearing the translucent status flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // the window paint the status bar area itself.
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ServiceFeeDetailActivity,
                    R.drawable.color_action_bar,
                ),
            )
            setHomeAsUpIndicator(R.drawable.icon_close)
        }
        // The nullable cast turns a missing extra into null, but an extra of another type still
        // throws ClassCastException.
        val serviceFeeItemData =
            intent.getSerializableExtra(EXTRA_SERVICE_FEE_ITEM_DATA) as ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData?
        Timber.d("serviceFeeItemData: $serviceFeeItemData")
        if (serviceFeeItemData != null) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ServiceFeeDetailRecyclerViewAdapter(serviceFeeItemData.serviceFeeItems)
            }
        } else {
            // Without data the RecyclerView gets no adapter and stays empty; only a warning is
            // logged.
            Timber.w("serviceFeeItemData is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
