/*
 * Runs the first step of account deletion, where the user must tick an agreement checkbox before
 * moving on. The Next button is enabled only while the box is checked. Tapping it asks the
 * activity-scoped DeleteAccountViewModel to move to step 2, so the decision is made by whoever
 * observes that shared view model.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.telnotor.sha.databinding.FragmentDeleteAccountStep1Binding
import com.telnotor.sha.viewmodel.DeleteAccountViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class DeleteAccountStep1Fragment : Fragment() {

    private lateinit var binding: FragmentDeleteAccountStep1Binding

    /**
     * Scoped to the host activity, so this instance is shared with the activity and the other
     * deletion steps.
     */
    private val deleteAccountViewModel: DeleteAccountViewModel by activityViewModel()

    /**
     * One listener dispatches by view identity; only the Next button is handled, and clicks from
     * any other view do nothing.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.buttonNextStep -> {
                deleteAccountViewModel.toDeleteAccountStep2()
            }
        }
    }

    /**
     * Mirrors the checkbox state onto the Next button; checkboxes other than the agreement box
     * only log a warning.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        Timber.d("isChecked:${isChecked}")
        when (buttonView) {
            binding.checkBoxAgree -> {
                binding.buttonNextStep.isEnabled = isChecked
            }
            else -> Timber.w("Not define action.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteAccountStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.also {
            it.checkBoxAgree.setOnCheckedChangeListener(onCheckedChangeListener)
            it.buttonNextStep.setOnClickListener(onClickListener)
            // The change listener fires only on later changes, so the button is synced once here
            // with the checkbox's current state.
            it.buttonNextStep.isEnabled = it.checkBoxAgree.isChecked
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment DeleteAccountStep1Fragment.
         */
        fun newInstance() =
                DeleteAccountStep1Fragment()
    }
}
