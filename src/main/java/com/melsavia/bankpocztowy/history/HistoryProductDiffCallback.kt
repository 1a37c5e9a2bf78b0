/*
 * Compares history products for a ListAdapter using whole-object equality for both identity and
 * content. The two public helpers hold the comparison, so callers can use the same rule outside
 * DiffUtil.
 */
package com.melsavia.bankpocztowy.history

import androidx.recyclerview.widget.DiffUtil
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData

class HistoryProductDiffCallback : DiffUtil.ItemCallback<HistoryProductData>() {
    override fun areItemsTheSame(oldItem: HistoryProductData, newItem: HistoryProductData): Boolean = isSameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: HistoryProductData, newItem: HistoryProductData): Boolean = isSameContent(oldItem, newItem)

    fun isSameItem(oldItem: HistoryProductData, newItem: HistoryProductData) = oldItem == newItem

    fun isSameContent(oldItem: HistoryProductData, newItem: HistoryProductData) = oldItem == newItem
}
