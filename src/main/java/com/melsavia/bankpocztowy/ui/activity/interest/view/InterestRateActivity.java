/*
 * Base screen for a product's interest, showing a header with name, amount and summary above
 * either threshold rows, an average rate with progressive rows, or a single rate. onCreate binds
 * the views, shows progress and calls the abstract loadInterestData. Subclasses implement it to
 * set interestData, amountThresholds and progressiveInterests and then call populateInterestRows
 * and populateHeader. Retry hides the error and reloads with forceReload true. errorStateView and
 * mainScrollView are package-visible so that subclass callbacks can use them.
 */
package com.melsavia.bankpocztowy.ui.activity.interest.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.account.details.InterestInfo;
import app.base.BaseActivity;

import com.melsavia.bankpocztowy.domain.amount.AmountExtensionsKt;
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData;
import com.melsavia.bankpocztowy.network.pojo.InterestProgressive;
import com.melsavia.bankpocztowy.utils.DepositInterestViewHelper;
import com.melsavia.bankpocztowy.utils.ErrorView;

import pl.envelobank.aplikacja.R;

import java.util.List;

abstract public class InterestRateActivity extends BaseActivity {

    private TextView amountView;

    private TextView summaryView;

    private TextView summaryLabelView;

    private TextView depositNameView;

    private LinearLayout interestListLayout;

    private ViewGroup progressContainer;

    ScrollView mainScrollView;

    private TextView singleRateView;

    private LinearLayout interestRateLayout;

    private LinearLayout singleInterestLayout;

    private Button retryButton;

    private LinearLayout accountInfoLayout;

    ErrorView errorStateView;


    /**
     * Supplies the header texts and the single or average rate, so it must be set before
     * populateHeader, and before populateInterestRows when progressive rows exist or the single
     * rate is shown.
     */
    protected InterestInfo interestData;
    /**
     * Untyped list whose elements populateInterestRows casts to InterestThresholdData; null or
     * empty means no threshold rows.
     */
    protected List amountThresholds;
    /**
     * Elements are cast to InterestProgressive; null or empty means no progressive rows.
     */
    protected List progressiveInterests;

    protected void setupActionBar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.title_deposit_interest_rate);
    }

    private void bindViews() {
        amountView = findViewById(R.id.collectedFunds);
        summaryView = findViewById(R.id.secondText);
        summaryLabelView = findViewById(R.id.secondTextLabel);
        depositNameView = findViewById(R.id.depositName);
        interestListLayout = findViewById(R.id.interestListLayout);
        progressContainer = findViewById(R.id.progressContainer);
        mainScrollView = findViewById(R.id.mainView);
        singleRateView = findViewById(R.id.singleInterestRateValue);
        interestRateLayout = findViewById(R.id.interestRateLayout);
        singleInterestLayout = findViewById(R.id.singleInteresLayout);
        retryButton = findViewById(R.id.retryButton);
        errorStateView = new ErrorView(findViewById(R.id.dataErrorContainer), findViewById(R.id.dataErrorText));
        accountInfoLayout = findViewById(R.id.ll_account_info);
    }

    private void onRetryClicked(View view) {
        errorStateView.hide();
        setProgressVisible(true);
        loadInterestData(true);
    }

    public void setupClickListeners() {
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    void populateHeader() {
        depositNameView.setText(com.melsavia.bankpocztowy.utils.Formatter.emptyIfBlank(this.interestData.getName()));
        amountView.setText(AmountExtensionsKt.formatWithCurrencyOrEmpty(this.interestData.getAmount(), true, true));
        this.summaryView.setText(this.interestData.getSummaryText());
        this.summaryLabelView.setText(this.interestData.getSummaryTextLabel());
    }

    /**
     * Adds threshold rows first, then the average rate and the progressive rows, all in
     * interestListLayout. With two thresholds and three progressives, this gives two threshold
     * items, then the average, then three progressive items. The layout is never cleared here, so
     * each call appends.
     */
    void populateInterestRows() {
        boolean areEmptyThresholds = true;
        if ((this.amountThresholds == null || this.amountThresholds.isEmpty())) {
            areEmptyThresholds = true;
        } else {
            DepositInterestViewHelper helper = new DepositInterestViewHelper(this, this.interestListLayout);

            for (Object rateData: this.amountThresholds) {
                helper.addThresholdItem((InterestThresholdData) rateData);
            }
            areEmptyThresholds = false;
        }

        boolean areProgressivesEmpty = true;
        if ((this.progressiveInterests == null || this.progressiveInterests.isEmpty())) {
            areProgressivesEmpty = true;
        } else {
            DepositInterestViewHelper helper = new DepositInterestViewHelper(this, this.interestListLayout);
            // The average rate comes from interestData and is added above the progressive items.
            helper.addAverageRate(this.interestData);
            for (InterestProgressive CapitalizationDate: (List<InterestProgressive>) this.progressiveInterests) {
                helper.addProgressiveItem(CapitalizationDate);
            }
            areProgressivesEmpty = false;
        }
        // No thresholds and no progressive rates: show the single rate only
        if (areEmptyThresholds && areProgressivesEmpty) {
            // The tiered layout is hidden and the rate comes from interestData, which must be set
            // here.
            this.singleInterestLayout.setVisibility(View.VISIBLE);
            this.interestRateLayout.setVisibility(View.GONE);
            this.singleRateView.setText(com.melsavia.bankpocztowy.utils.Formatter.formatPercent(this.interestData.getInterestRate()));
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_interest_rate);

        // bindViews runs before loadInterestData because subclasses may fill views at once, as the
        // savings screen does when the data comes in the intent.
        setupActionBar();
        bindViews();

        setProgressVisible(true);
        loadInterestData(false);
        setupClickListeners();
    }

    /**
     * Starts or performs the load; forceReload is false from onCreate and true from retry.
     */
    protected abstract boolean loadInterestData(boolean forceReload);

    /**
     * Hides the header block when only a threshold list is shown.
     */
    protected void setAccountInfoVisible(boolean visible) {
        accountInfoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
