/*
 * Shows the device-removal screen and closes it once removal succeeds. The inflated binding gets
 * the view model, whose result stream is observed for the view's lifetime; on success the device
 * session singleton is cleared and the hosting PreferencesActivity navigates up.
 */
package com.melsavia.bankpocztowy.settings.removeDevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.SessionManager
import com.melsavia.bankpocztowy.createSuccessObserver
import com.melsavia.bankpocztowy.settings.main.PreferencesActivity
import app.binding.FragmentRemoveDeviceBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoveDeviceFragment : BaseFragmentKt() {

    private val viewModel: RemoveDeviceViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRemoveDeviceBinding.inflate(inflater, container, false).apply {
            viewModel = this@RemoveDeviceFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    private fun observeData() {
        // Only success triggers an action here, and tying the observer to viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.getData().observe(viewLifecycleOwner, createSuccessObserver { closeAfterRemoval() })
    }

    private fun closeAfterRemoval() {
        SessionManager.getInstance().clear()
        (requireActivity() as PreferencesActivity).navigateUp()
    }
}
