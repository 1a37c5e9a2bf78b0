/*
 * Loads the interest details of a single deposit, identified by the "DEPOSIT_ID" extra, into the
 * screen built by InterestRateActivity. loadInterestData sends a request with that one id.
 * DepositDetailsCallback takes the first deposit returned, sets interestData, amountThresholds and
 * progressiveInterests, fills the rows and header, and shows the main view. A failed response or
 * exception goes to errorStateView, and an empty deposit list sends an app error message instead.
 */
package com.melsavia.bankpocztowy.ui.activity.interest.view;

import android.view.View;

import app.account.details.DepositDetails2;
import app.mapping.AccountMapper;

import com.melsavia.bankpocztowy.event.AppMessageEvent;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Deposit;
import com.melsavia.bankpocztowy.network.pojo.request.GetDepositRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetDepositResponseData;
import com.melsavia.bankpocztowy.network.request.GetDepositInterestRateRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetDepositResponse;

import timber.log.Timber;

import java.util.Collections;
import java.util.stream.Collectors;

public class DepositInterestRateActivity extends InterestRateActivity {

    /**
     * Returns null when the intent has no extras at all.
     */
    private String getDepositIdExtra() {
        if (getIntent().getExtras() != null)
            return getIntent().getStringExtra("DEPOSIT_ID");
        else
            return null;
    }

    @Override
    protected boolean loadInterestData(boolean forceReload) {
        // Called by the base onCreate with forceReload false and by its retry handler with true.
        return getSpiceManager().execute(new GetDepositInterestRateRequest(new GetDepositRequestData(Collections.singletonList(getDepositIdExtra()))), new DepositDetailsCallback(), forceReload);
    }

    private class DepositDetailsCallback extends BaseResponseHandler {
        public DepositDetailsCallback() {
            super(DepositInterestRateActivity.this.getNetworkDelegate());
        }


        @Override
        public void handleError(BaseResponse depositResponse) {
            handleErrorResponse((GetDepositResponse) depositResponse);
        }


        @Override
        public void onException(WsException wsException) {
            errorStateView.showException(wsException);
        }


        @Override
        public void onSuccess(BaseResponse depositResponse) {
            handleSuccessResponse((GetDepositResponse) depositResponse);
        }


        @Override
        public void afterResult() {
            setProgressVisible(false);
        }


        public void handleErrorResponse(GetDepositResponse getDepositResponse) {
            errorStateView.showUnexpectedError("DepositInterestRateAct", getDepositResponse.getErrorCode());
        }


        public void handleSuccessResponse(GetDepositResponse getDepositResponse) {
            GetDepositResponseData responseData = getDepositResponse.getData();

            if (responseData.getDeposits() != null && !responseData.getDeposits().isEmpty()) {
                // Only the first deposit is used; any further entries are ignored.
                Deposit deposit = responseData.getDeposits().get(0);

                interestData = new DepositDetails2(deposit);

                // A null threshold list becomes an empty list, which populateInterestRows treats
                // as having no thresholds. Each entry is mapped by
                // AccountMapper.toInterestThresholdData, and the base class casts the results to
                // InterestThresholdData.
                amountThresholds = deposit.getAmountThresholdInterests() != null ? deposit.getAmountThresholdInterests().stream().map(AccountMapper::toInterestThresholdData).collect(Collectors.toList()) : Collections.emptyList();
                progressiveInterests = deposit.getProgressiveInterests();

                // A mismatch is only logged; the returned deposit is still shown.
                if (!deposit.getProductId().equals(DepositInterestRateActivity.this.getDepositIdExtra())) {
                    Timber.d("Deposit ids are different.");
                }

                // All three fields must be set before these calls, because both read them.
                populateInterestRows();
                populateHeader();

                mainScrollView.setVisibility(View.VISIBLE);

            } else {
                Timber.d("Empty deposits list received.");
                // The main scroll view stays hidden in this branch.
                AppMessageEvent.sendError("Empty deposits list received");
            }
        }
    }
}
