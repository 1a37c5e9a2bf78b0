/*
 * Splits the code on pipes and rejects it unless there are exactly eight pipes and every non-empty
 * field uses only allowed characters. Field 0 must be a NIP of at most ten digits, and field 2
 * must be a 26-digit account number. The other fields are optional: a country code other than PL
 * or empty, or a text over its length limit, is left unset rather than rejected.
 */
package app.invoices.ui;

import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.network.pojo.Amount;

import kotlin.text.StringsKt;

import app.event.calendar.QRCodeInvoiceData;

/**
 * Parses a pipe-separated payment QR code with nine fields into QRCodeInvoiceData. Returns null when
 * the code is rejected.
 */
public class QrPaymentParser {
    private final String qrCode;

    public QrPaymentParser(String qrCode) {
        this.qrCode = qrCode;
    }

    private String formatAmount(String amount) {
        // Inserts a decimal point before the last two characters, so the input needs a length of
        // at least two.
        return amount.substring(0, amount.length() - 2) + "." + amount.substring(amount.length() - 2);
    }

    private boolean hasValidCharacters(String[] items) {
        for (String item : items) {
            // Empty fields always pass; a non-empty field fails if any character falls outside the
            // pattern's set.
            if (!item.isEmpty() && !item.matches("^[a-zA-Z0-9 ,./\\-@#&*1a3noe?\\\\AEN\u0179O\u0105\u0107\u0119\u0142\u0144\u00f3\u015b\u017a\u017c\u0104\u0106\u0118\u0141\u0143\u015a\u017b_]+$")) {
                return false;
            }
        }

        return true;
    }

    private boolean isValidCountryCode(String countryCode) {
        return countryCode.equals("PL") || countryCode.isEmpty();
    }

    private boolean isValidExtraField1(String extraField1) {
        return extraField1.length() <= 20;
    }

    private boolean isValidExtraField2(String extraField2) {
        return extraField2.length() <= 12;
    }

    private boolean isValidExtraField3(String extraField3) {
        return extraField3.length() <= 24;
    }

    private boolean isValidTitle(String title) {
        return title.length() <= 32;
    }

    private boolean isValidIssuerName(String issuerName) {
        return issuerName.length() <= 20;
    }

    private boolean isValidAccountNumber(String sellerAccountNumber) {
        return !sellerAccountNumber.isEmpty()
                && sellerAccountNumber.length() == 26
                && sellerAccountNumber.matches("[0-9]+");
    }

    private boolean isValidNip(String sellerNip) {
        // The pattern needs at least one digit, so an empty NIP is rejected.
        return sellerNip.length() <= 10 && sellerNip.matches("[0-9]+");
    }

    public QRCodeInvoiceData parse() {
        if (StringExtensionsKt.countOccurrences(qrCode, "|") != 8) {
            return null;
        }

        // The -1 limit keeps trailing empty fields, so a code ending in a pipe still yields field
        // 8 as an empty string.
        String[] qrData = qrCode.split("\\|", -1);
        if (!hasValidCharacters(qrData) || qrData.length < 8) {
            return null;
        }

        QRCodeInvoiceData invoiceData = new QRCodeInvoiceData();

        if (!isValidNip(qrData[0])) {
            return null;
        }

        invoiceData.setSellerNIP(qrData[0]);

        // An unexpected country code is simply not stored, and parsing goes on.
        if (isValidCountryCode(qrData[1])) {
            invoiceData.setCountryCode(qrData[1]);
        }

        if (isValidAccountNumber(qrData[2])) {
            invoiceData.setSellerAccountNrb(qrData[2]);
        } else {
            return null;
        }

        // The amount is given in grosze; pad it so that a decimal point can be inserted.
        qrData[3] = StringsKt.padStart(qrData[3],6,'0');
        // For example, 1234 pads to 001234 and becomes 0012.34 PLN, while strings of six or more
        // characters are not padded.
        invoiceData.setInvoiceGrossAmount(new Amount(formatAmount(qrData[3]), "PLN"));

        if (isValidIssuerName(qrData[4])) {
            invoiceData.setIssuerName(qrData[4]);
        }

        if (isValidTitle(qrData[5])) {
            invoiceData.setInvoiceTitle(qrData[5]);
        }

        if (isValidExtraField1(qrData[6])) {
            invoiceData.setExtraFiled1(qrData[6]);
        }

        if (isValidExtraField2(qrData[7])) {
            invoiceData.setExtraField2(qrData[7]);
        }

        if (isValidExtraField3(qrData[8])) {
            invoiceData.setExtraField3(qrData[8]);
        }

        return invoiceData;
    }

}
