/*
 * Holds two prebuilt composable lambdas, each drawing one bold, centered, full-width text line
 * with the scaled_16dp horizontal padding, the colorPrimaryDark color and the imported
 * ubuntuFontFamily. They differ only in their text. The first shows the document operation limit
 * message, resolved through annotatedStringResource. The second shows the plain unknown-error
 * string. Because they are fields of an object, each lambda is created once and reused.
 */
package com.melsavia.bankpocztowy.pdfPreview.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.melsavia.bankpocztowy.ui.compose.annotatedStringResource
import com.melsavia.bankpocztowy.ui.compose.ubuntuFontFamily
import pl.envelobank.aplikacja.R

internal object ComposableSingletons {
    /**
     * The header font size is read as a Dp and its raw number is reused as sp, so a 20dp dimension
     * becomes 20.sp.
     */
    val lambda1Content: @Composable () -> Unit = {
        Text(
            text = annotatedStringResource(
                id = R.string.document_operation_limit_error_message
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.scaled_16dp)
                ),
            color = colorResource(id = R.color.colorPrimaryDark),
            textAlign = TextAlign.Center,
            fontSize = dimensionResource(id = R.dimen.font_size_header).value.sp,
            fontFamily = ubuntuFontFamily,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The styling repeats lambda1Content line for line, so a style change must be made in both to
     * keep the two messages alike.
     */
    val lambda2Content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.error_unknown_error),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.scaled_16dp)
                ),
            color = colorResource(id = R.color.colorPrimaryDark),
            textAlign = TextAlign.Center,
            fontSize = dimensionResource(id = R.dimen.font_size_header).value.sp,
            fontFamily = ubuntuFontFamily,
            fontWeight = FontWeight.Bold
        )
    }
}
