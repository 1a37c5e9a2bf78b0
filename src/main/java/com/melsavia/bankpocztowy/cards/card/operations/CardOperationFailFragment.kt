/*
 * Shows the failure result of a card operation and offers two ways out. The title is picked from
 * the operation type in the navigation arguments. The dashboard button opens the main screen
 * activity and finishes the current one. The try-again button reopens the screen for the same
 * operation and card, with popUpToPreviousOptions for card_graph.
 */
package com.melsavia.bankpocztowy.cards.card.operations

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.operations.block.CardBlockingNavigationData
import com.melsavia.bankpocztowy.domain.cards.block.BlockingOperationType
import com.melsavia.bankpocztowy.extensions.popUpToPreviousOptions
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import androidx.navigation.fragment.NavHostFragment
import app.binding.DashboardItemBinding as FragmentCardOperationFailBinding
import pl.envelobank.aplikacja.R

class CardOperationFailFragment :
    BaseFragmentKt(R.layout.fragment_card_operation_fail) {

    private val navArgs by navArgs<CardOperationFailFragmentArgs>()
    private val binding by FragmentViewBindingProperty(FragmentCardOperationFailBinding::bind)

    /**
     * Maps the operation to a blocking direction: BLOCK stays BLOCK, and every other type becomes
     * UNBLOCK. onActionClicked calls it only for BLOCK and UNBLOCK.
     */
    private fun buildBlockingNavigationData(data: CardOperationData) =
        CardBlockingNavigationData(
            when (data.operationType) {
                OperationType.BLOCK -> BlockingOperationType.BLOCK
                else -> BlockingOperationType.UNBLOCK
            },
            data.cardId
        )

    private fun onCloseClicked(view: View) {
        NavHostFragment.findNavController(this).navigate(CardOperationFailFragmentDirections.actionToMainScreenActivity())
        // Finishing after navigating means the activity hosting this card flow does not remain
        // behind the main screen.
        requireActivity().finish()
    }

    private fun onActionClicked(view: View) {
        NavHostFragment.findNavController(this).navigate(
            when (navArgs.data.operationType) {
                OperationType.BLOCK, OperationType.UNBLOCK -> CardOperationFailFragmentDirections.actionToCardBlockingFragment(
                    buildBlockingNavigationData(navArgs.data)
                )
                OperationType.RESTRICT -> CardOperationFailFragmentDirections.actionToCardRestrictFragment(
                    navArgs.data.cardId,
                    navArgs.data.valdaFenServiceStatus!!
                )
                OperationType.MODIFY_CONTACTLESS -> CardOperationFailFragmentDirections.actionToCardContactlessSetupFragment(
                    cardId = navArgs.data.cardId
                )
            },
            popUpToPreviousOptions(R.id.card_graph)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(
            when (navArgs.data.operationType) {
                OperationType.BLOCK -> R.string.card_block_result_fail_title
                OperationType.UNBLOCK -> R.string.card_unblock_result_fail_title
                OperationType.RESTRICT -> R.string.card_restrict_result_fail_title
                // MODIFY_CONTACTLESS uses the vcard "unchanged" text as its failure title rather
                // than a card_* string.
                OperationType.MODIFY_CONTACTLESS -> R.string.vcard_confirm_unchanged
            }
        )
        binding.dashboardButton.setOnClickListener { onCloseClicked(it) }
        binding.tryAgainButton.setOnClickListener { onActionClicked(it) }
    }
}
