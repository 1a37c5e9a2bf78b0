/*
 * Shows dashboard product rows in a RecyclerView, one card per DashboardProductData. bind fills
 * the title, summary and add button from the item and its ProductsType, then wires the constructor
 * callbacks. Tapping the row reports the type, and tapping the add button reports the whole item.
 * Holders are reused, so bind resets the view properties it changes.
 */
package dashboard.products

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardProductsCollapsedBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.DashboardProductData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.ProductsType
import pl.envelobank.aplikacja.R

class ProductsAdapter(
    private val onDetailsClick: (ProductsType) -> Unit,
    private val onAddClick: (DashboardProductData) -> Unit
) : ListAdapter<DashboardProductData, ProductsAdapter.ProductViewHolder>(
    ItemDiffCallback()
) {

    class ProductViewHolder(
        private val binding: DashboardProductsCollapsedBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These defaults are captured from the freshly inflated layout before any bind alters it,
         * so a recycled holder can be restored to them.
         */
        private val defaultTitleColors = binding.titleText.textColors
        private val defaultAddColors = binding.addButton.textColors
        private val defaultAddText = binding.addButton.text
        private val defaultAddDrawables = binding.addButton.compoundDrawablesRelative

        fun bind(
            item: DashboardProductData,
            onDetailsClick: (ProductsType) -> Unit,
            onAddClick: (DashboardProductData) -> Unit
        ) {
            val type = item.type
            binding.titleText.setText(type.title)

            // A row shows either the add button or the summary. The summary label also needs its
            // type's flag.
            binding.addButton.isGone = item.showSummary
            binding.summaryText.text = item.summary
            binding.summaryText.isVisible = item.showSummary
            binding.summaryLabelText.isVisible = item.showSummary && type.isNeedMoreToPayVisible

            if(type.showSeeInsteadOfAdd) {
                binding.addButton.setText(R.string.dashboard_products_see)
                binding.addButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_see, 0)
            } else {
                // Restores the layout's original text and its start, top, end and bottom
                // drawables, since a reused holder may still show the see variant.
                binding.addButton.text = defaultAddText
                binding.addButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    defaultAddDrawables[0], defaultAddDrawables[1], defaultAddDrawables[2], defaultAddDrawables[3])
            }

            // Disabled rows get greyed title and add colors, and their click listeners are
            // cleared here.
            if (item.disabled) {
                binding.titleText.setTextColor(
                    binding.root.context.getColor(R.color.disabled_module_color_alpha))
                binding.addButton.setTextColor(
                    binding.root.context.getColor(R.color.disabled_module_color_alpha))
                // This replaces whichever end drawable the branch above set, so disabled rows show
                // the disabled icon even for see-type rows.
                binding.addButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_products_add_disabled, 0)
                binding.root.setOnClickListener(null)
                binding.addButton.setOnClickListener(null)
            } else {
                // The listeners capture this item and type, so they are set again on every bind.
                binding.titleText.setTextColor(defaultTitleColors)
                binding.addButton.setTextColor(defaultAddColors)
                binding.root.setOnClickListener { onDetailsClick(type) }
                binding.addButton.setOnClickListener { onAddClick(item) }
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<DashboardProductData>() {
        /**
         * Full equality here makes DiffUtil treat any changed item as removed and inserted rather
         * than updated in place.
         */
        override fun areItemsTheSame(oldItem: DashboardProductData, newItem: DashboardProductData): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: DashboardProductData, newItem: DashboardProductData): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val binding = DashboardProductsCollapsedBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position), onDetailsClick, onAddClick)
    }
}
