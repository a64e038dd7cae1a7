/*
 * Shows a modal dialog whose allow and cancel buttons run callbacks set by the caller. The layout
 * is bound in onCreateView, the window is made transparent and wrap-sized in onStart, and click
 * listeners are wired in onViewCreated. The callbacks are read at click time, so they may be set
 * any time before a tap.
 */
package com.dortavik.toerax.speedcleaner.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dortavik.toerax.speedcleaner.databinding.DialogStoragePermissonBinding
import com.cclean.noeforyou.gg.R

class StoragePermissionDialog: DialogFragment() {
    /**
     * The binding is only set in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: DialogStoragePermissonBinding
    /**
     * When this is null, tapping allow does nothing, and nothing here dismisses the dialog.
     */
    var allowMethod: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_storage_permisson, container, false)
        binding = DialogStoragePermissonBinding.bind(view)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // A transparent background lets the layout draw its own shape without the default frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting this flag on both the fragment and the live dialog keeps back presses and
        // outside touches from closing it.
        isCancelable = false
        dialog?.setCancelable(false)
        binding.allow.setOnClickListener {
            allowMethod?.invoke()
        }
        binding.cancelButton.setOnClickListener {
            cancelAction?.invoke()
        }
    }

}
