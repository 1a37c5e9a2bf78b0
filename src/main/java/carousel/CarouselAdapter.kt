/*
 * Shows carousel entries in a RecyclerView, inflating one text item layout per row and filling its
 * title and message. A click on either text view passes that row's entry to the callback given to
 * the constructor. Diffing counts two entries as the same item only when they are fully equal, so
 * an edited entry is treated as one removal plus one insertion rather than as an in-place update.
 */
package carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextCarouselItemBinding

class CarouselAdapter(
    private val onItemClick: (CarouselEntry) -> Unit,
) : ListAdapter<CarouselEntry,
    CarouselAdapter.CarouselViewHolder
    >(getDiffCallback()) {

    inner class CarouselViewHolder(private val binding: TextCarouselItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            entry: CarouselEntry,
            onItemClick: (CarouselEntry) -> Unit,
        ) {
            binding.apply {
                title.text = entry.title
                // Title and message both report the same entry, so a click on either text means
                // the same row.
                title.setOnClickListener { onItemClick(entry) }
                message.text = entry.message
                message.setOnClickListener { onItemClick(entry) }
            }
        }
    }

    companion object {
        class CarouselDiffCallback : DiffUtil.ItemCallback<CarouselEntry>() {
            override fun areItemsTheSame(oldItem: CarouselEntry, newItem: CarouselEntry): Boolean {
                // Identity uses full data-class equality, which makes areContentsTheSame always
                // true once this returns true.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CarouselEntry, newItem: CarouselEntry): Boolean {
                return oldItem == newItem
            }
        }

        private fun getDiffCallback() = CarouselDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return CarouselViewHolder(
            TextCarouselItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick)
    }
}
