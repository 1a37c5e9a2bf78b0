/*
 * Layout tweaks for Material text fields: the prefix and suffix views are stretched to the full
 * height of the field and their text is centered, and a phone field gets a number formatter for
 * Poland.
 */
package com.melsavia.bankpocztowy.extensions

import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.Gravity
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

fun TextInputLayout.fixPrefixPosition() {
    prefixTextView.apply {
        layoutParams = layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        gravity = Gravity.CENTER
    }
}

fun TextInputLayout.fixSuffixPosition() {
    suffixTextView.apply {
        layoutParams = layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        gravity = Gravity.CENTER
    }
}

fun TextInputLayout.setPhoneFormatting() {
    // The watcher is added only when the layout has an edit text; the country passed is PL.
    editText?.addTextChangedListener(
        PhoneNumberFormattingTextWatcher(
            Locale.forLanguageTag("pl-PL").country
        )
    )
}
