package com.melsavia.bankpocztowy.ui.compose;

import androidx.compose.foundation.text.selection.x_2;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.k_2;
import androidx.compose.ui.graphics.Color;

import l0.c_2;

import pl.envelobank.aplikacja.R;

public abstract class TextFieldStyles {
    public static final x_2 selectionColors(i_2 composer, int changed) {
        composer.e(1069049788);
        if (k_2.isTraceInProgress()) {
            k_2.N(1069049788, changed, -1, "com.melsavia.bankpocztowy.ui.compose.selectionColors (TextFieldColors.kt:10)");
        }
        x_2 textSelectionColors = new x_2(c_2.a(R.color.red, composer, 0), Color.v(c_2.a(R.color.red, composer, 0), 0.4f, 0.0f, 0.0f, 0.0f, 14, null), null);
        if (k_2.isTraceInProgress()) {
            k_2.M();
        }
        composer.E();
        return textSelectionColors;
    }

    public static final TextFieldColors textFieldColors(i_2 composer, int changed) {
        composer.e(-784367799);
        if (k_2.isTraceInProgress()) {
            k_2.N(-784367799, changed, -1, "com.melsavia.bankpocztowy.ui.compose.textFieldColors (TextFieldColors.kt:16)");
        }
        TextFieldDefaults textFieldDefaults = TextFieldDefaults.a;
        long focusedTextColor = c_2.a(R.color.txt_primary_color, composer, 0);
        long unfocusedTextColor = c_2.a(R.color.txt_primary_color, composer, 0);
        Color.a_2 colorCompanion = Color.b;
        TextFieldColors colors = textFieldDefaults.d(focusedTextColor, unfocusedTextColor, 0L, 0L, colorCompanion.getTransparent_0d7_KjU(), colorCompanion.getTransparent_0d7_KjU(), colorCompanion.getTransparent_0d7_KjU(), colorCompanion.getTransparent_0d7_KjU(), c_2.a(R.color.red, composer, 0), c_2.a(R.color.red, composer, 0), selectionColors(composer, 0), c_2.a(R.color.text_gray, composer, 0), c_2.a(R.color.text_gray, composer, 0), c_2.a(R.color.text_gray, composer, 0), c_2.a(R.color.text_gray, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, c_2.a(R.color.text_gray, composer, 0), c_2.a(R.color.text_gray, composer, 0), c_2.a(R.color.text_gray, composer, 0), c_2.a(R.color.text_gray, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 14376960, 0, 0, 0, 3072, 2021621772, 4095);
        if (k_2.isTraceInProgress()) {
            k_2.M();
        }
        composer.E();
        return colors;
    }
}
