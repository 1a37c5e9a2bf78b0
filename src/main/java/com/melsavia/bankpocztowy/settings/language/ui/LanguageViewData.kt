/*
 * Pairs a language with whether it is the current one, passing the flag and names through from the
 * enum, and compares instances by both values.
 */
package com.melsavia.bankpocztowy.settings.language.ui

import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage

class LanguageViewData(
    val language: SupportedLanguage,
    val selected: Boolean
) {
    val flag: Int
        get() = language.flag

    val fullName: String
        get() = language.fullName

    val shortName: String
        get() = language.shortName

    /**
     * Same language with a different selection counts as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageViewData) return false

        if (language != other.language) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = language.hashCode()
        // The language hash is multiplied by 31, then selected adds 1 and unselected adds 0.
        result = 31 * result + if (selected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "LanguageViewData(language=$language, selected=$selected)"
    }
}
