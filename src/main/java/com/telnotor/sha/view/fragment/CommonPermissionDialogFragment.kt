/*
 * Shows a full-screen dialog whose description explains why one particular permission is needed.
 * newInstance stores the permission type in the arguments, and onViewCreated reads it back and
 * picks one of three string resources. No click listeners are set in this class, and it reports no
 * result to the caller.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.telnotor.sha.R
import com.telnotor.sha.databinding.DialogFragmentCommonPermissionBinding

import timber.log.Timber

class CommonPermissionDialogFragment : DialogFragment() {

    companion object {

        private const val EXTRA_PERMISSION_TYPE = "EXTRA_PERMISSION_TYPE"

        /**
         * Because the type is kept in the arguments and not in a field, it is still available
         * after the system rebuilds the fragment.
         */
        fun newInstance(permissionType: PermissionType): CommonPermissionDialogFragment {
            return CommonPermissionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_PERMISSION_TYPE, permissionType)
                }
            }
        }
    }

    /**
     * Each value maps to one description string in onViewCreated. The when there is used as an
     * expression, so adding a value here will not compile until a matching branch is added.
     */
    enum class PermissionType {
        WRITE_EXTERNAL_STORAGE,
        CAMERA,
        POST_NOTIFICATIONS
    }

    private lateinit var binding: DialogFragmentCommonPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // Applied in onCreate so that the full-screen theme is in place before the dialog is
        // built.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.FullScreenDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentCommonPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast to PermissionType? yields null when the key is absent, but it throws if a value
        // of another type is stored under that key.
        val permissionType:  PermissionType? = arguments?.let {
            it.getSerializable(EXTRA_PERMISSION_TYPE) as PermissionType?
        }
        Timber.d("permissionType: $permissionType")
        // A null type only logs a warning and leaves the layout's default description text.
        permissionType?.let {
            binding.textViewDescription.text = when (it) {
                PermissionType.WRITE_EXTERNAL_STORAGE -> getString(
                    R.string.permission_common_description_by_write_external_storage
                )
                PermissionType.CAMERA -> getString(
                    R.string.permission_common_description_by_camera
                )
                PermissionType.POST_NOTIFICATIONS -> getString(
                    R.string.permission_common_description_by_post_notifications
                )
            }
        } ?: run {
            Timber.w("permissionType is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
