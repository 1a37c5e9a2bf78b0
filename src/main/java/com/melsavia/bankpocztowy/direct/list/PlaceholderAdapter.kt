/*
 * Supplies one row that shows the payment orders header layout. Binding does nothing because the
 * header has no per-item data, and the item count is fixed at one.
 */
package com.melsavia.bankpocztowy.direct.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentOrdersHeaderBinding as PaymentOrdersHeaderViewBinding
import com.melsavia.bankpocztowy.extensions.layoutInflater

class PlaceholderAdapter : RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {
    class PlaceholderViewHolder(binding: PaymentOrdersHeaderViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: PlaceholderViewHolder,
        position: Int
    ) {
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlaceholderViewHolder =
        PlaceholderViewHolder(
            PaymentOrdersHeaderViewBinding
                .inflate(parent.context.layoutInflater, parent, false)
        )

    override fun getItemCount(): Int = 1
}
