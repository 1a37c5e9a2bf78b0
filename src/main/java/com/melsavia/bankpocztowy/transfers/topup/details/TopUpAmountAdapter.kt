/*
 * Shows a list of integer top-up amounts as circles that allow one selected amount at a time. Two
 * positions work together: selectedPosition decides which item onBindViewHolder draws as selected,
 * and highlightedPosition remembers which item is currently drawn that way, so its view can be
 * redrawn as unselected when the selection moves. A tap first reports the amount through onClick
 * and then moves the selection. submitListWithSelection can preselect an amount and refreshes the
 * affected rows only after the new list has been committed.
 */
package com.melsavia.bankpocztowy.transfers.topup.details

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PrepaidCircleAmountBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import pl.envelobank.aplikacja.R

class TopUpAmountAdapter(private val onClick: (Int) -> Unit) :
    ListAdapter<Int, TopUpAmountAdapter.AmountViewHolder>(newDiffCallback()) {

    /**
     * Position drawn as selected on bind; RecyclerView.NO_POSITION (-1) means nothing is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Position whose view was last drawn as selected; it is kept so that view can be rebound as
     * unselected when another item is chosen.
     */
    private var highlightedPosition = RecyclerView.NO_POSITION

    /**
     * Resets both positions and rebinds only the previously selected row; if nothing was selected,
     * no row is rebound.
     */
    fun clearSelection() {
        val oldSelection = selectedPosition
        highlightedPosition = RecyclerView.NO_POSITION
        selectedPosition = RecyclerView.NO_POSITION
        if (oldSelection != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldSelection)
        }
    }

    /**
     * index is an amount value, not a position. For example, with newOptions [10, 20, 50] and
     * index 20, indexOf returns 1, so position 1 becomes selected. If the amount is missing, or
     * the list is null, both positions keep their previous values.
     */
    fun submitListWithSelection(newOptions: List<Int>?, index: Int?) {
        val oldHighlight = highlightedPosition
        if (newOptions != null) {
            // Preselect the position holding the given amount, if it is on the list
            val selectedIndex = newOptions.indexOf(index)
            if (selectedIndex != RecyclerView.NO_POSITION) {
                selectedPosition = selectedIndex
                highlightedPosition = selectedIndex
            }
        }
        val newHighlight = highlightedPosition
        // The callback runs after the diff is applied, so itemCount already reflects the new list,
        // and the bounds checks skip positions that no longer exist.
        submitList(newOptions) {
            if (newHighlight != oldHighlight) {
                if (oldHighlight != RecyclerView.NO_POSITION && oldHighlight < itemCount) {
                    notifyItemChanged(oldHighlight)
                }
                if (newHighlight != RecyclerView.NO_POSITION && newHighlight < itemCount) {
                    notifyItemChanged(newHighlight)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder {
        val binding = PrepaidCircleAmountBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return AmountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AmountViewHolder, position: Int) {
        // Selection is matched by position, not by amount, so it follows whatever item now sits at
        // that index.
        holder.bind(getItem(position), selectedPosition == position, onClick)
    }

    inner class AmountViewHolder(private val binding: PrepaidCircleAmountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Int, isSelected: Boolean, onClick: (Int) -> Unit) {
            binding.run {
                root.apply {
                    amount.text = context.getString(R.string.amount_two_lines, "$item")
                    isPressed = isSelected
                    background = AppCompatResources.getDrawable(
                        context,
                        if (isSelected) R.drawable.prepaid_amount_circle_pressed
                        else R.drawable.prepaid_amount_circle_not_pressed
                    )
                }
            }
            binding.root.apply {
                // The listener is set again on every bind, so it always reports the item currently
                // bound to this holder.
                this.setOnClickListener {
                    onClick(item)
                    selectItem()
                }
            }
        }

        /**
         * Takes the holder's current adapter position and rebinds both the old and the new
         * highlighted row. For example, with highlight at 0 and a tap on 2, rows 0 and 2 are
         * rebound.
         */
        private fun selectItem() {
            selectedPosition = bindingAdapterPosition
            if (highlightedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(highlightedPosition)
            }
            highlightedPosition = selectedPosition
            notifyItemChanged(selectedPosition)
        }
    }

    companion object AmountAdapterCompanion {

        /**
         * Int items are compared by value for both identity and contents, so two equal amounts
         * count as the same item in the diff.
         */
        private class AmountDiffCallback : DiffUtil.ItemCallback<Int>() {

            override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
                return oldItem == newItem
            }
        }

        private fun newDiffCallback(): DiffUtil.ItemCallback<Int> {
            return AmountDiffCallback()
        }
    }
}
