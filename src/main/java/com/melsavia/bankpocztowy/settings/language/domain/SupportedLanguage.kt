/*
 * Lists the languages the app offers, each with a flag drawable, short label, native name and API
 * tag, and maps an API tag back to its entry.
 */
package com.melsavia.bankpocztowy.settings.language.domain

import pl.envelobank.aplikacja.R

enum class SupportedLanguage(
    val flag: Int,
    val shortName: String,
    val fullName: String,
    val apiTag: String
) {
    EN(
        flag = R.drawable.ic_flag_en,
        shortName = "EN",
        fullName = "English",
        apiTag = "en_US"
    ),
    PL(
        flag = R.drawable.ic_flag_pl,
        shortName = "PL",
        fullName = "Polski",
        apiTag = "pl_PL"
    ),
    UK(
        flag = R.drawable.ic_flag_ua,
        shortName = "UA",
        fullName = "Українська",
        apiTag = "uk_UA"
    );

    /**
     * Hyphen form of the API tag: "pl_PL" becomes "pl-PL".
     */
    val languageTag: String
        get() = apiTag.replace("_", "-")

    companion object {
        // Exact, case-sensitive match on apiTag; an unknown tag yields default, which is EN unless
        // another is given.
        fun findByApiTag(tag: String, default: SupportedLanguage = EN): SupportedLanguage =
            values().find { it.apiTag == tag } ?: default
    }
}
