/*
 * Shows PDF pages, already rendered as bitmaps, in a vertically scrolling lazy column, and
 * supplies a zoom modifier for callers to attach. A single page is stretched to the column's
 * width, while several pages keep their natural size with a fixed gap between them.
 */
package com.melsavia.bankpocztowy.pdfPreview.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.dimensionResource
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable
import pl.envelobank.aplikacja.R

@Composable
fun PdfPreview(
    modifier: Modifier = Modifier,
    pages: List<ImageBitmap>,
) {
    fun LazyListScope.populateColumn() {
        // Only a list of exactly one page takes this branch, so first() cannot fail; an empty list
        // goes to the else branch and emits no items.
        if (pages.size == 1) {
            item {
                Image(
                    bitmap = pages.first(),
                    contentDescription = null,
                    modifier = Modifier.fillParentMaxWidth()
                )
            }
        } else {
            itemsIndexed(pages) { index, pdfPage ->
                Image(
                    bitmap = pdfPage,
                    contentDescription = null
                )
                // Space between pages, none after the last one
                if (index != pages.lastIndex) {
                    // The gap sits inside each page's own item, so it scrolls with that page.
                    Spacer(
                        modifier = Modifier.size(dimensionResource(id = R.dimen.scaled_16dp))
                    )
                }
            }
        }
    }
    LazyColumn(
        modifier = modifier
    ) {
        populateColumn()
    }
}

/**
 * Wrapping in composed gives each element that uses this modifier its own remembered zoom state.
 */
fun Modifier.defaultZoomable(): Modifier = composed {
    val zoomState = rememberZoomState(3f)
    // One-finger zoom is turned off.
    zoomable(zoomState, enableOneFingerZoom = false)
}
