/*
 * Shows three add-invoice options and routes taps on them. Scanning a QR code and choosing a file
 * go to the callback the owner sets, while manual entry starts the manual invoice screen directly.
 * onCreateView inflates the layout and finds the three views before attaching this fragment as
 * their click listener.
 */
package app.invoices.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsavia.bankpocztowy.ui.activity.InvoiceAddEditManuallyActivity;

import pl.envelobank.aplikacja.R;

import ui.fragments.BaseNetworkFragment;

public class InvoiceAddFragment extends BaseNetworkFragment implements View.OnClickListener {

    /**
     * Implemented by InvoicesFragment, which runs the camera or storage permission check before
     * scanning or picking a file.
     */
    public interface AddInvoiceCallback {

        void onScanQr();

        void onChooseFile();
    }

    private View scanQrView;

    private View chooseFileView;

    private View addManuallyView;

    private void bindViews(View rootView) {
        scanQrView = rootView.findViewById(R.id.scanQR);
        chooseFileView = rootView.findViewById(R.id.chooseFile);
        addManuallyView = rootView.findViewById(R.id.addManually);

    }

    private void bindListeners() {
        scanQrView.setOnClickListener(this);
        chooseFileView.setOnClickListener(this);
        addManuallyView.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Before any tap on scan or file, setAddInvoiceCallback must already
     * have been called, or the callback is null and the call throws.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.scanQR) {
            addInvoiceCallback.onScanQr();
        } else if (id == R.id.chooseFile) {
            addInvoiceCallback.onChooseFile();
        } else if (id == R.id.addManually) {
            startActivity(new Intent(getActivity(), InvoiceAddEditManuallyActivity.class));
        } else {
            timber.log.Timber.w("Unknown item");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invoices_add, container, false);
        bindViews(rootView);
        // Needs the views found by bindViews first, or the listener calls hit null fields.
        bindListeners();
        return rootView;
    }

    private AddInvoiceCallback addInvoiceCallback;

    public void setAddInvoiceCallback(AddInvoiceCallback callback) {
        this.addInvoiceCallback = callback;
    }
}
