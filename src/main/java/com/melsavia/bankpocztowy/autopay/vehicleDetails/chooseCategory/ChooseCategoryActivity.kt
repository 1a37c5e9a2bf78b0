/*
 * Lets the user pick one vehicle category from a list supplied by the caller, and returns the pick
 * as the activity result. The caller builds the launch intent with createIntent, which stores the
 * list and an optional current selection as serializable extras. onCreate reads them back, builds
 * the adapter, sets up the toolbar and attaches the adapter with a divider. The order in onCreate
 * matters: the extras must be read before setupAdapter, because the adapter keeps the list and
 * selection it gets at construction and never sees later changes. Selecting a row puts the
 * category under the result key, sets RESULT_OK and finishes.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails.chooseCategory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleCategory
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleDividerDecoration
import app.binding.ChooseCarTypeBinding
import pl.envelobank.aplikacja.R

class ChooseCategoryActivity : BaseActivityKt(),
    CategoryListAdapter.CategorySelectionListener {

    private var categoryAdapter: CategoryListAdapter? = null
    private var categories: List<VehicleCategory>? = null
    private var selectedCategory: VehicleCategory? = null
    // region implemented interfaces
    override fun onCategorySelected(category: VehicleCategory?) {
        val data = Intent()
        // The key is CARTYPE, so whoever reads this result must use the same string.
        data.putExtra(CARTYPE, category)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // endregion
    // region private methods
    private fun readIntentExtras() {
        // A safe cast: a missing extra or a value of another type leaves categories null, which
        // gives an empty list.
        categories = intent.extras?.getSerializable(CARTYPES_LIST) as? ArrayList<VehicleCategory>
        // A missing extra yields null, so no row starts out checked.
        selectedCategory = intent.extras?.getSerializable(SELECTEDCATEGORY) as VehicleCategory?
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setNavigationUp(true)
        title = getString(R.string.autopay_choose_category_title)
    }

    private fun setupAdapter() {
        categoryAdapter = CategoryListAdapter(categories, this, selectedCategory)
    }

    // endregion
    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChooseCarTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntentExtras()
        setupAdapter()
        setupToolbar()
        binding.recycler.adapter = categoryAdapter
        // The divider decoration is added only when the drawable resolves, and without it the list
        // shows no separators.
        val divider = ContextCompat.getDrawable(baseContext, R.drawable.list_divider_54_16)
        if (divider != null) {
            binding.recycler.addItemDecoration(VehicleDividerDecoration(baseContext, divider))
        }
    }
    // endregion
    companion object {
        private const val CARTYPES_LIST = "CARTYPES_LIST"
        private const val SELECTEDCATEGORY = "SELECTEDCATEGORY"
        private const val CARTYPE = "CARTYPE"

        fun createIntent(
            context: Context,
            categories: List<VehicleCategory>?,
            selectedCategory: VehicleCategory?
        ): Intent {
            val intent = Intent(context, ChooseCategoryActivity::class.java)
            // The list is copied into an ArrayList only when it is not one already, because the
            // extra needs a serializable list type. A null list stores a null extra.
            intent.putExtra(CARTYPES_LIST, categories?.let { it as? ArrayList<VehicleCategory> ?: ArrayList(it) })
            // The selection extra is left out when there is none, and readIntentExtras then reads
            // null.
            if (selectedCategory != null) intent.putExtra(SELECTEDCATEGORY, selectedCategory)
            return intent
        }
    }
}
