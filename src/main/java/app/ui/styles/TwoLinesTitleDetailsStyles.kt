package app.ui.styles

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pl.envelobank.aplikacja.R

/**
 * This holds styles for a title line and a details line, and both use the normal font size.
 */
object TwoLinesTitleDetailsStyles {

    // The title is always gray, while details default to the primary text color.
    @Composable
    fun titleStyle(): TextStyle =
        createTextStyle(colorResource(R.color.text_gray), dimensionResource(R.dimen.font_size_normal).value.sp)

    /**
     * Unlike titleStyle, the caller can choose the color here. A null color falls back to
     * R.color.txt_primary_color.
     */
    @Composable
    fun detailsStyle(@ColorRes color: Int?): TextStyle =
        createTextStyle(colorResource(color ?: R.color.txt_primary_color), dimensionResource(R.dimen.font_size_normal).value.sp)
}
