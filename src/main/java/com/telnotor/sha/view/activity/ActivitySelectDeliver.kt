/*
 * Hosts the address and delivery selection flow in a single frame_container and acts as the
 * listener for five fragments. onCreate reads the clear-customs flag, the has-quotation flag, the
 * OOC id and the package id from the intent. It places FragmentSelectAddMain only on a fresh
 * start. The fragments call back to move forward through toFragment, to read the stored ids, or to
 * set the toolbar title. When a fragment reports that the shipping info update succeeded, the
 * activity returns RESULT_OK to its caller and closes.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAddressBook
import com.telnotor.sha.data.remote.entity.EntityGetQuoteList
import com.telnotor.sha.databinding.ActivitySelectDeliverBinding
import com.telnotor.sha.view.fragment.FragmentSelectAddList
import com.telnotor.sha.view.fragment.FragmentSelectAddMain
import com.telnotor.sha.view.fragment.FragmentSelectAddQuotation
import com.telnotor.sha.view.fragment.FragmentSelectDeliver
import com.telnotor.sha.view.fragment.FragmentSelectQuotationDeliver
import timber.log.Timber

class ActivitySelectDeliver : BaseActivity(),
                              FragmentSelectAddMain.OnFragmentInteractionListener,
                              FragmentSelectAddQuotation.OnFragmentInteractionListener,
                              FragmentSelectAddList.OnFragmentInteractionListener,
                              FragmentSelectDeliver.OnFragmentInteractionListener,
                              FragmentSelectQuotationDeliver.OnFragmentInteractionListener {
    private lateinit var binding: ActivitySelectDeliverBinding

    /** 是否有報價(從報價頁面點擊進入時) */
    private var mHasQuotation = false
    /**
     * Passed to FragmentSelectAddMain and FragmentSelectDeliver; it is false when the extra is
     * missing.
     */
    private var mIsClearCustoms = false

    /**
     * Ids kept for the fragments, which read them through getOOCId and getPackageId; each is empty
     * if not supplied.
     */
    private var mOOCID = ""
    private var mPackageId = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        binding = ActivitySelectDeliverBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // extras!! throws if the activity was started with no extras, while each missing key falls
        // back to its default.
        mIsClearCustoms = intent.extras!!.getBoolean(KEY_IS_CLEAR_CUSTOMS, false)
        mHasQuotation = intent.extras!!.getBoolean(KEY_HAS_QUOTATION, false)
        mOOCID = intent.extras!!.getString(KEY_OOC_ID, "")
        mPackageId = intent.extras!!.getString(KEY_PACKAGE_ID, "")

        Timber.d("mIsClearCustoms: " + mIsClearCustoms + ", " +
                 "mHasQuotation: " + mHasQuotation + ", " +
                 "mOOCID: " + mOOCID + ", " +
                 "mPackageId: " + mPackageId)

        //customize system bar
        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        if (null != supportActionBar) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this,
                                                                               R.drawable.color_action_bar))
        }

        // On recreation the fragment manager restores the current fragment itself. Replacing it
        // here would throw away that fragment and reset the flow to the first screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frame_container,
                                                              FragmentSelectAddMain.newInstance(
                                                                  mIsClearCustoms,
                                                                  mHasQuotation)).commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * 轉換頁面
     *
     * @param toFragment
     * */
    private fun toFragment(toFragment: Fragment) {
        // Replaces the current screen and records the change on the back stack, so Back returns to
        // the previous selection screen. commitAllowingStateLoss does not throw if it is called
        // after the activity's state has been saved.
        val mFragmentTransaction = supportFragmentManager.beginTransaction()

        // The first pair of animations runs on forward navigation, and the pop pair runs when Back
        // reverses it.
        mFragmentTransaction.setCustomAnimations(R.anim.enter_from_right,
                                                 R.anim.exit_to_left,
                                                 R.anim.pop_enter,
                                                 R.anim.pop_exit)

        mFragmentTransaction.replace(R.id.frame_container, toFragment)
        mFragmentTransaction.addToBackStack(null)

        mFragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * 設定actionbar title
     *
     * @param title title
     * */
    override fun setActTitle(title: String) {
        // Writes to the toolbar's own text view; onCreate blanks the activity title, so only this
        // text shows.
        binding.textViewTitle.text = title
    }

    /**
     * 前往配送地址選擇頁面
     *
     * @param address 配送地址項目
     * */
    override fun toSelectDeliver(address: EntityAddressBook.ListItem) {
        // The chosen address and the clear-customs flag both go to the next screen.
        toFragment(FragmentSelectDeliver.newInstance(address, mIsClearCustoms))
    }

    /**
     * 前往配送地址選擇頁面(來自報價)
     *
     * @param quotation 報價項目
     * */
    override fun toSelectDeliverQuotation(quotation: EntityGetQuoteList.ListItem) {
        // The quotation path goes to a separate delivery fragment, which receives only the
        // quotation.
        toFragment(FragmentSelectQuotationDeliver.newInstance(quotation))
    }

    /**
     * 取得OOC id
     * */
    override fun getOOCId(): String {
        return mOOCID
    }

    override fun getPackageId(): String {
        return mPackageId
    }

    /**
     * 更新綁定物流方式任務執行成功
     * */
    override fun updateSuccessBoxShippingInfo() {
        // The result has to be set before finish() for the launching screen to receive RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Companion
     * */
    companion object {
        /**
         * Intent extra keys read in onCreate; callers must put at least one extra, or the extras!!
         * calls throw.
         */
        const val KEY_IS_CLEAR_CUSTOMS = "KEY_IS_CLEAR_CUSTOMS"
        const val KEY_HAS_QUOTATION = "KEY_HAS_QUOTATION"
        const val KEY_OOC_ID = "KEY_OOC_ID"
        const val KEY_PACKAGE_ID = "KEY_PACKAGE_ID"
    }
}
