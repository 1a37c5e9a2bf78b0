/*
 * Shows the BLIK services screen and sends the user on to ticket or P2P settings. After the base
 * class creates the view, bindListeners attaches click handlers to the two entries, and each
 * handler asks the fragment's NavController to follow an action built by BlikServicesNavigation.
 */
package com.melsavia.bankpocztowy.blik.settings.services

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentBlikServicesBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import pl.envelobank.aplikacja.R

class BlikServicesFragment : BaseFragmentKt(R.layout.fragment_blik_services) {

    private val binding by FragmentViewBindingProperty(FragmentBlikServicesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    private fun bindListeners() {
        with(binding) {
            // Method references must match the click listener's signature, which is why both
            // handlers take a View they never use.
            blikTicket.setOnClickListener(::navigateToTicketSettings)
            blikP2p.setOnClickListener(::navigateToP2pSettings)
        }
    }

    private fun navigateToTicketSettings(v: View) {
        findNavController().navigate(BlikServicesNavigation.createTicketSettingsAction())
    }

    private fun navigateToP2pSettings(v: View) {
        findNavController().navigate(BlikServicesNavigation.createP2pSettingsAction())
    }
}
