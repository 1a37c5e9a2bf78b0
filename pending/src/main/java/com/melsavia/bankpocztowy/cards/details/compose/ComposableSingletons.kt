/*
 * Keeps two composable lambdas as properties of nested objects, so each lambda is created once,
 * when its object is first used, and is then shared. One draws the card logo scaled to its slot
 * with 4 dp of space on each side. The other lays out a label followed by a right-arrow icon.
 */
package com.melsavia.bankpocztowy.cards.details.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melsavia.bankpocztowy.ui.compose.ubuntuFontFamily
import pl.envelobank.aplikacja.R

internal object ComposableSingletons {
    /**
     * The String parameter fits InlineTextContent's content signature, which passes in the
     * placeholder's alternate text; this lambda ignores it.
     */
    internal object ValdaFenButtonKt {
        // Content of the "icon" inline placeholder in the button text
        val `lambda-1`: @Composable (String) -> Unit = {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.logo_mastercard),
                contentDescription = "",
                modifier = Modifier.fillMaxSize().padding(horizontal = 4.dp)
            )
        }
    }

    internal object ValdaFenGoalWidgetKt {
        /**
         * Runs in a RowScope, so the label and the arrow sit side by side, text first.
         */
        val `lambda-1`: @Composable RowScope.() -> Unit = {
            val text = stringResource(R.string.priceless_specials_go_to_program)
            val font = ubuntuFontFamily
            Text(
                text = text,
                fontWeight = FontWeight.W400,
                fontFamily = font
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.baseline_keyboard_arrow_right_24),
                contentDescription = ""
            )
        }
    }
}
