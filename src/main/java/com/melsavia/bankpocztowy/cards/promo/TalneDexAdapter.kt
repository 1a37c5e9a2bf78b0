/*
 * Renders PromoCardData items as promo cards in a RecyclerView. Each row's view holder gets its
 * card data together with the Picasso instance and CardImageLoader listener passed to the
 * constructor, so image loading and its callbacks are handled inside the holder. The diff callback
 * treats two items as the same row only when equals reports them equal, so any change that equals
 * notices replaces the row.
 */
package com.melsavia.bankpocztowy.cards.promo

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.PromoCardBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.squareup.picasso.Picasso
import ui.promo.PromoCardViewHolder
import talneDex.PromoCardData

class TalneDexAdapter(
    private val picasso: Picasso,
    private val listener:CardImageLoader,
) :
    ListAdapter<PromoCardData, PromoCardViewHolder>(
        object : DiffUtil.ItemCallback<PromoCardData>() {
            override fun areItemsTheSame(
                oldItem: PromoCardData,
                newItem: PromoCardData,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: PromoCardData,
                newItem: PromoCardData,
            ): Boolean = oldItem == newItem
        }
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PromoCardViewHolder =
        PromoCardViewHolder(
            PromoCardBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        )

    override fun onBindViewHolder(
        holder: PromoCardViewHolder,
        position: Int,
    ) {
        // The same picasso and listener instances are shared by every bound row.
        holder.bind(getItem(position),picasso,listener)
    }

}
