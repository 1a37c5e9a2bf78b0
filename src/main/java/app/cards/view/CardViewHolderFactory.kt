/*
 * Creates one view holder per card-list row kind, inflating the matching binding against the
 * parent with attachToRoot false so the RecyclerView attaches the view itself. Card rows share
 * CardRowBinding and the module filter, promo rows get Picasso for image loading, and title rows
 * need neither.
 */
package app.cards.view

import android.view.ViewGroup
import app.binding.CardRowBinding
import app.binding.CardListGroupTitleBinding
import app.binding.PromoCardItemBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.squareup.picasso.Picasso
import modules.ModuleFilter

class CardViewHolderFactory {

    /**
     * Plain rows bind CreditCardElement, while the amount variant below binds DebitCardElement.
     * Each holder must be paired with the matching row type, or the cast in bind throws.
     */
    fun createCardViewHolder(parent: ViewGroup, modules: ModuleFilter): ListItemViewHolder {
        return PlainCardViewHolder(
            CardRowBinding.inflate(parent.context.getLayoutInflater(), parent, false),
            modules,
        )
    }

    fun createAmountCardViewHolder(parent: ViewGroup, modules: ModuleFilter): ListItemViewHolder {
        return AmountCardViewHolder(
            CardRowBinding.inflate(parent.context.getLayoutInflater(), parent, false),
            modules,
        )
    }

    fun createPromoCardViewHolder(parent: ViewGroup, picasso: Picasso): ListItemViewHolder {
        return PromoCardViewHolder(
            PromoCardItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
            picasso,
        )
    }

    fun createGroupTitleViewHolder(parent: ViewGroup): ListItemViewHolder {
        return GroupTitleViewHolder(
            CardListGroupTitleBinding.inflate(parent.context.getLayoutInflater(), parent, false),
        )
    }
}
