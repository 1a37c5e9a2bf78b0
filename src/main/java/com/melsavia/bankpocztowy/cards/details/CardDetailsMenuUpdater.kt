/*
 * Shows or hides the card details menu entries from a MenuVisibility snapshot, mostly by copying
 * one flag per item. The limits pair is the exception: when editLimits is set, the read-only
 * limits entry is hidden whatever its own flag says, so at most one of the two is ever visible.
 */
package com.melsavia.bankpocztowy.cards.details

import android.view.Menu

import pl.envelobank.aplikacja.R

class CardDetailsMenuUpdater {
    /**
     * Every id looked up here must exist in the inflated menu, because each findItem result is
     * dereferenced directly.
     */
    fun updateMenuVisibility(menu: Menu, menuVisibility: MenuVisibility) {
        menu.findItem(R.id.activate).apply { isVisible = menuVisibility.activate }
        menu.findItem(R.id.holds).apply { isVisible = menuVisibility.holds }
        menu.findItem(R.id.history).apply { isVisible = menuVisibility.history }
        menu.findItem(R.id.newPin).apply { isVisible = menuVisibility.newPin }
        // Editable limits replace the read-only limits entry
        if (menuVisibility.editLimits) {
            menu.findItem(R.id.limits).apply { isVisible = false }
            menu.findItem(R.id.editLimits).apply { isVisible = true }
        } else {
            menu.findItem(R.id.limits).apply { isVisible = menuVisibility.limits }
            menu.findItem(R.id.editLimits).apply { isVisible = false }
        }
        menu.findItem(R.id.contactless).apply { isVisible = menuVisibility.contactless }
        menu.findItem(R.id.repayment).apply { isVisible = menuVisibility.repayment }
        menu.findItem(R.id.cardSecureDetails).apply { isVisible = menuVisibility.secureDetails }
        menu.findItem(R.id.blockCard).isVisible = menuVisibility.cardBlock
        menu.findItem(R.id.unblockCard).isVisible = menuVisibility.cardUnblock
        // The rennoTo entry follows the cardRestrict flag.
        menu.findItem(R.id.rennoTo).isVisible = menuVisibility.cardRestrict
    }
}
