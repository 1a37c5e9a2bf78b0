/*
 * Describes a card limit counted as a number of uses, carrying a name, code, modify flag, optional
 * parent code, current number as a string and optional maximum. It fills in the CardLimit
 * properties and defaults its form to QUANTITATIVE. It is read from JSON by Moshi and compares by
 * value over all seven properties.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QuantityCardLimit(
    override val name: String,
    override val code: String,
    override val modify: Boolean,
    override val parentCode: String?,
    val number: String,
    val numberMax: String?,
    override val form: CardLimitsForm = CardLimitsForm.QUANTITATIVE
) : CardLimit {
    /**
     * Equality also compares form, so two limits with matching numbers but different forms are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuantityCardLimit) return false

        if (name != other.name) return false
        if (code != other.code) return false
        if (modify != other.modify) return false
        if (parentCode != other.parentCode) return false
        if (number != other.number) return false
        if (numberMax != other.numberMax) return false
        if (form != other.form) return false

        return true
    }

    /**
     * Hashes the same seven properties as equals with the 31-multiplier scheme, counting a null
     * parentCode or numberMax as 0 and the flag as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (if (modify) 1 else 0)
        result = 31 * result + (parentCode?.hashCode() ?: 0)
        result = 31 * result + number.hashCode()
        result = 31 * result + (numberMax?.hashCode() ?: 0)
        result = 31 * result + form.hashCode()
        return result
    }

    /**
     * Lists every property, form included, in declaration order.
     */
    override fun toString(): String =
        "QuantityCardLimit(name=$name, code=$code, modify=$modify, parentCode=$parentCode, number=$number, numberMax=$numberMax, form=$form)"

}
