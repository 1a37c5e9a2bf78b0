/*
 * Fills the interest screen for a savings account from the first available of three sources: an
 * AccountData parcel under "ACCOUNT", a threshold list under "AMOUNT_THRESHOLD_INTEREST", or a
 * network request by "ACCOUNT_ID". The first two are shown at once and hide the progress
 * immediately. The request path goes through SavingsDetailsCallback, which maps the response to
 * AccountData and shows it the same way as the first source. progressiveInterests is never set in
 * this class, so only threshold rows or the single rate can appear.
 */
package com.melsavia.bankpocztowy.ui.activity.interest.view;

import android.view.View;

import app.account.details.AccountDetails;

import app.mapping.AccountMapper;

import com.melsavia.bankpocztowy.domain.account.data.AccountData;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.request.GetSavingsAccountDetailsRequestData;
import com.melsavia.bankpocztowy.network.request.GetSavingsAccountDetailsRequest2;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetSavingsAccountDetailsResponse;

import java.util.List;

public class SavingsInterestRateActivity extends InterestRateActivity {

    @Override
    protected boolean loadInterestData(boolean forceReload) {
        // Checked first, so an "ACCOUNT" extra takes precedence over the other two.
        AccountData accountData = getIntent().getParcelableExtra("ACCOUNT");
        if (accountData != null) {
            setProgressVisible(false);
            showAccountData(accountData);
            // Returns true without sending any request.
            return true;
        } else if (getIntent().hasExtra("AMOUNT_THRESHOLD_INTEREST")) {
            setProgressVisible(false);
            // No header data exists in this path, so the account info block is hidden and
            // populateHeader is not called.
            setAccountInfoVisible(false);
            showThresholdList(getIntent().getParcelableArrayListExtra("AMOUNT_THRESHOLD_INTEREST"));
            return true;
        } else {
            String contractId = getIntent().getStringExtra("ACCOUNT_ID");
            return getSpiceManager().execute(new GetSavingsAccountDetailsRequest2(new GetSavingsAccountDetailsRequestData(contractId)), new SavingsDetailsCallback(), forceReload);
        }
    }

    /**
     * Sets interestData and the thresholds before populating, because both populate methods read
     * these fields.
     */
    private void showAccountData(AccountData data) {
        interestData = new AccountDetails(data);
        amountThresholds = data.getAmountThresholdInterests();
        populateHeader();
        populateInterestRows();
        mainScrollView.setVisibility(View.VISIBLE);
    }

    private void showThresholdList(List thresholds) {
        amountThresholds = thresholds;
        populateInterestRows();
        mainScrollView.setVisibility(View.VISIBLE);
    }

    private class SavingsDetailsCallback extends BaseResponseHandler {

        SavingsDetailsCallback() {
            super(SavingsInterestRateActivity.this.getNetworkDelegate());
        }


        @Override
        public void handleError(BaseResponse savingsAccountDetailsResponse) {
            handleErrorResponse((GetSavingsAccountDetailsResponse) savingsAccountDetailsResponse);
        }


        @Override
        public void onException(WsException wsException) {
            errorStateView.showException(wsException);
        }


        @Override
        public void onSuccess(BaseResponse savingsAccountDetailsResponse) {
            handleSuccessResponse((GetSavingsAccountDetailsResponse) savingsAccountDetailsResponse);
        }


        @Override
        public void afterResult() {
            setProgressVisible(false);
        }


        public void handleErrorResponse(GetSavingsAccountDetailsResponse getSavingsaccountResponse) {
            errorStateView.showUnexpectedError("SavingsInterestRateActivity", getSavingsaccountResponse.getErrorCode());
        }


        public void handleSuccessResponse(GetSavingsAccountDetailsResponse getSavingsaccountResponse) {
            // Clears any error left from an earlier failure, such as one before a retry.
            errorStateView.hide();
            // Maps the nested account details to AccountData, so network data is shown the same
            // way as a parcel passed in the intent.
            showAccountData(AccountMapper.toAccountData(getSavingsaccountResponse.getData().getSavingDetails().getAccountDetails()));
        }
    }
}
