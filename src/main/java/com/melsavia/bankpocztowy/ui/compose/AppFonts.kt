/*
 * Declares the app's Ubuntu font family with regular, medium and bold faces, plus a top-level
 * alias for it.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import pl.envelobank.aplikacja.R

object AppFonts {
    /**
     * The medium file is mapped to weight W600, so FontWeight.SemiBold requests resolve to it.
     */
    @JvmStatic
    val ubuntuFontFamily: FontFamily = FontFamily(
        Font(R.font.ubuntu_regular, FontWeight.W400, FontStyle.Normal),
        Font(R.font.ubuntu_medium, FontWeight.W600, FontStyle.Normal),
        Font(R.font.ubuntu_bold, FontWeight.W700, FontStyle.Normal)
    )
}

val ubuntuFontFamily: FontFamily get() = AppFonts.ubuntuFontFamily
