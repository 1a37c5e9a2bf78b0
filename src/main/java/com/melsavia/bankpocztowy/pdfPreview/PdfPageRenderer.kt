/*
 * Renders every page of a PdfRenderer into a white-backed bitmap of a given pixel width, keeping
 * each page's aspect ratio. Each bitmap is then wrapped as a Compose ImageBitmap. renderAllPages
 * closes the renderer when it finishes, so a renderer can be passed to it only once.
 */
package com.melsavia.bankpocztowy.pdfPreview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Height follows the page ratio: a width of 1080 for a 612x792 page gives 1080 / 612 * 792 ≈
 * 1397.6, which truncates to 1397. The use block closes each page before the next opens, since
 * PdfRenderer allows one open page at a time.
 */
private fun renderPage(
    renderer: PdfRenderer,
    pageIndex: Int,
    width: Int
): Bitmap = renderer.openPage(pageIndex).use { currentPage ->

    val bitmap = Bitmap.createBitmap(
        width,
        (width.toFloat() / currentPage.width * currentPage.height).toInt(),
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap).apply {
        // The fill is needed because PDF pages can be transparent, and rendering only draws over
        // what is already there.
        drawColor(Color.WHITE)
    }
    canvas.drawBitmap(bitmap, 0f, 0f, null)

    // Passing a null clip and a null transform scales the page to fill the whole bitmap.
    currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

    bitmap
}

fun PdfRenderer.renderAllPages(width: Int): List<ImageBitmap> =
    use { renderer ->
        buildList {
            repeat(renderer.pageCount) { pageIndex ->
                add(
                    renderPage(renderer, pageIndex, width).asImageBitmap()
                )
            }
        }
    }
