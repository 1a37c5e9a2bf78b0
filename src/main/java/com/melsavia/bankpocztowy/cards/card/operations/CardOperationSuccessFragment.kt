/*
 * Shows the success result of a card operation. The title and description texts are picked from
 * the operation type in the navigation arguments. The single button opens the card details screen
 * for the same card id.
 */
package com.melsavia.bankpocztowy.cards.card.operations

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import androidx.navigation.fragment.NavHostFragment
import app.binding.CardItemBinding as FragmentCardOperationSuccessBinding
import pl.envelobank.aplikacja.R

class CardOperationSuccessFragment :
    BaseFragmentKt(R.layout.fragment_card_operation_success) {

    private val navArgs by navArgs<CardOperationSuccessFragmentArgs>()
    private val binding by FragmentViewBindingProperty(FragmentCardOperationSuccessBinding::bind)

    private fun onActionClicked(view: View) {
        // Only the card id is passed on, not the operation type or ValdaFen status.
        NavHostFragment.findNavController(this).navigate(
            CardOperationSuccessFragmentDirections.actionToCardDetailsFragment(
                navArgs.data.cardId
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The branches cover every OperationType. Each one sets both the title and the
        // description, so neither text is left over from the layout.
        when (navArgs.data.operationType) {
            OperationType.BLOCK -> {
                binding.titleText.setText(R.string.card_block_result_success_title)
                binding.descriptionText.setText(R.string.card_block_result_success_description)
            }
            OperationType.UNBLOCK -> {
                binding.titleText.setText(R.string.card_unblock_result_success_title)
                binding.descriptionText.setText(R.string.card_unblock_result_success_description)
            }
            OperationType.RESTRICT -> {
                binding.titleText.setText(R.string.card_restrict_result_success_title)
                binding.descriptionText.setText(R.string.card_restrict_result_success_description)
            }
            // Contactless changes use the vcard confirmation texts instead of card_* result
            // strings.
            OperationType.MODIFY_CONTACTLESS -> {
                binding.titleText.setText(R.string.vcard_confirm_changed)
                binding.descriptionText.setText(R.string.vcard_confirm_info)
            }
        }
        binding.cardDetailsButton.setOnClickListener { onActionClicked(it) }
    }
}
