/*
 * Adds the share item from pdf_menu to a host menu. Selecting it disables the item before running
 * the callback, so repeat taps do nothing until the caller re-enables it through
 * shareMenuItemEnabled. Before onCreateMenu finds the item, that property reads false and ignores
 * writes.
 */
package com.melsavia.bankpocztowy.pdfPreview

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import pl.envelobank.aplikacja.R

class ShareMenuProvider(
    private val onShareMenuItemClick: () -> Unit,
) : MenuProvider {

    private var shareMenuItem: MenuItem? = null

    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.share -> {
            shareMenuItemEnabled = false
            onShareMenuItemClick()

            true
        }
        else -> false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.pdf_menu, menu)

        shareMenuItem = menu.findItem(R.id.share)
    }

    var shareMenuItemEnabled: Boolean
        get() = shareMenuItem?.isEnabled ?: false
        set(enabled) {
            shareMenuItem?.isEnabled = enabled
        }

}
