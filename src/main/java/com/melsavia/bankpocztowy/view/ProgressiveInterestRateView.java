/*
 * Uses the same row layout as ProgressiveInterestRateTypeView but without the type label. bind
 * fills the month text from deposit_product_interest_rate_item_month, formatted with the period
 * end, and fills the rate through Formatter.formatPercent. setInterestRate overwrites the rate
 * with a string the caller has already formatted.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.InterestProgressive;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class ProgressiveInterestRateView extends FrameLayout {
    private TextView monthView;
    private TextView rateView;
    public ProgressiveInterestRateView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.deposit_progressive_interest_rate_item_view, this);
        monthView = findViewById(R.id.interestRateMonth);
        rateView = findViewById(R.id.interestRateValue);
    }
    public void bind(InterestProgressive data) {
        monthView.setText(String.format(getResources().getString(R.string.deposit_product_interest_rate_item_month), data.getPeriodTo()));
        rateView.setText(Formatter.formatPercent(data.getInterest()));
    }

    public void setInterestRate(String interestRate) {
        rateView.setText(interestRate);
    }
}
