/*
 * Shows the same threshold row as VariableInterestRateTypeView but without a type label. bind
 * hands the amount-range text to DepositInterestViewHelper and formats the rate as a percentage.
 * setInterestRate writes a string the caller supplies into the same rate view, so calling it after
 * bind overrides the formatted value.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData;
import com.melsavia.bankpocztowy.utils.DepositInterestViewHelper;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class VariableInterestRateView extends FrameLayout {
    private TextView amountRangeView;
    private TextView rateView;
    public VariableInterestRateView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.deposit_variable_interest_rate_item_view, this);
        amountRangeView = findViewById(R.id.amountFromTo);
        rateView = findViewById(R.id.interestRateValue);
    }
    public void bind(InterestThresholdData data) {
        DepositInterestViewHelper.setAmountRangeText(getContext(), amountRangeView, data);
        rateView.setText(Formatter.formatPercent(data.getInterest()));
    }

    public void setInterestRate(String rate) {
        rateView.setText(rate);
    }
}
