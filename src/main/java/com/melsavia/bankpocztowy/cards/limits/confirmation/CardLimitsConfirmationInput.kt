/*
 * Serializable value holding a confirmation type plus three Int resource ids for the header,
 * description and button text. Equality, hashing and toString all cover the same four fields, so
 * two instances with equal fields are interchangeable.
 */
package com.melsavia.bankpocztowy.cards.limits.confirmation

import com.melsavia.bankpocztowy.common.confirmation.ConfirmationInput

import java.io.Serializable

class CardLimitsConfirmationInput(
    val type: ConfirmationInput.Type,
    val header: Int,
    val description: Int,
    val button: Int
)
    : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardLimitsConfirmationInput) return false

        if (type != other.type) return false
        if (header != other.header) return false
        if (description != other.description) return false
        if (button != other.button) return false

        return true
    }

    /**
     * Combines the fields with the usual multiplier of 31, so it stays consistent with equals; the
     * Int ids are added directly without hashing.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + header
        result = 31 * result + description
        result = 31 * result + button
        return result
    }

    override fun toString(): String {
        return "CardLimitsConfirmationInput(" +
                "type=$type, " +
                "header=$header, " +
                "description=$description, " +
                "button=$button)"
    }
}
