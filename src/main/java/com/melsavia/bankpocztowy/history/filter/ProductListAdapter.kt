/*
 * Shows the filter's product choices as radio-button rows in a RecyclerView and diffs submitted
 * lists with HistoryProductDiffCallback. The adapter keeps no selection of its own. Each bind asks
 * isProductAtPositionSelected, and a tap reports the row's position through
 * onProductAtPositionClick. The owner therefore holds the selection and must notify the affected
 * rows so their radio buttons refresh.
 */
package com.melsavia.bankpocztowy.history.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductFilterItemBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductType
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.history.HistoryProductDiffCallback
import com.melsavia.bankpocztowy.utils.Formatter

class ProductListAdapter(
    private val isProductAtPositionSelected: (pos: Int) -> Boolean,
    private val onProductAtPositionClick: (pos: Int) -> Unit
) : ListAdapter<HistoryProductData, ProductListAdapter.ProductViewHolder>(HistoryProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(ProductFilterItemBinding.inflate(parent.context.getLayoutInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ProductViewHolder(
        private val binding: ProductFilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pos: Int) {
            val item = getItem(pos)
            with(binding) {
                nameText.text = item.name
                // Accounts show the formatted account number; cards show their card number, or an
                // empty string when it is absent.
                numberText.text = when (item.type) {
                    HistoryProductType.Account -> Formatter.formatAccountNumber(item.number)
                    HistoryProductType.Card -> item.cardNumber ?: ""
                }
                // Read from the owner on every bind, so a row shows the new selection only after
                // it is rebound.
                radioButton.isChecked = isProductAtPositionSelected(pos)
                // The position is captured when the row is bound, so a click reports the position
                // from the last bind.
                binding.root.setOnClickListener { onProductAtPositionClick(pos) }
            }
        }
    }
}
