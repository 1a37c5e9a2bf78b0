/*
 * Shows the user's invoices in a tabbed pager and handles adding invoices by QR scan, file pick or
 * manual entry. Each resume requests the invoice list and the invoice-status dictionary. The list
 * arrives through InvoiceListCallback and the dictionary through an EventBus event, and only when
 * both flags are set is the content shown and the pager built, at most once. Add actions arrive as
 * callbacks from child fragments. They pass camera or storage permission checks and then launch
 * the scanner, the document picker or the manual entry screen. Retry clears both flags and repeats
 * both loads.
 */
package app.invoices.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.response.InvoiceListResponseData;
import com.melsavia.bankpocztowy.network.request.InvoiceListRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.InvoiceListResponse;
import com.melsavia.bankpocztowy.ui.activity.InvoiceAddEditManuallyActivity;
import com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity;
import com.melsavia.bankpocztowy.ui.activity.InvoiceScanQRActivity;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.PermissionUtils;
import com.melsavia.bankpocztowy.utils.UriUtils;

import events.DictionaryLoadedEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import app.util.AndroidVersion;
import app.ui.adapters.InvoicesPagerAdapter;

import pl.envelobank.aplikacja.R;

import ui.fragments.BaseNetworkFragment;

import kotlin.Lazy;

public class InvoicesFragment extends BaseNetworkFragment
        implements InvoiceListFragment.OnAddInvoiceClickListener, PermissionUtils.PermissionCallback,
        InvoiceAddFragment.AddInvoiceCallback, InvoiceAddListener {

    /**
     * Resolved from Koin on the first getValue and used to load the invoice-status dictionary on
     * resume and retry.
     */
    private final Lazy dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);

    private View rootView;

    private TabLayout tabLayout;

    private View mainContainer;

    /**
     * Read from the DISPLAY_ADD_INVOICE argument. The first full load jumps to page 1 and then
     * clears the flag, so later reloads keep the user's page.
     */
    private boolean showAddInvoice;

    private ErrorView errorView;

    private Button retryButton;

    private ViewPager viewPager;

    /**
     * Set only by the INVOICE_STATUS dictionary event. Together with invoiceListLoaded it gates
     * onAllResponsesReceived.
     */
    private boolean statusLoaded;

    /**
     * Set only by a successful list response. It stays false after errors, so the pager remains
     * hidden until a retry.
     */
    private boolean invoiceListLoaded;

    /**
     * Latest successful list response. Its items reach the pager only when the adapter is first
     * created.
     */
    private InvoiceListResponse invoiceListResponse;

    /**
     * Receives the QR scanner result that onActivityResult forwards.
     */
    private final ActivityResultHandler activityResultHelper = new ActivityResultHandler(this);

    /**
     * Registered in a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires. The picked Uri, or null on cancel, goes to
     * handlePickedFile.
     */
    private final androidx.activity.result.ActivityResultLauncher filePickerLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.OpenDocument(), result -> handlePickedFile((Uri) result));

    /**
     * Marks a camera request made by onScanQr, so a later grant opens the scanner only in that
     * case. Both grant and denial clear it.
     */
    private boolean pendingCameraPermission = false;

    private void bindViews(View rootView) {

        errorView = new ErrorView((ViewGroup) rootView.findViewById(R.id.dataErrorContainer),
                (TextView) rootView.findViewById(R.id.dataErrorText));
        retryButton = rootView.findViewById(R.id.retryButton);
        viewPager = rootView.findViewById(R.id.container);
        mainContainer = rootView.findViewById(R.id.mainContainer);
        tabLayout = rootView.findViewById(R.id.slidingTabs);
    }

    private boolean isAllDataReady() {
        return statusLoaded && invoiceListLoaded;
    }

    /**
     * Clears both flags first so the content waits for fresh results of both loads. The list load
     * passes true for ignoreCache.
     */
    private void onRetryClicked(View v) {
        invoiceListLoaded = statusLoaded = false;
        errorView.hide();
        getBaseActivity().showProgress(true);
        loadInvoiceList(true);
        ((Dictionary) dictionaryLazy.getValue()).loadDictionary(DictionaryName.INVOICE_STATUS);
    }

    /**
     * Can run more than once, after each list success or dictionary event while both flags hold.
     * For that reason the adapter is built only when none is set, and later responses do not
     * rebuild the pages.
     */
    private void onAllResponsesReceived() {
        timber.log.Timber.i("onAllResponsesReceived: ");
        mainContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        getBaseActivity().showProgress(false);

        timber.log.Timber.d("onAllResponsesReceived: viewPager.getAdapter(): %s", viewPager.getAdapter());

        if (viewPager.getAdapter() == null) {
            InvoicesPagerAdapter invoicesPagerAdapter
                    = new InvoicesPagerAdapter(getContext(), getChildFragmentManager(), InvoicesFragment.this,
                    this, ((InvoiceListResponseData) invoiceListResponse.getData()).getItems());
            viewPager.setAdapter(invoicesPagerAdapter);

            TabLayout tabLayout = rootView.findViewById(R.id.slidingTabs);
            tabLayout.setupWithViewPager(viewPager);
        }
        if (showAddInvoice) {
            // The same page onAddInvoiceClick selects.
            viewPager.setCurrentItem(1);
            showAddInvoice = false;
        }
    }

    private void handlePickedFile(Uri localUri) {
        if (localUri == null) {
            return;
        }
        // Decimal threshold: exactly 15,000,000 bytes opens InvoiceAddingActivity with the Uri and
        // a FILES source, while 15,000,001 bytes shows the snackbar.
        long fileSize = UriUtils.getFileSize(requireActivity(), localUri);
        // Files over 15 MB are rejected.
        if (fileSize > 15000000L) {
            Snackbar.make(
                            rootView.findViewById(R.id.snackbarHost),
                            R.string.file_too_large_result_error,
                            Snackbar.LENGTH_LONG)
                    .show();
        } else {
            Intent intent = new Intent(requireActivity(), InvoiceAddingActivity.class);
            intent.putExtra("FILE_URI", localUri);
            intent.putExtra("INVOICE_SOURCE", InvoiceAddingActivity.InvoiceSource.FILES);
            startActivity(intent);
        }
    }

    private void openFilePicker() {
        try {
            // Limits the picker to PDF and common image types. If no app can handle the request,
            // the exception is only logged and nothing visible happens.
            filePickerLauncher.launch(new String[] {
                    "application/pdf",
                    "image/jpeg",
                    "image/jpg",
                    "image/gif",
                    "image/png",
                    "image/x-ms-bmp",
                    "image/tiff"
            });
        } catch (ActivityNotFoundException exception) {
            timber.log.Timber.tag("InvoicesFragment").e(exception);
        }
    }

    /**
     * Handles the invoice-list request. Errors and exceptions hide the progress and show the error
     * view, leaving invoiceListLoaded false.
     */
    private class InvoiceListCallback extends BaseResponseHandler {

        InvoiceListCallback() {
            super(InvoicesFragment.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            handleErrorResponse((InvoiceListResponse) baseResponse);
        }

        @Override
        public void onException(WsException wsException) {
            getBaseActivity().showProgress(false);
            errorView.showException(wsException);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleSuccessResponse((InvoiceListResponse) baseResponse);
        }

        public void handleErrorResponse(InvoiceListResponse response) {
            getBaseActivity().showProgress(false);
            errorView.showUnexpectedError("InvoicesFragment", response.getErrorCode());
        }

        /**
         * Shows the content here only if the dictionary event already arrived; otherwise
         * onEventMainThread completes it.
         */
        public void handleSuccessResponse(InvoiceListResponse response) {
            invoiceListResponse = response;
            invoiceListLoaded = true;
            if (isAllDataReady()) {
                onAllResponsesReceived();
            }
        }
    }

    /**
     * onResume shows progress only when this returns true.
     */
    private boolean loadInvoiceList(boolean ignoreCache) {
        final InvoiceListRequest invoiceListRequest = new InvoiceListRequest();
        return getSpiceManager().execute(invoiceListRequest, new InvoiceListCallback(), ignoreCache);
    }

    private void bindListeners() {
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    /**
     * Opens the manual editor prefilled with the QR text. onAddManually passes an empty string.
     */
    private void openManualAddWithData(String qrString) {
        Intent intent = new Intent(getActivity(), InvoiceAddEditManuallyActivity.class);
        intent.putExtra("QR_INVOICE_DATA_EXTRA", qrString);
        startActivity(intent);
    }

    @Override
    public void onQrScanned(String qrString) {
        openManualAddWithData(qrString);
    }

    @Override
    public void onPermissionDenied(String permission) {
        PermissionUtils.displayPermissionSnackbar(permission, rootView.findViewById(R.id.snackbarHost), getContext());
        // Dropping the pending flag stops a later grant from opening the scanner unasked.
        pendingCameraPermission = false;
    }

    @Override
    public void onAddManually() {
        openManualAddWithData("");
    }

    @Override
    public void onAddInvoiceClick() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onPermissionGranted(String permission) {
        // A camera grant opens the scanner only when onScanQr asked for it. A storage grant always
        // opens the picker, since in this class only onChooseFile requests it.
        if (Manifest.permission.CAMERA.equals(permission)) {
            if (pendingCameraPermission) {
                openScanQr();
                pendingCameraPermission = false;
            }
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            openFilePicker();
        }
    }

    public void openScanQr() {
        // Uses the app's own capture screen with orientation locked, and the result returns
        // through onActivityResult.
        com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this)
                .setOrientationLocked(true)
                .setCaptureActivity(InvoiceScanQRActivity.class)
                .initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code of the QR scanner result
        if (requestCode == 49374) {
            // Other request codes are ignored here, and the file picker result arrives through
            // filePickerLauncher instead.
            activityResultHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them showAddInvoice stays false.
        if (getArguments() != null) {
            showAddInvoice = getArguments().getBoolean("DISPLAY_ADD_INVOICE");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoices, container, false);

        setTitle(R.string.title_invoices);

        bindViews(rootView);
        bindListeners();

        return rootView;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryLoadedEvent dictionaryLoadedEvent) {
        // Runs on the main thread for every dictionary load, and only INVOICE_STATUS sets the
        // flag. Readiness is checked on any event, so another dictionary load can call
        // onAllResponsesReceived again.
        if (dictionaryLoadedEvent.getDictionaryName() == DictionaryName.INVOICE_STATUS) {
            statusLoaded = true;
        }
        if (isAllDataReady()) {
            onAllResponsesReceived();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils reports back to the grant and denial callbacks of this fragment, which
        // it received in requestPermission.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flags are not reset here, so after a first full load the next list success shows the
        // content at once.
        if (loadInvoiceList(false)) {
            getBaseActivity().showProgress(true);
        }
        ((Dictionary) dictionaryLazy.getValue()).loadDictionary(DictionaryName.INVOICE_STATUS);
    }

    @Override
    public void onChooseFile() {
        // Asks for storage permission only when isAndroidM holds, isAndroidTiramisu does not, and
        // the permission is missing. A grant then opens the picker through onPermissionGranted.
        if (AndroidVersion.isAndroidM() && !AndroidVersion.isAndroidTiramisu()
                && !PermissionUtils.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermission(getActivity(), InvoicesFragment.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            openFilePicker();
        }
    }

    @Override
    public void onScanQr() {
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermission(getActivity(), InvoicesFragment.this, Manifest.permission.CAMERA);
            // Records that this camera request came from scanning, which onPermissionGranted
            // checks.
            pendingCameraPermission = true;
        } else {
            openScanQr();
        }
    }
}
