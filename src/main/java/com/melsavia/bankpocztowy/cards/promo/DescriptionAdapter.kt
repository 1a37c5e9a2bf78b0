/*
 * Shows a list of plain strings in a RecyclerView, one inflated description row per string.
 * ListAdapter diffs each submitted list against the previous one with the companion's callback,
 * then calls onCreateViewHolder and onBindViewHolder only for the rows that changed.
 */
package com.melsavia.bankpocztowy.cards.promo

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemPromoCardDescriptionBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import ui.promo.TextViewHolder

class DescriptionAdapter :
    ListAdapter<String, TextViewHolder>(diffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TextViewHolder =
        TextViewHolder(
            ItemPromoCardDescriptionBinding.inflate(
                /* inflater = */
                parent.context.getLayoutInflater(),
                /* parent = */
                parent,
                /* attachToParent = */
                false
            )
        )

    override fun onBindViewHolder(
        holder: TextViewHolder,
        position: Int
    ) = holder.bindText(getItem(position))

    companion object {

        // Each read of this getter builds a new callback. Identity and contents both use string
        // equality, so an edited string counts as a removal plus an insertion rather than an
        // update.
        private val diffCallback: DiffUtil.ItemCallback<String>
            get() {
                class DescriptionDiffCallback : DiffUtil.ItemCallback<String>() {
                    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
                        oldItem == newItem

                    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
                        oldItem == newItem

                }

                return DescriptionDiffCallback()
            }
    }
}
