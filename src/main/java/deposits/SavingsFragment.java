/*
 * Shows the savings screen in two network steps: once the view exists it fetches the account list,
 * then fetches savings products and passes along whether any account came back. The savings result
 * chooses between a two-tab pager (deposits at position 0, accounts at position 1) and an empty
 * state that offers opening an account. Each request turns on the host activity's progress
 * indicator, and the callback's afterResult turns it off again. Errors and exceptions go to one
 * shared ErrorView, whose retry button restarts from the accounts step. The host activity's
 * floating action button is shown per tab and hidden when the view is destroyed.
 */
package deposits;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.melsavia.bankpocztowy.accounts.list.AccountsListFragment;
import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountsResponseData;
import com.melsavia.bankpocztowy.network.request.GetAccountsRequest;
import com.melsavia.bankpocztowy.network.request.SavingsProductRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import com.melsavia.bankpocztowy.network.response.SavingsProductResponse;
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity;
import com.melsavia.bankpocztowy.savings.deposits.DepositProductFragment;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity;
import com.melsavia.bankpocztowy.utils.ErrorView;

import adapters.TabsAdapter;
import app.binding.SavingsFragmentBinding2;
import app.mapping.AccountMapper;
import timber.log.Timber;
import ui.fragments.BaseNetworkFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import pl.envelobank.aplikacja.R;

public class SavingsFragment extends BaseNetworkFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; the callbacks and onResume dereference it,
     * so they assume the view still exists.
     */
    private SavingsFragmentBinding2 binding;

    /**
     * Created in setupToolbar, which onViewCreated runs before loadAccounts, so it exists by the
     * time any callback reports an error.
     */
    private ErrorView errorHandler;

    /**
     * Guards the first-resume tab jump: getAndSet returns false only once, so later resumes keep
     * whatever tab the user has chosen.
     */
    private final AtomicBoolean tabSelectedOnce = new AtomicBoolean(false);

    private void loadAccounts() {
        setLoading(true);

        GetAccountsRequest request = new GetAccountsRequest(new GetAccountsRequestData(GetAccountsRequestData.Details.LIST));

        getSpiceManager().execute(request, new AccountsCallback(), true);
    }

    /**
     * allowEmpty is true when the accounts step returned at least one account; it lets the main
     * panel show even if this response holds neither deposits nor accounts.
     */
    private void loadSavingsProducts(boolean allowEmpty) {
        setLoading(true);

        SavingsProductRequest request = new SavingsProductRequest();

        getSpiceManager().execute(request, new SavingsProductCallback(allowEmpty), false);
    }

    private void setupToolbar() {
        setTitle(R.string.dashboard_savings_tab);
        errorHandler = new ErrorView(binding.error);
    }

    /**
     * Retry restarts from the accounts request, so allowEmpty is recomputed rather than reused.
     */
    private void onRefreshClicked(View v) {
        errorHandler.hide();
        loadAccounts();
    }

    /**
     * The tab index is unboxed by putInt, so tabNum must not be null; 0 selects deposits and 1
     * accounts.
     */
    public static SavingsFragment newInstance(Integer tabNum) {
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_PAGER_TAB_KEY", tabNum);

        SavingsFragment savingsFragment = new SavingsFragment();

        savingsFragment.setArguments(bundle);
        return savingsFragment;
    }

    /**
     * Reached from the empty-state button; the cast picks the Parcelable overload of putExtra for
     * the group value.
     */
    private void openOffers() {
        Intent intent = new Intent(getActivity(), OffersForGroupListActivity.class);
        intent.putExtra("extraOfferGroup", (Parcelable) Group.ACCOUNT);
        startActivity(intent);
    }

    private void showMainPanel() {
        binding.mainContainer.setVisibility(View.VISIBLE);
    }

    private void setLoading(boolean isLoading) {
        getBaseActivity().setProgressVisibility(isLoading);
    }

    /**
     * First step: a successful account list starts the savings products request.
     */
    private class AccountsCallback extends BaseResponseHandler {

        public AccountsCallback() {
            super(getNetworkDelegate());
        }

        /**
         * The cast makes the call bind to the GetAccountsResponse overload below instead of
         * re-entering this method.
         */
        @Override
        public void handleError(BaseResponse response) {
            handleError((GetAccountsResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleAccounts((GetAccountsResponse) response);
        }

        @Override
        public void afterResult() {
            setLoading(false);
        }

        public void handleError(GetAccountsResponse errorResponse) {
            errorHandler.showUnexpectedError("SavingsFragment", errorResponse.getErrorCode());
        }

        /**
         * A null or empty account list gives false; for example, zero accounts means the savings
         * step shows the empty state unless it finds deposits or accounts of its own.
         */
        public void handleAccounts(GetAccountsResponse response) {
            GetAccountsResponseData data = response.getData();
            Timber.d("Accounts received: %s", data.getCnt());
            boolean any = data.getAccounts() != null && !data.getAccounts().isEmpty();

            loadSavingsProducts(any);
        }

        @Override
        public void onException(WsException exception) {
            errorHandler.showException(exception);
        }
    }

    /**
     * Second step: decides between tabs and the empty state using its own response plus the flag
     * from the accounts step.
     */
    private class SavingsProductCallback extends BaseResponseHandler {

        private final boolean allowEmpty;

        public SavingsProductCallback(boolean allowEmpty) {
            super(getNetworkDelegate());
            this.allowEmpty = allowEmpty;
        }

        /**
         * The cast binds the call to the typed overload rather than recursing.
         */
        @Override
        public void handleError(BaseResponse response) {
            handleError((SavingsProductResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleResponse((SavingsProductResponse) response);
        }

        @Override
        public void afterResult() {
            setLoading(false);
        }

        public void handleError(SavingsProductResponse errorResponse) {
            errorHandler.showUnexpectedError("SavingsFragment", errorResponse.getErrorCode());
        }

        /**
         * The main panel is shown if any one of three things holds. For example, allowEmpty false,
         * an empty deposits list and null accounts data give showNoMainAccount; one account from
         * the first step alone is enough for the tabs.
         */
        public void handleResponse(SavingsProductResponse response) {
            if (hasDeposits(response) || hasAccounts(response) || allowEmpty) {
                showMainPanel();
                setupTabs(response);
            } else {
                showNoMainAccount();
            }
        }

        @Override
        public void onException(WsException exception) {
            errorHandler.showException(exception);
        }

        /**
         * The fragment order here must match the switch below and the title array: position 0 is
         * deposits, position 1 is accounts. The listener ignores its tab argument and reads the
         * selected position from the layout.
         */
        private void setupTabs(SavingsProductResponse response) {
            TabsAdapter adapter = new TabsAdapter(getChildFragmentManager(), createTabFragments(response),
                    getResources().getStringArray(R.array.savings_tabs_titles));

            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = binding.tabLayout.getSelectedTabPosition();
                    switch (position) {
                        case 0:
                            getBaseActivity().setFloatingActionButtonVisibility(hasDeposits(response));
                            break;
                        case 1:
                            getBaseActivity().setFloatingActionButtonVisibility(hasAccounts(response));
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });

            // The listener is registered before the saved tab is applied, so a move to tab 1 sets
            // the button through it; staying on tab 0 brings no new selection, so the button is
            // set here directly.
            if (getArguments() != null) {
                binding.viewPager.setCurrentItem(getArguments().getInt("SELECTED_PAGER_TAB_KEY"));
                if (binding.tabLayout.getSelectedTabPosition() == 0) {
                    getBaseActivity().setFloatingActionButtonVisibility(hasDeposits(response));
                }
            } else {
                getBaseActivity().setFloatingActionButtonVisibility(hasDeposits(response));
            }

            // The click handler reads the selected tab at click time, not at setup time.
            getBaseActivity().getFloatingActionButton().setOnClickListener(v -> {
                openSavingsOffers(response, v);
            });
        }

        /**
         * Deposits are copied into a new ArrayList before being handed over; accounts are mapped
         * to account data. Each slot falls back to a product fragment when its list is absent or
         * empty.
         */
        private List createTabFragments(SavingsProductResponse response) {

            Object depositFragment = hasDeposits(response) ? DepositListFragment.newInstance(new ArrayList<>(response.getData().getDeposits().getData())) : new DepositProductFragment();
            Object accountFragment = hasAccounts(response) ?
                    AccountsListFragment.newInstance(MainScreenActivity.DisplayFragment.DEPOSITS, true,
                            response.getData().getAccounts().getData().stream()
                                     .map(AccountMapper::toAccountData)
                                     .collect(Collectors.toList())) :
                    new SavingsProductFragment();

            return ListFactory.create(depositFragment, accountFragment);
        }

        /**
         * Every link in the chain is null-checked, so a partial or null response counts as having
         * no deposits rather than throwing.
         */
        private boolean hasDeposits(SavingsProductResponse response) {
            return response != null &&
                    response.getData() != null &&
                    response.getData().getDeposits() != null &&
                    response.getData().getDeposits().getData() != null &&
                    !response.getData().getDeposits().getData().isEmpty();
        }

        /**
         * Same null-safe chain as hasDeposits, applied to the accounts part of the data.
         */
        private boolean hasAccounts(SavingsProductResponse response) {
            return response != null &&
                    response.getData() != null &&
                    response.getData().getAccounts() != null &&
                    response.getData().getAccounts().getData() != null &&
                    !response.getData().getAccounts().getData().isEmpty();
        }

        /**
         * Passes the current tab and whether accounts exist so the offers screen can match this
         * screen's state.
         */
        private void openSavingsOffers(SavingsProductResponse response, View v) {
            Intent intent = new Intent(getBaseActivity(), SavingsOffersActivity.class);
            intent.putExtra("SELECTED_TAB_POSITION_KEY", binding.tabLayout.getSelectedTabPosition());
            intent.putExtra("IS_ANY_ACCOUNT_AVAILABLE", hasAccounts(response));
            startActivity(intent);
        }

        private void onOfferClicked(View view) {
            openOffers();
        }

        /**
         * Hides the pager container and turns the shared empty layout into a prompt with no body
         * text; its button is tied to the offer module and leads to openOffers.
         */
        private void showNoMainAccount() {
            binding.mainContainer.setVisibility(View.GONE);

            binding.empty.container.setVisibility(View.VISIBLE);
            binding.empty.informationTextView.setVisibility(View.GONE);
            binding.empty.headerTextView.setText(R.string.savings_no_main_account);
            binding.empty.infoIcon.setImageResource(R.drawable.ic_money_bucket);

            binding.empty.fillApplicationButton.setModule(Module.OFFER);
            binding.empty.fillApplicationButton.setOnClickListener(this::onOfferClicked);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = SavingsFragmentBinding2.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The button belongs to the activity and outlives this view, so it is hidden before the
        // binding is dropped.
        getBaseActivity().setFloatingActionButtonVisibility(false);
        binding = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without arguments the pager starts on tab 0; the jump is animated.
        if (!tabSelectedOnce.getAndSet(true)) {
            int tabNum = getArguments() != null ? getArguments().getInt("SELECTED_PAGER_TAB_KEY", 0) : 0;
            binding.viewPager.setCurrentItem(tabNum, true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before loadAccounts, since the callbacks report through the ErrorView it
        // creates.
        setupToolbar();

        binding.error.retryButton.setOnClickListener(this::onRefreshClicked);

        loadAccounts();
    }
}
