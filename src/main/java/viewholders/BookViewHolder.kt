package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.BookSectionItem
import p2p.P2pBookListener

/** A row of the BLIK phone book; each subclass casts the item to its own type. */
abstract class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: BookSectionItem, listener: P2pBookListener)
}
