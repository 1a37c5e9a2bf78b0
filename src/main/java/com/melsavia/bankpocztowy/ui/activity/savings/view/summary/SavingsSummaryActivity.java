/*
 * A summary screen for a new savings product, filled entirely from intent extras. The main extra
 * is a SavingAddRequestData, with optional extras for the bound account, notification channels and
 * labels, existing savings entries and the savings product. bindSummary shows or hides the
 * withAim, withoutAim and withLoad sections depending on whether the request has aim data and load
 * data. The create button sends an AddSavingRequest built from the same extra. Success opens the
 * confirmation screen with the new product id, and EXTERNAL_SERVICE_ERROR opens it with a null id.
 * Every getter reads the intent again on each call and caches nothing.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.summary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.binding.SavingSummaryBinding;

import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.Load;
import com.melsavia.bankpocztowy.network.pojo.LoadPercent;
import com.melsavia.bankpocztowy.network.pojo.SavingEntry;
import com.melsavia.bankpocztowy.network.pojo.SavingsProduct;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.pojo.savings.ShareDef;
import com.melsavia.bankpocztowy.network.request.AddSavingRequest;
import com.melsavia.bankpocztowy.network.response.AddSavingResponse;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation.SavingCreateConfirmationActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pl.envelobank.aplikacja.R;
import savings2.SavingsHelper;
import timber.log.Timber;

public class SavingsSummaryActivity extends BaseActivity {

    private SavingSummaryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SavingSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        binding.createSavingButton.setOnClickListener(v -> onSubmitClicked(v));
        bindSummary(getSavingAddRequest());
    }

    private String formatShare(String percentName, String sharePercent) {
        // The doubled percent sign prints a literal percent, so ("Holiday", "30") gives "Holiday
        // 30%".
        return String.format("%s %s%%", percentName, sharePercent);
    }

    private void bindLoadPercent(Load load) {
        // Only TRANSFER and CARD each reveal their own limit row, and any other group is just
        // logged. The cast assumes that every load reaching here is a LoadPercent, because
        // bindPercentLoads passes only PERCENT-type loads.
        switch (load.getGroup()) {
            case TRANSFER:
                binding.withLoad.maxLoadOnTransferLayout.setVisibility(View.VISIBLE);
                binding.withLoad.maxLoadOnTransferText.setText(Formatter.formatAmount(((LoadPercent) load).getLimit()));
                break;
            case CARD:
                binding.withLoad.maxLoadOnCardLayout.setVisibility(View.VISIBLE);
                binding.withLoad.maxLoadOnCardText.setText(Formatter.formatAmount(((LoadPercent) load).getLimit()));
                break;
            default:
                Timber.d("group ignored %s", load.getGroup());
        }
    }

    private Account getBoundAccount() {
        // This returns null when the extra is absent. getAccountProductName and getAccountNrb
        // carry that null on into the text fields.
        if (getIntent().hasExtra("BOUNDED ACCOUNT")) {
            return (Account) getIntent().getSerializableExtra("BOUNDED ACCOUNT");
        } else {
            return null;
        }
    }

    private String getInterestRateText() {
        // The rate is null when the SAVINGS_PRODUCT extra is missing, and it is passed on
        // unchanged.
        return Formatter.formatPercent(getInterestRate());
    }

    private List<String> getNotificationChannels() {
        if (getIntent().hasExtra("NOTIFICATION_CHANNELS_EXTRA")) {
            // The cast is unchecked. mapDictionaryValues keeps only the values of non-null items.
            return mapDictionaryValues((ArrayList<DictionaryItem>) getIntent().getSerializableExtra("NOTIFICATION_CHANNELS_EXTRA"));
        } else {
            // An empty list makes bindNotificationChannels hide its row.
            return Collections.emptyList();
        }
    }

    private List<String> getNotificationLabels() {
        if (getIntent().hasExtra("NOTIFICATION_LABELS_EXTRA")) {
            return mapDictionaryValues((ArrayList<DictionaryItem>) getIntent().getSerializableExtra("NOTIFICATION_LABELS_EXTRA"));
        } else {
            return Collections.emptyList();
        }
    }

    private SavingAddRequestData getSavingAddRequest() {
        if (getIntent().hasExtra("SAVING_ADD_REQUEST_EXTRA")) {
            return (SavingAddRequestData) getIntent().getSerializableExtra("SAVING_ADD_REQUEST_EXTRA");
        } else {
            return null;
        }
    }

    private List<SavingEntry> getSavingsAccounts() {
        if (getIntent().hasExtra("SAVINGS_ACCOUNTS_EXTRA")) {
            // The entries keep the order of the extra, and that order sets the order of the share
            // lines.
            return (List<SavingEntry>) getIntent().getSerializableExtra("SAVINGS_ACCOUNTS_EXTRA");
        } else {
            return Collections.emptyList();
        }
    }

    private String getSavingName(SavingAddRequestData request) {
        // The aim's name takes precedence over the plain name whenever aim data is present.
        if (request.getData().getAimData() != null) {
            return request.getData().getAimData().getAim().getAimName();
        } else {
            return request.getData().getName();
        }
    }

    private SavingsProduct getSavingsProduct() {
        if (getIntent().hasExtra("SAVINGS_PRODUCT")) {
            return (SavingsProduct) getIntent().getSerializableExtra("SAVINGS_PRODUCT");
        } else {
            return null;
        }
    }

    private BigDecimal getInterestRate() {
        // getSavingsProduct is called twice, so the extra is read twice.
        if (getSavingsProduct() != null) {
            return getSavingsProduct().getInterestRate();
        } else {
            return null;
        }
    }

    /**
     * This builds one line per entry in the SAVINGS_ACCOUNTS_EXTRA order. An entry without a
     * saving id stands for the saving being created and takes its own share from the load data.
     * Other entries get one line for each ShareDef whose product id matches their saving id, and
     * entries with no match produce nothing. For example, entries [new, A(id 7)] with shares [{7,
     * 20}] and an own share of 80 give "Name 80%" and "A 20%".
     */
    private List<String> buildShareLines(SavingAddRequestData request) {
        final List<String> shareLines = new ArrayList<>();
        List<ShareDef> shareDefs = request.getData().getLoadData().getShares();
        for (SavingEntry entry : getSavingsAccounts()) {
            if (entry.getSavingId() == null) {
                shareLines.add(formatShare(getSavingName(request), request.getData().getLoadData().getShare().toString()));
            }
            for (ShareDef shareDef : shareDefs) {
                if (entry.getSavingId() != null && entry.getSavingId().equals(shareDef.getProductId()))
                    shareLines.add(formatShare(entry.getName(), shareDef.getShare().toString()));
            }
        }

        return shareLines;
    }

    private boolean hasLoadData(SavingAddRequestData request) {
        // Whether load data is present decides whether the withLoad section is shown at all.
        return request.getData().getLoadData() != null;
    }

    private void onSubmitClicked(View v) {
        submitSaving();
    }

    private static boolean isPercentType(Load load) {
        return load.getType().equals(Load.LoadAlgorithm.PERCENT);
    }

    private void submitSaving() {
        showProgress(true);
        // The request is rebuilt from the intent extra, so what is sent matches what was
        // displayed.
        AddSavingRequest request = new AddSavingRequest(getSavingAddRequest());
        getSpiceManager().execute(request, new AddSavingCallback(), true);
    }

    private void bindPercentLoads(SavingAddRequestData request) {
        if (request.getData().getLoadData().getLoads() == null) {
            return;
        }
        // The Stream branch runs only on API 24 or higher, where java.util.stream is available.
        // The loop branch applies the same PERCENT filter on older devices.
        if (Build.VERSION.SDK_INT >= 24) {
            request.getData().getLoadData().getLoads().stream()
                    .filter(SavingsSummaryActivity::isPercentType)
                    .forEach(this::bindLoadPercent);
        } else {
            for (Load load : request.getData().getLoadData().getLoads()) {
                if (load.getType().equals(Load.LoadAlgorithm.PERCENT)) {
                    bindLoadPercent(load);
                }
            }
        }
    }

    private void bindLoadRow(TextView valueText, LinearLayout containerRow, SavingAddRequestData request, Group loadGroup) {
        // The row is hidden when there are no loads or when no load matches the group. Otherwise
        // SavingsHelper formats the value of the matching load.
        List<Load> loads = request.getData().getLoadData().getLoads();
        if (loads == null || loads.isEmpty()) {
            containerRow.setVisibility(View.GONE);
        } else {
            Load load = SavingsHelper.findLoadForGroup(loads, loadGroup);
            if (load != null) {
                valueText.setText(SavingsHelper.formatLoadValue(load, this));
            } else {
                containerRow.setVisibility(View.GONE);
            }
        }
    }

    private void bindNotificationChannels() {
        getNotificationChannels();
        // An empty list hides the whole channels row instead of showing blank text.
        if (!getNotificationChannels().isEmpty()) {
            binding.withAim.notifyChannelsText.setText(Formatter.joinLines(getNotificationChannels()));
        } else {
            binding.withAim.notifyChannels.setVisibility(View.GONE);
        }
    }

    private void bindNotificationLabels() {
        getNotificationLabels();
        if (!getNotificationLabels().isEmpty()) {
            binding.withAim.notifyTriggersText.setText(Formatter.joinLines(getNotificationLabels()));
        } else {
            binding.withAim.notifyTriggers.setVisibility(View.GONE);
        }
    }

    private void bindAimDate(SavingAddRequestData request) {
        // Without an aim, the realization date row is hidden and the withoutAim setup date shows
        // the current date at the moment of binding.
        if (request.getData().getAimData() != null) {
            binding.withAim.realizationDate.setText(Formatter.formatDateStyleI(request.getData().getAimData().getAim().getAimDate()));
        } else {
            binding.withAim.realizationDate.setVisibility(View.GONE);
            binding.withAim.realizationDateLabel.setVisibility(View.GONE);
            binding.withoutAim.setupDate.setText(Formatter.formatDateStyleI(new Date()));
        }
    }

    private void bindAimAmount(SavingAddRequestData request) {
        if (request.getData().getAimData() != null) {
            binding.withAim.savingAmount.setText(Formatter.formatAmount(request.getData().getAimData().getAim().getAimAmount()));
        } else {
            binding.withAim.savingAmount.setVisibility(View.GONE);
            binding.withAim.savingAmountLabel.setVisibility(View.GONE);
        }
    }

    private void bindSavingName(SavingAddRequestData request) {
        // The title line shows the formatted interest rate, not the saving's name.
        binding.savingAccountTitle.setText(getInterestRateText());
        // A non-null plain name comes with a fixed "PLN". Otherwise the aim's name and the
        // currency of its amount are used, which is the opposite precedence from getSavingName.
        if (request.getData().getName() != null) {
            binding.savingNameText.setText(request.getData().getName());
            binding.savingCurrency.setText("PLN");
        } else {
            binding.savingNameText.setText(request.getData().getAimData().getAim().getAimName());
            binding.savingCurrency.setText(request.getData().getAimData().getAim().getAimAmount().getCurrencyCode());
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.savings_summary));
    }

    private void bindSummary(SavingAddRequestData request) {

        // withAim fields are filled here even when the section is hidden later in this method.
        bindSavingName(request);
        bindAimAmount(request);
        bindAimDate(request);

        bindNotificationChannels();
        bindNotificationLabels();

        // Any standing order object counts as "yes", whatever its contents.
        if (request.getData().getStandingOrder() != null) {
            binding.withAim.standingOrder.setText(R.string.common_yes);
        } else {
            binding.withAim.standingOrder.setText(R.string.common_no);
        }

        // Exactly one of withAim and withoutAim stays visible, chosen by whether aim data exists.
        if (request.getData().getAimData() == null) {

            binding.withAim.getRoot().setVisibility(View.GONE);

            binding.goalInterestText.setText(getString(R.string.savings_without_aim_title));
            binding.withoutAim.savingGoal.setText(R.string.common_no);
        } else {

            binding.withoutAim.getRoot().setVisibility(View.GONE);
            binding.goalInterestText.setText(getString(R.string.savings_with_goal_summary_title));
        }

        // With load data, the bound account moves into the withLoad section and its rows in
        // withoutAim are hidden. The share lines are built separately for each of the two
        // sections.
        if (hasLoadData(request)) {

            binding.withLoad.getRoot().setVisibility(View.VISIBLE);
            binding.withoutAim.autoLoad.setText(R.string.common_yes);
            binding.withoutAim.boundedAccountLabelWithoutLoad.setVisibility(View.GONE);
            binding.withoutAim.boundedAccountWithoutLoad.setVisibility(View.GONE);
            binding.withoutAim.boundedAccountNrbWithoutLoad.setVisibility(View.GONE);

            binding.withLoad.boundedAccountNameText.setText(getAccountProductName());
            binding.withLoad.boundedAccountNrbText.setText(getAccountNrb());
            binding.withLoad.borderBalanceText.setText(Formatter.formatAmount(request.getData().getLoadData().getLimitAmount()));
            binding.withAim.shares.setText(Formatter.joinLines(buildShareLines(request)));
            binding.withoutAim.shares.setText(Formatter.joinLines(buildShareLines(request)));
            bindPercentLoads(request);
            bindLoadRow(binding.withLoad.savingsOnTransferText, binding.withLoad.savingsOnTransfersLayout, request, Group.TRANSFER);
            bindLoadRow(binding.withLoad.savingsOnCardTransactionText, binding.withLoad.savingsOnCardTransactionLayout, request, Group.CARD);
        } else {

            // Without load data, the bound account stays in withoutAim and every share row and
            // label is hidden.
            binding.withLoad.getRoot().setVisibility(View.GONE);
            binding.withoutAim.autoLoad.setText(R.string.common_no);
            binding.withoutAim.boundedAccountWithoutLoad.setText(getAccountProductName());
            binding.withoutAim.boundedAccountNrbWithoutLoad.setText(getAccountNrb());
            binding.withAim.shares.setVisibility(View.GONE);
            binding.withAim.sharesLabel.setVisibility(View.GONE);
            binding.withoutAim.shares.setVisibility(View.GONE);
            binding.withoutAim.sharesLabel.setVisibility(View.GONE);
        }
    }

    private void openConfirmation(String productId) {
        Intent intent = new Intent(this, SavingCreateConfirmationActivity.class);
        // CLEAR_TOP clears any activities above an existing confirmation instance in the task
        // instead of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // productId is null on the EXTERNAL_SERVICE_ERROR path.
        intent.putExtra("PRODUCT ID", productId);
        startActivity(intent);
    }

    private List<String> mapDictionaryValues(List<DictionaryItem> dictionaryItemList) {
        List<String> stringOfDictionaryItems = new ArrayList<>();
        for (DictionaryItem selectedItem : dictionaryItemList) {
            // Null items are skipped, so the result can be shorter than the input.
            if (selectedItem != null) {
                stringOfDictionaryItems.add(selectedItem.getValue());
            }
        }
        return stringOfDictionaryItems;
    }

    private String getAccountProductName() {
        Account account = getBoundAccount();
        if (account != null) {
            return account.getName();
        } else {
            return null;
        }
    }

    private String getAccountNrb() {
        Account account = getBoundAccount();
        if (account != null) {
            return account.getNrb();
        } else {
            return null;
        }
    }

    @Override
    public void showProgress(boolean showing) {
        // This toggles the progress overlay that is included in the layout.
        binding.progressContainer.getRoot().setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    private class AddSavingCallback extends BaseResponseHandler {

        public AddSavingCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            // The response is cast to AddSavingResponse, and any other type throws
            // ClassCastException.
            onErrorResponse((AddSavingResponse) response);
        }

        @Override
        public void onException(WsException ex) {
            // The base class handles the exception first, and then the progress overlay is hidden.
            super.onException(ex);
            showProgress(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onSuccessResponse((AddSavingResponse) response);
        }

        public void onErrorResponse(AddSavingResponse errorResponse) {
            showProgress(false);
            // EXTERNAL_SERVICE_ERROR still leads to the confirmation screen, but with no product
            // id. super.handleError calls BaseResponseHandler's version and not this class's
            // override, so it does not loop back here.
            if (errorResponse.getErrorCode() == ErrorCode.EXTERNAL_SERVICE_ERROR) {
                openConfirmation(null);
            } else {
                super.handleError(errorResponse);
            }
        }

        public void onSuccessResponse(AddSavingResponse response) {
            Timber.i("Saving account request successfully passed");
            showProgress(false);
            // The product id of the created saving is taken from the response data and handed to
            // the confirmation screen.
            openConfirmation(response.getData().getProductId());
        }
    }

}
