/*
 * Lists offers in two row layouts, chosen per position by whether the offer has a non-blank image
 * path. Image rows show the name, the formatted short description and a bitmap; text rows show
 * only the name. Bitmaps arrive through setIconsMap, which replaces the shared icons map and
 * rebinds every row, so the list can be shown first and the images filled in later. Taps go to the
 * listener with the offer and a flag telling which layout the row used.
 */
package com.melsavia.bankpocztowy.offers

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OfferRowBinding
import app.binding.OfferRowBinding2
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.ImageUrls

class OffersAdapter(
        private val offerList: List<Offer>,
        private val handler: OnOfferClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * 1 shl 0 equals 1, so the two view types are 1 and 2 and never collide.
         */
        private const val VIEW_TYPE_WITH_IMAGE = 1 shl 0

        private const val VIEW_TYPE_WITHOUT_IMAGE = 2
    }

    /**
     * Empty at first, so image rows bound before setIconsMap show a cleared image view.
     */
    private var icons: Map<String, Bitmap> = emptyMap()


    override fun getItemCount(): Int = offerList.size

    override fun getItemViewType(position: Int): Int {
        val imagePathURL = offerList[position].imagePathURL
        // A null, empty or whitespace-only path gives the text layout; for example, "  " maps to
        // VIEW_TYPE_WITHOUT_IMAGE.
        return when (imagePathURL.isNullOrBlank()) {
            true -> VIEW_TYPE_WITHOUT_IMAGE
            false -> VIEW_TYPE_WITH_IMAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 1 gets the text-only layout.
        return if (viewType == VIEW_TYPE_WITH_IMAGE) {
            val offerRowBinding = OfferRowBinding.inflate(inflater, parent, false)
            OfferWithImageViewHolder(offerRowBinding)
        } else {
            val offerTextRowBinding = OfferRowBinding2.inflate(inflater, parent, false)
            OfferTextViewHolder(offerTextRowBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the same offer, so the cast matches the holder
        // that onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            VIEW_TYPE_WITH_IMAGE -> (holder as OfferWithImageViewHolder).bind(offerList[position])
            else -> (holder as OfferTextViewHolder).bind(offerList[position])
        }
    }

    fun setIconsMap(icons: Map<String, Bitmap>) {
        this.icons = icons
        // Every row is rebound, because any visible image row may now have its bitmap.
        notifyDataSetChanged()
    }

    interface OnOfferClickListener {
        fun onOfferClicked(offer: Offer, hasImage: Boolean)
    }

    inner class OfferWithImageViewHolder(private val binding: OfferRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(offer: Offer) {
            binding.header.text = Formatter.emptyIfBlank(offer.name)
            binding.description.text = Formatter.toSpanned(offer.shortDescription)
            val imagePathURL = offer.imagePathURL
            // This repeats the test in getItemViewType, so image holders only reach this branch
            // with a usable path.
            if (!imagePathURL.isNullOrBlank()) {
                val offerImageURL = ImageUrls.getMobileImageUrl(imagePathURL)
                // Bitmaps are keyed by the mobile image URL, not the raw path. Until the map holds
                // that key, the image view is cleared.
                if (offerImageURL in icons) {
                    binding.image.setImageBitmap(icons[offerImageURL])
                } else {
                    binding.image.setImageDrawable(null)
                }
            }
            // The flag is true because only offers with an image path are bound to this layout.
            binding.root.setOnClickListener { handler.onOfferClicked(offer, true) }
        }

    }

    inner class OfferTextViewHolder(private val binding: OfferRowBinding2) : RecyclerView.ViewHolder(binding.root) {

        fun bind(offer: Offer) {
            binding.header.text = Formatter.emptyIfBlank(offer.name)
            // The flag is false to match the text-only layout.
            binding.root.setOnClickListener { handler.onOfferClicked(offer, false) }
        }

    }

}
