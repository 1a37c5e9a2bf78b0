/*
 * Shows WidgetSelectSaving items as selectable rows with name, formatted account number and funds,
 * and reports each tap to onItemClick as a row position. ListAdapter holds the current list. It
 * uses createDiffCallback to decide which rows change when a new list is submitted.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.chooseAccount

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.widget.data.WidgetSelectSaving
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.settings.saverWidget.createDiffCallback
import com.melsavia.bankpocztowy.utils.Formatter
import app.binding.SaverItemLayoutBinding

class SaverWidgetPreferencesChooseAccountAdapter(
  private val onItemClick: (Int) -> Unit
) : ListAdapter<WidgetSelectSaving, SaverWidgetPreferencesChooseAccountAdapter.SelectionViewHolder>(
  createDiffCallback()
) {

  inner class SelectionViewHolder(
    val binding: SaverItemLayoutBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reads the item at the position the holder is bound to. The click listener passes that same
     * position back.
     */
    fun bind(position: Int) {
      val saving = getItem(position)

      binding.selectionView.apply {
        // A missing savingData leaves all three text lines empty instead of failing.
        setFirstLine(saving.savingData?.name ?: "")
        setSecondLine(Formatter.formatAccountNumber(saving.savingData?.number ?: ""))
        setThirdLine(saving.savingData?.funds?.formatWithCurrency() ?: "")
        // A null selected flag is shown as unselected.
        setSelected(saving.selected ?: false)
        // The position is captured at bind time, so the owner can look it up in its own list.
        setOnClickListener { onItemClick.invoke(position) }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    SelectionViewHolder(
      SaverItemLayoutBinding.inflate(parent.context.getLayoutInflater(), parent, false)
    )

  override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) = holder.bind(position)
}
