/*
 * Scans an invoice QR code either live from the camera or from a file picked through the system
 * document picker. The live scan runs through a CaptureManager, which onCreate starts and every
 * lifecycle callback here forwards to. A picked file is size-checked and decoded with a ZXing QR
 * reader. The decoded text, or an empty string, is then returned to the caller with RESULT_OK and
 * the activity finishes. Storage permission is requested only on the versions
 * checkGalleryPermissionAndOpen tests for, and the picker opens from onPermissionGranted once it
 * is granted.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import app.base.BaseActivity;
import app.util.AndroidVersion;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.PermissionUtils;
import com.melsavia.bankpocztowy.utils.UriUtils;

import java.io.InputStream;
import java.util.Arrays;

import pl.envelobank.aplikacja.R;

public class InvoiceScanQRActivity extends BaseActivity implements View.OnClickListener,
        PermissionUtils.PermissionCallback {
    // logging tag
    private final static String TAG = "InvoiceScanQRActivity";

    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the activity result API requires. A cancelled pick delivers a null Uri to
     * handleSelectedFile.
     */
    private final ActivityResultLauncher<String[]> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(), this::handleSelectedFile
    );

    private void checkGalleryPermissionAndOpen() {
        // The read permission is checked only when isAndroidM is true and isAndroidTiramisu is
        // false; otherwise the picker opens straight away. When the permission is missing, the
        // picker is instead launched from onPermissionGranted.
        if (AndroidVersion.isAndroidM() && !AndroidVersion.isAndroidTiramisu()) {
            if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(this, this, Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        }
        launchFilePicker();
    }

    private void handleSelectedFile(Uri uri) {
        if (uri == null) {
            return;
        }
        // Oversized files are refused with a snackbar and the activity stays open, so only files
        // within the limit reach decoding.
        if (isFileTooLarge(uri)) {
            Snackbar.make(coordinatorLayout, R.string.file_too_large_result_error, Snackbar.LENGTH_LONG).show();
            return;
        }
        returnScanResult(uri);
    }

    private void launchFilePicker() {
        try {
            // The picker offers PDF and several image types. Only files that BitmapFactory can
            // decode can yield a QR result, so any other file comes back as an empty result.
            galleryLauncher.launch(new String[]{
                    "application/pdf", "image/jpeg", "image/jpg",
                    "image/gif", "image/png", "image/x-ms-bmp", "image/tiff"
            });
        } catch (ActivityNotFoundException ex) {
            timber.log.Timber.tag(TAG).e(ex);
        }
    }

    /**
     * Reads the image into an ARGB pixel array, wraps it as a luminance source, binarizes it with
     * HybridBinarizer and runs the QR reader. Every failure is caught and logged and null is
     * returned, including an undecodable file (decodeStream returns null, so getWidth throws) and
     * an image with no QR code. The array holds width times height ints: 1000 by 1500 pixels gives
     * 1,500,000 entries.
     */
    private Result decodeQrFromUri(Uri uri) {
        com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
        Result result = null;
        try (InputStream s = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(s);
            int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(
                    bitmap.getWidth(), bitmap.getHeight(), intArray
            );
            BinaryBitmap mBinaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
            result = reader.decode(mBinaryBitmap);
        } catch (Throwable ex) {
            timber.log.Timber.e(ex);
        }
        return result;
    }

    private void returnScanResult(Uri uri) {
        Result scanResult = decodeQrFromUri(uri);
        Intent intent = new Intent();
        // The caller always gets RESULT_OK, and an empty RESULT_FROM_GALLERY string is how a
        // failed decode is reported.
        if (scanResult != null) {
            intent.putExtra("RESULT_FROM_GALLERY", scanResult.getText());
        } else {
            intent.putExtra("RESULT_FROM_GALLERY", "");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean isFileTooLarge(Uri uri) {
        long size = UriUtils.getFileSize(this, uri);
        // The limit is 5,120,000 bytes, and the check is strictly greater, so a file of exactly
        // that size is accepted.
        return (size > 5120000);
    }

    /**
     * Opens this app's system details page, where the camera permission can be granted. If no
     * activity handles the intent, the error is only logged.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i) {
        try {
            final Intent settingsIntent = new Intent();
            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(settingsIntent);
        } catch (ActivityNotFoundException ex) {
            timber.log.Timber.tag(TAG).e(ex);
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        PermissionUtils.displayPermissionSnackbar(permission, coordinatorLayout, this);
    }

    @Override
    public void onPermissionGranted(String permission) {
        // Only the storage permission launches the picker; a grant of any other permission is
        // ignored here.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            launchFilePicker();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_choose_file_from_gallery) {
            checkGalleryPermissionAndOpen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_qr_scanner);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        LinearLayout fromGalleryButton = (LinearLayout) findViewById(R.id.btn_choose_file_from_gallery);
        fromGalleryButton.setOnClickListener(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.camera_view_layout);

        // initializeFromIntent reads scan options from the launching intent and any saved state,
        // and decode then starts scanning for a single result.
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.qr_scanning_title));
    }

    @Override
    protected void onDestroy() {
        captureManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first, and the default handling runs only if it does not
        // consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The capture manager pauses before the activity's own pause runs; onResume mirrors this
        // by resuming it after super.
        captureManager.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(code, permissions, results);
        PermissionUtils.onRequestPermissionsResult(code, permissions, results);
        // When the camera permission is still missing and the system will show no rationale, a
        // dialog offers to open the app settings. Its cancel button has no action.
        if (Arrays.asList(permissions).contains(Manifest.permission.CAMERA)) {
            if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                DialogUtils.showDialogWithResources(this, R.string.camera_dialog_title,
                        R.string.camera_dialog_question,
                        R.string.camera_dialog_positive,
                        R.string.cancel,
                        this::openAppSettings,
                        null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the capture manager's state in the same bundle that initializeFromIntent reads on
        // recreation.
        captureManager.onSaveInstanceState(outState);
    }

}
