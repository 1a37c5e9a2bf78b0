/*
 * Supplies the shared PDF preview logic with a loader that downloads the savings file for the
 * given deposit id.
 */
package com.melsavia.bankpocztowy.savings.deposits.confirmation

import com.melsavia.bankpocztowy.pdfPreview.PdfPreviewViewModel
import renteLor.RenteLorInteractor

class DepositConfirmationViewModel(
    private val depositId: String,
    private val downloadDepositConfirmation: RenteLorInteractor,
) : PdfPreviewViewModel(
    loadPdfFile = { downloadDepositConfirmation.downloadSavingsFile(depositId) },
)
