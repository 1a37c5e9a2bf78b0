/*
 * Row holder for one description line of a promo card; it writes the given text into its view.
 */
package ui.promo

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPromoCardDescriptionBinding

class TextViewHolder(
	private val binding: ItemPromoCardDescriptionBinding
) : RecyclerView.ViewHolder(binding.root) {
	fun bindText(text: String) {
		binding.text.setText(text)
	}
}
