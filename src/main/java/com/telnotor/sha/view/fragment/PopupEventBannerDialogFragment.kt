/*
 * Shows a full-screen dialog with one event banner image, passed in through fragment arguments.
 * newInstance stores the banner data as a Serializable argument. onViewCreated reads the data
 * back, attaches the click listener, registers LiveData observers on the view model, and then
 * calls init with a view-model copy of the data. The observers drive the loading overlay, load the
 * banner image, and handle the result of hiding the banner category. Tapping the banner opens its
 * link in a web page and closes the dialog; the close button either dismisses at once or asks the
 * view model to hide the category.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.DialogFragmentPopupEventBannerBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ShowWebActivity
import com.telnotor.sha.viewmodel.PopupEventBannerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import timber.log.Timber

class PopupEventBannerDialogFragment : DialogFragment() {
    class PopupEventBannerData(
        val title: String,
        val id: String,
        val imageUrl: String,
        val linkUrl: String,
    ) : Serializable {
        /**
         * Leaves out the title; the only call shown is the debug log in onViewCreated.
         */
        override fun toString(): String {
            return "id: $id, imageUrl: $imageUrl, linkUrl: $linkUrl"
        }
    }

    companion object {
        private const val EXTRA_POPUP_EVENT_BANNER_DATA = "EXTRA_POPUP_EVENT_BANNER_DATA"

        fun newInstance(
            popupEventBannerData: PopupEventBannerData,
        ): PopupEventBannerDialogFragment = PopupEventBannerDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_POPUP_EVENT_BANNER_DATA, popupEventBannerData)
            }
        }
    }

    private lateinit var binding: DialogFragmentPopupEventBannerBinding
    private val popupEventBannerViewModel by viewModel<PopupEventBannerViewModel>()
    /**
     * Both clickable views share this listener, and the branch is chosen by comparing the view
     * with the binding's views. Listeners are attached only in onViewCreated, after binding is
     * assigned.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            binding.simpleDraweeViewBanner -> {
                // Reads the banner from the view model rather than from the arguments. If that
                // value is null, no page opens, but the dialog is still dismissed.
                popupEventBannerViewModel.popupEventBanner.value?.also { value ->
                    try {
                        val bundle = Bundle().apply {
                            putString("ACTIVITY_KEY_TITLE", value.title)
                            putString("ACTIVITY_KEY_URL", value.linkUrl)
                        }
                        ToolsUtil.ChangeActivity(view.context, ShowWebActivity::class.java, bundle)
                    } catch (e: Exception) {
                        // A failure to start the web page is only logged, and the dismiss below
                        // still runs.
                        Timber.e(e)
                    }
                }
                dismiss()
            }

            binding.imageViewClose -> {
                // When the box is checked, the dialog stays open until
                // hideBannerCategoryStateObserver receives a success state.
                if (binding.checkBoxDoNotRemindAgain.isChecked) {
                    popupEventBannerViewModel.hideBannerCategory()
                } else {
                    dismiss()
                }
            }
        }
    }

    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.isVisible = isLoading
    }
    private val popupEventBannerObserver = Observer<PopupEventBannerViewModel.PopupEventBanner> {
        binding.simpleDraweeViewBanner.setImageURI(it.imageUrl)
    }
    private val hideBannerCategoryStateObserver = Observer<PopupEventBannerViewModel.HideBannerCategoryState> {
        if (it.isSuccess) {
            this@PopupEventBannerDialogFragment.dismiss()
        } else {
            // Uses the generic system error text when the view model gives no message. If the
            // fragment has no context, only a warning is logged.
            context?.also { context ->
                Toast.makeText(context, it.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            } ?: Timber.w("context is null.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // Set in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentPopupEventBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        // BundleCompat returns a typed Serializable the same way on all API levels, and gives null
        // if the key or arguments are missing.
        val popupEventBannerData = arguments?.let { BundleCompat.getSerializable(it, EXTRA_POPUP_EVENT_BANNER_DATA, PopupEventBannerData::class.java) }
        Timber.d("popupEventBannerData: $popupEventBannerData")
        // Without data, no listeners or observers are set and init is never called, so no banner
        // image is loaded.
        if (popupEventBannerData != null) {
            binding.simpleDraweeViewBanner.setOnClickListener(onClickListener)
            binding.imageViewClose.setOnClickListener(onClickListener)

            popupEventBannerViewModel.also {
                // The view model observes the fragment's own lifecycle. The LiveData observers are
                // tied to viewLifecycleOwner, so they stop before binding refers to a destroyed
                // view.
                lifecycle.addObserver(it)
                it.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
                it.popupEventBanner.observe(viewLifecycleOwner, popupEventBannerObserver)
                it.hideBannerCategoryState.observe(viewLifecycleOwner, hideBannerCategoryStateObserver)
                it.init(
                    PopupEventBannerViewModel.PopupEventBanner(
                        popupEventBannerData.title,
                        popupEventBannerData.id,
                        popupEventBannerData.imageUrl,
                        popupEventBannerData.linkUrl
                    )
                )
            }
        } else {
            Timber.w("popupEventBannerData is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
