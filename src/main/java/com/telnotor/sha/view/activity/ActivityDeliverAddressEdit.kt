/*
 * Screen for adding a new delivery address or editing or deleting a stored one, with the mode
 * taken from the KEY_IS_EDIT extra. In edit mode an EntityAddressBook.ListItem from the intent
 * fills the inputs. The region is picked in BottomFragmentChooseArea, which reports back through
 * setSelectedDestination; that stores four name/id pairs and sets a tag on tvArea that checkData
 * treats as proof a region exists. The submit button runs checkData, then createAddressBook or
 * updateAddressBook through ServerApiRepository. The delete menu item asks for confirmation before
 * deleteAddressBook, and each request's listener shows mDialog and closes the screen on success.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAddressBook
import com.telnotor.sha.databinding.ActivityDeliverAddressEditBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.BottomFragmentChooseArea
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Implements the choose-area fragment's listener interface, so the region the user picks arrives
 * in setSelectedDestination.
 */
class ActivityDeliverAddressEdit: BaseActivity(), BottomFragmentChooseArea.OnFragmentInteractionListener {

    lateinit var binding: ActivityDeliverAddressEditBinding

    /**
     * Resolved lazily through Koin, so the repository is first obtained when a create, update or
     * delete call runs.
     */
    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * Intent keys a caller must supply; KEY_ADDRESS_ITEM is required whenever KEY_IS_EDIT is true,
     * because onCreate casts it without a null check.
     */
    companion object {
        const val KEY_IS_EDIT = "KEY_IS_EDIT"
        const val KEY_ADDRESS_ITEM = "KEY_ADDRESS_ITEM"
    }

    /**
     * Read once in onCreate; it decides the toolbar title, the up arrow, which menu is inflated,
     * whether submit creates or updates, and what finish does.
     */
    private var mIsEdit: Boolean = false
    /**
     * Only assigned in edit mode, so it must be read only on edit paths: setDataView,
     * updateAddressBook, deleteAddressBook (reachable only from the edit-mode menu) and the
     * mIsEdit branch of checkData.
     */
    private lateinit var mAddressItem: EntityAddressBook.ListItem
    /**
     * The eight level fields stay empty until the area fragment reports a choice; in edit mode an
     * empty mSelectedLevel1Id makes updateAddressBook send the stored region instead.
     */
    private var mSelectedLevel1: String = ""
    private var mSelectedLevel1Id: String = ""
    private var mSelectedLevel2: String = ""
    private var mSelectedLevel2Id: String = ""
    private var mSelectedLevel3: String = ""
    private var mSelectedLevel3Id: String = ""
    private var mSelectedLevel4: String = ""
    private var mSelectedLevel4Id: String = ""

    /**
     * A single loading dialog shared by all three server calls; onStart shows it and onSuccessful
     * or onFinish dismisses it.
     */
    lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")
        binding = ActivityDeliverAddressEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mDialog = ViewUtil.getLoadingDialog(this)

        // The !! throws if the activity is started with no extras at all, so callers must pass a
        // bundle even for add mode.
        mIsEdit = intent.extras!!.getBoolean(KEY_IS_EDIT, false)
        Timber.d("mIsEdit: $mIsEdit")
        if (mIsEdit) {
            binding.toolbarTitle.text = getString(R.string.mem_address_edit)
            // A missing or wrongly typed item makes this cast throw, so edit mode cannot start
            // without a valid ListItem.
            mAddressItem = intent.extras!!.getSerializable(KEY_ADDRESS_ITEM) as EntityAddressBook.ListItem
            Timber.d("address_membername: $mAddressItem.address_membername")
        } else {
            binding.toolbarTitle.text = getString(R.string.mem_address_add)
        }
        title = ""

        // Clearing the translucent flag and enabling system bar backgrounds lets the window paint
        // the status bar itself instead of drawing content under it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        // The up arrow appears only in edit mode; in add mode the cancel menu item is the way out.
        supportActionBar?.let {
            if (mIsEdit) {
                it.setDisplayHomeAsUpEnabled(true)
            } else {
                it.setDisplayHomeAsUpEnabled(false)
            }
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        binding.tvZipCodeQuery.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("ACTIVITY_KEY_TITLE", getString(R.string.mem_address_zip_code_query))
            bundle.putString("ACTIVITY_KEY_URL", "http://cpdc.chinapost.com.cn/web/")
            ToolsUtil.ChangeActivity(this@ActivityDeliverAddressEdit, ShowWebActivity::class.java, bundle)
        }

        // Prefilling runs before the watchers are attached, so the setText calls in setDataView do
        // not trigger validation and no error labels flash on open.
        if (mIsEdit) {
            setDataView()
        }

        setTextWatchers()

        // Opens the region picker as a bottom sheet; its result does not return here but through
        // setSelectedDestination.
        binding.tvChooseArea.setOnClickListener {
            BottomFragmentChooseArea.newInstance().show(
                supportFragmentManager,
                getString(R.string.title_region)
            )
        }

        // checkData marks every invalid field before returning, so the user sees all errors at
        // once; the server is called only when every check passes.
        binding.btnAction.setOnClickListener {
            if (checkData()) {
                if (mIsEdit) {
                    updateAddressBook()
                } else {
                    createAddressBook()
                }
            }
        }
    }

    /**
     * Edit mode gets a delete item and add mode a cancel item; returning true makes the menu
     * display.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mIsEdit) {
            menuInflater.inflate(R.menu.menu_delete_text, menu)
        } else {
            menuInflater.inflate(R.menu.menu_cancel_text, menu)
        }
        return true
    }

    /**
     * The delete and cancel branches return true directly; any other item, including the toolbar
     * home button, falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                this.showConfirmDialog()
                return true
            }
            R.id.action_cancel -> {
                this.finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * After the normal finish, add mode resets the toolbar title to the add-address string.
     */
    override fun finish() {
        super.finish()
        if (!mIsEdit) {
            binding.toolbarTitle.text = getString(R.string.mem_address_add)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Copies the stored receiver, zip code, address and phone into the inputs and shows the item's
     * areaStringDisplay in tvArea.
     */
    private fun setDataView() {
        binding.etReceiver.setText(mAddressItem.address_membername)
        binding.etZipCode.setText(mAddressItem.address_zipcode)
        binding.etAddress.setText(mAddressItem.address_address)
        binding.etMobile.setText(mAddressItem.address_mphone)

        val sb = StringBuilder()
        if (mAddressItem.address_countryname.count() > 0) {
            sb.append(mAddressItem.address_countryname)
        }
        if (mAddressItem.address_provincename.count() > 0) {
            " ${mAddressItem.address_countryname}"
        }
        if (mAddressItem.address_areaname.count() > 0) {
            " ${mAddressItem.address_countryname}"
        }
        if (mAddressItem.address_cityname.count() > 0) {
            " ${mAddressItem.address_countryname}"
        }
        binding.tvArea.text = mAddressItem.areaStringDisplay
        binding.tvArea.setTextColor(ContextCompat.getColor(this@ActivityDeliverAddressEdit, android.R.color.black))
        // Setting the tag from the four stored names means checkData's null-tag check passes
        // without the user choosing a region again; mem_address_format receives country, province,
        // area and city in that order.
        binding.tvArea.tag = String.format(
            getString(R.string.mem_address_format),
            mAddressItem.address_countryname,
            mAddressItem.address_provincename,
            mAddressItem.address_areaname,
            mAddressItem.address_cityname
        )
        // Switches the choose-area label to the modify text, the same state setSelectedDestination
        // leaves it in.
        binding.tvChooseArea.text = getString(R.string.common_str_modify)
    }

    /**
     * Each watcher re-checks its field after every edit, showing its error label and error
     * background below a minimum length and restoring the normal selector otherwise. The minimums
     * match checkData: receiver 2, zip code 3, address 2, mobile 7 characters.
     */
    private fun setTextWatchers() {
        binding.etReceiver.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The zero test is already covered by the length test; "a" fails and "ab" passes.
                if (editable.toString().count() == 0 || editable.toString().count() < 2) {
                    binding.tvErrReceiver.visibility = View.VISIBLE
                    binding.etReceiver.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    binding.etReceiver.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrReceiver.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etZipCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Minimum of three characters: "12" shows the error and "123" clears it.
                if (editable.toString().count() == 0 || editable.toString().count() < 3) {
                    binding.etZipCode.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.tvErrZipCode.visibility = View.VISIBLE
                } else {
                    binding.etZipCode.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrZipCode.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().count() == 0 || editable.toString().count() < 2) {
                    binding.etAddress.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.tvErrAddress.visibility = View.VISIBLE
                } else {
                    binding.etAddress.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrAddress.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Only length is checked, not content: six characters show the error and seven
                // clear it.
                if (editable.toString().count() == 0 || editable.toString().count() < 7) {
                    binding.etMobile.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.tvErrMobile.visibility = View.VISIBLE
                } else {
                    binding.etMobile.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.tvErrMobile.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Starts from true and lets each failing check set it to false, so one pass marks every bad
     * field. It only adds error marks; the watchers remove them when the user edits a field.
     */
    private fun checkData(): Boolean {
        var ret = true
        // Uses the same thresholds as the watchers so the inline state and the submit result
        // agree.
        if (binding.etReceiver.text.count() == 0 || binding.etReceiver.text.count() < 2) {
            binding.etReceiver.setBackgroundResource(R.drawable.bg_edittext_error)
            binding.tvErrReceiver.visibility = View.VISIBLE
            ret = false
        }
        if (mIsEdit && mSelectedLevel1Id.count() == 0) {
            mAddressItem.address_country
        }
        if (binding.etZipCode.text.count() == 0 || binding.etZipCode.text.toString().count() < 3) {
            binding.etZipCode.setBackgroundResource(R.drawable.bg_edittext_error)
            binding.tvErrZipCode.visibility = View.VISIBLE
            ret = false
        }
        if (binding.etAddress.text.count() == 0 || binding.etAddress.text.toString().count() < 2) {
            binding.etAddress.setBackgroundResource(R.drawable.bg_edittext_error)
            binding.tvErrAddress.visibility = View.VISIBLE
            ret = false
        }
        if (binding.etMobile.text.count() == 0 || binding.etMobile.text.toString().count() < 7) {
            binding.etMobile.setBackgroundResource(R.drawable.bg_edittext_error)
            binding.tvErrMobile.visibility = View.VISIBLE
            ret = false
        }
        // The tag stays null until setDataView or setSelectedDestination sets it; a missing region
        // turns the area text red instead of showing a label.
        if (binding.tvArea.tag == null) {
            binding.tvArea.setTextColor(ContextCompat.getColor(this@ActivityDeliverAddressEdit, R.color.color_cc0000))
            ret = false
        }
        return ret
    }

    /**
     * The negative button only cancels the dialog; the positive button starts deleteAddressBook.
     */
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(this@ActivityDeliverAddressEdit)
        builder.setMessage(R.string.mem_address_delete_confirm)
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }
        builder.setPositiveButton(getString(R.string.common_delete)) { _, _ ->
            deleteAddressBook()
        }
        val dlg = builder.create()
        dlg.show()
        // Runs after show because an AlertDialog creates its buttons when shown, and getButton
        // returns null before that.
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@ActivityDeliverAddressEdit, R.color.color_FF0000))
    }

    /**
     * Stores the names and ids chosen in the area fragment, then builds the visible text from the
     * non-empty names joined by newlines.
     */
    override fun setSelectedDestination(
        level1: String, level2: String, level3: String, level4: String,
        level1Id: String, level2Id: String, level3Id: String, level4Id: String
    ) {
        Timber.d("level1: $level1, level2: $level2, level3: $level3, level4: $level4")
        Timber.d("level1Id: $level1Id, level2Id: $level2Id, level3Id: $level3Id, level4Id: $level4Id")
        mSelectedLevel1 = level1
        mSelectedLevel1Id = level1Id
        mSelectedLevel2 = level2
        mSelectedLevel2Id = level2Id
        mSelectedLevel3 = level3
        mSelectedLevel3Id = level3Id
        mSelectedLevel4 = level4
        mSelectedLevel4Id = level4Id

        // Example: level1 "A", level2 "", level3 "C", level4 "" gives the text "A\nC"; empty
        // levels are skipped, with no blank line left.
        val sb = StringBuilder()
        if (mSelectedLevel1.count() > 0) {
            sb.append(mSelectedLevel1)
        }
        if (mSelectedLevel2.count() > 0) {
            sb.append("\n$mSelectedLevel2")
        }
        if (mSelectedLevel3.count() > 0) {
            sb.append("\n$mSelectedLevel3")
        }
        if (mSelectedLevel4.count() > 0) {
            sb.append("\n$mSelectedLevel4")
        }
        binding.tvArea.text = sb.toString()
        binding.tvArea.setTextColor(ContextCompat.getColor(this@ActivityDeliverAddressEdit, android.R.color.black))
        // The tag is formatted from all four names, empty ones included, and its presence is what
        // lets checkData accept the region.
        binding.tvArea.tag = String.format(getString(R.string.mem_address_format), level1, level2, level3, level4)
        binding.tvChooseArea.text = getString(R.string.common_str_modify)
    }

    /**
     * The repository call takes positional strings, so the order must match its signature exactly:
     * level1 and level2 ids come before the address, and the names and the level3 and level4 pairs
     * come after the fixed empty seventh argument. Swapping two arguments still compiles, because
     * they are all strings.
     */
    private fun createAddressBook() {
        serverApiRepository.createAddressBook(
            binding.etReceiver.text.toString(),
            mSelectedLevel1Id,
            mSelectedLevel2Id,
            binding.etAddress.text.toString(),
            binding.etZipCode.text.toString(),
            binding.etMobile.text.toString(),
            "",
            mSelectedLevel1,
            mSelectedLevel2,
            mSelectedLevel3Id,
            mSelectedLevel3,
            mSelectedLevel4Id,
            mSelectedLevel4,
            { object : OnCallServerListener {
                /**
                 * Showing the dialog and disabling the button while the request runs keeps a
                 * second tap from sending a duplicate.
                 */
                override fun onStart() {
                    mDialog.show()
                    binding.btnAction.isEnabled = false
                }

                /**
                 * The isFinishing guards keep the handlers from touching the UI once the activity
                 * is closing. After a success calls finish, onFinish finds isFinishing true and
                 * skips its own dismiss.
                 */
                override fun onSuccessful(result: JSONObject) {
                    if (!isFinishing) {
                        mDialog.dismiss()
                        Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_add_done, Toast.LENGTH_SHORT).show()
                        this@ActivityDeliverAddressEdit.finish()
                    }
                }

                /**
                 * A server-side failure shows the returned message in a dialog, while onError
                 * shows only a generic toast.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (!isFinishing) {
                        ViewUtil.showMsgDialog(this@ActivityDeliverAddressEdit, R.string.common_add_fail, message)
                    }
                }

                override fun onError(message: String) {
                    if (!isFinishing) {
                        Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                    }
                }

                /**
                 * Re-enables the button after a failure or error, so the user can correct input
                 * and submit again.
                 */
                override fun onFinish() {
                    if (!isFinishing) {
                        mDialog.dismiss()
                        binding.btnAction.isEnabled = true
                    }
                }
            } }
        )
    }

    /**
     * If no region was picked this session, mSelectedLevel1Id is empty and every region id and
     * name falls back to the stored item. Otherwise all four new levels are sent, mapped as level1
     * to country, level2 to province, level3 to city and level4 to area. Example: editing only the
     * phone sends address_country, address_province, address_city and address_area unchanged. The
     * argument order differs from createAddressBook, with address_id in the eleventh slot.
     */
    private fun updateAddressBook() {
        serverApiRepository.updateAddressBook(
            binding.etReceiver.text.toString(),
            if (mSelectedLevel1Id.count() == 0) mAddressItem.address_country else mSelectedLevel1Id,
            if (mSelectedLevel1Id.count() == 0) mAddressItem.address_province else mSelectedLevel2Id,
            binding.etAddress.text.toString(),
            binding.etZipCode.text.toString(),
            binding.etMobile.text.toString(),
            "",
            if (mSelectedLevel1Id.count() == 0) mAddressItem.address_countryname else mSelectedLevel1,
            if (mSelectedLevel1Id.count() == 0) mAddressItem.address_provincename else mSelectedLevel2,
            mAddressItem.address_id,
            if (mSelectedLevel1Id.count() == 0) mAddressItem.address_city else mSelectedLevel3Id,
            if (mSelectedLevel1Id.count() == 0) mAddressItem.address_area else mSelectedLevel4Id,
            if (mSelectedLevel1Id.count() == 0) mAddressItem.address_cityname else mSelectedLevel3,
            if (mSelectedLevel1Id.count() == 0) mAddressItem.address_areaname else mSelectedLevel4,
            { object : OnCallServerListener {
                /**
                 * Same listener handling as the create call; only the success and failure strings
                 * differ.
                 */
                override fun onStart() {
                    mDialog.show()
                    binding.btnAction.isEnabled = false
                }

                override fun onSuccessful(result: JSONObject) {
                    if (!isFinishing) {
                        mDialog.dismiss()
                        Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_save_done, Toast.LENGTH_SHORT).show()
                        this@ActivityDeliverAddressEdit.finish()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (!isFinishing) {
                        ViewUtil.showMsgDialog(this@ActivityDeliverAddressEdit, R.string.common_save_fail, message)
                    }
                }

                override fun onError(message: String) {
                    if (!isFinishing) {
                        Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFinish() {
                    if (!isFinishing) {
                        mDialog.dismiss()
                        binding.btnAction.isEnabled = true
                    }
                }
            } }
        )
    }

    /**
     * Deletion needs only the stored address_id; the listener shows the delete messages and closes
     * the screen on success.
     */
    private fun deleteAddressBook() {
        serverApiRepository.deleteAddressBook(mAddressItem.address_id, { object: OnCallServerListener {
            override fun onStart() {
                mDialog.show()
                binding.btnAction.isEnabled = false
            }

            override fun onSuccessful(result: JSONObject) {
                if (!isFinishing) {
                    mDialog.dismiss()
                    Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_delete_done, Toast.LENGTH_SHORT).show()
                    this@ActivityDeliverAddressEdit.finish()
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (!isFinishing) {
                    ViewUtil.showMsgDialog(this@ActivityDeliverAddressEdit, R.string.common_delete_fail, message)
                }
            }

            override fun onError(message: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityDeliverAddressEdit, R.string.common_system_err, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                    binding.btnAction.isEnabled = true
                }
            }
        } })
    }
}
