/*
 * Shows a fixed list of holds in a RecyclerView, inflating one HoldItemBinding per row and binding
 * the CardHoldData at each position together with the shared listener.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HoldItemBinding

internal class CardHoldsAdapter(
    private val holds: List<CardHoldData>,
    private val interactionListener: HoldsListener
) : RecyclerView.Adapter<CardHoldViewHolder>() {

    /**
     * The row is inflated against the parent for its layout params but not attached, because
     * RecyclerView adds rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHoldViewHolder =
        CardHoldViewHolder(
            binding = HoldItemBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false
            )
        )

    override fun getItemCount(): Int = this.holds.size

    override fun onBindViewHolder(holder: CardHoldViewHolder, position: Int) {
        holder.bind(data = this.holds[position], this.interactionListener)
    }
}
