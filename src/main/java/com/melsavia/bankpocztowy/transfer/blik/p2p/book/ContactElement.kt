/*
 * Holds one phone-book contact as a list item, whose number is shown alone or as "+prefix number".
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book

data class ContactElement(
    val name: String,
    val number: String,
    val numberPrefix: String,
    val blikActive: Boolean
) : BookSectionItem {
    /**
     * For example, prefix "48" and number "600100200" give "+48600100200", and an empty prefix
     * gives "600100200".
     */
    val displayNumber: String
        get() = if (numberPrefix.isEmpty()) {
            number
        } else {
            "+$numberPrefix$number"
        }
}
