package com.melsavia.bankpocztowy.ui.compose;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import androidx.compose.ui.res.ColorResources_androidKt;

import pl.envelobank.aplikacja.R;

public abstract class TextFieldStyles {
    public static final TextSelectionColors selectionColors(Composer composer, int changed) {
        composer.startReplaceableGroup(1069049788);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1069049788, changed, -1, "com.melsavia.bankpocztowy.ui.compose.selectionColors (TextFieldColors.kt:10)");
        }
        TextSelectionColors textSelectionColors = new TextSelectionColors(ColorResources_androidKt.colorResource(R.color.red, composer, 0), Color.v(ColorResources_androidKt.colorResource(R.color.red, composer, 0), 0.4f, 0.0f, 0.0f, 0.0f, 14, null), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return textSelectionColors;
    }

    public static final TextFieldColors textFieldColors(Composer composer, int changed) {
        composer.startReplaceableGroup(-784367799);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-784367799, changed, -1, "com.melsavia.bankpocztowy.ui.compose.textFieldColors (TextFieldColors.kt:16)");
        }
        TextFieldDefaults textFieldDefaults = TextFieldDefaults.a;
        long focusedTextColor = ColorResources_androidKt.colorResource(R.color.txt_primary_color, composer, 0);
        long unfocusedTextColor = ColorResources_androidKt.colorResource(R.color.txt_primary_color, composer, 0);
        Color.Companion colorCompanion = Color.Companion;
        TextFieldColors colors = textFieldDefaults.d(focusedTextColor, unfocusedTextColor, 0L, 0L, colorCompanion.getTransparent_0d7_KjU(), colorCompanion.getTransparent_0d7_KjU(), colorCompanion.getTransparent_0d7_KjU(), colorCompanion.getTransparent_0d7_KjU(), ColorResources_androidKt.colorResource(R.color.red, composer, 0), ColorResources_androidKt.colorResource(R.color.red, composer, 0), selectionColors(composer, 0), ColorResources_androidKt.colorResource(R.color.text_gray, composer, 0), ColorResources_androidKt.colorResource(R.color.text_gray, composer, 0), ColorResources_androidKt.colorResource(R.color.text_gray, composer, 0), ColorResources_androidKt.colorResource(R.color.text_gray, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ColorResources_androidKt.colorResource(R.color.text_gray, composer, 0), ColorResources_androidKt.colorResource(R.color.text_gray, composer, 0), ColorResources_androidKt.colorResource(R.color.text_gray, composer, 0), ColorResources_androidKt.colorResource(R.color.text_gray, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 14376960, 0, 0, 0, 3072, 2021621772, 4095);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colors;
    }
}
