package com.melsavia.bankpocztowy.ui.compose;

import androidx.compose.ui.text.font.i_2;
import androidx.compose.ui.text.font.k_2;
import androidx.compose.ui.text.font.n_2;
import androidx.compose.ui.text.font.s_2;
import androidx.compose.ui.text.font.x_2;

import kotlin.collections.p_2;

import pl.envelobank.aplikacja.R;

public abstract class AppFonts {
    private static final i_2 ubuntuFontFamily = k_2.a(p_2.m(
        n_2.b(R.font.ubuntu_regular, x_2.e.getW400(), s_2.b.getNormal___LCdwA(), 0, 8, null),
        n_2.b(R.font.ubuntu_medium, x_2.e.getW600(), s_2.b.getNormal___LCdwA(), 0, 8, null),
        n_2.b(R.font.ubuntu_bold, x_2.e.getW700(), s_2.b.getNormal___LCdwA(), 0, 8, null)
    ));

    public static final i_2 getUbuntuFontFamily() {
        return ubuntuFontFamily;
    }

}
