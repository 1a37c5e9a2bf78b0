/*
 * Shows the result of a refund attempt chosen by a RefundStatus enum passed in the launching
 * intent's extras. For each status, updateViews sets an icon, up to three text lines and a button
 * label. Texts come from string resources, from the injected Dictionary or from the response data.
 * onCreate must bind views and read extras before updateViews, because it needs both. The button
 * restarts RefundForPostalDeliveryActivity with FLAG_ACTIVITY_CLEAR_TOP. Back after SUCCESS opens
 * the dashboard, while other statuses use the default back behaviour.
 */
package com.melsavia.bankpocztowy.ui.activity.loyaltyprogram;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.pojo.response.RefundTransactionResponseData;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import kotlin.Lazy;

public class RefundForPostalDeliveryConfirmationActivity extends BaseActivity {

    /**
     * Resolved from Koin on the first getValue call; only the ERROR_WITH_USER_MESSAGE_DATA and
     * LOYALTY_HAS_BLOCKED branches read it, each using a key from the MESSAGES dictionary.
     */
    private final Lazy dictionary = KoinJavaComponent.inject(Dictionary.class);

    private RefundStatus refundStatus;
    /**
     * Read only in the SUCCESS branch, where its amount, account name and earned-this-year total
     * fill the second and third lines.
     */
    private RefundTransactionResponseData refundResponseData;
    /**
     * Shown verbatim as the second line, but only for ERROR_WITH_USER_MESSAGE_DATA.
     */
    private String responseError;
    private TextView firstLineView;
    private TextView secondLineView;
    private TextView thirdLineView;
    private ImageView iconView;
    private Button actionButton;

    private void updateViews() {
        // Branches make only some lines VISIBLE. Any line a branch does not touch keeps the
        // visibility set in the layout; for example, FAIL sets text on the first line but never
        // changes its visibility.
        switch (refundStatus) {
            case SUCCESS:
                iconView.setImageResource(R.drawable.ic_accept);
                firstLineView.setText(R.string.refund_for_package_confirmation_positive_first_line);
                firstLineView.setVisibility(View.VISIBLE);

                // Passes the positive-second-line template, the amount formatted with currency,
                // and the account name to Formatter.formatHtml to build the text.
                secondLineView.setText(Formatter.formatHtml(getResources().getString(R.string.refund_for_package_confirmation_positive_second_line), Formatter.formatAmountWithCurrency(refundResponseData.getAmount(), Formatter.WithCurrency.YES), refundResponseData.getAccountName()));
                secondLineView.setVisibility(View.VISIBLE);

                thirdLineView.setText(Formatter.formatHtml(getResources().getString(R.string.refund_for_package_confirmation_positive_third_line), Formatter.formatAmountWithCurrency(refundResponseData.getEarnedThisYear(), Formatter.WithCurrency.YES)));
                thirdLineView.setVisibility(View.VISIBLE);

                actionButton.setText(R.string.refund_for_package_confirmation_positive_button);
                break;
            case ERROR_WITH_USER_MESSAGE_DATA:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                firstLineView.setText(Formatter.toSpanned(((Dictionary) dictionary.getValue()).getText(DictionaryName.MESSAGES, "OTH_PAR_RET_ESB_ERROR_MSG")));
                // The second line's visibility is left as the layout sets it.
                secondLineView.setText(responseError);
                actionButton.setText(R.string.refund_for_package_confirmation_negative_button);
                break;

            case FAIL:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                firstLineView.setText(Formatter.toSpanned(getResources().getString(R.string.refund_for_package_confirmation_negative_first_line)));
                actionButton.setText(R.string.refund_for_package_confirmation_negative_button);
                break;

            case LOYALTY_BLOCKED:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                firstLineView.setText(Formatter.toSpanned(getResources().getString(R.string.refund_for_package_too_many_wrong_attempts_second_line)));
                firstLineView.setVisibility(View.VISIBLE);

                thirdLineView.setText(R.string.refund_for_package_too_many_wrong_attempts_third_line);
                thirdLineView.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.refund_for_package_confirmation_negative_button);
                break;

            case LOYALTY_HAS_BLOCKED:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                firstLineView.setText(Formatter.toSpanned(((Dictionary) dictionary.getValue()).getText(DictionaryName.MESSAGES, "OTH_PAR_RET_HAS_BLOCKED_MSG")));
                firstLineView.setVisibility(View.VISIBLE);

                actionButton.setText(R.string.refund_for_package_confirmation_negative_button);
                break;

            default:
                // Diagnostic message is built but not used further
                String statusString = "updateViews: Unknown refund status"+refundStatus;
        }
    }

    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            // The status travels as a serialized enum; the response data is fetched with a generic
            // get and cast to its type.
            refundStatus = (RefundStatus) getIntent().getExtras().getSerializable("EXTRA_REFUND_STATUS");
            refundResponseData = (RefundTransactionResponseData) getIntent().getExtras().get("EXTRA_REFUND_RESPONSE_DATA");
            // Reads from the same intent extras that were checked for null above.
            responseError = getIntent().getStringExtra("EXTRA_RESPONSE_ERROR");
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setTitle(R.string.refund_for_package_confirmation_title);
        setNavigationUpDefault();
    }

    private void bindViews() {
        firstLineView = findViewById(R.id.textFirstLine);
        secondLineView = findViewById(R.id.textSecondLine);
        thirdLineView = findViewById(R.id.textThirdLine);
        iconView = findViewById(R.id.icon);
        actionButton = findViewById(R.id.button);
    }

    private void onActionClicked(View view) {
        switch (refundStatus) {
            case SUCCESS:
                Intent intent = new Intent(this, RefundForPostalDeliveryActivity.class);
                // CLEAR_TOP finishes every activity above an existing
                // RefundForPostalDeliveryActivity, including this screen. Under the standard
                // launch mode, the target is then recreated with no saved state, so it starts
                // again at PackageNumberFragment.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case ERROR_WITH_USER_MESSAGE_DATA:
            case LOYALTY_BLOCKED:
            case LOYALTY_HAS_BLOCKED:
            case FAIL:
                // Every negative status returns to the refund activity the same way as success.
                Intent negativeIntent = new Intent(this, RefundForPostalDeliveryActivity.class);
                negativeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(negativeIntent);
                break;
        }
    }

    private void setupListeners() {
        actionButton.setOnClickListener(this::onActionClicked);
    }

    @Override
    public void onBackPressed() {
        // After a successful refund, Back goes to the dashboard instead of the refund screens. For
        // the other statuses, Back returns to the previous screen.
        switch (refundStatus) {
            case SUCCESS:
                MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD);
                break;
            case ERROR_WITH_USER_MESSAGE_DATA:
            case LOYALTY_BLOCKED:
            case LOYALTY_HAS_BLOCKED:
            case FAIL:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_for_postal_delivery_confirmation);
        setupToolbar();
        bindViews();
        readIntentExtras();
        setupListeners();
        // Runs last because it reads both the bound views and the status taken from the extras.
        updateViews();
    }

    /**
     * Passed through the intent as a Serializable under the EXTRA_REFUND_STATUS key.
     */
    public enum RefundStatus {
        SUCCESS, FAIL, ERROR_WITH_USER_MESSAGE_DATA, LOYALTY_BLOCKED, LOYALTY_HAS_BLOCKED
    }
}
