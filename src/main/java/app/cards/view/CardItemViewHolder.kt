/*
 * Shared base for card rows. It sets up the action button from the card's activation state and the
 * module filter. Subclasses call bindActionButton inside their own bind, after filling the text
 * fields.
 */
package app.cards.view

import android.view.View
import com.melsavia.bankpocztowy.cards.list.CardListListener
import com.melsavia.bankpocztowy.domain.modules.Module
import app.cards.Card
import app.binding.CardRowBinding
import modules.ModuleFilter
import pl.envelobank.aplikacja.R

abstract class CardItemViewHolder(
    binding: CardRowBinding,
    private val modules: ModuleFilter,
) : ListItemViewHolder(binding.root) {

    protected fun bindActionButton(
        binding: CardRowBinding,
        card: Card,
        listener: CardListListener,
    ) {
        // Branches are checked in order. A card with activation set always gets the inactive label
        // wired to onEventFinished, even when HT is disabled. Otherwise the active label wired to
        // onEventStarted appears only when HT is not disabled.
        when {
            card.activation -> {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.setText(R.string.debit_card_action_button_inactive)
                binding.actionButton.setOnClickListener { listener.onEventFinished(card) }
            }

            isHtModuleAvailable() -> {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.setText(R.string.debit_card_action_button_active)
                binding.actionButton.setOnClickListener { listener.onEventStarted(card) }
            }

            else -> {
                // GONE is set explicitly so a recycled holder that showed the button for an
                // earlier card hides it again, though the earlier click listener stays attached.
                binding.actionButton.visibility = View.GONE
            }
        }
    }

    /**
     * True when the module filter does not disable HT.
     */
    protected fun isHtModuleAvailable() =
        modules.isDisabled(Module.HT).not()
}
