/*
 * Shows a loading layout that forwards at once to the screen named by the startFragmentType
 * argument: services, settings or ticket settings.
 */
package com.melsavia.bankpocztowy.blik.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import pl.envelobank.aplikacja.R

class BlikSettingsLoadingFragment : BaseFragmentKt(R.layout.fragment_loading) {

    private val navArgs: BlikSettingsLoadingFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller: NavController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
        // The when is an expression with no else branch, so it has to cover every
        // StartFragmentType value. Each value maps to exactly one navigation action.
        controller.navigate(
                when(navArgs.startFragmentType) {
                    StartFragmentType.SERVICES -> BlikLoadingFragmentDirections.actionBlikLoadingFragmentToBlikServicesFragment()
                    StartFragmentType.SETTINGS -> BlikLoadingFragmentDirections.actionBlikLoadingFragmentToBlikSettingsFragment()
                    StartFragmentType.TICKET_SETTINGS -> BlikLoadingFragmentDirections.actionBlikLoadingFragmentToBlikTicketSettingsFragment()
                }
        )
    }
}
