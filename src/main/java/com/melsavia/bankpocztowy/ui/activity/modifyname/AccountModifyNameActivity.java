/*
 * Lets the user rename an account. The shared base form validates the name, and then submitName
 * sends a ModifyNameRequest of type ACCOUNT, using the account id from the intent, through the
 * spice manager. Success and error both open NameChangeConfirmationActivity, with a success flag
 * and, on error, a formatted violation message, through a launcher registered when the activity is
 * constructed. When that screen returns, the activity either hands RESULT_OK back to the details
 * screen or opens account details on the deposits tab, and then finishes.
 */
package com.melsavia.bankpocztowy.ui.activity.modifyname;

import android.content.Intent;
import android.os.Bundle;

import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity;
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsHelper;
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.ProductName;
import com.melsavia.bankpocztowy.network.pojo.ProductNameType;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyNameRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.AccountType;
import com.melsavia.bankpocztowy.network.request.ModifyNameRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.ModifyNameResponse;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.activity.confirmation.NameChangeConfirmationActivity;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class AccountModifyNameActivity extends ModifyNameActivity {

    /**
     * Resolved from Koin on the first getValue call, which happens only when the rename request
     * fails.
     */
    private final Lazy<ViolationFormatter> dictionaryLazy = KoinJavaComponent.inject(ViolationFormatter.class);
    /**
     * A field initializer, so this runs during construction, before onCreate. The callback passes
     * the returned intent on, but onNameChangeResult never reads it.
     */
    private final ActivityResultLauncher resultLauncher = ActivityResultHelper.registerActivityResult(this, intent -> onNameChangeResult(intent));

    private String accountName;
    private String accountId;
    private AccountType.UnifiedAccountType accountType;

    /**
     * With no extras bundle, all three fields stay null. showCurrentName then shows the default
     * name, and accountId is null when the request is built.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            accountName = getIntent().getStringExtra("ACCOUNT_NAME");
            accountId = getIntent().getStringExtra("ACCOUNT_ID");
            // If the extra is missing, the cast yields null, and that null reaches mapAccountType
            // when details are opened.
            accountType = (AccountType.UnifiedAccountType) getIntent().getSerializableExtra("ACCOUNT_TYPE");
        }
    }

    // Called when the confirmation screen returns: go back to the caller or open the account details.
    private void onNameChangeResult(Intent data) {
        // The base class sets openedFromDetails from the OPENED_FROM_DETAILS extra before this
        // activity reads its own extras.
        if (openedFromDetails) {
            setResult(RESULT_OK);
        } else {
            // This path is taken when the screen was not opened from details, so details for the
            // same account are opened here instead of returning to a caller.
            AccountDetailsActivity.start(
                    this,
                    accountId,
                    AccountDetailsHelper.mapAccountType(accountType),
                    true,
                    MainScreenActivity.DisplayFragment.DEPOSITS);
        }
        // Both branches finish, so the rename screen never stays under the screen that follows it.
        finish();
    }

    /**
     * A null or empty name shows the default loan-name string, so the field is always prefilled.
     */
    private void showCurrentName() {
        if (accountName != null && !accountName.isEmpty()) {
            nameEditText.setText(accountName);
        } else {
            nameEditText.setText(this.getString(R.string.account_modify_name_default_loan_name));
        }
    }

    @Override
    protected boolean submitName(boolean isFirstTime) {
        // The progress shown here is hidden again by the listener's afterResult.
        showProgress(true);
        ProductName productName = new ProductName();
        productName.setName(nameEditText.getText());
        productName.setProductId(accountId);
        productName.setType(ProductNameType.ACCOUNT);
        ModifyNameRequestData requestData = new ModifyNameRequestData(productName);
        ModifyNameRequest modifyNameRequest = new ModifyNameRequest(requestData);
        // The base class calls this with true from the confirm button. It ignores the boolean
        // returned here.
        return getSpiceManager().execute(modifyNameRequest, new AccountNameListener(), isFirstTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds nameEditText, so showCurrentName can only run after it.
        super.onCreate(savedInstanceState);
        readIntentExtras();
        showCurrentName();
    }

    @Override
    protected String getFieldHint() {
        return this.getResources().getString(R.string.account_modify_name_field_hint);
    }

    @Override
    public int getModifyNameHeader() {
        return R.string.account_modify_name_header;
    }

    /**
     * Sends both outcomes to the confirmation screen. afterResult hides the progress that
     * submitName showed.
     */
    private class AccountNameListener extends BaseResponseHandler {

        AccountNameListener() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            // Assumes every error response to this request is a ModifyNameResponse.
            onViolations((ModifyNameResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onNameSaved((ModifyNameResponse) response);
        }

        @Override
        public void afterResult() {
            showProgress(false);
        }

        public void onViolations(ModifyNameResponse response) {
            // The violations from the response data are joined into one message, which is shown on
            // the confirmation screen with success set to false.
            String errorMessage = dictionaryLazy.getValue()
                    .format(response.getData().getViolations());
            NameChangeConfirmationActivity.start(AccountModifyNameActivity.this, false, errorMessage, resultLauncher);
        }

        public void onNameSaved(ModifyNameResponse response) {
            // On success no message is needed, so null is passed with success true.
            NameChangeConfirmationActivity.start(AccountModifyNameActivity.this, true, null, resultLauncher);
        }
    }
}
