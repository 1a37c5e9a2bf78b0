/*
 * Final step of the refund flow: shows the package number and the transaction chosen in
 * TransactionListFragment, read from the hosting activity, and sends a refund request when the
 * button is pressed. Every response, success or any error code, opens
 * RefundForPostalDeliveryConfirmationActivity with a RefundStatus extra; success and the
 * user-message error also pass the response data. refundRequest tracks a pending request, and
 * onResume executes it again if afterResult has not yet cleared it.
 */
package refund.postal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.Transaction;
import com.melsavia.bankpocztowy.network.pojo.request.RefundTransactionRequestData;
import com.melsavia.bankpocztowy.network.request.RefundTransactionRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.RefundTransactionResponse;
import com.melsavia.bankpocztowy.ui.activity.loyaltyprogram.RefundForPostalDeliveryActivity;
import com.melsavia.bankpocztowy.ui.activity.loyaltyprogram.RefundForPostalDeliveryConfirmationActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

import ui.fragments.BaseNetworkFragment;

public class RefundConfirmationFragment extends BaseNetworkFragment {

    /**
     * Built with the fragment's network delegate for each execution and casts responses to
     * RefundTransactionResponse before routing them.
     */
    private class RefundRequestCallback extends BaseResponseHandler {

        public RefundRequestCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse errorResponse) {
            handleErrorResponse((RefundTransactionResponse) errorResponse);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleSuccessResponse((RefundTransactionResponse) response);
        }

        /**
         * Clearing refundRequest stops onResume from re-sending and lets the next click build a
         * new request; progress shown in onRefundClicked or onResume is hidden here.
         */
        @Override
        public void afterResult() {
            refundRequest = null;
            getBaseActivity().showProgress(false);
        }

        /**
         * No code falls through to base handling: the default branch opens the confirmation
         * activity with FAIL, so every error ends in that activity.
         */
        public void handleErrorResponse(RefundTransactionResponse errorResponse) {
            Intent intent;

            switch (errorResponse.getErrorCode()) {
                case ERROR_WITH_USER_MESSAGE_DATA:
                    intent = new Intent(getActivity(), RefundForPostalDeliveryConfirmationActivity.class);
                    intent.putExtra("EXTRA_REFUND_STATUS", RefundForPostalDeliveryConfirmationActivity.RefundStatus.ERROR_WITH_USER_MESSAGE_DATA);
                    // This case passes both the full response data and its error message text.
                    intent.putExtra("EXTRA_REFUND_RESPONSE_DATA", errorResponse.getData());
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

                default:
                    intent = new Intent(getActivity(), RefundForPostalDeliveryConfirmationActivity.class);
                    intent.putExtra("EXTRA_REFUND_STATUS", RefundForPostalDeliveryConfirmationActivity.RefundStatus.FAIL);
                    startActivity(intent);
                    break;
            }
        }

        /**
         * The confirmation activity receives SUCCESS together with the response data.
         */
        public void handleSuccessResponse(RefundTransactionResponse successResponse) {
            Intent intent = new Intent(getActivity(), RefundForPostalDeliveryConfirmationActivity.class);
            intent.putExtra("EXTRA_REFUND_STATUS", RefundForPostalDeliveryConfirmationActivity.RefundStatus.SUCCESS);
            intent.putExtra("EXTRA_REFUND_RESPONSE_DATA", successResponse.getData());
            startActivity(intent);
        }
    }

    /**
     * Set in onCreateView from the activity, where TransactionListFragment.onItemClick stored it
     * before showing this fragment.
     */
    private RefundTransactionRequestData refundRequestData;
    /**
     * Non-null from the first send until the callback's afterResult clears it. While it is set,
     * sendRefundRequest reuses this instance instead of building a new one.
     */
    RefundTransactionRequest refundRequest;

    private TextView packageNumberText;
    private TextView dateText;
    private TextView headerText;
    private TextView descriptionText;
    private TextView amountText;
    private Button refundButton;

    /**
     * populateViews and sendRefundRequest both read refundRequestData, so this must run before
     * either.
     */
    private void loadRefundRequestData() {
        refundRequestData = ((RefundForPostalDeliveryActivity) getActivity()).getRefundRequestData();
    }

    private void bindViews(View rootView) {
        packageNumberText = rootView.findViewById(R.id.packageNumberText);
        dateText = rootView.findViewById(R.id.dateText);
        headerText = rootView.findViewById(R.id.headerText);
        descriptionText = rootView.findViewById(R.id.descriptionText);
        amountText = rootView.findViewById(R.id.amountText);
        refundButton = rootView.findViewById(R.id.refundButton);
    }

    /**
     * Progress is shown before sending and hidden by the callback's afterResult.
     */
    private void onRefundClicked(View button) {
        getBaseActivity().showProgress(true);
        sendRefundRequest(true);
    }

    /**
     * Reuses a pending request; otherwise wraps refundRequestData. Returns the spice manager's
     * result, which onResume uses to decide whether to show progress.
     */
    private boolean sendRefundRequest(boolean forceReload) {
        if (refundRequest == null) {
            refundRequest = new RefundTransactionRequest(refundRequestData);
        }

        return getSpiceManager().execute(refundRequest, new RefundRequestCallback(), forceReload);
    }


    private void setRefundButtonListener() {
        refundButton.setOnClickListener((View view) -> onRefundClicked(view));
    }

    /**
     * Text fields go through emptyIfBlank, the date through formatDateStyleH, and the original
     * amount is shown with currency and an always-present sign using Sign.MINUS.
     */
    private void populateViews() {
        String packageNumber = refundRequestData.getPostalDelivery().getNumber();

        Transaction transaction = refundRequestData.getTransaction();

        packageNumberText.setText(Formatter.emptyIfBlank(packageNumber));
        dateText.setText(Formatter.formatDateStyleH(transaction.getTransactionDate()));
        headerText.setText(Formatter.emptyIfBlank(transaction.getBeneficiary()));
        descriptionText.setText(Formatter.emptyIfBlank(transaction.getTitle()));
        amountText.setText(Formatter.formatAmountFull(
                transaction.getOriginalAmount(),
                Formatter.WithCurrency.YES,
                Formatter.WithSign.ALWAYS,
                Formatter.Sign.MINUS
        ));
    }

    /**
     * bindViews and loadRefundRequestData must both precede populateViews, which writes the loaded
     * data into the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refund_for_postal_delivery_final_step,
                container, false);

        bindViews(rootView);
        loadRefundRequestData();
        populateViews();
        setRefundButtonListener();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A request still set here has not reached its callback's afterResult yet, so the same object
        // is executed again.
        if (refundRequest != null) {
            if (sendRefundRequest(true)) {
                getBaseActivity().showProgress(true);
            }
        }
    }
}
