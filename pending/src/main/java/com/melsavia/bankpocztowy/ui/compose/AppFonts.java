package com.melsavia.bankpocztowy.ui.compose;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.CollectionsKt;

import pl.envelobank.aplikacja.R;

public abstract class AppFonts {
    private static final FontFamily ubuntuFontFamily = FontFamilyKt.FontFamily(CollectionsKt.listOf(
        FontKt.b(R.font.ubuntu_regular, FontWeight.Companion.getW400(), FontStyle.Companion.getNormal___LCdwA(), 0, 8, null),
        FontKt.b(R.font.ubuntu_medium, FontWeight.Companion.getW600(), FontStyle.Companion.getNormal___LCdwA(), 0, 8, null),
        FontKt.b(R.font.ubuntu_bold, FontWeight.Companion.getW700(), FontStyle.Companion.getNormal___LCdwA(), 0, 8, null)
    ));

    public static final FontFamily getUbuntuFontFamily() {
        return ubuntuFontFamily;
    }

}
