/*
 * Shows a screen that obtains READ_CONTACTS before opening a phone book in the transfer or top-up
 * navigation graph. On each resume the fragment passes the current grant result and rationale flag
 * to PhoneBookPermissionViewModel, which answers with an event to launch the system request or
 * navigate on, or with a state that hides the loader and shows the card. The permission launcher
 * only records that the request was made, and the next check reads the outcome. When
 * AndroidVersion.isAndroidM() is false, nothing is checked and the fragment navigates straight to
 * the phone book.
 */
package com.melsavia.bankpocztowy.phonebook.permission

import android.Manifest.permission.READ_CONTACTS
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.PermissionBinding as FragmentTransferPhoneBookPermissionBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion

class PhoneBookPermissionFragment :
    BaseFragmentKt(R.layout.fragment_transfer_phone_book_permission) {

    private val binding by FragmentViewBindingProperty(
        FragmentTransferPhoneBookPermissionBinding::bind
    )

    private val viewModel: PhoneBookPermissionViewModel by viewModel()

    /**
     * Registered as a field because activity result launchers must be registered before the
     * fragment is started; the callback ignores the granted flag and only stores that the question
     * was asked.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.markPermissionAsked()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the system dialog or from app settings checks
        // the permission again.
        if (AndroidVersion.isAndroidM()) checkContactsPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (AndroidVersion.isAndroidM()) {
            observeViewModel()
            setupClickListeners()
        } else {
            navigateToPhoneBook()
        }

    }

    private fun observeViewModel() {
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is RequestPermissionEvent -> requestPermission(it.permission)
                PermissionGranted.INSTANCE -> navigateToPhoneBook()
            }
        }

        viewModel.state.observe(viewLifecycleOwner) {
            setLoading(it.loaderVisible)
            binding.cardView.isVisible = it.contentVisible
        }
    }

    private fun setupClickListeners() {

        binding.settingsButton.setOnClickListener {
            // Opens this app's details page in system settings through a package URI, where a
            // permanently denied permission can be turned on.
            startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts(
                    "package",
                    requireContext().packageName,
                    null
                )
            })
        }

        binding.customRecipient.setOnClickListener {
            navigateToPhoneTransfer()
        }

    }

    private fun navigateToPhoneTransfer() {
        val controller: NavController = findNavController()
        // Graphs other than these two match no branch, so the user stays on this screen.
        when (controller.graph.id) {
            R.id.p2p_transfer_graph ->
                controller.navigate(R.id.action_phoneBookPermissionFragment_to_phoneTransferFragment)
            R.id.topup_transfer_graph ->
                controller.navigate(R.id.action_phoneBookPermissionFragment_to_topUpTransferDetailsFragment)
        }
    }

    private fun navigateToPhoneBook() {
        val controller: NavController = findNavController()
        when (controller.graph.id) {
            R.id.p2p_transfer_graph ->
                controller.navigate(R.id.action_phoneBookPermissionFragment_to_phoneBookFragment)
            R.id.topup_transfer_graph ->
                controller.navigate(R.id.action_phoneBookPermissionFragment_to_topUpPhoneBookFragment)
        }
    }

    private fun checkContactsPermission() {
        viewModel.verifyPermission(
            requireContext().checkSelfPermission(READ_CONTACTS),
            requireActivity().shouldShowRequestPermissionRationale(READ_CONTACTS)
        )
    }

    private fun requestPermission(permission: String) {
        permissionLauncher.launch(permission)
    }

}
