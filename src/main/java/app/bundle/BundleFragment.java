package app.bundle;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.text.HtmlCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.transfer.type.TransferTypeSource;
import app.binding.BundleBinding;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.domain.account.AccountFetcher;
import com.melsavia.bankpocztowy.domain.account.AccountRepository;
import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.domain.transfer.TransferType;
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams;
import com.melsavia.bankpocztowy.event.DictionaryReceivedErrorEvent;
import com.melsavia.bankpocztowy.extensions.ViewExtensionsKt;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.model.BundleFilter;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.TransferAvailability;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleGroup;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleResponseData;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrderType;
import com.melsavia.bankpocztowy.network.pojo.request.RemoveBundleTransfersRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.SendBundleOrderData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareBundleTransferResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.request.BundleListRequest;
import com.melsavia.bankpocztowy.network.request.OrderRequest;
import com.melsavia.bankpocztowy.network.request.RemoveBundleTransfersRequest;
import com.melsavia.bankpocztowy.network.request.TransferAvailabilityRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.BundleListResponse;
import com.melsavia.bankpocztowy.network.response.PrepareBundleTransferResponse;
import com.melsavia.bankpocztowy.network.response.RemoveBundleTransfersResponse;
import com.melsavia.bankpocztowy.network.response.TransferAvailabilityResponse;
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.activity.bundle.BundleFilterActivity;
import com.melsavia.bankpocztowy.ui.activity.bundle.BundleTransferSummaryActivity;
import com.melsavia.bankpocztowy.ui.activity.bundle.details.BundleTransferDetailsActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.BaseTransferActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TaxPeriod;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyDefinedActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity;
import com.melsavia.bankpocztowy.ui.fragment.bundle.model.BundleItemType;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;

import bundle.event.BundleSendButtonClickedEvent;
import bundle.item.BundleItem;
import bundle.event.BundleTransferDeselectedEvent;
import bundle.event.BundleTransferOpenEvent;
import bundle.event.BundleTransferSelectedEvent;

import bundle.list.ItemMapper;

import events.DictionaryLoadedEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.Pair;

import logging.ErrorLogger;

import ui.fragments.BaseNetworkFragment;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class BundleFragment extends BaseNetworkFragment {
    private BundleBinding binding;
    private BundleAdapter adapter;

    /**
     * Guards the error-code dictionary reload so that it is requested at most once per fragment
     * instance; getAndSet flips it on the first error event and never resets it.
     */
    private final AtomicBoolean errorShown = new AtomicBoolean(false);

    private MenuItem searchItem;
    private MenuItem deleteItem;
    private MenuItem deselectAllItem;
    private MenuItem selectAllItem;
    private BundleFilter filter;

    private ErrorView errorPresenter;

    /**
     * The same tracker instance is handed to itemMapper below, so selection changes made here and
     * the selection state the mapper reads while building items stay in step.
     */
    private final SelectionTracker selection = new SelectionTracker();
    private final ItemMapper itemMapper = new ItemMapper(selection);
    /**
     * Stays null until AvailabilityCallback succeeds; startSepaTransfer and startTaxTransfer treat
     * null as "not enabled" and fall back to the main screen tab, while createTransferIntent
     * passes the current value, possibly null, as an extra.
     */
    private final AtomicReference<TransferAvailability> transferAvailability = new AtomicReference<>();

    /**
     * Handles the delete request: on success the whole selection is dropped, because the removed
     * ids are gone, and loadTransferOptions reruns the full load so the list is rebuilt from the
     * server.
     */
    private final BaseResponseHandler removeCallback = new BaseResponseHandler(this) {
        @Override
        public void onSuccess(BaseResponse response) {
            onRemoved((RemoveBundleTransfersResponse) response);
        }

        void onRemoved(RemoveBundleTransfersResponse response) {
            selection.clear();
            loadTransferOptions();
        }
    };

    /**
     * Holds the last bundle list returned by the server, or null before the first success;
     * refreshItems remaps from it whenever the filter, search text or selection changes, without
     * another request.
     */
    private final AtomicReference<BundleResponseData> bundleData = new AtomicReference<>();
    /**
     * Koin injections are lazy, so each dependency is resolved on the first getValue call and
     * reused afterwards.
     */
    private final Lazy<AccountFetcher> accountRepository = KoinJavaComponent.inject(AccountFetcher.class);
    private final Lazy<TransferTypeSource> transferRepository = KoinJavaComponent.inject(TransferTypeSource.class);
    private final Lazy<ViolationFormatter> dictionaryManager = KoinJavaComponent.inject(ViolationFormatter.class);
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);

    /**
     * Created on the first completed transition of a view and cleared in onDestroyView, so every
     * new view registers its own callback with its own lifecycle owner.
     */
    private OnBackPressedCallback backCallback = null;

    /**
     * Registered in a field initializer, before the fragment is created, as the Activity Result
     * API requires; details screens opened through it report back to onTransferResult.
     */
    private final ActivityResultLauncher<Intent> transferResultLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> onTransferResult((ActivityResult) result)
    );
    /**
     * Filter screen results go to onFilterResult, which treats a null intent or one without
     * FILTER_RESULT as a request to reset the filter.
     */
    private final ActivityResultLauncher<Intent> filterLauncher = ActivityResultHelper.registerFragmentResult(BundleFragment.this,
            result -> {
                onFilterResult(result);
            }
    );

    /**
     * Holds the Rx load started by loadTransferOptions; it is cleared before each new load and in
     * onDestroyView so a late result cannot touch a released binding, and disposed for good only
     * in onDestroy.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment, not per view, so it outlives view recreation
        // and is reattached in onViewCreated.
        adapter = new BundleAdapter(getContext());
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bundle, menu);

        // Menu items are cached so the update*Menu methods can toggle them later; those methods
        // check for null because selection events can arrive before the menu is inflated.
        searchItem = menu.findItem(R.id.mb_search);
        deleteItem = menu.findItem(R.id.mb_delete);
        deselectAllItem = menu.findItem(R.id.mb_deselect_all);
        selectAllItem = menu.findItem(R.id.mb_select_all);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchQueryListener());
        // Without an unbounded max width the expanded search field would keep the SearchView's
        // default width instead of filling the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The collapse listener clears the text filter, so closing the search always restores the
        // unfiltered list.
        MenuItemCompat.setOnActionExpandListener(searchItem, new SearchCollapseListener());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BundleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal is final and happens only when the fragment itself is destroyed; view teardown
        // only clears, leaving the container usable for the next view.
        subscriptions.dispose();
    }

    @Override
    public void onDestroyView() {
        ((MainScreenActivity) getActivity()).getBackgroundContainer().setVisibility(View.GONE);
        ((MainScreenActivity) getActivity()).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // The host's background container and drawer lock may have been changed by the end-state
        // transition, so they are restored here along with the loader before the view goes away.
        getBaseActivity().setLoaderVisible(false);
        super.onDestroyView();
        // Clearing cancels a pending load whose callback would otherwise write into the binding
        // that is nulled two lines below.
        subscriptions.clear();
        backCallback = null;
        binding = null;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(DictionaryReceivedErrorEvent event) {
        if (event.getStatus() == DictionaryReceivedErrorEvent.Status.ERROR
                && !errorShown.getAndSet(true)) {
            // Only the first ERROR status triggers a reload of the error-code dictionary; later
            // error events are ignored, so repeated failures cannot start a chain of reloads.
            dictionary.getValue().loadDictionary(DictionaryName.BND_ERROR_CODE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.mb_filter) {
            Intent intent = new Intent(getActivity(), BundleFilterActivity.class);
            // The current filter is passed to the filter screen so it opens with the criteria now
            // in use.
            intent.putExtra("FILTER_RESULT", filter);
            filterLauncher.launch(intent);
        } else if (i == R.id.mb_delete) {
            // The delete confirmation is shown only when at least one transfer is selected, so an
            // empty request is never sent.
            if (selection.getSelectedCount() > 0) {
                confirmDeleteSelected();
            }
        } else if (i == R.id.mb_deselect_all) {
            deselectAll();

        } else if (i == R.id.mb_select_all) {
            selectAll();

        } else {
            // Ids not handled here go to the superclass; every branch above reports the item as
            // consumed by returning true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up transfers added, changed or sent in screens launched
        // from here.
        loadTransferOptions();
        setTitle(R.string.title_bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The filter is reset on every view creation, so a filter chosen before the view was
        // recreated is not kept; itemMapper receives it when the bundle list arrives.
        filter = new BundleFilter();
        filter.reset();

        errorPresenter = new ErrorView(binding.errorContainer.getRoot(), binding.errorContainer.dataErrorText);
        getBaseActivity().setFloatingActionButtonVisibility(false);

        // The adapter attached here is the same one built in onCreate, so items already mapped are
        // shown again without waiting for a reload.
        binding.fbContent.setAdapter(adapter);

        updateCountText();
        binding.noProduct.getRoot().setVisibility(View.GONE);

        // Only completed transitions matter; the other three listener methods are deliberately
        // empty.
        binding.getRoot().addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
                //empty
            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
                //empty
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
                //empty
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int stateId) {
                // The back callback is created and registered once per view, with the view lifecycle
                // owner. The dispatcher drops it when the view is destroyed.
                if (backCallback == null) {
                    backCallback = new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            binding.getRoot().transitionToStart();
                        }
                    };
                    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
                }
                // The back callback is enabled only in the end state, so back collapses the
                // floating menu there and behaves normally in the start state.
                backCallback.setEnabled((stateId == R.id.end));
                ((MainScreenActivity) getActivity()).getBackgroundContainer().setVisibility(stateId == R.id.start ? View.GONE : View.VISIBLE);
                ((MainScreenActivity) getActivity()).getDrawerLayout().setDrawerLockMode(stateId == R.id.start ?
                        DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        // Each add button and its label route to the same start method, so tapping either opens
        // the same transfer screen.
        binding.noProduct.showOfferButton.setOnClickListener(this::onOffersClicked);
        binding.fbAddDomestic.setOnClickListener(this::onDomesticButtonClicked);
        binding.fbAddDomesticLabel.setOnClickListener(this::onDomesticTransferClicked);
        binding.fbAddSepa.setOnClickListener(this::onSepaButtonClicked);
        binding.fbAddSepaLabel.setOnClickListener(this::onSepaTransferClicked);
        binding.fbAddTax.setOnClickListener(this::onTaxButtonClicked);
        binding.fbAddTaxLabel.setOnClickListener(this::onTaxTransferClicked);
        binding.fbShade.setOnClickListener(this::onCollapseClicked);
        binding.errorContainer.retryButton.setOnClickListener(this::onRetryClicked);
        binding.bundleEmpty.defaultFilterButton.setOnClickListener(this::onClearFilterClicked);
        ((MainScreenActivity) getActivity()).getBackgroundContainer().setOnClickListener(this::onBackgroundClicked);

        // Availability is fetched once per view, not on each resume, so a transfer started right
        // after the view appears may still see a null value.
        fetchTransferAvailability();
    }

    @SuppressLint("NotifyDataSetChanged")
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(DictionaryLoadedEvent event) {
        // A full rebind lets visible items pick up text from the newly loaded dictionary.
        adapter.notifyDataSetChanged();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(BundleTransferOpenEvent event) {
        // The details screen is started through transferResultLauncher so its copy or modify
        // result reaches onTransferResult.
        BundleTransferDetailsActivity.start(getContext(), transferResultLauncher, event.getData());
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(BundleTransferDeselectedEvent event) {
        // After the tracker changes, the count text, the send button item and the menus are
        // refreshed in the same order in both selection handlers.
        selection.deselect(event.getBundleTransferId());
        updateCountText();
        refreshButtonItem();
        updateMenus();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(BundleTransferSelectedEvent event) {
        // The event carries the transfer's validity, which the tracker keeps apart from plain
        // selection; only valid selections are counted in the text and sent.
        selection.select(event.getBundleTransferId(), event.isValid());
        updateCountText();
        refreshButtonItem();
        updateMenus();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(BundleSendButtonClickedEvent event) {
        // Sending needs at least one valid selected transfer; selecting only invalid ones leaves
        // the tap without effect.
        if (selection.getValidCount() > 0) {
            prepareBundleTransfer();
            // The loader is shown after the request is queued and hidden by
            // PrepareTransferCallback.beforeResult whatever the outcome.
            showProgress();
        }
    }

    /**
     * The count is the total number of transfers in the bundle, not the number shown, and
     * updateEmptyText uses it to tell a filtered-out list from an empty bundle.
     */
    private void showEmptyState(Long count) {
        errorPresenter.hide();
        binding.bundleEmpty.getRoot().setVisibility(View.VISIBLE);
        binding.fbContent.setVisibility(View.GONE);
        updateCountText();
        updateEmptyText(count);
        updateMenus();
    }

    private void showErrorResponse(BaseResponse r) {
        // The error view gets the fragment name and the response error code; the shared
        // showErrorState then hides the loader, list and no-products panel.
        errorPresenter.showUnexpectedError("BundleFragment", r.getErrorCode());
        showErrorState();
    }

    private void showWsError(WsException e) {
        errorPresenter.showException(e);
        showErrorState();
    }

    private void showThrowableError(Throwable e) {
        errorPresenter.showThrowable(e);
        showErrorState();
    }

    private void showProgress() {
        getBaseActivity().setLoaderVisible(true);
    }

    private void openMainScreenTab(int page) {
        // Opens the main screen's transfer tab with an empty helper, so the form starts blank.
        MainScreenActivity.startTransfer(getBaseActivity(), TransferDataTransmitHelper.builder().build(), page);
    }

    /**
     * Prunes the selection to ids present in the new response: with {a, b} selected and a response
     * holding {b, c}, only b stays selected. When data or its groups are null, the selection is
     * left unchanged.
     */
    private void updateSelectableIds(BundleResponseData data) {
        if (data != null && data.getGroups() != null) {
            Set<String> allValidIds = new HashSet<>();
            for (BundleGroup group : data.getGroups()) {
                for (BundleTransfer transfer : group.getBundleTransfers()) {
                    allValidIds.add(transfer.getBundleTransferId());
                }
            }
            selection.retainSelected(allValidIds);
        }
    }

    /**
     * Builds an intent that opens the transfer form matching the saved order's type, prefilled
     * from the order and the given account, in copy mode.
     */
    private Intent createTransferIntent(Account account, BundleTransferOrder bto) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TRANSFER_AVAILABILITY", (Serializable) transferAvailability.get());

        TransferDataTransmitHelper helper;
        // An order with no type is treated as a domestic transfer and falls to the default branch.
        switch (bto.getType() == null ? BundleTransferOrderType.TRANSFER_DOMESTIC : bto.getType()) {
            case TRANSFER_TAX_TO_US:
            case TRANSFER_TAX_IRP:
            case TRANSFER_TAX_NO_IRP:
            case TRANSFER_TAX_TO_OTHER:
                // All four tax types go to the same activity; buildTaxHelper tells them apart
                // through the order type itself.
                helper = buildTaxHelper(account, bto);
                intent.setClass(getActivity(), UsTransferActivity.class);
                break;
            case TRANSFER_SEPA:
                helper = buildSepaHelper(account, bto);
                intent.setClass(getActivity(), SepaTransferActivity.class);
                // Only the SEPA form receives HIDE_STATEMENT.
                intent.putExtra("HIDE_STATEMENT", true);
                break;
            default:
                helper = buildDomesticHelper(account, bto);
                // Domestic orders without a counterparty id open the new-recipient form; those
                // with one open the form for a defined recipient.
                if (bto.getCounterpartyId() == null) {
                    intent.setClass(getActivity(), TransferDomesticCounterpartyNewActivity.class);
                } else {
                    intent.setClass(getActivity(), TransferDomesticCounterpartyDefinedActivity.class);
                }
                break;
        }

        // createModifyIntent later writes the same key again; a second putExtra with the same key
        // replaces the value, so the mode it sets wins.
        intent.putExtra("EXTRA_BUNDLE_MODE", BaseTransferActivity.BundleMode.COPY);
        intent.putExtra("TRANSFER_DATA", helper);
        return intent;
    }

    /**
     * Maps a saved domestic order onto the form helper; the counterparty id fills both id and
     * userId, and the recipient account number becomes the counterparty's default account.
     */
    private TransferDataTransmitHelper buildDomesticHelper(Account account, BundleTransferOrder bto) {
        TransferDataTransmitHelper helper = TransferDataTransmitHelper.builder()
                .amount(bto.getAmount())
                .date(bto.getDate())
                .title(bto.getTitle())
                .liabilityId(bto.getLiabilityId())
                .email(bto.getEmail())
                .domesticTransferType(DomesticStandardTransferOrder.DomesticTransferType.STANDARD)
                .counterparty(Counterparty.builder()
                        .id(bto.getCounterpartyId())
                        .userId(bto.getCounterpartyId())
                        .address(bto.getRecipientAddress())
                        .fullName(bto.getRecipientName())
                        .defaultAccount(bto.getToNrb())
                        .build())
                .remitterAddress(bto.getRemitterAddress())
                .account(account)
                .build();

        // Split payment fields are copied only when the order carries them; the tax amount is
        // wrapped in an Amount fixed to PLN.
        if (bto.getSplitPayment() != null) {
            helper.setAdditionalInfo(bto.getSplitPayment().getAdditionalInfo());
            helper.setInvoiceIdentifier(bto.getSplitPayment().getInvoiceIdentifier());
            helper.setSplitPayment(bto.getSplitPayment().getSplitPayment());
            helper.setTaxAmount(new Amount(bto.getSplitPayment().getTaxAmount(), "PLN"));
            helper.setTaxpayerIdentity(bto.getSplitPayment().getTaxpayerIdentity());
            helper.setTaxPayerIdentityTypeCode(bto.getSplitPayment().getTaxpayerIdentityTypeCode());
        }

        return helper;
    }

    /**
     * Starts from the copy intent and switches it to modify mode, adding the bundle transfer id so
     * the form knows which saved entry to replace.
     */
    private Intent createModifyIntent(BundleTransfer transfer, Account account, BundleTransferOrder bto) {
        Intent intent = createTransferIntent(account, bto);
        intent.putExtra("EXTRA_BUNDLE_MODE", BaseTransferActivity.BundleMode.MODIFY);
        intent.putExtra("EXTRA_BUNDLE_ID", transfer.getBundleTransferId());
        return intent;
    }

    /**
     * Like the domestic mapping but with no split payment handling, and with the taxpayer identity
     * set as the counterparty's id number.
     */
    private TransferDataTransmitHelper buildSepaHelper(Account account, BundleTransferOrder bto) {
        return TransferDataTransmitHelper.builder()
                .amount(bto.getAmount())
                .date(bto.getDate())
                .liabilityId(bto.getLiabilityId())
                .email(bto.getEmail())
                .title(bto.getTitle())
                .counterparty(Counterparty.builder()
                        .id(bto.getCounterpartyId())
                        .userId(bto.getCounterpartyId())
                        .address(bto.getRecipientAddress())
                        .fullName(bto.getRecipientName())
                        .defaultAccount(bto.getToNrb())
                        .idNumber(bto.getTaxpayerIdentity())
                        .build())
                .remitterAddress(bto.getRemitterAddress())
                .account(account)
                .build();
    }

    private TransferDataTransmitHelper buildTaxHelper(Account account, BundleTransferOrder bto) {

        // TO_US, IRP and NO_IRP orders are flagged as tax office transfers; TO_OTHER is not.
        boolean information = Arrays.asList(
                BundleTransferOrderType.TRANSFER_TAX_TO_US,
                BundleTransferOrderType.TRANSFER_TAX_IRP,
                BundleTransferOrderType.TRANSFER_TAX_NO_IRP
        ).contains(bto.getType());
        // The three flagged types map to recipient type 0 and TO_OTHER maps to 1; -1 covers any
        // other type, which createTransferIntent never passes here since it calls this method only
        // for the four tax types.
        int taxType = information ? 0
                : (bto.getType() == BundleTransferOrderType.TRANSFER_TAX_TO_OTHER ? 1 : -1);
        return TransferDataTransmitHelper.builder()
                .amount(bto.getAmount())
                .date(bto.getDate())
                .liabilityId(bto.getLiabilityId())
                .period(bto.getPeriod())
                .email(bto.getEmail())
                .formUSCode(bto.getFormUSCode())
                .cityCode(bto.getCityCode())
                .taxPeriod(TaxPeriod.builder()
                        .day(bto.getDay())
                        .decade(bto.getDecade())
                        .halfyear(bto.getHalfyear())
                        .month(bto.getMonth())
                        .quarter(bto.getQuarter())
                        .year(bto.getYear())
                        .build())
                .taxRecipientType(taxType)
                .taxOfficeTransfer(information)
                .bundleTransferOrderType(bto.getType())
                .entityName(bto.getEntityName())
                .toNrb(bto.getToNrb())
                .recipientAddress(bto.getRecipientAddress())
                .counterparty(Counterparty.builder()
                        .id(bto.getCounterpartyId())
                        .userId(bto.getCounterpartyId())
                        .address(bto.getTaxpayerAddress())
                        .fullName(bto.getTaxpayerName())
                        .defaultAccount(bto.getToNrb())
                        .idNumber(bto.getTaxpayerIdentity())
                        .customerIdType(bto.getTaxpayerIdentityTypeCode().getCustomerIdType())
                        .build())
                .taxpayerIdentityTypeCode(bto.getTaxpayerIdentityTypeCode())
                .taxpayerIdentity(bto.getTaxpayerIdentity())
                .remitterAddress(bto.getTaxpayerAddress())
                .account(account)
                .build();
    }

    private void deselectAll() {
        // Clearing alone would leave stale checkmarks, so the items are remapped and the count and
        // menus follow.
        selection.clear();
        refreshItems();
        updateCountText();
        updateMenus();
    }

    private void refreshItems() {
        // bundleData is read again on each use; a list arriving between calls could mix responses,
        // but everything here runs on the main thread.
        if (bundleData.get() != null) {
            List<BundleItem> items = itemMapper.mapItems(bundleData.get());
            // When the filter or search hides every transfer, the empty state gets the bundle's
            // total count so updateEmptyText can offer to reset the filter.
            if (items.isEmpty()) {
                showEmptyState(bundleData.get().getAllTransfersCount());
                // A new empty list is given to the adapter rather than the mapped one, so the
                // adapter never shares that list.
                adapter.setItems(new ArrayList<>(0));
            } else {
                showListState();
                adapter.setItems(items);
            }
        } else {
            // With no data yet, the empty state is shown with a count of 0, which selects the
            // plain "empty bundle" text.
            showEmptyState(0L);
        }
    }

    private void loadTransferOptions() {
        // If either the accounts or the payments module is disabled, nothing is fetched and the
        // no-products panel is shown instead.
        if (ModuleAccess.INSTANCE.isDisabled(Module.ACCOUNTS) ||
                ModuleAccess.INSTANCE.isDisabled(Module.PAYMENTS)) {

            showNoProducts();
        } else {

            // Clearing before each load drops an earlier load still in flight, so only the latest
            // result reaches onTransferOptionsLoaded.
            subscriptions.clear();
            showProgress();

            // zip waits for both the account list and the SEPA transfer parameters; an error from
            // either source goes to onTransferOptionsError and the other result is discarded.
            subscriptions.add(
                    io.reactivex.rxjava3.core.Single.zip(
                            accountRepository.getValue().fetchAccounts(AccountRepository.FetchAccountLevel.ALL),
                            transferRepository.getValue().resolve(TransferType.SEPA_TRANSFER), (accounts, transferTypes) -> new Pair<>(accounts, transferTypes)
                    )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                    result -> {
                                        onTransferOptionsLoaded((Pair) result);
                                    },
                                    error -> {
                                        onTransferOptionsError((Throwable) error);
                                    }
                            )
            );

        }
    }

    private boolean isDefaultFilter() {
        // The filter counts as default only when there is no search text and the filter is null or
        // has no type, no dates and empty value bounds; any set criterion makes it non-default.
        return (itemMapper.getTextFilter() == null || itemMapper.getTextFilter().isEmpty()) &&
                (filter == null
                        || (filter.getType() == null && filter.getDateTo() == null && filter.getDateFrom() == null
                        && filter.getValueTo().isEmpty() && filter.getValueFrom().isEmpty()));
    }

    private void onTransferOptionsLoaded(Pair result) {
        // The pair's second value is the SEPA transfer parameters from the zip, passed to the
        // adapter before any bundle items are mapped.
        adapter.setTransferParams((TransferParams) result.getSecond());
        // With no accounts at all there is nothing to send from, so the no-products panel replaces
        // the list and the bundle list is never fetched.
        if (((List) result.getFirst()).isEmpty()) {
            showNoProducts();
        } else {
            showListWithMenu();
        }
    }

    private void onTransferOptionsError(Throwable error) {
        ErrorLogger.log(error);
        showThrowableError(error);
    }

    private void onTransferResult(ActivityResult r) {
        // Only the two result codes below carry a transfer to reopen; any other code or a result
        // without data is ignored.
        if (r.getData() != null && (r.getResultCode() == 10003
                || r.getResultCode() == 10004)) {

            // The result carries the saved bundle transfer and the account; the order inside the
            // transfer prefills the new form.
            BundleTransfer transferData = (BundleTransfer) r.getData().getSerializableExtra("TRANSFER_DATA");
            Account account = (Account) r.getData().getSerializableExtra("TRANSFER_ACCOUNT");
            BundleTransferOrder transfer = transferData.getTransfer();

            Intent intent = null;
            // The first code reopens the order as a copy; the second opens it in modify mode bound
            // to its bundle transfer id.
            if (r.getResultCode() == 10003) {
                intent = createTransferIntent(account, transfer);
            } else if (r.getResultCode() == 10004) {
                intent = createModifyIntent(transferData, account, transfer);
            }

            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void onFilterResult(Intent intent) {
        if (intent != null && intent.hasExtra("FILTER_RESULT")) {
            // The returned filter replaces the current one; a missing result resets to a fresh
            // default filter instead of keeping the old one.
            filter = (BundleFilter) intent.getSerializableExtra("FILTER_RESULT");
        } else {
            filter = new BundleFilter();
            filter.reset();
        }
        // The mapper has to receive the new filter before refreshItems, or the list would be
        // remapped with the old criteria.
        itemMapper.setFilter(filter);
        refreshItems();
    }

    private void onRetryClicked(View v) {
        loadTransferOptions();
    }

    private void onClearFilterClicked(View v) {
        if (searchItem != null) {
            // Collapsing the search also runs SearchCollapseListener, which clears the text filter
            // and refreshes; the explicit clearing below covers the case where the search was not
            // expanded.
            MenuItemCompat.collapseActionView(searchItem);
        }
        itemMapper.setTextFilter(null);
        filter = new BundleFilter();
        filter.reset();
        itemMapper.setFilter(filter);
        refreshItems();
    }

    private void onBackgroundClicked(View v) {
        binding.getRoot().transitionToStart();
    }

    private void onOffersClicked(View v) {
        Intent intent = new Intent(getActivity(), OffersForGroupListActivity.class);
        // The offers screen is opened for the account group, since a missing account is what led
        // to the no-products panel.
        intent.putExtra("extraOfferGroup", (Parcelable) Group.ACCOUNT);
        startActivity(intent);
    }

    private void onDomesticButtonClicked(View v) {
        startDomesticTransfer();
    }

    private void onDomesticTransferClicked(View v) {
        startDomesticTransfer();
    }

    private void onSepaButtonClicked(View v) {
        startSepaTransfer();
    }

    private void onSepaTransferClicked(View v) {
        startSepaTransfer();
    }

    private void onTaxButtonClicked(View v) {
        startTaxTransfer();
    }

    private void onTaxTransferClicked(View v) {
        startTaxTransfer();
    }

    private void onCollapseClicked(View v) {
        binding.getRoot().transitionToStart();
    }

    public void confirmDeleteSelected() {
        // The ids are copied when the dialog opens, so selections changed while it is shown do not
        // alter what is deleted.
        final List<String> selectedIds = new ArrayList<>(selection.getSelectedIds());
        // The message contains the number of transfers and is rendered as HTML.
        String message = getString(R.string.bundle_delete_many, selectedIds.size());
        DialogUtils.showQuestionDialog(getActivity(), HtmlCompat.fromHtml(message, 0), (dialog, which) -> {
            deleteSelectedBundles(selectedIds, dialog, which);
        });
    }

    private void deleteSelectedBundles(List<String> selectedIds, DialogInterface dialog, int which) {
        // On success removeCallback clears the selection and reloads everything.
        getSpiceManager().execute(new RemoveBundleTransfersRequest(new RemoveBundleTransfersRequestData(selectedIds)), removeCallback, true);
    }

    private void showListWithMenu() {
        // Turning the options menu back on and invalidating it makes onCreateOptionsMenu run
        // again, which matters after showNoProducts turned it off.
        setHasOptionsMenu(true);
        getActivity().supportInvalidateOptionsMenu();
        // These constraint values undo the ones showNoProducts sets for the selected-count text
        // and the add-menu toggle in the start state.
        ViewExtensionsKt.setMotionConstraintValue(binding.getRoot(), R.id.start, R.id.fb_selected_text, 0);
        ViewExtensionsKt.setMotionConstraintValue(binding.getRoot(), R.id.start, R.id.fb_add_menu_toggle, 0);
        binding.noProduct.getRoot().setVisibility(View.GONE);
        // Bundles are requested only after account and SEPA data have loaded, so the adapter
        // already holds the transfer parameters when items are mapped.
        fetchBundles();
    }

    private void startDomesticTransfer() {
        // Each start method first returns the motion layout to its start state so the floating
        // menu is closed when the next screen opens.
        binding.getRoot().transitionToStart();
        openMainScreenTab(0);
    }

    private void startSepaTransfer() {
        binding.getRoot().transitionToStart();
        // The SEPA form opens directly only when availability has loaded and SEPA is enabled;
        // otherwise the main screen opens at tab page 2.
        if (transferAvailability.get() != null && transferAvailability.get().getSepaTransferEnabled()) {
            startActivity(new Intent(getActivity(), SepaTransferActivity.class)
                    .putExtra("EXTRA_TRANSFER_AVAILABILITY", (Serializable) transferAvailability.get())
                    .putExtra("TRANSFER_DATA", TransferDataTransmitHelper.builder().build()));

        } else {
            openMainScreenTab(2);
        }
    }

    private void startTaxTransfer() {
        binding.getRoot().transitionToStart();
        // Tax transfers follow the same rule as SEPA, checking the tax flag, with the same
        // fallback to tab page 2.
        if (transferAvailability.get() != null && transferAvailability.get().getTaxTransferEnabled()) {
            startActivity(new Intent(getActivity(), UsTransferActivity.class)
                    .putExtra("EXTRA_TRANSFER_AVAILABILITY", (Serializable) transferAvailability.get())
                    .putExtra("TRANSFER_DATA", TransferDataTransmitHelper.builder().build()));
        } else {
            openMainScreenTab(2);
        }
    }

    /**
     * Common tail of all three error paths; the error view itself is filled by the caller before
     * this runs.
     */
    private void showErrorState() {
        getBaseActivity().setLoaderVisible(false);
        binding.noProduct.getRoot().setVisibility(View.GONE);
        binding.fbContent.setVisibility(View.GONE);
        updateCountText();
        updateMenus();
    }

    private void showNoProducts() {
        getBaseActivity().setLoaderVisible(false);
        // Hiding the count text and add-menu toggle both in the start constraint set and on the
        // view keeps them hidden even if the layout is reset to that set.
        ViewExtensionsKt.setMotionConstraintValue(binding.getRoot(), R.id.start, R.id.fb_selected_text, 1);
        binding.fbSelectedText.setVisibility(View.GONE);
        ViewExtensionsKt.setMotionConstraintValue(binding.getRoot(), R.id.start, R.id.fb_add_menu_toggle, 1);
        binding.fbAddMenuToggle.setVisibility(View.GONE);
        binding.noProduct.infoText.setText(Formatter.toSpanned(getString(R.string.bundle_no_products_warning)));
        binding.noProduct.getRoot().setVisibility(View.VISIBLE);
        // The options menu is disabled and invalidated so filter, search, delete and the selection
        // items vanish while there is nothing to manage.
        setHasOptionsMenu(false);
        getActivity().supportInvalidateOptionsMenu();
    }

    private void fetchBundles() {
        BundleListRequest request = new BundleListRequest();
        // BundleListCallback hides the loader first, then fills bundleData and the list or shows
        // an error.
        getSpiceManager().execute(request, new BundleListCallback(), true);
    }

    private void fetchTransferAvailability() {
        TransferAvailabilityRequest request = new TransferAvailabilityRequest();
        // Only success is handled; on failure transferAvailability stays at its current value,
        // null on a first load.
        getSpiceManager().execute(request, new AvailabilityCallback(), true);
    }

    private void prepareBundleTransfer() {
        // Only ids that are both selected and valid are sent; the same ids go to the summary
        // screen on success.
        OrderRequest request = new OrderRequest(new SendBundleOrderData(selection.getSelectedValidIds()),
                (Class<BaseResponse<?>>) (Class) PrepareBundleTransferResponse.class);
        getSpiceManager().execute(request, new PrepareTransferCallback(), true);
    }

    private void selectAll() {
        // The mapper's select-all flag is set and the tracker emptied before remapping, so the
        // mapper, which shares the tracker, decides the new selection while building items.
        itemMapper.setSelectAll(true);
        selection.clear();
        refreshItems();
        updateCountText();
        updateMenus();
    }

    private void notifyBundleCount(BundleListResponse response) {
        // The count is passed on only when the host is MainScreenActivity; under any other host it
        // is dropped.
        if (getBaseActivity() instanceof MainScreenActivity) {
            ((MainScreenActivity) getBaseActivity()).setBundleCount(response);
        }
    }

    private void updateCountText() {
        // The counter shows valid selections, so selected transfers that cannot be sent do not
        // raise it.
        binding.fbSelectedText.setText(Formatter.toSpanned(String.format(getString(R.string.bundle_count), selection.getValidCount())));
    }

    private void updateDeleteMenu() {
        if (deleteItem != null) {
            deleteItem.setVisible(selection.getSelectedCount() > 0);
        }
    }

    private void updateDeselectMenu() {
        if (deselectAllItem != null) {
            deselectAllItem.setVisible(selection.getSelectedCount() > 0);
        }
    }

    private void updateEmptyText(Long count) {
        // The filter message and its reset button appear only when some filter is active and the
        // bundle holds transfers: an active filter with a count of 5 shows them, while a count of
        // 0 shows the plain empty text even when a filter is set.
        if (!isDefaultFilter() && count > 0) {
            binding.bundleEmpty.fbePrimaryText.setText(getString(R.string.bundle_empty_filter));
            binding.bundleEmpty.fbeSecondaryText.setText(getString(R.string.bundle_empty_filter_detail));
            binding.bundleEmpty.defaultFilterButton.setVisibility(View.VISIBLE);
        } else {
            binding.bundleEmpty.fbePrimaryText.setText(getString(R.string.bundle_empty));
            binding.bundleEmpty.fbeSecondaryText.setText(getString(R.string.bundle_empty_detail));
            binding.bundleEmpty.defaultFilterButton.setVisibility(View.GONE);
        }
    }

    /**
     * Delete and deselect-all are shown only with a selection; select-all is hidden once
     * everything is selected.
     */
    private void updateMenus() {
        updateDeleteMenu();
        updateDeselectMenu();
        updateSelectAllMenu();
    }

    private void updateSelectAllMenu() {
        if (selectAllItem != null) {
            selectAllItem.setVisible(!selection.isFullySelected());
        }
    }

    private void refreshButtonItem() {
        List<BundleItem> items = adapter.getItems();
        // Only the first BUTTON item with Long data is replaced, by a copy carrying the tracker's
        // validity state, and it moves to the end of the list; the break right after the removal
        // stops the loop before it iterates the changed list.
        for (BundleItem item : items) {
            if (item.getType() == BundleItemType.BUTTON && item.getData() instanceof Long) {
                items.remove(item);
                items.add(item.withData(Long.valueOf(selection.validityState())));
                break;
            }
        }
        // The list is written back even when no button item was found.
        adapter.setItems(items);
    }

    /**
     * Hides the error, no-products and empty panels and shows the list; the count and menus are
     * refreshed because the selection may have been pruned.
     */
    private void showListState() {
        errorPresenter.hide();
        binding.noProduct.getRoot().setVisibility(View.GONE);
        binding.bundleEmpty.getRoot().setVisibility(View.GONE);
        binding.fbContent.setVisibility(View.VISIBLE);
        updateCountText();
        updateMenus();
    }

    class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Both submit and change apply the text as a filter and remap at once, so results
            // follow each keystroke.
            itemMapper.setTextFilter(query);
            try {
                refreshItems();
            } catch (Exception e) {
                // failures while refreshing here are ignored
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            itemMapper.setTextFilter(newText);
            refreshItems();
            return true;
        }
    }

    class SearchCollapseListener implements MenuItemCompat.OnActionExpandListener {
        @Override
        public boolean onMenuItemActionExpand(MenuItem menuItem) {
            // Returning true lets the search view expand.
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
            // Clearing the text filter on collapse restores the full list, which
            // onClearFilterClicked relies on.
            itemMapper.setTextFilter(null);
            refreshItems();
            return true;
        }
    }

    /**
     * Handles the bundle list request; error responses, service exceptions and successes each end
     * in a distinct view state.
     */
    private class BundleListCallback extends BaseResponseHandler {
        BundleListCallback() {
            super(BundleFragment.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse r) {
            onBundleListError((BundleListResponse) r);
        }

        @Override
        public void onException(WsException error) {
            showWsError(error);
        }

        @Override
        public void onSuccess(BaseResponse r) {
            onBundleListLoaded((BundleListResponse) r);
        }

        @Override
        public void beforeResult() {
            // Runs before any outcome, so the loader started by loadTransferOptions is hidden
            // whether the list loads or fails.
            getBaseActivity().setLoaderVisible(false);
        }

        void onBundleListError(BundleListResponse r) {
            showErrorResponse(r);
        }

        /**
         * The order matters: the host's count is updated first, the selection is pruned to ids
         * still present, the mapper gets the current filter, and only then is the data stored and
         * remapped.
         */
        void onBundleListLoaded(BundleListResponse r) {
            notifyBundleCount(r);
            updateSelectableIds(r.getData());
            itemMapper.setFilter(filter);
            bundleData.set(r.getData());
            refreshItems();

            // Decides the final state from what the adapter now holds after refreshItems.
            if (!adapter.getItems().isEmpty()) {
                showListState();
            } else {
                showEmptyState(bundleData.get().getAllTransfersCount());
            }
        }
    }

    /**
     * Handles the request that prepares the selected valid transfers; success opens the summary
     * screen.
     */
    private class PrepareTransferCallback extends BaseResponseHandler {
        PrepareTransferCallback() {
            super(BundleFragment.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse r) {
            onPrepareResponse((PrepareBundleTransferResponse) r);
        }

        @Override
        public void onException(WsException error) {
            showWsError(error);
        }

        @Override
        public void onSuccess(BaseResponse r) {
            openTransferSummary((PrepareBundleTransferResponse) r);
        }

        @Override
        public void beforeResult() {
            getBaseActivity().setLoaderVisible(false);
        }

        void onPrepareResponse(PrepareBundleTransferResponse r) {
            // Input validation failures show the violations the response returned; any other error
            // code shows a generic error dialog.
            if (r.getErrorCode() == ErrorCode.INVALID_INPUT_DATA) {
                dictionaryManager.getValue().showNetworkViolations(
                        new ArrayList<>(((PrepareBundleTransferResponseData) r.getData()).getViolations()), getContext());
            } else {
                DialogUtils.showErrorDialog(getContext(), r.getErrorCode());
            }
        }

        void openTransferSummary(PrepareBundleTransferResponse r) {
            // The summary screen receives the selected valid ids read again from the tracker
            // together with the prepared response data.
            BundleTransferSummaryActivity.start(getContext(), selection.getSelectedValidIds(), r.getData());
        }
    }

    /**
     * Only success is overridden; any other outcome leaves transferAvailability as it was.
     */
    private class AvailabilityCallback extends BaseResponseHandler {

        AvailabilityCallback() {
            super(BundleFragment.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse r) {
            onAvailabilityResponse((TransferAvailabilityResponse) r);
        }

        void onAvailabilityResponse(TransferAvailabilityResponse r) {
            // Stores the availability flags that startSepaTransfer, startTaxTransfer and
            // createTransferIntent read.
            transferAvailability.set(r.getData().getTransferAvailability());
        }

    }
}
