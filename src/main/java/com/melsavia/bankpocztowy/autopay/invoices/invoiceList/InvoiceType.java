/*
 * Describes two invoice file formats. Each carries a file-name part, a MIME type, a string
 * resource for the open action and a string resource for the error shown when no viewer exists.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList;

import pl.envelobank.aplikacja.R;

public enum InvoiceType {
    /**
     * PDF stores only an extension while CSV stores a whole file name, so code that builds a name
     * from getFile has to handle both forms.
     */
    PDF(".pdf", "application/pdf",
            R.string.autopay_open_invoice, R.string.autopay_no_pdf_reader),
    CSV("attachment.csv", "text/csv",
            R.string.autopay_open_attachment, R.string.autopay_no_csv_reader);

    private final String file;
    private final String type;
    private final int descriptionRes;
    private final int errorRes;

    InvoiceType(String file,
                String type,
                int descriptionRes,
                int errorRes) {
        this.file = file;
        this.type = type;
        this.descriptionRes = descriptionRes;
        this.errorRes = errorRes;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }

    public final int getErrorRes() {
        return errorRes;
    }

    public final String getFile() {
        return file;
    }

    public final String getType() {
        return type;
    }
}
