/*
 * Shows a phonebook section title row. It takes the same bind signature as contact rows so the
 * adapter can treat both holder types alike.
 */
package app.phonebook.adapter

import app.binding.ItemLabelBinding
import com.melsavia.bankpocztowy.transfers.topup.phonebook.ContactElement
import com.melsavia.bankpocztowy.transfers.topup.phonebook.PhonebookSectionItem
import com.melsavia.bankpocztowy.transfers.topup.phonebook.PhonebookSectionTitle

class HeaderViewHolder(private val binding: ItemLabelBinding) : BindableViewHolder(binding.root) {
    override fun bind(item: PhonebookSectionItem, onClick: (ContactElement) -> Unit) {
        // The cast throws ClassCastException unless the item is a PhonebookSectionTitle, so the
        // adapter must create this holder only for title rows.
        bindTitle(item as PhonebookSectionTitle, onClick)
    }

    // Section titles are not clickable, so onClick is not used here.
    fun bindTitle(element: PhonebookSectionTitle, onClick: (ContactElement) -> Unit) {
        binding.textView.setText(element.text)
    }
}
