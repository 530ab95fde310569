/*
 * Shows a screen of push-notification options backed by one integer bit mask, loads that mask from
 * the server and sends it back after each change. getPushSettings fetches the mask, setSwitches
 * turns each set bit into a checked switch or a spinner position, and the switch and spinner
 * listeners add or subtract bits in mState. Two switches each pair with a spinner whose three
 * choices map to three separate bits, tracked in mTempState01 and mTempState02 so the old bit can
 * be taken out. The llRoot container stays hidden until setSwitches finishes, and its visibility
 * gates every switch-driven upload, so restoring the server state does not send it straight back.
 * Errors hide llRoot, show the error panel and offer a retry that repeats the fetch.
 */
package com.telnotor.sha.view.activity

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil

import org.json.JSONObject

import timber.log.Timber

class ActivityPushSetting : BaseActivity() {
    /**
     * Sum of the bits of every enabled option, sent as a decimal string by updateSettings. It
     * starts at 0 and is rebuilt by the switch listeners firing as setSwitches checks each switch,
     * so a server value of 1090 ends here as 1024 + 64 + 2.
     */
    private var mState = 0
    /**
     * Bit currently contributed by switch_01's spinner: 1, 64 or 128 for the item containing 15,
     * 30 or 60. It is subtracted when the switch goes off or the choice changes, and keeps its
     * last value after the switch is off.
     */
    private var mTempState01 = 0
    /**
     * Same as mTempState01 for switch_02 and its spinner, holding 256, 512 or 1024.
     */
    private var mTempState02 = 0
    /**
     * True from the fetch's onStart until its onFinish.
     */
    private var mIsCallAPI = false
    /**
     * Bits in descending order, read by setSwitches' greedy decomposition. Switch-only options own
     * 2, 4, 8, 32 and 2048; switch_01's spinner owns 1, 64 and 128; switch_02's spinner owns 256,
     * 512 and 1024.
     */
    private val mStateArr = intArrayOf(2048, 1024, 512, 256, 128, 64, 32, 8, 4, 2, 1)
    private lateinit var mDisplayStrArr: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_setting)
        Timber.d("onCreate()")

        // Page tracking starts under the same label that finish passes to recordPageEnd.
        BaiduUtil.recordPageStart(this, "推播設定")

        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        title = ""

        //透明狀態欄 @ Start
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the window draws its own status bar background instead of a
            // translucent one.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // @ Set ToolBar
        setSupportActionBar(findViewById(R.id.toolbar))

        // @ Set Action bar title
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        // The same toolbar title view is switched to the error title on failures and set back on a
        // successful load.
        toolbarTitle.text = getString(R.string.push_setting)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // Labels indexed by spinner position; the spinner listeners show them in place of the
        // adapter text, while the bit is still chosen from the adapter item's own text.
        mDisplayStrArr = resources.getStringArray(R.array.push_setting_time_display)

        // setView starts the fetch, so it runs last, once the toolbar and mDisplayStrArr are ready
        // for the callbacks.
        setView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This menu supplies the action_record item handled below.
        menuInflater.inflate(R.menu.menu_record_text, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_record -> {
                ToolsUtil.ChangeActivity(this, ActivityPushRecord::class.java, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs however the screen closes through finish, so the exit animation and the page-end record
     * pair with what onCreate started.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "推播設定")
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun setView() {
        val llRoot = findViewById<LinearLayout>(R.id.llRoot)
        // Hidden until setSwitches finishes; every switch listener only uploads while this is
        // visible.
        llRoot.visibility = View.GONE

        val spinnerTime01 = findViewById<Spinner>(R.id.spinnerTime01)
        val spinnerTime02 = findViewById<Spinner>(R.id.spinnerTime02)

        // Halves only the right padding of both spinners and keeps the other three sides.
        spinnerTime01.setPadding(spinnerTime01.paddingLeft, spinnerTime01.paddingTop, spinnerTime01.paddingRight / 2, spinnerTime01.paddingBottom)
        spinnerTime02.setPadding(spinnerTime02.paddingLeft, spinnerTime02.paddingTop, spinnerTime02.paddingRight / 2, spinnerTime02.paddingBottom)

        // Listeners go on before the fetch so that setSwitches' isChecked changes run them and
        // build mState from the server value.
        setSwitchListeners()
        getPushSettings()
    }

    private fun setSwitchListeners() {
        val switch01 = findViewById<SwitchCompat>(R.id.switch_01)
        // Turning on reads the spinner's current item and adds its bit, e.g. an item containing 30
        // adds 64; turning off subtracts mTempState01 and hides the spinner. If no item text
        // matches, nothing is added and mTempState01 keeps its old value.
        switch01.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val spinnerTime01 = findViewById<Spinner>(R.id.spinnerTime01)
                spinnerTime01.visibility = View.VISIBLE

                val spinnerTime01Str = spinnerTime01.selectedItem.toString()
                if (spinnerTime01Str.contains("15")) {
                    mTempState01 = 1
                    mState += 1
                } else if (spinnerTime01Str.contains("30")) {
                    mTempState01 = 64
                    mState += 64
                } else if (spinnerTime01Str.contains("60")) {
                    mTempState01 = 128
                    mState += 128
                }
            } else {
                mState -= mTempState01

                val spinnerTime01 = findViewById<Spinner>(R.id.spinnerTime01)
                spinnerTime01.visibility = View.GONE
            }

            // During setSwitches llRoot is still hidden, so restoring state changes mState without
            // uploading it.
            val llRoot = findViewById<LinearLayout>(R.id.llRoot)
            if (llRoot.visibility == View.VISIBLE) {
                updateSettings()
            }
        }

        val switch02 = findViewById<SwitchCompat>(R.id.switch_02)
        // Mirrors switch_01 with the bits 256, 512 and 1024 and mTempState02.
        switch02.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val spinnerTime02 = findViewById<Spinner>(R.id.spinnerTime02)
                spinnerTime02.visibility = View.VISIBLE

                val spinnerTime02Str = spinnerTime02.selectedItem.toString()
                if (spinnerTime02Str.contains("15")) {
                    mTempState02 = 256
                    mState += 256
                } else if (spinnerTime02Str.contains("30")) {
                    mTempState02 = 512
                    mState += 512
                } else if (spinnerTime02Str.contains("60")) {
                    mTempState02 = 1024
                    mState += 1024
                }
            } else {
                mState -= mTempState02

                val spinnerTime02 = findViewById<Spinner>(R.id.spinnerTime02)
                spinnerTime02.visibility = View.GONE
            }

            val llRoot = findViewById<LinearLayout>(R.id.llRoot)
            if (llRoot.visibility == View.VISIBLE) {
                updateSettings()
            }
        }

        // Switches 03 to 07 each own one fixed bit: 2, 4, 8, 32 and 2048. Each add here must pair
        // with the bit setSwitches tests for the same switch, or the restored mask drifts.
        val switch03 = findViewById<SwitchCompat>(R.id.switch_03)
        switch03.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                mState += 2
            else
                mState -= 2

            val llRoot = findViewById<LinearLayout>(R.id.llRoot)
            if (llRoot.visibility == View.VISIBLE) {
                updateSettings()
            }
        }

        val switch04 = findViewById<SwitchCompat>(R.id.switch_04)
        switch04.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                mState += 4
            else
                mState -= 4

            val llRoot = findViewById<LinearLayout>(R.id.llRoot)
            if (llRoot.visibility == View.VISIBLE) {
                updateSettings()
            }
        }

        val switch05 = findViewById<SwitchCompat>(R.id.switch_05)
        switch05.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                mState += 8
            else
                mState -= 8

            val llRoot = findViewById<LinearLayout>(R.id.llRoot)
            if (llRoot.visibility == View.VISIBLE) {
                updateSettings()
            }
        }

        val switch06 = findViewById<SwitchCompat>(R.id.switch_06)
        switch06.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                mState += 32
            else
                mState -= 32

            val llRoot = findViewById<LinearLayout>(R.id.llRoot)
            if (llRoot.visibility == View.VISIBLE) {
                updateSettings()
            }
        }

        val switch07 = findViewById<SwitchCompat>(R.id.switch_07)
        switch07.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                mState += 2048
            else
                mState -= 2048

            val llRoot = findViewById<LinearLayout>(R.id.llRoot)
            if (llRoot.visibility == View.VISIBLE) {
                updateSettings()
            }
        }
    }

    private fun getPushSettings() {
        // Each call, including a retry from the error panel, runs the whole load: loading panel,
        // then setSwitches or the error panel.
        ApiUtil.getPushNotificationSettings(object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true

                // mIsCallAPI was just set, so only isFinishing decides whether the loading panel
                // shows.
                if (!isFinishing && mIsCallAPI) {
                    val rl_loading_root = findViewById<ConstraintLayout>(R.id.rlLoadingRoot)
                    rl_loading_root.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(responseCode: ResponseCode, serverMsg: String, result: JSONObject) {
                if (!isFinishing) {
                    if (responseCode == ResponseCode.SUCCESS) {
                        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                        // Puts the title back in case a previous attempt showed the error title.
                        toolbarTitle.text = getString(R.string.push_setting)

                        hideError()

                        // The mask is data.pnsetting_status; with org.json, getJSONObject and
                        // getInt throw if either key is missing.
                        setSwitches(result.getJSONObject("data").getInt("pnsetting_status"))
                    } else {
                        // A non-success code hides the form, which also stops switch toggles from
                        // uploading, and shows the server message.
                        val llRoot = findViewById<LinearLayout>(R.id.llRoot)
                        llRoot.visibility = View.GONE

                        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                        toolbarTitle.text = getString(R.string.error_title)

                        setError(serverMsg)
                    }
                }
            }

            // A failed call is shown the same way as a non-success code, with the message from the
            // call.
            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    val llRoot = findViewById<LinearLayout>(R.id.llRoot)
                    llRoot.visibility = View.GONE

                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    toolbarTitle.text = getString(R.string.error_title)

                    setError(errMsg)
                }
            }

            // The loading panel is hidden only while the activity is not finishing.
            override fun onFinish() {
                if (!isFinishing) {
                    mIsCallAPI = false

                    val rl_loading_root = findViewById<ConstraintLayout>(R.id.rlLoadingRoot)
                    rl_loading_root.visibility = View.GONE
                }
            }
        })
    }

    private fun updateSettings() {
        // The whole mask goes up at once, e.g. "1090". No loading panel is shown, and the switches
        // keep what the user set whatever the outcome.
        ApiUtil.updatePushNotificationSettings(mState.toString(), object : OnCallServerListener {
            override fun onStart() {

            }

            override fun onSuccess(responseCode: ResponseCode, serverMsg: String, result: JSONObject) {
                if (!isFinishing) {
                    // Success is judged by the body's result field compared with
                    // SUCCESS.stateCode, not by the responseCode argument; any other value shows
                    // the server's message.
                    if (result.getInt("result") != ResponseCode.SUCCESS.stateCode) {//更改失敗
                        Toast.makeText(this@ActivityPushSetting, serverMsg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    // A failed call shows a generic system error instead of a message from the
                    // server.
                    Toast.makeText(this@ActivityPushSetting, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Greedy decomposition of the server mask. For 1090: 2048 is skipped, 1024 leaves 66 and sets
     * switch_02 with position 2, 512 to 128 are skipped, 64 leaves 2 and sets switch_01 with
     * position 1, 32 to 4 are skipped, and 2 leaves 0 and sets switch_03.
     */
    private fun setSwitches(pushSettingState: Int) {
        // Spinner listeners are attached only here, so spinner selections before the first
        // successful load never touch mState.
        setSpinnerListeners()

        var state = pushSettingState
        for (i in mStateArr) {
            // Subtracting in descending order tests single bits, since each entry exceeds the sum
            // of all smaller ones.
            if (state >= i) {
                state -= i

                when (i) {
                    2048 -> {
                        val switch07 = findViewById<SwitchCompat>(R.id.switch_07)
                        switch07.isChecked = true
                    }
                    1024 -> {
                        // The selection is set before the switch is checked so that switch_02's
                        // listener reads the position 2 item and adds 1024; false turns off the
                        // selection animation.
                        val spinnerTime02 = findViewById<Spinner>(R.id.spinnerTime02)
                        spinnerTime02.setSelection(2, false)

                        val switch02 = findViewById<SwitchCompat>(R.id.switch_02)
                        switch02.isChecked = true

                        spinnerTime02.visibility = View.VISIBLE
                    }
                    512 -> {
                        val spinnerTime02 = findViewById<Spinner>(R.id.spinnerTime02)
                        spinnerTime02.setSelection(1, false)

                        val switch02 = findViewById<SwitchCompat>(R.id.switch_02)
                        switch02.isChecked = true

                        spinnerTime02.visibility = View.VISIBLE
                    }
                    256 -> {
                        val spinnerTime02 = findViewById<Spinner>(R.id.spinnerTime02)
                        spinnerTime02.setSelection(0, false)

                        val switch02 = findViewById<SwitchCompat>(R.id.switch_02)
                        switch02.isChecked = true

                        spinnerTime02.visibility = View.VISIBLE
                    }
                    128 -> {
                        // Same order as for switch_02: position 2 first, so switch_01's listener
                        // adds 128.
                        val spinnerTime01 = findViewById<Spinner>(R.id.spinnerTime01)
                        spinnerTime01.setSelection(2, false)

                        val switch01 = findViewById<SwitchCompat>(R.id.switch_01)
                        switch01.isChecked = true

                        spinnerTime01.visibility = View.VISIBLE
                    }
                    64 -> {
                        val spinnerTime01 = findViewById<Spinner>(R.id.spinnerTime01)
                        spinnerTime01.setSelection(1, false)

                        val switch01 = findViewById<SwitchCompat>(R.id.switch_01)
                        switch01.isChecked = true

                        spinnerTime01.visibility = View.VISIBLE
                    }
                    32 -> {
                        val switch06 = findViewById<SwitchCompat>(R.id.switch_06)
                        switch06.isChecked = true
                    }
                    8 -> {
                        val switch05 = findViewById<SwitchCompat>(R.id.switch_05)
                        switch05.isChecked = true
                    }
                    4 -> {
                        val switch04 = findViewById<SwitchCompat>(R.id.switch_04)
                        switch04.isChecked = true
                    }
                    2 -> {
                        val switch03 = findViewById<SwitchCompat>(R.id.switch_03)
                        switch03.isChecked = true
                    }
                    1 -> {
                        // Position 0 is the item that maps to bit 1 in switch_01's listener.
                        val spinnerTime01 = findViewById<Spinner>(R.id.spinnerTime01)
                        spinnerTime01.setSelection(0, false)

                        val switch01 = findViewById<SwitchCompat>(R.id.switch_01)
                        switch01.isChecked = true

                        spinnerTime01.visibility = View.VISIBLE
                    }
                }
            }
        }

        val llRoot = findViewById<LinearLayout>(R.id.llRoot)
        // From here on every switch change uploads the mask.
        llRoot.visibility = View.VISIBLE
    }

    private fun setSpinnerListeners() {
        val spinnerTime01 = findViewById<Spinner>(R.id.spinnerTime01)
        // Both touch listeners return false, so the spinners still open and select normally.
        spinnerTime01.setOnTouchListener(SpinnerTouchListenerTime01)

        val spinnerTime02 = findViewById<Spinner>(R.id.spinnerTime02)
        spinnerTime02.setOnTouchListener(SpinnerTouchListenerTime02)

        // Swaps switch_01's spinner bit and shows the display label. Moving from the 15 item to
        // the 60 item subtracts 1 and adds 128. It uploads only while the spinner is visible,
        // which means switch_01 is on.
        spinnerTime01.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Child 0 is the view shown in the closed spinner; the cast assumes it is a
                // TextView.
                val tv = parent.getChildAt(0) as TextView
                tv.setTextColor(ContextCompat.getColor(this@ActivityPushSetting, R.color.colorPrimaryDark))
                tv.text = mDisplayStrArr[position]

                val spinnerTime01Str = parent.selectedItem.toString()
                if (spinnerTime01Str.contains("15")) {
                    // The old bit is removed before the new one is added, so only one of the three
                    // bits is in the mask.
                    mState -= mTempState01
                    mTempState01 = 1
                    mState += 1
                } else if (spinnerTime01Str.contains("30")) {
                    mState -= mTempState01
                    mTempState01 = 64
                    mState += 64
                } else if (spinnerTime01Str.contains("60")) {
                    mState -= mTempState01
                    mTempState01 = 128
                    mState += 128
                }

                val spinnerTime01 = findViewById<Spinner>(R.id.spinnerTime01)
                if (spinnerTime01.visibility == View.VISIBLE) {
                    updateSettings()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // Mirrors spinnerTime01's listener with 256, 512 and 1024 and mTempState02, uploading only
        // while switch_02 is on.
        spinnerTime02.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val tv = parent.getChildAt(0) as TextView
                tv.setTextColor(ContextCompat.getColor(this@ActivityPushSetting, R.color.colorPrimaryDark))
                tv.text = mDisplayStrArr[position]

                val spinnerTime02Str = parent.selectedItem.toString()
                if (spinnerTime02Str.contains("15")) {
                    mState -= mTempState02
                    mTempState02 = 256
                    mState += 256
                } else if (spinnerTime02Str.contains("30")) {
                    mState -= mTempState02
                    mTempState02 = 512
                    mState += 512
                } else if (spinnerTime02Str.contains("60")) {
                    mState -= mTempState02
                    mTempState02 = 1024
                    mState += 1024
                }

                val spinnerTime02 = findViewById<Spinner>(R.id.spinnerTime02)
                if (spinnerTime02.visibility == View.VISIBLE) {
                    updateSettings()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    private fun setError(errorMsg: String) {
        // Shows the error panel with the message; retry repeats the full fetch, which on success
        // sets the switches again and shows the form.
        val rl_error_root = findViewById<RelativeLayout>(R.id.rlErrorRoot)
        rl_error_root.visibility = View.VISIBLE

        val tvErrorMsg = findViewById<TextView>(R.id.tvErrorMsg)
        tvErrorMsg.text = errorMsg

        val btnDoRetry = findViewById<Button>(R.id.btnDoRetry)
        btnDoRetry.setOnClickListener {getPushSettings()}
    }
}
