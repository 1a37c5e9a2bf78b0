/*
 * Refills the adapter with the given items, hides the spinner's root when there are none, and
 * selects the entry marked selected.
 */
package com.melsavia.bankpocztowy.settings.language.ui

import android.view.View
import app.binding.SpinnerBinding

object LanguageSpinnerBinder {

    fun bind(
        binding: SpinnerBinding,
        languages: List<LanguageViewData>,
        languageAdapter: LanguageAdapter,
    ) {
        languageAdapter.clear()
        languageAdapter.addAll(languages)
        // GONE rather than INVISIBLE, so an empty list takes no space in the layout.
        binding.root.visibility = if (languages.isNotEmpty()) View.VISIBLE else View.GONE
        val currentLanguageIndex = languages.indexOfFirst { it.selected }
        binding.spinner.setSelection(currentLanguageIndex)
    }
}
