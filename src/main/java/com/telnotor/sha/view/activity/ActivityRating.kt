/*
 * Shows a five-icon rating screen where the user picks a score from 1 to 5 and types a comment,
 * then sends both through the injected ServerApiRepository. onCreate reads the id passed under
 * KEY_OOCID and wires each icon's click to store its score in iRating and redraw the row through
 * setFace and setImages. It then simulates a tap on the fifth icon so the screen starts at 5. The
 * action button submits the id, the comment and iRating. The listener shows the loading dialog on
 * start; on success it shows a toast and closes the screen, and on failure or error it dismisses
 * the dialog and shows a message. Every callback first checks isFinishing and skips its UI work
 * once the activity is closing.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.databinding.ActivityRatingBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class ActivityRating : BaseActivity() {
    private lateinit var binding: ActivityRatingBinding

    /**
     * Resolved lazily by Koin on first access, which happens in doCustomerPoint.
     */
    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * Created in onCreate; finish() dismisses it unconditionally, so a lateinit access before
     * onCreate sets it would throw UninitializedPropertyAccessException.
     */
    lateinit var mDialog: AlertDialog

    var isHighRating = true
    /**
     * Current score in the range 1 to 5. It starts at 5, the click listeners and setFace overwrite
     * it, and it is sent as a string on submit.
     */
    private var iRating = 5
    /**
     * One icon table per score: entry i is the drawable for the i-th view in mImageViewArr. Scores
     * 1 and 2 fill that many slots with the bad icon, and scores 3 to 5 fill that many with the
     * excellent icon; the rest stay inactive, e.g. rate_3 lights slots 0 to 2 and leaves slots 3
     * and 4 inactive.
     */
    private val rate_1 = intArrayOf(R.drawable.icon_review_bad,
                                    R.drawable.icon_review_inactive,
                                    R.drawable.icon_review_inactive,
                                    R.drawable.icon_review_inactive,
                                    R.drawable.icon_review_inactive)
    private val rate_2 = intArrayOf(R.drawable.icon_review_bad,
                                    R.drawable.icon_review_bad,
                                    R.drawable.icon_review_inactive,
                                    R.drawable.icon_review_inactive,
                                    R.drawable.icon_review_inactive)
    private val rate_3 = intArrayOf(R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_inactive,
                                    R.drawable.icon_review_inactive)
    private val rate_4 = intArrayOf(R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_inactive)
    private val rate_5 = intArrayOf(R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent,
                                    R.drawable.icon_review_exellent)
    /**
     * Holds img01 to img05 in order. Its size bounds the loop in setImages, so every rate_ table
     * needs at least five entries.
     */
    private val mImageViewArr = ArrayList<ImageView>()

    /**
     * Id taken from the launching intent; it is the empty string when the key is absent.
     */
    private var mOOCId = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        binding = ActivityRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mDialog = ViewUtil.getLoadingDialog(this)
        // extras!! throws if the activity was started with no extras at all, while a missing key
        // only yields the empty default.
        mOOCId = intent.extras!!.getString(KEY_OOCID, "")

        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        if (null != supportActionBar) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this,
                                                                               R.drawable.color_action_bar)
                                                     )
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        // Each icon stores its own score, then redraws the row; e.g. tapping img03 sets iRating to
        // 3 and applies rate_3.
        binding.img01.setOnClickListener {
            iRating = 1
            setFace(iRating)
        }
        binding.img02.setOnClickListener {
            iRating = 2
            setFace(iRating)
        }
        binding.img03.setOnClickListener {
            iRating = 3
            setFace(iRating)
        }
        binding.img04.setOnClickListener {
            iRating = 4
            setFace(iRating)
        }
        binding.img05.setOnClickListener {
            iRating = 5
            setFace(iRating)
        }

        // The list must be filled before the performClick below, because setImages iterates it to
        // draw the icons.
        mImageViewArr.clear()
        mImageViewArr.add(binding.img01)
        mImageViewArr.add(binding.img02)
        mImageViewArr.add(binding.img03)
        mImageViewArr.add(binding.img04)
        mImageViewArr.add(binding.img05)

        // The simulated tap runs the listener set above, giving an initial score of 5 with all
        // five icons drawn as excellent.
        binding.img05.performClick()

        // The comment text is read at tap time, so the request carries whatever the user has typed
        // by then.
        binding.btnAction.setOnClickListener { doCustomerPoint(mOOCId,binding.etRatingMsg.text.toString()) }
    }

    override fun finish() {
        super.finish()

        // onSuccessful calls finish() without dismissing the dialog, and the isFinishing guards
        // then skip dismissal in the later callbacks, so the dialog is closed here.
        mDialog.dismiss()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * 要求評價
     *
     */
    private fun doCustomerPoint(oocid: String, comment: String) {
        // Sends the user id from AuthInfo, the given id and comment, and the current iRating as
        // text. The listener argument is a lambda whose result is the listener object.
        serverApiRepository.apply {
            getCustomerPoint(AuthInfo.mId,
                             oocid,
                             comment,
                             iRating.toString(),
                             onCallServerListener = { object : OnCallServerListener {
                                 /**
                                  * The dialog stays up while the request runs; onFailed, onError
                                  * and onFinish dismiss it.
                                  */
                                 override fun onStart() {
                                     if (!isFinishing) {
                                         mDialog.show()
                                     }
                                 }

                                 /**
                                  * The dialog is left showing here; the finish() override
                                  * dismisses it as the screen closes.
                                  */
                                 override fun onSuccessful(result: JSONObject) {
                                     if (!isFinishing) {
                                         Toast.makeText(this@ActivityRating,
                                                        getString(R.string.rating_done),
                                                        Toast.LENGTH_SHORT).show()

                                         finish()
                                     }
                                 }

                                 /**
                                  * Shows the server's own message, whereas onError shows a generic
                                  * system error string. Both leave the screen open, so the user
                                  * can submit again.
                                  */
                                 override fun onFailed(message: String, statusCode: StatusCode) {
                                     if (!isFinishing) {
                                         mDialog.dismiss()

                                         Toast.makeText(this@ActivityRating,
                                                        message,
                                                        Toast.LENGTH_SHORT).show()
                                     }
                                 }

                                 override fun onError(message: String) {
                                     if (!isFinishing) {
                                         mDialog.dismiss()

                                         Toast.makeText(this@ActivityRating,
                                                        getString(R.string.common_system_err),
                                                        Toast.LENGTH_SHORT).show()
                                     }
                                 }

                                 /**
                                  * Dismisses the dialog again for any path that did not already
                                  * close it, unless the screen is finishing.
                                  */
                                 override fun onFinish() {
                                     if (!isFinishing) {
                                         mDialog.dismiss()
                                     }
                                 }
                             } })
        }
    }

    /**
     * Stores the score and applies its icon table. A value outside 1 to 5 matches no branch, so
     * the score and the icons stay unchanged.
     */
    private fun setFace(rating: Int) {
        when (rating) {
            1 -> {
                iRating = 1
                setImages(rate_1)
            }
            2 -> {
                iRating = 2
                setImages(rate_2)
            }
            3 -> {
                iRating = 3
                setImages(rate_3)
            }
            4 -> {
                iRating = 4
                setImages(rate_4)
            }
            5 -> {
                iRating = 5
                setImages(rate_5)
            }
        }
    }

    /**
     * Assigns intArray[i] to the i-th view. An array shorter than mImageViewArr would throw
     * ArrayIndexOutOfBoundsException; extra entries are ignored.
     */
    private fun setImages(intArray: IntArray) {
        for (i in 0 until mImageViewArr.size) {
            mImageViewArr[i].setImageResource(intArray[i])
        }
    }

    /**
     * Companion
     * */
    companion object {
        /**
         * Intent extra key under which callers pass the id read into mOOCId.
         */
        const val KEY_OOCID = "KEY_OOCID"
    }
}
