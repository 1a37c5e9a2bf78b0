/*
 * Binds a promotional row by loading its image with Picasso into the image view and reporting row
 * clicks to the listener as a selected element.
 */
package app.cards.view

import app.binding.PromoCardItemBinding
import com.melsavia.bankpocztowy.cards.list.CardListListener
import com.melsavia.bankpocztowy.cards.list.CardListRow
import com.melsavia.bankpocztowy.cards.list.PromoItem
import com.squareup.picasso.Picasso
import pl.envelobank.aplikacja.R

class PromoCardViewHolder(
    private val binding: PromoCardItemBinding,
    private val picasso: Picasso,
) : ListItemViewHolder(binding.root) {

    override fun bind(element: CardListRow, listener: CardListListener) {
        bindPromo(element as PromoItem, listener)
    }

    fun bindPromo(element: PromoItem, listener: CardListListener) {
        // A null or empty link skips loading entirely, so no placeholder is set and the image view
        // keeps whatever it showed before.
        element
            .promoCard
            .imageLink
            ?.takeIf { it.isNotEmpty() }
            ?.let { url ->
                // Failures while loading the promo image are ignored.
                try {
                    // The placeholder shows while the request runs, and into loads asynchronously,
                    // so the catch covers only exceptions thrown during this call.
                    picasso.load(url).placeholder(R.drawable.image_promo_card_default).into(binding.image)
                } catch (e: Exception) {
                }
            }
        binding.root.setOnClickListener { listener.onElementSelected(element) }
    }
}
