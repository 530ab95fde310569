/*
 * Shows and edits the user's push notification settings, which the server stores as one integer
 * made by adding fixed bit values. On create the content panel is hidden and switch listeners are
 * attached, then getPushSettings fetches the integer and setSwitches decodes it into switch and
 * spinner states. The decoding turns switches on, so those listeners rebuild mStatus, the shared
 * running total. Once the panel is visible, every switch or interval change adjusts mStatus and
 * updateSettings sends it back as a decimal string. A failed fetch shows an error panel whose
 * retry button fetches again.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil

import org.jetbrains.anko.find
import org.jetbrains.anko.textColor
import org.json.JSONObject

/**
 * The activity owns all settings state in its fields, and each listener reads and writes the same
 * mStatus.
 */
class ActivityPushSetting : BaseActivity()
{
    /**
     * Running sum of the bit values for every enabled option. It is sent as-is by updateSettings.
     * Add and subtract calls must stay paired, one per switch state change, or the sum stops
     * matching the switches.
     */
    private var mStatus = 0
    /**
     * Interval bit now counted in mStatus for switch_01 (1, 64 or 128). It is kept so that
     * unchecking the switch or picking another interval can subtract the exact value added before.
     */
    private var mTempStatus01 = 0
    /**
     * Interval bit now counted in mStatus for switch_02 (256, 512 or 1024), kept for the same
     * subtract-then-add pattern as mTempStatus01.
     */
    private var mTempStatus02 = 0
    /**
     * Set once the first empty (zero) settings value has been uploaded, so repeated fetches
     * returning 0 do not post again for this activity instance.
     */
    private var mIsCallAPI = false
    /**
     * Bit values in descending order, which setSwitches needs for greedy decoding. Each value is
     * larger than the sum of all smaller ones here (2048 > 2031), so subtracting the largest value
     * that fits finds each set bit exactly once.
     */
    private val mStatusArr = intArrayOf(2048, 1024, 512, 256, 128, 64, 32, 8, 4, 2, 1)
    /**
     * Display labels for the interval spinners. They are loaded in onCreate before setView, and
     * onItemSelected indexes them by the spinner position.
     */
    private lateinit var mDisplayStrArr : Array<String>

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_setting)
        // Paired with recordPageEnd in finish, which uses the same page label.
        BaiduUtil.recordPageStart(this, "推播設定")
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        title = ""
        // On API 21 and above, drops the translucent status flag and lets the window draw the
        // system bar background.
        if (Build.VERSION.SDK_INT >= 21)
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(find<Toolbar>(R.id.toolbar))
        find<TextView>(R.id.toolbar_title).text = getString(R.string.push_setting)
        if (supportActionBar != null)
        {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        // Must be assigned before setView, because the spinner listeners registered later read
        // this lateinit array.
        mDisplayStrArr = resources.getStringArray(R.array.push_setting_time_display)
        setView()
    }

    /**
     * Returning true makes the inflated menu, with its record action, appear in the toolbar.
     */
    override fun onCreateOptionsMenu(menu : Menu) : Boolean
    {
        menuInflater.inflate(R.menu.menu_record_text, menu)
        return true
    }

    /**
     * Home goes back like the back key. The record action opens ActivityPushRecord. Other items
     * fall through to the base class.
     */
    override fun onOptionsItemSelected(item : MenuItem) : Boolean
    {
        return when (item.itemId)
        {
            android.R.id.home    -> {
                onBackPressed()
                true
            }
            R.id.action_record   -> {
                ToolsUtil.ChangeActivity(this, ActivityPushRecord::class.java, null)
                true
            }
            else                 -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Overridden so that every way of closing the screen plays the exit animation and ends the
     * page record.
     */
    override fun finish()
    {
        super.finish()
        // Applied after super.finish so that the stay and pop_exit animation replaces the default
        // close transition.
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "推播設定")

    }

    /**
     * Sets up the screen once and starts loading. The order matters: listeners are attached while
     * llRoot is hidden, before any data arrives.
     */
    private fun setView()
    {
        // While llRoot is hidden, the switch listeners only update mStatus and do not post. This
        // lets setSwitches check switches from server data without sending the same settings back.
        find<LinearLayout>(R.id.llRoot).visibility = View.GONE
        // Halves only the right padding of spinnerTime01 and keeps the other three sides.
        find<Spinner>(R.id.spinnerTime01).setPadding(find<Spinner>(R.id.spinnerTime01).paddingLeft, find<Spinner>(R.id.spinnerTime01).paddingTop, find<Spinner>(R.id.spinnerTime01).paddingRight / 2, find<Spinner>(R.id.spinnerTime01).paddingBottom)
        find<Spinner>(R.id.spinnerTime02).setPadding(find<Spinner>(R.id.spinnerTime02).paddingLeft, find<Spinner>(R.id.spinnerTime02).paddingTop, find<Spinner>(R.id.spinnerTime02).paddingRight / 2, find<Spinner>(R.id.spinnerTime02).paddingBottom)
        // Listeners must exist before getPushSettings succeeds, because mStatus is rebuilt only
        // through them when setSwitches checks the switches.
        setSwitchListeners()
        getPushSettings()
    }

    /**
     * Links each switch to its bit values. switch_01 maps to 1, 64 or 128 and switch_02 to 256,
     * 512 or 1024, depending on the interval spinner. switch_03 to switch_07 map to the fixed
     * values 2, 4, 8, 32 and 2048. Each listener posts the new total only when llRoot is visible.
     */
    private fun setSwitchListeners()
    {
        find<SwitchCompat>(R.id.switch_01).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
                                                                      {
                                                                          override fun onCheckedChanged(buttonView : CompoundButton?, isChecked : Boolean)
                                                                          {
                                                                              // Checking shows the spinner and adds the bit for
                                                                              // its current interval. setSwitches sets the
                                                                              // selection before checking the switch, so this
                                                                              // reads the decoded interval. For example, spinner
                                                                              // at the 30 entry gives mTempStatus01 = 64 and
                                                                              // mStatus rises by 64.
                                                                              if (isChecked)
                                                                              {
                                                                                  find<Spinner>(R.id.spinnerTime01).visibility = View.VISIBLE
                                                                                  // The interval is found by testing the adapter
                                                                                  // item's text for 15, 30 or 60, not by position. If
                                                                                  // none matches, nothing is added.
                                                                                  if (find<Spinner>(R.id.spinnerTime01).selectedItem.toString().contains("15"))
                                                                                  {
                                                                                      mTempStatus01 = 1
                                                                                      mStatus += 1
                                                                                  }
                                                                                  else if (find<Spinner>(R.id.spinnerTime01).selectedItem.toString().contains("30"))
                                                                                  {
                                                                                      mTempStatus01 = 64
                                                                                      mStatus += 64
                                                                                  }
                                                                                  else if (find<Spinner>(R.id.spinnerTime01).selectedItem.toString().contains("60"))
                                                                                  {
                                                                                      mTempStatus01 = 128
                                                                                      mStatus += 128
                                                                                  }
                                                                              }
                                                                              else
                                                                              {
                                                                                  // Removes exactly the interval bit that was added
                                                                                  // when the switch was turned on, then hides the
                                                                                  // spinner. That hiding also stops the spinner
                                                                                  // listener from posting.
                                                                                  mStatus -= mTempStatus01
                                                                                  find<Spinner>(R.id.spinnerTime01).visibility = View.GONE
                                                                              }
                                                                              // True only after setSwitches has shown llRoot, so
                                                                              // only user changes reach the server.
                                                                              if(find<LinearLayout>(R.id.llRoot).visibility == View.VISIBLE)
                                                                              {
                                                                                  updateSettings()
                                                                              }
                                                                          }
                                                                      })
        // Same pattern as switch_01, using spinnerTime02, mTempStatus02 and the 256, 512 and 1024
        // values.
        find<SwitchCompat>(R.id.switch_02).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
                                                                      {
                                                                          override fun onCheckedChanged(buttonView : CompoundButton?, isChecked : Boolean)
                                                                          {
                                                                              if (isChecked)
                                                                              {
                                                                                  find<Spinner>(R.id.spinnerTime02).visibility = View.VISIBLE

                                                                                  if (find<Spinner>(R.id.spinnerTime02).selectedItem.toString().contains("15"))
                                                                                  {
                                                                                      mTempStatus02 = 256
                                                                                      mStatus += 256
                                                                                  }
                                                                                  else if (find<Spinner>(R.id.spinnerTime02).selectedItem.toString().contains("30"))
                                                                                  {
                                                                                      mTempStatus02 = 512
                                                                                      mStatus += 512
                                                                                  }
                                                                                  else if (find<Spinner>(R.id.spinnerTime02).selectedItem.toString().contains("60"))
                                                                                  {
                                                                                      mTempStatus02 = 1024
                                                                                      mStatus += 1024
                                                                                  }
                                                                              }
                                                                              else
                                                                              {
                                                                                  mStatus -= mTempStatus02
                                                                                  find<Spinner>(R.id.spinnerTime02).visibility = View.GONE
                                                                              }
                                                                              if(find<LinearLayout>(R.id.llRoot).visibility == View.VISIBLE)
                                                                              {
                                                                                  updateSettings()
                                                                              }
                                                                          }
                                                                      })
        // The fixed-value switches add or subtract one constant each. For example, mStatus 322
        // with switch_03 turned off becomes 320.
        find<SwitchCompat>(R.id.switch_03).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
                                                                      {
                                                                          override fun onCheckedChanged(buttonView : CompoundButton?, isChecked : Boolean)
                                                                          {
                                                                              if (isChecked)
                                                                                  mStatus += 2
                                                                              else
                                                                                  mStatus -= 2
                                                                              if(find<LinearLayout>(R.id.llRoot).visibility == View.VISIBLE)
                                                                              {
                                                                                  updateSettings()
                                                                              }
                                                                          }
                                                                      })
        find<SwitchCompat>(R.id.switch_04).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
                                                                      {
                                                                          override fun onCheckedChanged(buttonView : CompoundButton?, isChecked : Boolean)
                                                                          {
                                                                              if (isChecked)
                                                                                  mStatus += 4
                                                                              else
                                                                                  mStatus -= 4
                                                                              if(find<LinearLayout>(R.id.llRoot).visibility == View.VISIBLE)
                                                                              {
                                                                                  updateSettings()
                                                                              }
                                                                          }
                                                                      })
        find<SwitchCompat>(R.id.switch_05).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
                                                                      {
                                                                          override fun onCheckedChanged(buttonView : CompoundButton?, isChecked : Boolean)
                                                                          {
                                                                              if (isChecked)
                                                                                  mStatus += 8
                                                                              else
                                                                                  mStatus -= 8
                                                                              if(find<LinearLayout>(R.id.llRoot).visibility == View.VISIBLE)
                                                                              {
                                                                                  updateSettings()
                                                                              }
                                                                          }
                                                                      })
        find<SwitchCompat>(R.id.switch_06).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
                                                                      {
                                                                          override fun onCheckedChanged(buttonView : CompoundButton?, isChecked : Boolean)
                                                                          {
                                                                              if (isChecked)
                                                                                  mStatus += 32
                                                                              else
                                                                                  mStatus -= 32
                                                                              if(find<LinearLayout>(R.id.llRoot).visibility == View.VISIBLE)
                                                                              {
                                                                                  updateSettings()
                                                                              }
                                                                          }
                                                                      })
        // switch_07 carries the largest value, 2048, which is also the first value setSwitches
        // tests.
        find<SwitchCompat>(R.id.switch_07).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
                                                                      {
                                                                          override fun onCheckedChanged(buttonView : CompoundButton?, isChecked : Boolean)
                                                                          {
                                                                              if (isChecked)
                                                                                  mStatus += 2048
                                                                              else
                                                                                  mStatus -= 2048
                                                                              if(find<LinearLayout>(R.id.llRoot).visibility == View.VISIBLE)
                                                                              {
                                                                                  updateSettings()
                                                                              }
                                                                          }
                                                                      })
    }

    /**
     * Fetches the stored settings integer. It runs from setView and again from the error panel's
     * retry button. The callback works only while the activity is not finishing, so a late reply
     * does not touch a closing screen.
     */
    private fun getPushSettings()
    {
        // execute passes the callback itself to ApiUtil, which reports back through onSuccess or
        // onFail.
        val callback = object : ApiUtil.Companion.ServerCallback
        {
            override fun execute()
            {
                ApiUtil.getPushNotificationSettings(this)
            }

            override fun onSuccess(result : JSONObject)
            {
                if (!isFinishing)
                {
                    // A result of 1 means success, and data holds the settings integer. Any other
                    // result shows the server's message in the error panel.
                    if (result.getInt("result") == 1)
                    {
                        // Decodes and shows the settings, then makes llRoot visible. After this,
                        // user changes post updates.
                        setSwitches(result.getInt("data"))

                        // A stored value of 0 is sent back once with the current mStatus.
                        // mIsCallAPI keeps this to the first such reply.
                        if(result.getInt("data") == 0 && !mIsCallAPI)
                        {
                            mIsCallAPI = true
                            updateSettings()
                        }
                    }
                    else
                    {
                        val message = result.getString("message")
                        setError(message)
                    }
                }
            }

            override fun onFail(errMsg : String)
            {
                if (!isFinishing)
                {
                    // A transport failure shows a generic system error with a retry button instead
                    // of the server message.
                    setError(resources.getString(R.string.common_system_err))
                }
            }
        }
        callback.execute()
    }

    /**
     * Sends the current mStatus to the server as a decimal string. On success nothing is updated
     * locally, because mStatus already holds the new value. A server message or a failure is shown
     * as a short toast, and mStatus is not rolled back.
     */
    private fun updateSettings()
    {
        val callback = object : ApiUtil.Companion.ServerCallback
        {
            override fun execute()
            {
                // The whole bitmask goes in every call. For example, switches 03 and 05 on with
                // nothing else gives "10" (2 + 8).
                ApiUtil.updatePushNotificationSettings(mStatus.toString(), this)
            }

            override fun onSuccess(result : JSONObject)
            {
                // Ignores replies that arrive after the activity has begun finishing.
                if (!isFinishing)
                {
                    if (result.getInt("result") == 1)
                    {
                        // Update Success
                    }
                    else
                    {
                        val message = result.getString("message")
                        Toast.makeText(this@ActivityPushSetting, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg : String)
            {
                if (!isFinishing)
                {
                    Toast.makeText(this@ActivityPushSetting, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                }
            }
        }
        callback.execute()
    }

    /**
     * Decodes a stored settings integer into the switches and spinners, then shows the content.
     * Worked example 322: 256 fits (leaving 66), giving switch_02 at 15 minutes. Then 64 fits
     * (leaving 2), giving switch_01 at 30 minutes. Then 2 fits (leaving 0), turning on switch_03.
     * Each check fires its switch listener, which adds the value to mStatus. llRoot is still
     * hidden at that point, so nothing is posted.
     */
    fun setSwitches(par_Status : Int)
    {
        // Spinner listeners are attached here, after data has arrived, instead of in setView.
        // Calling setSwitches again replaces them.
        setSpinnerListeners()
        var tempStatus = par_Status
        // Decode the status bit flags, highest first
        for (x in mStatusArr)
        {
            // Greedy step: when the remaining value reaches this bit, the bit is set, and it is
            // subtracted before smaller bits are tested.
            if (tempStatus >= x)
            {
                tempStatus -= x
                when (x)
                {
                    // The spinner selection is set before the switch is checked, because the
                    // switch listener reads the selected item to choose which interval bit to add.
                    1    -> {
                        // 15 mins
                        find<Spinner>(R.id.spinnerTime01).setSelection(0, false)
                        find<SwitchCompat>(R.id.switch_01).isChecked = true
                        find<Spinner>(R.id.spinnerTime01).visibility = View.VISIBLE
                    }

                    64   -> {
                        // 30 mins
                        find<Spinner>(R.id.spinnerTime01).setSelection(1, false)
                        find<SwitchCompat>(R.id.switch_01).isChecked = true
                        find<Spinner>(R.id.spinnerTime01).visibility = View.VISIBLE
                    }

                    128  -> {
                        // 60 mins
                        find<Spinner>(R.id.spinnerTime01).setSelection(2, false)
                        find<SwitchCompat>(R.id.switch_01).isChecked = true
                        find<Spinner>(R.id.spinnerTime01).visibility = View.VISIBLE
                    }

                    // Fixed bits only check their switch, and that switch's listener adds the same
                    // value back into mStatus.
                    32   -> {
                        find<SwitchCompat>(R.id.switch_06).isChecked = true
                    }

                    2048 ->
                    {
                        find<SwitchCompat>(R.id.switch_07).isChecked = true
                    }

                    4    -> {
                        find<SwitchCompat>(R.id.switch_04).isChecked = true
                    }

                    2    -> {
                        find<SwitchCompat>(R.id.switch_03).isChecked = true
                    }

                    // switch_02 intervals follow the same selection-then-check order as switch_01,
                    // using 256, 512 and 1024.
                    256  -> {
                        // 15 mins
                        find<Spinner>(R.id.spinnerTime02).setSelection(0, false)
                        find<SwitchCompat>(R.id.switch_02).isChecked = true
                        find<Spinner>(R.id.spinnerTime02).visibility = View.VISIBLE
                    }

                    512  -> {
                        // 30 mins
                        find<Spinner>(R.id.spinnerTime02).setSelection(1, false)
                        find<SwitchCompat>(R.id.switch_02).isChecked = true
                        find<Spinner>(R.id.spinnerTime02).visibility = View.VISIBLE
                    }

                    1024 -> {
                        // 60 mins
                        find<Spinner>(R.id.spinnerTime02).setSelection(2, false)
                        find<SwitchCompat>(R.id.switch_02).isChecked = true
                        find<Spinner>(R.id.spinnerTime02).visibility = View.VISIBLE
                    }

                    // 8 is the last value decoded into a switch. The value 1 is tested after it
                    // but maps to a spinner interval.
                    8    -> find<SwitchCompat>(R.id.switch_05).isChecked = true
                }
            }
        }
        // Hides any earlier error panel, for example after a retry, and shows the settings. After
        // this, switch changes post immediately.
        find<RelativeLayout>(R.id.rlErrorRoot).visibility = View.GONE
        find<LinearLayout>(R.id.llRoot).visibility = View.VISIBLE
    }

    /**
     * Attaches touch and selection handling to both interval spinners. A selection swaps the old
     * interval bit for the new one in mStatus and posts when the spinner is showing.
     */
    private fun setSpinnerListeners()
    {
        // Raises the spinner's elevation on API 21 and above when touched. Returning false lets
        // the spinner still handle the touch and open its dropdown.
        find<Spinner>(R.id.spinnerTime01).setOnTouchListener({ view, _ ->
                                                                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                                                     view.elevation = 8f
                                                                 false
                                                             })
        find<Spinner>(R.id.spinnerTime02).setOnTouchListener({ view, _ ->
                                                                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                                                     view.elevation = 8f
                                                                 false
                                                             })
        // On a new interval, restyles the shown view and swaps the counted bit. For example,
        // mStatus 322 changed from 30 to 60 minutes becomes 322 - 64 + 128 = 386.
        find<Spinner>(R.id.spinnerTime01).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener
                                                                    {
                                                                        override fun onItemSelected(adapterView : AdapterView<*>, view : View?, position : Int, id : Long)
                                                                        {
                                                                            // The spinner's first child is the collapsed view
                                                                            // showing the current choice. Its text is replaced
                                                                            // with the display label at the same position, while
                                                                            // the adapter item still drives the 15, 30 and 60
                                                                            // tests.
                                                                            val textView = adapterView.getChildAt(0) as TextView
                                                                            textView.textColor = ContextCompat.getColor(this@ActivityPushSetting, R.color.colorPrimaryDark)
                                                                            textView.text = mDisplayStrArr[position]

                                                                            if (find<Spinner>(R.id.spinnerTime01).selectedItem.toString().contains("15"))
                                                                            {
                                                                                // Subtracting the previously counted bit first keeps
                                                                                // exactly one interval bit for this spinner in
                                                                                // mStatus. Reselecting the interval already counted
                                                                                // gives a net change of zero.
                                                                                mStatus -= mTempStatus01
                                                                                mTempStatus01 = 1
                                                                                mStatus += 1
                                                                            }
                                                                            else if (find<Spinner>(R.id.spinnerTime01).selectedItem.toString().contains("30"))
                                                                            {
                                                                                mStatus -= mTempStatus01
                                                                                mTempStatus01 = 64
                                                                                mStatus += 64
                                                                            }
                                                                            else if (find<Spinner>(R.id.spinnerTime01).selectedItem.toString().contains("60"))
                                                                            {
                                                                                mStatus -= mTempStatus01
                                                                                mTempStatus01 = 128
                                                                                mStatus += 128
                                                                            }
                                                                            // The spinner is visible only while switch_01 is on,
                                                                            // so interval changes made while the switch is off
                                                                            // are not posted.
                                                                            if(find<Spinner>(R.id.spinnerTime01).visibility == View.VISIBLE)
                                                                            {
                                                                                updateSettings()
                                                                            }
                                                                        }

                                                                        override fun onNothingSelected(adapterView : AdapterView<*>)
                                                                        {
                                                                        }
                                                                    })
        // Mirror of the spinnerTime01 listener for switch_02, using mTempStatus02 and the 256, 512
        // and 1024 values.
        find<Spinner>(R.id.spinnerTime02).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener
                                                                    {
                                                                        override fun onItemSelected(adapterView : AdapterView<*>, view : View?, position : Int, id : Long)
                                                                        {
                                                                            val textView = adapterView.getChildAt(0) as TextView
                                                                            textView.textColor = ContextCompat.getColor(this@ActivityPushSetting, R.color.colorPrimaryDark)
                                                                            textView.text = mDisplayStrArr[position]

                                                                            if (find<Spinner>(R.id.spinnerTime02).selectedItem.toString().contains("15"))
                                                                            {
                                                                                mStatus -= mTempStatus02
                                                                                mTempStatus02 = 256
                                                                                mStatus += 256
                                                                            }
                                                                            else if (find<Spinner>(R.id.spinnerTime02).selectedItem.toString().contains("30"))
                                                                            {
                                                                                mStatus -= mTempStatus02
                                                                                mTempStatus02 = 512
                                                                                mStatus += 512
                                                                            }
                                                                            else if (find<Spinner>(R.id.spinnerTime02).selectedItem.toString().contains("60"))
                                                                            {
                                                                                mStatus -= mTempStatus02
                                                                                mTempStatus02 = 1024
                                                                                mStatus += 1024
                                                                            }
                                                                            // Posts only while switch_02 is on, which is when
                                                                            // this spinner is visible.
                                                                            if(find<Spinner>(R.id.spinnerTime02).visibility == View.VISIBLE)
                                                                            {
                                                                                updateSettings()
                                                                            }
                                                                        }

                                                                        override fun onNothingSelected(adapterView : AdapterView<*>)
                                                                        {
                                                                        }
                                                                    })
    }

    /**
     * Shows the error panel over the content with the given message. llRoot keeps its visibility,
     * so this panel stays until a later successful fetch hides it in setSwitches.
     */
    fun setError(errorMsg : String)
    {
        find<RelativeLayout>(R.id.rlErrorRoot).visibility = View.VISIBLE
        find<TextView>(R.id.tvErrorMsg).text = errorMsg
        // Retry starts a new getPushSettings. Each setError call replaces the button's earlier
        // listener rather than adding another.
        find<Button>(R.id.btnDoRetry).setOnClickListener(object : View.OnClickListener
                                                         {
                                                             override fun onClick(v : View?)
                                                             {
                                                                 getPushSettings()
                                                             }
                                                         })
    }
}
