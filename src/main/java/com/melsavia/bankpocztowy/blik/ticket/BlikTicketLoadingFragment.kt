/*
 * Acts only as a routing step: once its loading layout's view exists, it reads the start type from
 * its navigation arguments and navigates straight to either the ticket screen or the transaction
 * screen.
 */
package com.melsavia.bankpocztowy.blik.ticket

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import pl.envelobank.aplikacja.R

class BlikTicketLoadingFragment : BaseFragmentKt(R.layout.fragment_loading) {

    private val args: BlikTicketLoadingFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when is used as an expression over both enum values, so each start type maps to
        // exactly one navigation action.
        findNavController().navigate(when(args.startFragmentType) {
            StartFragmentType.TICKET -> BlikTicketLoadingFragmentDirections.actionToBlikTicket()
            StartFragmentType.TRANSACTION -> BlikTicketLoadingFragmentDirections.actionToTransaction()
        })
    }


}
