/*
 * Shows a PDF preview that measures its own width in pixels, asks the caller to load the document
 * once at that width, and crossfades between rendered pages, two error screens and a loader
 * according to the state it is given. The caller owns the state; this composable only reports the
 * width through loadPdfPreview, on first composition and again on retry.
 */
package com.melsavia.bankpocztowy.pdfPreview.composable

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.melsavia.bankpocztowy.pdfPreview.PdfPreviewState
import com.melsavia.bankpocztowy.ui.compose.InformationScreen
import com.melsavia.bankpocztowy.ui.compose.Loader
import com.melsavia.bankpocztowy.ui.theme.LocalAppColor
import com.melsavia.bankpocztowy.ui.theme.appTypography
import pl.envelobank.aplikacja.R

@Composable
fun PdfPreviewScreen(
    modifier: Modifier = Modifier,
    state: PdfPreviewState,
    loadPdfPreview: (Int) -> Unit = {},
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // The pixel width is taken from the constraints and truncated to Int, so 360dp at density
        // 3.0 gives 1080, the width the pages are requested at.
        val width = with(LocalDensity.current) { maxWidth.toPx().toInt() }
        // Keyed on Unit, so the load runs once per entry into composition; if the constraints
        // later change, no new load is sent with the new width.
        LaunchedEffect(Unit) {
            loadPdfPreview(width)
        }
        Crossfade(
            targetState = state,
            label = "Confirmation-Crossfade",
        ) { screenState ->
            when (screenState) {
                is PdfPreviewState.Success -> {
                    // Pages fill the width and can be zoomed together as one block.
                    PdfPreview(
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultZoomable(),
                        pages = screenState.pages
                    )
                }

                is PdfPreviewState.ErrorState.LimitExceededError -> {
                    // The limit error shows the generic error text with no retry button, so the
                    // user cannot trigger a new load from this screen.
                    InformationScreen(
                        modifier = Modifier.fillMaxWidth(),
                        infoIconRes = R.drawable.ic_confirmation_negative,
                        primaryText = {
                            Text(
                                text = stringResource(R.string.label_error_generic),
                                style = appTypography().title2SemiBold(),
                                color = LocalAppColor.current.primary,
                                textAlign = TextAlign.Center,
                            )
                        }
                    )
                }

                PdfPreviewState.ErrorState.GenericError -> {
                    // Retry sends the same width measured in this composition.
                    InformationScreen(
                        modifier = Modifier.fillMaxWidth(),
                        infoIconRes = R.drawable.ic_confirmation_negative,
                        primaryButtonText = stringResource(R.string.button_retry),
                        onPrimaryButtonClick = { loadPdfPreview(width) },
                        primaryText = {
                            Text(
                                text = stringResource(R.string.label_try_again_later),
                                style = appTypography().body1(),
                                color = LocalAppColor.current.black,
                                textAlign = TextAlign.Center,
                            )
                        }
                    )
                }

                else -> {
                    // Any state not matched above falls through to the loader.
                    Loader(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
