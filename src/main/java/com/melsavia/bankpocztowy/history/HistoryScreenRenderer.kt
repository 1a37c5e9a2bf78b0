/*
 * Applies a HistoryViewModel.ViewState to the account history screen in one pass. It updates the
 * product pager and list, the visibility of each section, the error message and whether the menu
 * items are enabled. Each boolean becomes VISIBLE or GONE, with nothing cached between calls.
 * Every render sets every part, so a new state fully replaces the last one and sections need not
 * be reset one by one.
 */
package com.melsavia.bankpocztowy.history

import android.view.MenuItem
import android.view.View
import app.binding.AccountHistoryBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.utils.ErrorView
import pl.envelobank.aplikacja.R

internal class HistoryScreenRenderer(private val productsAdapter: HistoryProductsAdapter, private val dataErrorHelper: ErrorView) {

    fun render(binding: AccountHistoryBinding, viewState: HistoryViewModel.ViewState, menuItems: List<MenuItem?>) {
        // The position and list are applied even when the products widget is hidden, so the pager
        // is already in step when it appears.
        updateProducts(binding, viewState.productsVisible, viewState.products, viewState.currentProductPosition)
        binding.setErrorVisible(viewState.errorVisible)
        binding.setMainProgressVisible(viewState.mainProgressVisible)
        binding.setHistoryListVisible(viewState.historyContainerVisible)
        binding.setHistoryProgressVisible(viewState.historyProgressVisible)
        binding.setFooterVisible(viewState.footerVisible)
        binding.setNoAccountsVisible(viewState.emptyAccountsVisible)
        binding.setNoHistoryVisible(viewState.emptyHistoryVisible)
        // Null entries are skipped, so the list may hold menu items that do not exist yet.
        menuItems.setMenuItemsEnabled(viewState.menuEnabled)
    }

    private fun updateProducts(binding: AccountHistoryBinding, products: Boolean, productsData: List<HistoryProductData>, position: Int) {
        // GONE rather than INVISIBLE, so the hidden widget takes no space in the layout.
        binding.products.root.visibility = if (products) View.VISIBLE else View.GONE
        // The page change runs only when the position differs, so repeated renders with the same
        // position queue nothing. It is posted to the pager rather than applied at once. It is
        // weighed before the list is submitted: inserted products move the pager at once to their
        // page, which this render's position no longer names.
        if (binding.products.productsWidgetPager.currentItem != position) {
            binding.products.productsWidgetPager.post { binding.products.productsWidgetPager.currentItem = position }
        }
        productsAdapter.submitList(productsData)
    }

    private fun List<MenuItem?>.setMenuItemsEnabled(enabled: Boolean) {
        // Every item gets the same flag. There is no per-item enablement.
        forEach { it?.isEnabled = enabled }
    }

    private fun AccountHistoryBinding.setNoAccountsVisible(visible: Boolean) {
        noAccountsContainer.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun AccountHistoryBinding.setNoHistoryVisible(visible: Boolean) {
        noHistoryContainer.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun AccountHistoryBinding.setErrorVisible(visible: Boolean) {
        if (visible) {
            // Any error state shows the same generic unknown-error text, since the view state
            // carries only a flag and no cause.
            dataErrorHelper.showMessage(root.context.getString(R.string.error_unknown_error))
        } else {
            // Runs on every render without an error, so the helper's hide is called repeatedly and
            // should tolerate being already hidden.
            dataErrorHelper.hide()
        }
    }

    private fun AccountHistoryBinding.setFooterVisible(visible: Boolean) {
        footer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun AccountHistoryBinding.setHistoryListVisible(visible: Boolean) {
        // Only the list container is toggled here. The empty-history and no-accounts views are
        // separate flags, so the state decides which combination is shown.
        historyListContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun AccountHistoryBinding.setHistoryProgressVisible(visible: Boolean) {
        historyProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun AccountHistoryBinding.setMainProgressVisible(visible: Boolean) {
        mainProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
