/*
 * Gives the cards pager tabs their titles by position, with valid cards first and invalid second.
 */
package com.melsavia.bankpocztowy.cards.list

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pl.envelobank.aplikacja.R

class TabTitleProvider : TabLayoutMediator.TabConfigurationStrategy {
    private val titles = arrayOf(R.string.cards_tab_valid, R.string.cards_tab_invalid)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Only positions 0 and 1 have a title; a pager with more pages would throw here.
        tab.setText(titles[position])
    }
}
