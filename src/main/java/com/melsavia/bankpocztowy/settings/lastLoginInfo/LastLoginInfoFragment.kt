/*
 * Shows the last login info screen by binding its layout to LastLoginInfoViewModel, so the layout
 * reads the view model's LiveData directly.
 */
package com.melsavia.bankpocztowy.settings.lastLoginInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.createSuccessObserver
import app.binding.LastLoginInfoFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LastLoginInfoFragment : BaseFragmentKt() {

    private val viewModel by viewModel<LastLoginInfoViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LastLoginInfoFragmentBinding.inflate(inflater, container, false).apply {
            // The view's lifecycle lets the layout bindings follow LiveData only while the view
            // exists.
            lifecycleOwner = viewLifecycleOwner
            vm = this@LastLoginInfoFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The success callback is empty, and the observation is tied to viewLifecycleOwner.
        viewModel.data.observe(viewLifecycleOwner, createSuccessObserver {
        })
    }
}
