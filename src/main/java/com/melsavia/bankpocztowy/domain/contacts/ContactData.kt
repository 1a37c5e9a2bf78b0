/*
 * Holds a contact's name and number and passes them as a Java `Serializable`.
 */
package com.melsavia.bankpocztowy.domain.contacts

import java.io.Serializable

data class ContactData(
        val name: String,
        val number: String
) : Serializable
