/*
 * Routes activity results to an InvoiceAddListener. Results that are not RESULT_OK, or that come
 * without an intent, are dropped. Intents with a RESULT_FROM_GALLERY extra take the gallery path,
 * and all others are parsed as ZXing scan results. Both paths report decoded text through
 * onQrScanned, except an empty gallery string, which asks for manual entry instead.
 */
package app.invoices.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ActivityResultHandler {

    private InvoiceAddListener resultListener;

    public ActivityResultHandler(InvoiceAddListener resultListener) {
        this.resultListener = resultListener;
    }

    private void handleScanResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // A null content means the scan produced no text, so nothing is reported to the
            // listener.
            if (scanResult.getContents() == null) {
                return;
            }
            resultListener.onQrScanned(scanResult.getContents());
        }
    }

    private void handleGalleryResult(Intent intent) {
        String galleryResult = intent.getStringExtra("RESULT_FROM_GALLERY");
        if (galleryResult.isEmpty()) {
            resultListener.onAddManually();
        } else {
            resultListener.onQrScanned(galleryResult);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return;
        }

        if (intent.hasExtra("RESULT_FROM_GALLERY")){
            handleGalleryResult(intent);
        } else {
            handleScanResult(requestCode, resultCode, intent);
        }
    }
}
