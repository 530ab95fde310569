/*
 * Shows a customer service screen filled from the view model's customerServicePage LiveData.
 * onCreate inflates the layout, styles the toolbar and status bar, registers the view model as a
 * lifecycle observer and then subscribes. Each emitted page fills a description text and a
 * three-column grid of contact items, and hides either block when its data is empty. Tapping a
 * contact passes it to the click listener, which opens the dialer for phone entries or a view
 * intent for URL entries.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.databinding.ActivityCustomerServiceBinding
import com.telnotor.sha.extension.toPx
import com.telnotor.sha.view.adapter.CustomerServiceContactRecyclerViewAdapter
import com.telnotor.sha.view.custom.GridSpacingItemDecoration
import com.telnotor.sha.viewmodel.CustomerServiceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CustomerServiceActivity : BaseActivity() {

    companion object {
        private const val SPAN_COUNT = 3
    }

    private lateinit var binding: ActivityCustomerServiceBinding

    private val customerServiceViewModel: CustomerServiceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityCustomerServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = ""

        // Clearing the translucent status flag and adding the system-bar-background flag makes the
        // window draw the status bar background itself instead of laying content under a
        // translucent bar.
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@CustomerServiceActivity, R.drawable.color_action_bar))
        }

        // The view model is added to the lifecycle before the page is observed. LiveData then
        // delivers pages to this activity only while it is at least started.
        lifecycle.addObserver(customerServiceViewModel)
        customerServiceViewModel.customerServicePage.observe(this, customerServicePageObserver)
    }

    /**
     * One decoration instance is kept for the whole activity so the observer can remove it and add
     * it again. Repeated page emissions therefore never stack extra spacing.
     */
    private val gridSpacingItemDecoration = GridSpacingItemDecoration(SPAN_COUNT, 10.toPx(), false)

    private val onItemClickListener = object : CustomerServiceContactRecyclerViewAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, contactItem: AppConfigEntity.CustomerServicePage.ContactItem) {
            Timber.d("position: $contactItem")
            // startActivity throws when no installed app handles the intent, for example when
            // there is no dialer or browser. The exception is only logged, so the tap does nothing
            // instead of crashing.
            try {
                when (contactItem.contactMethodType) {
                    // A contact of "123" becomes "tel:123". ACTION_DIAL opens the dialer with the
                    // number filled in but does not place the call.
                    AppConfigEntity.CustomerServicePage.ContactMethodType.PHONE -> {
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:${contactItem.contact}"),
                            ),
                        )
                    }

                    // For URL entries the contact string is parsed exactly as stored, so it must
                    // already carry its scheme.
                    AppConfigEntity.CustomerServicePage.ContactMethodType.URL -> {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(contactItem.contact),
                            ),
                        )
                    }
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The elvis branches run only when takeIf returns null, meaning the value is empty. The let
     * blocks end in run, which yields Unit and never null, so a non-empty value never falls
     * through to the hide branch.
     */
    private val customerServicePageObserver = Observer<AppConfigEntity.CustomerServicePage> {
        it.description
            .takeIf { description -> description.isNotEmpty() }
            ?.let { description ->
                binding.textViewDescription.run {
                    text = description
                    visibility = View.VISIBLE
                }
            }
            ?: run { binding.textViewDescription.visibility = View.GONE }

        it.contactItems
            .takeIf { it.isNotEmpty() }
            ?.let { contactItems ->
                binding.recyclerView.run {
                    // The layout manager and adapter are rebuilt on every emission, so a new page
                    // fully replaces the previous grid.
                    layoutManager = GridLayoutManager(context, SPAN_COUNT)
                    removeItemDecoration(gridSpacingItemDecoration)
                    addItemDecoration(gridSpacingItemDecoration)
                    adapter = CustomerServiceContactRecyclerViewAdapter(it.contactItems, onItemClickListener)
                }
                binding.cardView.visibility = View.VISIBLE
            }
            ?: run { binding.cardView.visibility = View.GONE }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
