/*
 * Acts as a dispatcher: once its view exists it reads the start arguments and immediately
 * navigates to the screen matching startFragmentType. For example, an intent from
 * CardActivity.startHolds carries HOLDS and holdsData, so the holds screen opens with that data.
 */
package com.melsavia.bankpocztowy.cards.card

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import pl.envelobank.aplikacja.R

class CardLoadingFragment : BaseFragmentKt(R.layout.fragment_card_loading) {

    private val args by navArgs<CardLoadingFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The when is used as a value with no else, so it must list every type and a new type has
        // to be added here.
        val direction = when (args.startFragmentType) {
            // The !! throws NullPointerException if the caller omitted the argument this type
            // needs, such as DETAILS without cardId.
            StartFragmentType.DETAILS ->
                CardLoadingFragmentDirections.toCardDetailsFragment(args.cardId!!)
            StartFragmentType.HOLDS ->
                CardLoadingFragmentDirections.toCardHoldsFragment(args.holdsData!!)
            StartFragmentType.BLOCKING ->
                CardLoadingFragmentDirections.toCardBlockingFragment(args.blockingData!!)
            StartFragmentType.MODIFY_CONTACTLESS ->
                CardLoadingFragmentDirections.toCardContactlessSetupFragment(args.cardId!!)
            // PROMO_CARD needs no argument.
            StartFragmentType.PROMO_CARD ->
                CardLoadingFragmentDirections.toTalneDexFragment()
        }
        navController.navigate(direction)
    }
}
