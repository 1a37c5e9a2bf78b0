/*
 * Lists the interest rates of a deposit product from two serialized lists in the intent extras.
 * Amount-threshold rates are mapped through AccountMapper and added first, then progressive rates
 * are added. Both kinds go through one DepositInterestViewHelper into the same layout, and a null
 * or empty list adds nothing.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.mapping.AccountMapper;
import com.melsavia.bankpocztowy.network.pojo.InterestProgressive;
import com.melsavia.bankpocztowy.network.pojo.InterestThreshold;
import com.melsavia.bankpocztowy.utils.DepositInterestViewHelper;
import pl.envelobank.aplikacja.R;

import java.util.ArrayList;

public class DepositProductInterestRateActivity extends BaseActivity {

    /**
     * Raw lists; the element types are only assumed by the casts in populateInterestRates, so an
     * element of another type throws ClassCastException during iteration.
     */
    private ArrayList progressiveInterests;
    private ArrayList amountThresholds;
    private LinearLayout interestListLayout;

    private void readExtras() {
        if (getIntent().getExtras() != null) {
            amountThresholds = (ArrayList) getIntent().getSerializableExtra("AMOUNT_THRESHOLDS_INTERESTS");
            progressiveInterests = (ArrayList) getIntent().getSerializableExtra("PROGRESSIVE_INTERESTS");
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.title_deposit_interest_rate);
    }

    private void bindViews() {
        interestListLayout = (LinearLayout) findViewById(R.id.interestListLayout);
    }

    private void populateInterestRates() {
        // A single helper is shared by both loops, so all rows land in interestListLayout in the
        // order added.
        DepositInterestViewHelper interestViewHelper = new DepositInterestViewHelper(this, interestListLayout);
        if (amountThresholds != null && !amountThresholds.isEmpty()) {
            for (InterestThreshold threshold : (ArrayList<InterestThreshold>) amountThresholds) {
                interestViewHelper.addThresholdRate(AccountMapper.toInterestThresholdData(threshold));
            }
        }

        if (progressiveInterests != null && !progressiveInterests.isEmpty()) {
            for (InterestProgressive interestProgressive : (ArrayList<InterestProgressive>) progressiveInterests) {
                interestViewHelper.addProgressiveRate(interestProgressive);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_product_interest_rate);
        // Extras are read and views bound before populateInterestRates, which needs both the lists
        // and the layout.
        readExtras();
        setupToolbar();
        bindViews();
        populateInterestRates();
    }

}
