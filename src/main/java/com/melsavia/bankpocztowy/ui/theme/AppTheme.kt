package com.melsavia.bankpocztowy.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.styles.headerInfoStyle
import app.ui.styles.headerStyle

/**
 * The colours that composables read through LocalAppColor: primary is the app's colorPrimary.
 */
class AppColor(val primary: Color, val black: Color)

val LocalAppColor = staticCompositionLocalOf { AppColor(primary = Color(0xFF1565C0), black = Color.Black) }

/**
 * Named text styles on top of the shared app.ui.styles ones (Ubuntu font, app text sizes).
 */
class AppTypography {
    @Composable
    fun title2SemiBold(): TextStyle = headerStyle().copy(fontWeight = FontWeight.SemiBold)

    @Composable
    fun body1(): TextStyle = headerInfoStyle()
}

fun appTypography() = AppTypography()
