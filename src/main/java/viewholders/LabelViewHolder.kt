package viewholders

import app.binding.ItemLabelBinding
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.BookSectionItem
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.SectionTitle
import p2p.P2pBookListener

/** A section title of the BLIK phone book; it takes no taps. */
class LabelViewHolder(private val binding: ItemLabelBinding) : BookViewHolder(binding.root) {
    override fun bind(item: BookSectionItem, listener: P2pBookListener) {
        binding.textView.setText((item as SectionTitle).text)
    }
}
