/*
 * Shows a section heading in the card list from the res value of a TitleElement. The listener is
 * accepted but not used, so title rows set no click handling.
 */
package app.cards.view

import app.binding.CardListGroupTitleBinding
import com.melsavia.bankpocztowy.cards.list.CardListListener
import com.melsavia.bankpocztowy.cards.list.CardListRow
import com.melsavia.bankpocztowy.cards.list.TitleElement

class GroupTitleViewHolder(
    private val binding: CardListGroupTitleBinding,
) : ListItemViewHolder(binding.root) {

    override fun bind(element: CardListRow, listener: CardListListener) {
        bindGroupTitle(element as TitleElement, listener)
    }

    fun bindGroupTitle(element: TitleElement, listener: CardListListener) {
        binding.title.setText(element.res)
    }
}
