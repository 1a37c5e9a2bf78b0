/*
 * Common holder type for every card-list row, so the adapter can call bind with any CardListRow
 * and the listener, leaving each subclass to cast to its own row type.
 */
package app.cards.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.cards.list.CardListListener
import com.melsavia.bankpocztowy.cards.list.CardListRow

abstract class ListItemViewHolder(root: View) :
    RecyclerView.ViewHolder(root) {
    abstract fun bind(element: CardListRow, listener: CardListListener)
}
