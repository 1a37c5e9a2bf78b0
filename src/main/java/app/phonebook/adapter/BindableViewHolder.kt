/*
 * Common base for phonebook list holders, so an adapter can bind any PhonebookSectionItem and pass
 * the contact click callback without knowing the concrete holder type.
 */
package app.phonebook.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.transfers.topup.phonebook.ContactElement
import com.melsavia.bankpocztowy.transfers.topup.phonebook.PhonebookSectionItem

abstract class BindableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: PhonebookSectionItem, onClick: (ContactElement) -> Unit)
}
