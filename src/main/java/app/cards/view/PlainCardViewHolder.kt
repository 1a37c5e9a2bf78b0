/*
 * Binds a credit-card row with name, masked number, the shared action button and a row click, but
 * no funds value.
 */
package app.cards.view

import android.view.View
import app.binding.CardRowBinding
import com.melsavia.bankpocztowy.cards.list.CardListListener
import com.melsavia.bankpocztowy.cards.list.CardListRow
import com.melsavia.bankpocztowy.cards.list.CreditCardElement
import modules.ModuleFilter

class PlainCardViewHolder(
    private val binding: CardRowBinding,
    modules: ModuleFilter,
) : CardItemViewHolder(binding, modules) {

    override fun bind(element: CardListRow, listener: CardListListener) {
        bindCard(element as CreditCardElement, listener)
    }

    fun bindCard(element: CreditCardElement, listener: CardListListener) {
        // The funds group is hidden on every bind because CardRowBinding is also used by the
        // amount row, and this holder never makes it visible again.
        binding.fundsGroup.visibility = View.GONE
        binding.name.text = element.card.name
        binding.number.text = element.card.maskCardNumber
        bindActionButton(binding, element.card, listener)
        binding.root.setOnClickListener { listener.onElementSelected(element) }
    }
}
