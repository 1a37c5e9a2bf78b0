/*
 * Shows offer categories as rows, each with text and an icon, and reports a tap on a row to the
 * listener with that row's OfferType. Every position uses the same layout and holder, so
 * onBindViewHolder can cast the holder and pass it to bindItem, which hands the row's item to the
 * holder's bind. The adapter only reads the list it is given.
 */
package com.melsavia.bankpocztowy.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OfferTypeBinding
import com.melsavia.bankpocztowy.utils.Formatter

class OfferListAdapter(
    private val offerList: List<OfferListItem>,
    private val handler: OnOfferTypeSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val offerTypeBinding = OfferTypeBinding.inflate(inflater, parent, false)
        return OfferListViewHolder(offerTypeBinding)
    }

    override fun getItemCount(): Int = offerList.size


    /**
     * The cast holds because onCreateViewHolder never creates any other holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as OfferListViewHolder, position)

    fun bindItem(holder: OfferListViewHolder, position: Int) {
        holder.bind(offerList[position])
    }


    interface OnOfferTypeSelectedListener {
        fun onOfferTypeSelected(type: OfferType)
    }

    /**
     * An inner class, so bind can reach the adapter's handler.
     */
    inner class OfferListViewHolder(private val binding: OfferTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(offerListItem: OfferListItem) {
            binding.text.text = Formatter.emptyIfBlank(offerListItem.text)
            binding.icon.setImageResource(offerListItem.iconResId)
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows, not the one it showed before.
            binding.root.setOnClickListener { handler.onOfferTypeSelected(offerListItem.type) }
        }
    }

}
