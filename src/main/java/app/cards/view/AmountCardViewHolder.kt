/*
 * Binds a debit-card row with its name, masked number and formatted funds, the shared action
 * button, and a row click that reports the element to the listener. bind casts the generic row, so
 * it must only receive DebitCardElement rows.
 */
package app.cards.view

import app.binding.CardRowBinding
import com.melsavia.bankpocztowy.cards.list.CardListListener
import com.melsavia.bankpocztowy.cards.list.CardListRow
import com.melsavia.bankpocztowy.cards.list.DebitCardElement
import com.melsavia.bankpocztowy.domain.amount.formatAmount
import modules.ModuleFilter

class AmountCardViewHolder(
    private val binding: CardRowBinding,
    modules: ModuleFilter,
) : CardItemViewHolder(binding, modules) {

    override fun bind(element: CardListRow, listener: CardListListener) {
        bindAmountCard(element as DebitCardElement, listener)
    }

    fun bindAmountCard(element: DebitCardElement, listener: CardListListener) {
        binding.name.text = element.card.name
        binding.number.text = element.card.maskCardNumber
        // When funds is null, the safe-call chain yields null, so the funds text is set to null
        // instead of a formatted amount.
        binding.fundsValue.text = element
            .card
            .funds
            ?.formatAmount()
        bindActionButton(binding, element.card, listener)
        binding.root.setOnClickListener { listener.onElementSelected(element) }
    }
}
