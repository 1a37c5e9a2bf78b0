@file:JvmName("TextStylesKt")

package app.ui.styles

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.melsavia.bankpocztowy.ui.compose.AppFonts
import pl.envelobank.aplikacja.R

/**
 * These are shared Compose text styles. All but buttonTextStyle go through buildTextStyle with the
 * Ubuntu font family.
 */
fun createTextStyle(color: Color, size: TextUnit): TextStyle = buildTextStyle(color, size)

@Composable
fun headerStyle(): TextStyle =
    buildTextStyle(colorResource(R.color.txt_primary_color), dimensionResource(R.dimen.font_size_header).value.sp)

@Composable
fun headerInfoStyle(): TextStyle =
    buildTextStyle(colorResource(R.color.txt_primary_color), dimensionResource(R.dimen.font_size_normal).value.sp)

@Composable
fun contentTitleStyle(): TextStyle =
    buildTextStyle(colorResource(R.color.red), dimensionResource(R.dimen.font_size_normal).value.sp)

// This builds its own style: no color, weight W600.
@Composable
fun buttonTextStyle(): TextStyle = TextStyle(
    fontSize = dimensionResource(R.dimen.font_size_normal).value.sp,
    fontWeight = FontWeight.W600,
    fontFamily = AppFonts.ubuntuFontFamily
)

@Composable
fun textStyle(@DimenRes sizeRes: Int = R.dimen.font_size_normal): TextStyle =
    buildTextStyle(colorResource(R.color.text_gray), dimensionResource(sizeRes).value.sp)

/**
 * Color and size are passed through, while the Ubuntu family stays fixed.
 */
private fun buildTextStyle(color: Color, size: TextUnit): TextStyle =
    TextStyle(color = color, fontSize = size, fontFamily = AppFonts.ubuntuFontFamily)
