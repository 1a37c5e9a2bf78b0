/*
 * Converts fetched contact records into ContactElement items one for one, keeping their order and
 * taking the BLIK flag from hasBlik.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book

import contacts.BlikContactData

class ContactElementMapper {

    fun map(contacts: List<BlikContactData>): List<ContactElement> =
        contacts.map {
            ContactElement(
                it.name,
                it.number,
                it.numberPrefix,
                it.hasBlik
            )
        }
}
