/*
 * Lists the kinds of invoice document, each bound at construction to an Android string resource id
 * so a screen can show a localized label.
 */
package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

public enum InvoiceType implements Serializable {

    FAKTURA_VAT(R.string.invoice_type_faktura_vat),
    FAKTURA_VAT_KOREKTA(R.string.invoice_type_faktura_vat_korekta),
    FAKTURA_PROFORMA(R.string.invoice_type_faktura_proforma),
    FAKTURA_VAT_MARZA(R.string.invoice_type_faktura_vat_marza),
    RACHUNEK(R.string.invoice_type_rachunek),
    RACHUNEK_KOREKTA(R.string.invoice_type_rachunek_korekta),
    FAKTURA_VAT_MARZA_KOREKTA(R.string.invoice_type_faktura_vat_marza_korekta),
    FAKTURA_ZALICZKA(R.string.invoice_type_faktura_zaliczka),
    NOTA_ODSETKOWA(R.string.invoice_type_nota_odsetkowa),
    NOTA_KSIEGOWA(R.string.invoice_type_nota_ksiegowa),
    INNE(R.string.invoice_type_inne);

    private int resId;

    InvoiceType(int resId) {
        this.resId = resId;
    }

    /**
     * Returns the string resource id, not text; resolve it through Android Resources or a Context
     * to get the label.
     */
    public int getName() {
        return resId;
    }
}
