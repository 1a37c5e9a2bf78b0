/*
 * Shows card rows (group titles, debit cards, credit cards and promo items) in a RecyclerView, and
 * diffs list updates by full equality. The class of each row picks a view type, and the view type
 * picks the factory method that builds its holder. Binding hands the row and the listener to that
 * holder.
 */
package com.melsavia.bankpocztowy.cards.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.cards.view.CardViewHolderFactory
import app.cards.view.ListItemViewHolder
import com.squareup.picasso.Picasso
import modules.ModuleFilter

class CardsListAdapter(
    private val listener: CardListListener,
    private val picasso: Lazy<Picasso>,
    private val modules: Lazy<ModuleFilter>,
) : ListAdapter<CardListRow, ListItemViewHolder>(object : DiffUtil.ItemCallback<CardListRow>() {
    /**
     * Rows count as the same item only when they are equal, so any changed row is treated as a
     * removal plus an insertion rather than an update.
     */
    override fun areItemsTheSame(oldItem: CardListRow, newItem: CardListRow) = oldItem == newItem
    override fun areContentsTheSame(oldItem: CardListRow, newItem: CardListRow) = oldItem == newItem
}) {

    private val cardViewHolderFactory = CardViewHolderFactory()

    fun bindItem(holder: ListItemViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) =
        bindItem(holder, position)

    // Debit rows fall to the else branch and get the amount card holder. The Picasso and
    // ModuleFilter instances are first resolved when a holder that needs them is created.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TITLE_VIEW_TYPE -> cardViewHolderFactory.createGroupTitleViewHolder(parent)
        CREDIT_CARD_VIEW_TYPE -> cardViewHolderFactory.createCardViewHolder(parent, modules.value)
        PROMO_CARD_VIEW_TYPE -> cardViewHolderFactory.createPromoCardViewHolder(
            parent, picasso.value)
        else -> cardViewHolderFactory.createAmountCardViewHolder(parent, modules.value)
    }

    // This when has no else, so it only compiles while CardListRow is sealed over exactly these
    // four kinds.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is TitleElement -> TITLE_VIEW_TYPE
        is DebitCardElement -> DEBIT_CARD_VIEW_TYPE
        is CreditCardElement -> CREDIT_CARD_VIEW_TYPE
        is PromoItem -> PROMO_CARD_VIEW_TYPE
    }

    companion object {
        private const val TITLE_VIEW_TYPE = 1
        private const val DEBIT_CARD_VIEW_TYPE = 2
        private const val CREDIT_CARD_VIEW_TYPE = 3
        private const val PROMO_CARD_VIEW_TYPE = 4
    }
}
