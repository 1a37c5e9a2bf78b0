/*
 * Shows a nullable list of vehicle categories in a RecyclerView and checks the row equal to the
 * selected category. onCreateViewHolder inflates a row binding. bindItem then sets the radio
 * state, and the holder's bind fills in the name and description and installs a click listener. A
 * click looks up the category at the holder's current adapter position and passes it to the
 * listener. The adapter never changes its own selection, so the checked row changes only when a
 * new adapter is built.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails.chooseCategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleCategory
import app.binding.AutopayCategoryItemBinding

/**
 * Adapter for list of vehicle categories.
 */
class CategoryListAdapter(
    private val categories: List<VehicleCategory>?,
    private val listener: CategorySelectionListener?,
    private val selectedCategory: VehicleCategory?
) : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, i: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AutopayCategoryItemBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: CategoryViewHolder, position: Int) {
        if (categories != null) {
            // Compared with ==, so VehicleCategory's equals decides the match, and a null
            // selectedCategory leaves every row unchecked.
            holder.binding.radioButton.isChecked = categories[position] == (selectedCategory)
            holder.bind(categories[position])
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so RecyclerView never asks to bind any row.
        return categories?.size ?: 0
    }

    interface CategorySelectionListener {
        fun onCategorySelected(categoryItem: VehicleCategory?)
    }

    inner class CategoryViewHolder
    internal constructor(val binding: AutopayCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemClick(holder: CategoryViewHolder, view: View) {
            holder.handleClick()
        }

        private fun handleClick() {
            // The position is read at click time rather than at bind time, so a recycled holder
            // reports the row it shows now.
            listener?.onCategorySelected(categories?.get(adapterPosition))
        }

        fun bind(categoryItem: VehicleCategory) {
            binding.nameText.text = categoryItem.name
            binding.descriptionText.text = categoryItem.description

            // The listener is replaced on every bind, so a reused holder never keeps a listener
            // from an earlier row.
            binding.root.setOnClickListener { view: View -> onItemClick(this, view) }
        }
    }
}
