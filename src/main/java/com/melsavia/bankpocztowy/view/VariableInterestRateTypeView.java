/*
 * Displays one threshold of a variable deposit rate. DepositInterestViewHelper writes the
 * amount-range text from the InterestThresholdData, and the interest is shown through
 * Formatter.formatPercent. The type TextView is not filled here; callers reach it through getType,
 * and setInterestRate can replace the percentage with a preformatted string after bind.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData;
import com.melsavia.bankpocztowy.utils.DepositInterestViewHelper;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class VariableInterestRateTypeView extends FrameLayout {
    private TextView amountRangeView;
    private TextView rateView;
    private TextView typeView;
    public VariableInterestRateTypeView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.deposit_variable_interest_rate_item_view, this);
        amountRangeView = findViewById(R.id.amountFromTo);
        rateView = findViewById(R.id.interestRateValue);
        typeView = findViewById(R.id.interestRateType);
    }
    public void bind(InterestThresholdData data) {
        DepositInterestViewHelper.setAmountRangeText(getContext(), amountRangeView, data);
        rateView.setText(Formatter.formatPercent(data.getInterest()));
    }
    public TextView getType() {
        return typeView;
    }

    public void setInterestRate(String interestRate) {
        rateView.setText(interestRate);
    }
}
