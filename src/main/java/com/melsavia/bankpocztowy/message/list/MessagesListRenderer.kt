/*
 * Applies a MessagesListViewModel.ViewState to the list screen's views and its options menu item.
 * render is the only public entry point. It hands the items to the adapter and sets the visibility
 * of each part from the state's derived flags, so a new view flag must be wired in there too. The
 * renderer keeps no state of its own between calls.
 */
package com.melsavia.bankpocztowy.message.list

import android.view.MenuItem
import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.domain.message.list.data.Message
import com.melsavia.bankpocztowy.message.list.MessagesListViewModel.ViewState
import com.melsavia.bankpocztowy.utils.ErrorView
import app.binding.MessagesListBinding
import pl.envelobank.aplikacja.R

class MessagesListRenderer(
    private val messagesListAdapter: MessagesListAdapter,
    private val dataErrorHelper: ErrorView
) {

    private fun renderNoMessages(binding: MessagesListBinding, visible: Boolean) {
        binding.noMessagesContainer.root.isVisible = visible
    }

    private fun renderEmptySearch(binding: MessagesListBinding, visible: Boolean) {
        binding.emptySearch.isVisible = visible
    }

    private fun renderError(binding: MessagesListBinding, visible: Boolean) {
        if (visible) {
            // The text is always the generic unknown-error string, because the state carries no
            // detail about the failure.
            dataErrorHelper.showMessage(binding.root.context.getString(R.string.error_unknown_error))
        } else {
            dataErrorHelper.hide()
        }
    }

    private fun renderMessages(binding: MessagesListBinding, items: List<Message>, visible: Boolean) {
        // The items are submitted even when the list is hidden, so the adapter already holds them
        // when the list becomes visible.
        messagesListAdapter.submitList(items)
        binding.messages.isVisible = visible
    }

    private fun renderProgress(binding: MessagesListBinding, visible: Boolean) {
        binding.progress.root.isVisible = visible
    }

    private fun renderMenu(menuItem: MenuItem?, visible: Boolean) {
        // When the menu item is null, only this step is skipped.
        menuItem?.isVisible = visible
    }

    fun render(binding: MessagesListBinding, viewState: ViewState, menuItem: MenuItem?) {
        renderMessages(binding, viewState.items, viewState.itemsListVisible)
        renderNoMessages(binding, viewState.emptyScreenVisible)
        renderEmptySearch(binding, viewState.emptySearchVisible)
        renderError(binding, viewState.errorVisible)
        renderProgress(binding, viewState.progressVisible)
        renderMenu(menuItem, viewState.menuVisible)
    }
}
