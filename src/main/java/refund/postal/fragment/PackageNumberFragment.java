/*
 * First step of the postal-delivery refund flow: checks the entered package number locally, then
 * requests the matching transactions through the spice manager. On a non-empty result it stores
 * the response data in the hosting RefundForPostalDeliveryActivity and shows
 * TransactionListFragment. transactionListRequest holds the pending request from its first send
 * until the callback's afterResult clears it, and onResume re-executes it while it is still set.
 * Error codes either open the confirmation activity with a status extra, mark the input field, or
 * go to the base handler. A null or empty list opens a dialog whose button clears the entered
 * number.
 */
package refund.postal.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.request.GetTransactionListRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetTransactionListResponseData;
import com.melsavia.bankpocztowy.network.request.GetTransactionListForRefundRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetTransactionListResponse;
import com.melsavia.bankpocztowy.ui.activity.loyaltyprogram.RefundForPostalDeliveryActivity;
import com.melsavia.bankpocztowy.ui.activity.loyaltyprogram.RefundForPostalDeliveryConfirmationActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import pl.envelobank.aplikacja.R;

import ui.fragments.BaseNetworkFragment;

public class PackageNumberFragment extends BaseNetworkFragment {

    /**
     * A fresh instance is passed to each execute call; it is built with the fragment's network
     * delegate and routes typed responses to handleErrorResponse and handleTransactionList.
     */
    private class TransactionListRequestCallback extends BaseResponseHandler {

        TransactionListRequestCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse errorResponse) {
            handleErrorResponse((GetTransactionListResponse) errorResponse);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleTransactionList((GetTransactionListResponse) response);
        }

        /**
         * Clearing the field marks the request as finished, so the next onResume will not
         * re-execute it and the next click builds a new request from the current text; it also
         * hides the progress shown by onNextClicked or onResume.
         */
        @Override
        public void afterResult() {
            transactionListRequest = null;
            getBaseActivity().showProgress(false);
        }

        /**
         * Three codes open the confirmation activity with the matching RefundStatus, and only the
         * user-message case also passes the server's message text; the invalid-format code keeps
         * the user on this screen with a dictionary message on the field.
         */
        public void handleErrorResponse(GetTransactionListResponse errorResponse) {
            switch (errorResponse.getErrorCode()) {
                case ERROR_WITH_USER_MESSAGE_DATA:
                    Intent intent = new Intent(getActivity(), RefundForPostalDeliveryConfirmationActivity.class);
                    intent.putExtra("EXTRA_REFUND_STATUS", RefundForPostalDeliveryConfirmationActivity.RefundStatus.ERROR_WITH_USER_MESSAGE_DATA);
                    intent.putExtra("EXTRA_RESPONSE_ERROR", errorResponse.getData().getErrorMessage());
                    startActivity(intent);
                    break;

                case LOYALTY_BLOCKED:
                    intent = new Intent(getActivity(), RefundForPostalDeliveryConfirmationActivity.class);
                    intent.putExtra("EXTRA_REFUND_STATUS", RefundForPostalDeliveryConfirmationActivity.RefundStatus.LOYALTY_BLOCKED);
                    startActivity(intent);
                    break;

                case LOYALTY_HAS_BLOCKED:
                    intent = new Intent(getActivity(), RefundForPostalDeliveryConfirmationActivity.class);
                    intent.putExtra("EXTRA_REFUND_STATUS", RefundForPostalDeliveryConfirmationActivity.RefundStatus.LOYALTY_HAS_BLOCKED);
                    startActivity(intent);
                    break;

                case LOYALTY_INVALID_PACKAGE_NUMBER_FORMAT:
                    packageNumberEditText.setError(dictionary.getValue().getText(
                            DictionaryName.MESSAGES,
                            "OTH_PAR_RET_VAL_ERROR_MSG"
                    ));
                    break;

                default:
                    // Calls the superclass version, not the override above, which would cast again
                    // and re-enter this method without end.
                    super.handleError(errorResponse);
            }
        }

        /**
         * The activity must hold the data before TransactionListFragment is created, because that
         * fragment reads it from the activity in its onCreateView.
         */
        public void handleTransactionList(GetTransactionListResponse successResponse) {
            GetTransactionListResponseData transactionListResponseData = successResponse.getData();

            if (transactionListResponseData.getTransactions() == null
                    || transactionListResponseData.getTransactions().isEmpty()) {
                showNoTransactionsDialog();
                return;
            }

            // store response data in activity to reuse it in following fragments
            ((RefundForPostalDeliveryActivity) getActivity()).setTransactionListResponseData(transactionListResponseData);

            TransactionListFragment transactionListFragment = new TransactionListFragment();
            ((RefundForPostalDeliveryActivity) getActivity()).showFragment(transactionListFragment, true);
        }
    }

    /**
     * Resolved through Koin on first getValue, which happens only in the invalid-format error
     * branch.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);

    private Button nextButton;
    NewCrossEditText packageNumberEditText;

    /**
     * Non-null while a request is pending: set in requestTransactionList and cleared in
     * afterResult; onResume uses it as the signal to execute again.
     */
    GetTransactionListForRefundRequest transactionListRequest;

    private void bindViews(View rootView) {
        nextButton = rootView.findViewById(R.id.nextButton);
        packageNumberEditText = rootView.findViewById(R.id.packageNumberEditText);
    }

    /**
     * Nothing is sent when the check fails, and the field shows a string-resource error; on
     * success any earlier error is cleared and progress is shown before sending.
     */
    private void onNextClicked(View button) {
        if (TextValidators.isAccountNumber(packageNumberEditText.getText())) {
            packageNumberEditText.setError(null);

            getBaseActivity().showProgress(true);
            requestTransactionList(true);
        } else {
            packageNumberEditText.setError(getResources().getString(R.string.refund_for_package_invalid_number));
        }
    }

    /**
     * Emptying the field after the dialog lets the user type a different number before pressing
     * next again.
     */
    private void clearPackageNumber(DialogInterface dialog, int which) {
        dialog.dismiss();
        packageNumberEditText.setText(null);
    }

    /**
     * Request data is built from the current text on every call but is used only when no request
     * is pending; a pending request keeps the text it was built with. Returns the spice manager's
     * result, which onResume uses to decide whether to show progress.
     */
    private boolean requestTransactionList(boolean forceReload) {
        GetTransactionListRequestData requestData = new GetTransactionListRequestData(
                packageNumberEditText.getText()
        );

        if (transactionListRequest == null) {
            transactionListRequest = new GetTransactionListForRefundRequest(requestData);
        }

        // Both callers pass true for forceReload; a new callback is attached on each execution.
        return getSpiceManager().execute(transactionListRequest, new TransactionListRequestCallback(), forceReload);
    }

    private void setNextButtonListener() {
        nextButton.setOnClickListener((View view) -> onNextClicked(view));
    }

    void showNoTransactionsDialog() {
        DialogUtils.showOkDialog(
                getActivity(),
                R.string.refund_for_package_no_transactions_dialog_message,
                R.string.refund_for_package_no_transactions_dialog_button,
                (dialog, which) -> clearPackageNumber(dialog, which)
        );
    }

    /**
     * bindViews must run before setNextButtonListener, which dereferences nextButton.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refund_for_postal_delivery_first_step,
                container, false);

        bindViews(rootView);
        setNextButtonListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A request still set here has not reached its callback's afterResult, so it is executed
        // again. Progress is shown only when executeRequest returns true.
        if (transactionListRequest != null) {
            if (requestTransactionList(true)) {
                getBaseActivity().showProgress(true);
            }
        }
    }
}
