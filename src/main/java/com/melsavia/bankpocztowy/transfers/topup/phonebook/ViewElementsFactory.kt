/*
 * Turns recent and phonebook contacts into one flat adapter list of titled sections, with recent
 * top-ups first and empty sections left out.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook

import androidx.annotation.StringRes
import pl.envelobank.aplikacja.R

class ViewElementsFactory {
    private fun buildSection(@StringRes header: Int, elements: List<ContactElement>): List<PhonebookSectionItem> {
        return when {
            elements.isNotEmpty() -> {
                buildList<PhonebookSectionItem> {
                    add(PhonebookSectionTitle(header))
                    addAll(elements)
                }
            }
            else -> {
                // don't include sections without elements
                emptyList()
            }
        }
    }

    /**
     * Example: 2 recent and 0 phonebook contacts give [recent title, r1, r2]. Two empty inputs
     * give an empty list, which ViewState shows as the empty phonebook.
     */
    fun createElements(
        phoneBookContacts: List<ContactElement>,
        recentContacts: List<ContactElement>,
    ) =
        buildList<PhonebookSectionItem> {
            addAll(buildSection(R.string.recent_top_ups, recentContacts))
            addAll(buildSection(R.string.recipients_a_z, phoneBookContacts))
        }
}
