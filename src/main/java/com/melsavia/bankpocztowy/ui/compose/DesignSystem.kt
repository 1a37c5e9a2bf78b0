/*
 * Holds one shared instance each of the spacing, typography and colour sets, built from their
 * default values.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The spacings, text styles and label colours the compose screens share.
 */
object DesignSystem {

    val spacings = Spacings()
    val typography = Typography()
    val colors = Colors()

    class Spacings(
        val gutter: Dp = 16.dp,
        val largePlus: Dp = 24.dp,
    )

    /**
     * bodyBold is derived from body, so changing body's font or size changes both.
     */
    class Typography(
        val body: TextStyle = TextStyle(fontFamily = ubuntuFontFamily, fontSize = 16.sp),
        val bodyBold: TextStyle = body.copy(fontWeight = FontWeight.Bold),
    )

    /**
     * Both colours are fully opaque (alpha FF).
     */
    class Colors(
        val labelsPrimary: Color = Color(0xFF000000),
        val labelsTertiary: Color = Color(0xFF757575),
    )
}
