package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import pl.envelobank.aplikacja.R

object AppFonts {
    @JvmStatic
    val ubuntuFontFamily: FontFamily = FontFamily(
        listOf(
            Font(R.font.ubuntu_regular, FontWeight.W400, FontStyle.Normal),
            Font(R.font.ubuntu_medium, FontWeight.W600, FontStyle.Normal),
            Font(R.font.ubuntu_bold, FontWeight.W700, FontStyle.Normal)
        )
    )
}

/** The same family for callers that import it as a top-level value. */
val ubuntuFontFamily: FontFamily get() = AppFonts.ubuntuFontFamily
