/*
 * Shows the member's message thread in a reversed list and sends new messages. Pages loaded by the
 * view model are appended to the adapter, and a clear signal empties it. Scrolling asks the view
 * model whether another page is due. Sending goes through the view model, whose result either
 * empties the input or shows a toast.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.MyMessageEntity
import com.telnotor.sha.databinding.ActivityMyMessageBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.view.adapter.MyMessageRecyclerViewAdapter
import com.telnotor.sha.viewmodel.MyMessageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 我的留言: the conversation with the service staff, newest at the bottom. Scrolling up to the
 * oldest loaded message loads the page before it.
 */
class MyMessageActivity : BaseActivity() {
    private lateinit var binding: ActivityMyMessageBinding

    private val myMessageViewModel: MyMessageViewModel by viewModel()

    /**
     * Created with the screen and kept for its lifetime; the observers below only add to it or
     * clear it.
     */
    private val myMessageRecyclerViewAdapter = MyMessageRecyclerViewAdapter()

    /**
     * On every scroll, the reloadData extension reports the last visible position and the item
     * count, and the view model decides whether to load. With the reversed layout, the last
     * visible position is the top row, which holds the oldest message.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                myMessageViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?> {
        Toast.makeText(this, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * Only true empties the list; false leaves it.
     */
    private val clearAllItemObserver = Observer<Boolean> {
        if (it) myMessageRecyclerViewAdapter.clear()
    }

    /**
     * Each loaded page is added to the rows already listed rather than replacing them.
     */
    private val myMessageEntityObserver = Observer<MyMessageEntity> {
        myMessageRecyclerViewAdapter.add(it.items)
    }

    /**
     * A sent message empties the field; the list is reloaded by the view model.
     */
    private val sendMessageStateObserver = Observer<MyMessageViewModel.SendMessageState> {
        if (it.isSuccess) {
            binding.editTextMessage.setText("")
        } else {
            Toast.makeText(this, it.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityMyMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        // The adapter lists the newest message first, so the list is laid out from the bottom.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.recyclerView.adapter = myMessageRecyclerViewAdapter
        binding.recyclerView.addOnScrollListener(onScrollListener)

        binding.buttonSend.setOnClickListener {
            // The text goes to the view model untrimmed; the field is emptied only after a success
            // comes back.
            myMessageViewModel.sendMessage(binding.editTextMessage.text.toString())
        }

        // The observers are registered after the adapter is attached, so any data that arrives has
        // a list to go into.
        myMessageViewModel.apply {
            lifecycle.addObserver(this)
            isLoading.observe(this@MyMessageActivity, isLoadingObserver)
            failedMessage.observe(this@MyMessageActivity, failedMessageObserver)
            clearAllItem.observe(this@MyMessageActivity, clearAllItemObserver)
            myMessageEntity.observe(this@MyMessageActivity, myMessageEntityObserver)
            sendMessageState.observe(this@MyMessageActivity, sendMessageStateObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
