/*
 * Builds the adapter's item list: the recent section first, then the alphabetical one, each led by
 * its title.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book

import pl.envelobank.aplikacja.R

class ContactSectionBuilder {

    private fun alphabeticalSection(list: List<ContactElement>) = buildSection(R.string.recipients_a_z, list)

    private fun recentSection(list: List<ContactElement>) = buildSection(R.string.recent_contacts, list)

    /**
     * A section with an empty list is left out with its title, so no recent contacts and two
     * contacts give [title, c1, c2].
     */
    private fun buildSection(title: Int, list: List<ContactElement>): List<BookSectionItem> =
        if (list.isEmpty()) emptyList() else listOf(SectionTitle(title)) + list

    fun build(recentContacts: List<ContactElement>, contacts: List<ContactElement>): List<BookSectionItem> =
        recentSection(recentContacts) + alphabeticalSection(contacts)

}
