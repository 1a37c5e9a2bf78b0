package com.melsavia.bankpocztowy.pdfPreview

import java.io.File

/** Asks the screen to share the previewed PDF file. */
data class PdfPreviewShareEvent(val pdfFile: File)
