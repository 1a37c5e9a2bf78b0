/*
 * Shows an access-blocked screen with a phone number, lets the user dial that number, and moves on
 * to the requests screen. When the view is created, it wires the two click listeners, fills in the
 * number, sets the host activity's toolbar to the logout icon and takes over back-press handling.
 * The number comes from the view model and falls back to a string resource when empty. Display and
 * dialing use the same fallback. The requests received through the navigation arguments are passed
 * on unchanged.
 */
package com.melsavia.bankpocztowy.requestor.lock

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.requestor.RequestorActivity
import com.melsavia.bankpocztowy.requestor.ToolbarNavigationType
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import app.binding.PhoneInfoBinding

class AccessBlockedFragment : BaseFragmentKt(R.layout.fragment_requestor_access_blocked) {
    private val binding by FragmentViewBindingProperty(PhoneInfoBinding::bind)
    private val viewModel: AccessBlockedViewModel by viewModel()
    private val navArgs: AccessBlockedFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        showPhoneNumber()
        setLogoutToolbar()
        // The callback is tied to the view lifecycle, so it is removed along with the view. Back
        // does not pop the screen; it asks the host to confirm logout. The cast throws if the host
        // is not a RequestorActivity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (requireActivity() as RequestorActivity).showConfirmDialog(R.string.requestor_logout_message)
        }
    }

    private fun phoneNumberOrDefault(): String {
        // An empty view-model number is replaced by the string resource, for example "" becomes
        // the activated_phone text.
        return viewModel.phoneNumber.ifEmpty { getString(R.string.activated_phone) }
    }

    private fun bindClickListeners() {
        binding.phone.setOnClickListener(::onCallClicked)
        binding.showTasks.setOnClickListener(::onLogoutClicked)
    }

    private fun onCallClicked(v: View) {
        callBranch()
    }

    private fun onLogoutClicked(v: View) {
        openRequests()
    }

    private fun callBranch() {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            val intent = Intent(Intent.ACTION_DIAL)
                .setData(Uri.parse("tel:${phoneNumberOrDefault()}"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.phone_app_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPhoneNumber() {
        binding.phoneNumber.text = phoneNumberOrDefault()
    }

    private fun setLogoutToolbar() {
        (requireActivity() as RequestorActivity).setToolbarIcon(ToolbarNavigationType.LOGOUT)
    }

    private fun openRequests() {
        // Forwards the requests exactly as received, including null, with false as the second
        // argument.
        findNavController().navigate(BlockedFragmentDirections.toRequests(navArgs.requests, false))
    }
}
