package viewholders

import app.binding.PhoneBookContactBinding
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.BookSectionItem
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.ContactElement
import p2p.P2pBookListener

/** A contact of the BLIK phone book: its name and number; a tap picks it. */
class ContactViewHolder(private val binding: PhoneBookContactBinding) : BookViewHolder(binding.root) {
    override fun bind(item: BookSectionItem, listener: P2pBookListener) {
        val element = item as ContactElement
        binding.name.text = element.name
        binding.phone.text = element.displayNumber
        binding.root.setOnClickListener { listener.onBookItemSelected(element) }
    }
}
