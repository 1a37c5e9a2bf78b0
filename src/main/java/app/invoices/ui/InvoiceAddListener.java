/*
 * Receives a scanned QR payload or a request for manual invoice entry.
 */
package app.invoices.ui;

public interface InvoiceAddListener {

    void onQrScanned(String qrData);

    void onAddManually();

}
