/*
 * Lets the user rename a deposit with a ModifyNameRequest of type DEPOSIT, using the product id
 * from the intent. No confirmation screen is opened. On success it sets RESULT_OK, reopens the
 * main screen on the deposits tab when the caller marked the launch as coming from the list, and
 * finishes. On error, invalid-input violations are shown on this screen by the violation
 * formatter, and any other error goes to the default BaseResponseHandler handling.
 */
package com.melsavia.bankpocztowy.ui.activity.modifyname;

import android.os.Bundle;

import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.ProductName;
import com.melsavia.bankpocztowy.network.pojo.ProductNameType;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyNameRequestData;
import com.melsavia.bankpocztowy.network.request.ModifyNameRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.ModifyNameResponse;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class DepositeModifyNameActivity extends ModifyNameActivity {

    /**
     * Resolved on first use, which happens only for invalid-input errors that carry violations.
     */
    private final Lazy<ViolationFormatter> dictionaryLazy = KoinJavaComponent.inject(ViolationFormatter.class);

    private String depositName;
    private String depositProductId;

    /**
     * Without an extras bundle, both fields stay null. The field then shows the default deposit
     * name and the request carries a null product id.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            depositName = getIntent().getStringExtra("DEPOSITE_NAME");
            depositProductId = getIntent().getStringExtra("DEPOSITE_PRODUCT_ID");
        }
    }

    /**
     * A null or empty name is replaced by the default deposit name, so the field is never blank at
     * start.
     */
    private void showCurrentName() {
        if (depositName != null && !depositName.isEmpty()) {
            nameEditText.setText(depositName);
        } else {
            nameEditText.setText(this.getString(R.string.deposite_default_name));
        }
    }

    @Override
    protected boolean submitName(boolean isFirstTime) {
        // DepositNameListener.afterResult hides this progress again.
        showProgress(true);
        ProductName productName = new ProductName();
        productName.setName(nameEditText.getText());
        productName.setProductId(depositProductId);
        productName.setType(ProductNameType.DEPOSIT);
        ModifyNameRequestData requestData = new ModifyNameRequestData(productName);
        ModifyNameRequest modifyNameRequest = new ModifyNameRequest(requestData);
        // The base class ignores this return value.
        return getSpiceManager().execute(modifyNameRequest, new DepositNameListener(), isFirstTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        showCurrentName();
    }

    @Override
    protected String getFieldHint() {
        return this.getResources().getString(R.string.deposit_your_name);
    }

    @Override
    public int getModifyNameHeader() {
        return R.string.deposit_change_name_message;
    }

    private class DepositNameListener extends BaseResponseHandler {

        DepositNameListener() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            // Every error passes through onInvalidInput, which decides between showing violations
            // and the default handling.
            onInvalidInput((ModifyNameResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onNameSaved((ModifyNameResponse) response);
        }

        @Override
        public void afterResult() {
            showProgress(false);
        }

        // Shows field violations for invalid input, otherwise falls back to the default error handling.
        public void onInvalidInput(ModifyNameResponse response) {
            // The checks are ordered so each null test guards the next call. Only
            // INVALID_INPUT_DATA with a non-empty violation list is shown here; for example, that
            // code with an empty list falls through to super.handleError.
            if (response.getErrorCode() == ErrorCode.INVALID_INPUT_DATA &&
                    response.getData() != null &&
                    response.getData().getViolations() != null &&
                    !response.getData().getViolations().isEmpty()) {
                dictionaryLazy.getValue()
                        .showNetworkViolations(new ArrayList<>(response.getData().getViolations()), DepositeModifyNameActivity.this);
            } else {
                // The handler's inherited handling deals with all other errors.
                super.handleError(response);
            }
        }

        public void onNameSaved(ModifyNameResponse response) {
            // The result is set before any branch, so the caller always gets RESULT_OK on success.
            setResult(RESULT_OK);
            // Enum constants keep their identity after deserialization, so == works here. DETAILS
            // or a missing FROM extra just finishes.
            if (getIntent().hasExtra("FROM") && getIntent().getSerializableExtra("FROM") == From.LIST) {
                MainScreenActivity.startWithFragment(DepositeModifyNameActivity.this, MainScreenActivity.DisplayFragment.DEPOSITS);
            }
            finish();
        }
    }

    /**
     * Values for the FROM intent extra. Only LIST changes behaviour in this class.
     */
    public enum From {
        LIST,
        DETAILS
    }
}
