/*
 * Shows the totals of a prepared bundle transfer and submits it for execution. start() passes the
 * order ids and the prepare response as extras. onCreate reads them, sums transfer counts and
 * amounts per currency, and shows either a plain confirm button or a PIN form depending on the
 * authorization type. submitOrder sends a push request through the spice manager, and its callback
 * opens BundleTransferConfirmationActivity through resultLauncher. The code that screen returns
 * decides whether this screen goes back, finishes or only logs.
 */
package com.melsavia.bankpocztowy.ui.activity.bundle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.bundle.Summary;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.SendBundleOrderData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareBundleTransferResponseData;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushBundleTransferResponse;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import app.base.BaseActivity;
import app.binding.BundleTransferSummaryBinding;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class BundleTransferSummaryActivity extends BaseActivity {
    private PrepareBundleTransferResponseData prepareData;
    /**
     * Raw set of order ids from start(). It is sent in the push request, and LinkedHashSet keeps
     * their insertion order.
     */
    private LinkedHashSet orderIds;

    private BundleTransferSummaryBinding binding;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    private final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onConfirmResult(result));

    /**
     * Koin resolves the encryptor lazily, on the first getValue call in submitOrder.
     */
    private final Lazy cryptoHelper = KoinJavaComponent.inject(PasswordEncryptor.class);

    /**
     * The count is the sum of each summary's count, not the number of summaries, and amounts are
     * summed per currency code. For example, PLN 100 with count 2, PLN 50 with count 1 and EUR 20
     * with count 3 give a count of 6, PLN 150 and EUR 20. Amounts in other currencies add to the
     * count but get no row.
     */
    private void calculateTotals() {
        long count = 0;
        Map<String, BigDecimal> amountMap = new HashMap<>();
        for (Summary summary : this.prepareData.getSummary()) {
            String currencyCode = summary.getAmount().getCurrencyCode();
            count += summary.getCount();
            if (amountMap.containsKey(currencyCode)) {
                amountMap.put(currencyCode, amountMap.get(currencyCode).add(summary.getAmount().getAmount()));
            } else {
                amountMap.put(currencyCode, summary.getAmount().getAmount());
            }
        }
        // The EUR row needs both the SEPA/SWIFT flag set to true and an EUR total. A null flag
        // hides it just like false.
        if (this.prepareData.getSepaSwiftInfo() == null || !this.prepareData.getSepaSwiftInfo().booleanValue() || !amountMap.containsKey("EUR")) {
            this.binding.sepaContainer.setVisibility(View.GONE);
        } else {
            this.binding.sepaContainer.setVisibility(View.VISIBLE);
            this.binding.sepaValue.setText(Formatter.formatAmountWithCurrency(new Amount(amountMap.get("EUR"), "EUR"), Formatter.WithCurrency.YES));
        }
        if (!amountMap.containsKey("PLN")) {
            this.binding.plnContainer.setVisibility(View.GONE);
        } else {
            this.binding.plnContainer.setVisibility(View.VISIBLE);
            this.binding.standardValue.setText(Formatter.formatAmountWithCurrency(new Amount(amountMap.get("PLN"), "PLN"), Formatter.WithCurrency.YES));
        }
        this.binding.transferCount.setText(String.format(Locale.getDefault(), "%d", count));
    }


    /**
     * An inner class, so it can reach this activity's binding, showProgress and resultLauncher.
     */
    private class PushBundleResponseCallback extends PushTransferErrorHandler {
        public PushBundleResponseCallback(Context context) {
            super(context, BundleTransferSummaryActivity.this.getNetworkDelegate());
        }

        /**
         * The cast holds because submitOrder builds the request with PushBundleTransferResponse as
         * the response class.
         */
        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleResponse((PushBundleTransferResponse) baseResponse);
        }

        @Override
        public void afterResult() {
            // Hides the progress indicator that submitOrder showed, once the request has produced
            // a result.
            BundleTransferSummaryActivity.this.showProgress(false);
        }

        public void handleResponse(PushBundleTransferResponse response) {
            savePin(BundleTransferSummaryActivity.this.binding.pinConfirmation.pinEditText.getText());
            Intent intent2 = new Intent(BundleTransferSummaryActivity.this, BundleTransferConfirmationActivity.class);
            // Any status other than SUCCESS is shown as FAILED.
            if (response.getData().getResultStatus() == ResultStatus.SUCCESS) {
                intent2.putExtra("CONFIRMATION_TYPE", BundleTransferConfirmationActivity.ConfirmationType.SUCCESS);
            } else {
                intent2.putExtra("CONFIRMATION_TYPE", BundleTransferConfirmationActivity.ConfirmationType.FAILED);
            }
            // The whole response data goes along as "RESULT". The confirmation screen reads it for
            // its message, icon and history shortcut.
            intent2.putExtra("RESULT", response.getData());
            BundleTransferSummaryActivity.this.resultLauncher.launch(intent2);
        }
    }

    private void readIntentExtras() {
        this.prepareData = (PrepareBundleTransferResponseData) getIntent().getSerializableExtra("prep");
        this.orderIds = (LinkedHashSet) getIntent().getSerializableExtra("ids");
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getString(R.string.transfer_confirmation_title));
    }

    // 21454 comes back when the user leaves a failed confirmation; 21464 closes the whole flow.
    private void onConfirmResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode != 21454) {
            if (resultCode != 21464) {
                // Any other code, such as RESULT_CANCELED (0), is only logged and this screen
                // stays open.
                Timber.d("Unknown result code: %s", Integer.valueOf(result.getResultCode()));
            } else {
                setResult(2174);
                finish();
            }
        } else {
            onBackPressed();
        }
    }

    private void onConfirmClicked(View v) {
        submitOrder(true);
    }

    /**
     * The PIN path submits only when PasswordEncryptor.validateField accepts the field; the plain
     * confirm button has no such check.
     */
    private void onPinConfirmClicked(View v) {
        if (PasswordEncryptor.validateField(this.binding.pinConfirmation.pinEditText)) {
            submitOrder(true);
        }
    }

    private void setupListeners() {
        this.binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        this.binding.pinConfirmation.confirmButton.setOnClickListener(this::onPinConfirmClicked);
    }

    public static void start(Context context, LinkedHashSet ids, PrepareBundleTransferResponseData data) {
        Intent intent = new Intent(context, BundleTransferSummaryActivity.class);
        intent.putExtra("ids", ids);
        intent.putExtra("prep", data);
        context.startActivity(intent);
    }


    /**
     * Progress is shown before sending and hidden by the callback's afterResult. The password is
     * set only for PIN authorization, hashed together with the prepared order id. The returned
     * boolean is whatever execute reports.
     */
    public boolean submitOrder(boolean textSelectionModule) {
        showProgress(true);
        PushOrderRequestData body = new PushOrderRequestData();
        if (this.prepareData.getAuthorizationType() == AuthorizationType.PIN) {
            body.setPassword(((PasswordEncryptor) this.cryptoHelper.getValue()).hashPassword(this.binding.pinConfirmation.pinEditText, this.prepareData.getOrderId()));
        }
        body.setOrder(new SendBundleOrderData(this.orderIds));
        body.setOrderId(this.prepareData.getOrderId());

        return getSpiceManager().execute(new PushOrderRequest(body, (Class<BaseResponse<?>>) (Class) PushBundleTransferResponse.class), new PushBundleResponseCallback(this), textSelectionModule);
    }

    @Override
    public void showProgress(boolean show) {
        this.binding.progressIndicator.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the two confirm buttons is visible at a time, matching the two click handlers
     * set in setupListeners.
     */
    private void updateAuthorizationViews() {
        if (this.prepareData.getAuthorizationType() == AuthorizationType.PIN) {
            binding.pinConfirmation.getRoot().setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.GONE);
            binding.pinConfirmation.confirmButton.setVisibility(View.VISIBLE);
        } else {
            binding.pinConfirmation.getRoot().setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.VISIBLE);
            binding.pinConfirmation.confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BundleTransferSummaryBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // prepareData must be read before calculateTotals and updateAuthorizationViews, which both
        // dereference it.
        readIntentExtras();
        calculateTotals();
        updateAuthorizationViews();
        setupListeners();
    }
}
