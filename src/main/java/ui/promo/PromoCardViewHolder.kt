/*
 * Binds one promo card row. bind loads the image with Picasso, formats the title, fills a nested
 * list of description lines, and sends the card's offer id to a CardImageLoader when the order
 * button is clicked.
 */
package ui.promo

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromoCardBinding
import com.melsavia.bankpocztowy.cards.promo.CardImageLoader
import com.melsavia.bankpocztowy.cards.promo.DescriptionAdapter
import com.squareup.picasso.Picasso
import formatting.PhoneNumberFormatter
import pl.envelobank.aplikacja.R
import talneDex.PromoCardData

class PromoCardViewHolder(
	private val binding: PromoCardBinding
) : RecyclerView.ViewHolder(binding.root) {

	private fun onPromoClicked(listener: CardImageLoader, card: PromoCardData, view: View) {
		listener.loadImage(card.offerExternalId);
	}

	private val itemContext
		get() = itemView.context

	private fun bindTitle(binding: PromoCardBinding, title: String?) {
		// A title with exactly one " - " or " – " separator, such as "A - B", is split into two
		// parts. The parts go into the formatted title string, and the result is passed through
		// PhoneNumberFormatter. Null titles, titles with no separator and titles with several
		// separators are shown unchanged.
		title
			?.split(" - ", " – ")
			?.takeIf { it.size == 2 }
			?.let { (pre, post) ->
				binding.title.text = PhoneNumberFormatter.format(
					itemContext.getString(R.string.promo_card_title_formatted, pre, post))
			}
		?: run {
			binding.title.text = title
		}
	}

	fun bind(
		card: PromoCardData,
		picasso: Picasso,
		listener : CardImageLoader
	) {
		try {
			picasso.load(card.imageLink).into(binding.image)
		} catch (e: Exception) {
			// Image loading failures are ignored
		}

		bindTitle(binding, card.title)

		binding.description.apply {
			// Each bind installs a new layout manager and adapter, so rebinding a recycled holder
			// replaces the previous description list.
			layoutManager = LinearLayoutManager(context)
			adapter = DescriptionAdapter().apply {
				submitList(card.description)
			}
		}
		 binding.placeOrder.setOnClickListener { onPromoClicked(listener, card, it) }
	}
}
