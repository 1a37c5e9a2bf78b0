/*
 * Shows one phonebook contact's name and number and reports a tap on the row through the supplied
 * callback.
 */
package app.phonebook.adapter

import app.binding.PhoneBookContactBinding
import com.melsavia.bankpocztowy.transfers.topup.phonebook.ContactElement
import com.melsavia.bankpocztowy.transfers.topup.phonebook.PhonebookSectionItem

class ContactViewHolder(private val binding: PhoneBookContactBinding) : BindableViewHolder(binding.root) {
    override fun bind(item: PhonebookSectionItem, onClick: (ContactElement) -> Unit) {
        // The cast throws ClassCastException for any non-contact item, so the adapter must create
        // this holder only for ContactElement rows.
        bindContact(item as ContactElement, onClick)
    }

    fun bindContact(element: ContactElement, onClick: (ContactElement) -> Unit) {
        binding.name.text = element.name
        binding.phone.text = element.number

        // The listener is replaced on every bind, so a recycled holder reports the contact it
        // currently shows.
        binding.root.setOnClickListener { onClick(element) }
    }
}
