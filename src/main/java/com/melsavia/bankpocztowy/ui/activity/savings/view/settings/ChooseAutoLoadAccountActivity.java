/*
 * A screen where the user picks the account that automatic loading of savings will use. onCreate
 * shows progress, hides the list, wires the toolbar, list and default button, and only then
 * requests the user's savings products. The callback either hands control to the inherited loaders
 * or shows an edge case when the only savings account is still being activated. Loaded accounts
 * arrive in onSavingAccountsLoaded and fill the list, and an empty result shows the
 * no-main-account panel instead. Picking an account opens SavingWithLoadModifyActivity with that
 * account's product id and closes this screen, and Back always goes to the preferences screen.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ChooseAutoLoadAccountBinding;

import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Product;
import com.melsavia.bankpocztowy.network.request.SavingsProductRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.SavingsProductResponse;
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity;
import com.melsavia.bankpocztowy.settings.main.PreferencesActivity;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.AbstractNewSavingsActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithLoadModifyActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;

import java.util.ArrayList;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

/**
 * The activity is its own list listener, so a tap on a row comes back to onAccountSelected.
 */
public class ChooseAutoLoadAccountActivity extends AbstractNewSavingsActivity implements AccountListAdapter.AccountSelectListener {

    private AccountListAdapter accountAdapter;

    private ChooseAutoLoadAccountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChooseAutoLoadAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Progress stays visible and the list stays hidden until a response decides which view to
        // show.
        showProgress(true);
        binding.rvAccounts.setVisibility(View.GONE);
        setupToolbar();
        setupRecyclerView();
        setupButtonListener();
        // The request is sent last so that accountAdapter and the bindings already exist when a
        // callback arrives.
        loadAccounts();
    }

    @Override
    public void onAccountSelected(Account account) {
        // Only the account's product id is passed on to the next screen.
        openSavingWithLoad(account.getProductId());
    }

    private void loadAccounts() {
        final SavingsProductRequest request = new SavingsProductRequest();
        getSpiceManager().execute(request, new SavingsProductCallback(), true);
    }

    private void setupRecyclerView() {
        accountAdapter = new AccountListAdapter(this);
        binding.rvAccounts.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.rvAccounts.setAdapter(accountAdapter);
    }

    private void onOffersClicked(View view) {
        openOffers();
    }

    /**
     * The edge case's fallback string chooses where the button leads. An unknown value is logged
     * and then throws IllegalStateException from inside the click handler.
     */
    private void onFallbackClicked(EdgeCase edgeCase, View view) {
        switch (edgeCase.getButtonFallback()) {
            case "SAVER_PRODUCTS_FALLBACK":
                openSavingsOffers();
                break;
            case "OFFER_FALLBACK":
                openOffersForGroup(Group.OFFER);
                break;
            default:
                Timber.e("offerButton ClickListener: unknown fallback: %s", edgeCase.getButtonFallback());
                throw new IllegalStateException("\"offerButton ClickListener: unknown fallback: " + edgeCase.getButtonFallback());
        }
    }

    private void openOffers() {
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.OFFERS);
    }

    private void openSavingsOffers() {
        Intent intent = new Intent(this, SavingsOffersActivity.class);
        intent.putExtra("SELECTED_TAB_POSITION_KEY", 1);
        startActivity(intent);
    }

    private void openOffersForGroup(Group offerGroup) {
        Intent intent = new Intent(this, OffersForGroupListActivity.class);
        // The cast selects the Parcelable overload of putExtra, so Group must implement Parcelable
        // or this throws ClassCastException.
        intent.putExtra("extraOfferGroup", (Parcelable) offerGroup);
        startActivity(intent);
    }

    private void setupButtonListener() {
        // The default button opens the general offers. showEdgeCase replaces this listener with
        // its fallback handler.
        binding.noMainAccount.applyButton.setOnClickListener(v -> onOffersClicked(v));
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.choose_account_title));
    }

    private void openSavingWithLoad(String mainAccountProductId) {
        Intent intent = new Intent(this, SavingWithLoadModifyActivity.class);
        intent.putExtra("MAIN ACCOUNT ID", mainAccountProductId);
        startActivity(intent);
        // finish removes this screen so that leaving the next screen does not return here.
        finish();
    }

    @Override
    protected void onSavingAccountsLoaded(ArrayList savingsAccounts) {
        // The base class handles the result first, and only then is the view switched.
        super.onSavingAccountsLoaded(savingsAccounts);

        showProgress(false);
        // A null or empty list shows the no-main-account panel with its default offers button, and
        // the list stays hidden.
        if (savingsAccounts != null && savingsAccounts.size() > 0) {
            binding.rvAccounts.setVisibility(View.VISIBLE);
            accountAdapter.setAccounts(savingsAccounts);
        } else {
            binding.noMainAccount.mainContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEdgeCase(EdgeCase edgeCase) {
        showProgress(false);

        // The edge case reuses the no-main-account panel and fills it with its own title and
        // subtitle.
        binding.noMainAccount.mainContainer.setVisibility(View.VISIBLE);
        binding.noMainAccount.headerText.setText(edgeCase.getTitle());
        binding.noMainAccount.infoText.setText(edgeCase.getSubtitle());
        // This replaces the listener set in setupButtonListener, so the button now follows the
        // edge case's fallback.
        binding.noMainAccount.applyButton.setOnClickListener(v -> onFallbackClicked(edgeCase, v));
    }

    @Override
    public void showProgress(boolean showing) {
        binding.progress.getRoot().setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack. It always starts the preferences screen and closes this
        // one.
        startActivity(PreferencesActivity.createIntent(this));
        finish();
    }

    /**
     * This inner class works directly on the activity's binding and dialogs. Each response is cast
     * to SavingsProductResponse, and any other type throws ClassCastException.
     */
    private class SavingsProductCallback extends BaseResponseHandler {

        public SavingsProductCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            onErrorResponse((SavingsProductResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onSuccessResponse((SavingsProductResponse) response);
        }

        public void onErrorResponse(SavingsProductResponse errorResponse) {
            showProgress(false);
            binding.noMainAccount.mainContainer.setVisibility(View.VISIBLE);
            // The panel is shown behind the error dialog so the screen is not left blank once
            // progress is hidden.
            DialogUtils.showErrorDialog(ChooseAutoLoadAccountActivity.this, errorResponse.getErrorCode());
        }

        public void onSuccessResponse(SavingsProductResponse response) {
            // Missing data at any level of the response is treated the same as an empty account
            // list.
            if (response.getData() == null || response.getData().getAccounts() == null || response.getData().getAccounts().getData() == null) {
                loadSavingsProducts(false);

            } else if (response.getData().getAccounts().getData().isEmpty()) {
                loadSavingsProducts(false);
            } else if (response.getData().getAccounts().getData().size() == 1 &&
                    response.getData().getAccounts().getData().get(0).getStatus().equals(Product.Status.ACTIVATE_QUEUE)) {
                // the only savings account is still being activated
                showEdgeCase(EdgeCase.SAVINGS_UNDER_ACTIVATION);
            } else {
                // This is reached with two or more accounts, or with a single account whose status
                // is not ACTIVATE_QUEUE.
                loadMainSavingAccounts();
            }
        }
    }
}
