/*
 * Wraps each supported language in view data, keeping the input order.
 */
package com.melsavia.bankpocztowy.settings.language.ui

import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage

class LanguageViewDataCreator {

    fun create(
        supportedLanguages: List<SupportedLanguage>,
        currentLanguage: SupportedLanguage
    ): List<LanguageViewData> =
        supportedLanguages.map {
            LanguageViewData(
                language = it,
                selected = (it == currentLanguage)
            )
        }
}
