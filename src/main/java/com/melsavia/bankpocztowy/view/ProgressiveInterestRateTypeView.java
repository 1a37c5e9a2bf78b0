/*
 * Displays one row of a progressive deposit rate table: a month label built from the period end,
 * and the formatted interest percentage. A third, type TextView is not filled here; callers reach
 * it through getType. setInterestRate replaces the percentage with any preformatted string, and
 * whichever of bind and setInterestRate runs last wins.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.InterestProgressive;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class ProgressiveInterestRateTypeView extends FrameLayout {
    private TextView monthView;
    private TextView rateView;
    private TextView typeView;
    public ProgressiveInterestRateTypeView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.deposit_progressive_interest_rate_item_view, this);
        monthView = findViewById(R.id.interestRateMonth);
        rateView = findViewById(R.id.interestRateValue);
        typeView = findViewById(R.id.interestRateType);
    }
    public void bind(InterestProgressive data) {
        // deposit_interest_rate_item_month is a format string whose placeholder receives
        // getPeriodTo().
        monthView.setText(String.format(getResources().getString(R.string.deposit_interest_rate_item_month), data.getPeriodTo()));
        rateView.setText(Formatter.formatPercent(data.getInterest()));
    }
    public TextView getType() {
        return typeView;
    }

    public void setInterestRate(String interestRate) {
        rateView.setText(interestRate);
    }
}
