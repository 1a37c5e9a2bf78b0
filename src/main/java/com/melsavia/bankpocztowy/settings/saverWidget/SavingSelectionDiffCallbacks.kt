/*
 * Supplies the DiffUtil callback that SavingSelectionAdapter uses to compare old and new saving
 * lists.
 */
package com.melsavia.bankpocztowy.settings.saverWidget

import androidx.recyclerview.widget.DiffUtil
import com.melsavia.bankpocztowy.domain.widget.data.WidgetSelectSaving

internal fun createDiffCallback(): DiffUtil.ItemCallback<WidgetSelectSaving> =
        object : DiffUtil.ItemCallback<WidgetSelectSaving>() {
            // Item identity uses full equality. An item whose data changed therefore counts as a
            // different item and is diffed as a removal plus an insertion, never as an in-place
            // change.
            override fun areItemsTheSame(oldItem: WidgetSelectSaving, newItem: WidgetSelectSaving) =
                    oldItem == newItem

            override fun areContentsTheSame(
                    oldItem: WidgetSelectSaving,
                    newItem: WidgetSelectSaving
            ): Boolean = oldItem == newItem
        }
