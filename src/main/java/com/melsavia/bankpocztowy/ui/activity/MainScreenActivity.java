/*
 * Runs the main signed-in screen, where a side drawer and a bottom bar both route through
 * selectDrawerItem to swap a fragment into mainContainer or start another activity. Static start
 * helpers put a DisplayFragment value and related extras into an intent with
 * FLAG_ACTIVITY_CLEAR_TOP. onNewIntent keeps that intent in newIntent, and onResume reads its
 * extras and sends control to an offer, a shortcut, handleDisplayFragmentExtra or a one-off
 * start-up view. Fields such as transferData, tabPosition, account and searchPhrase carry extras
 * read in onResume to the fragments built later. BundleCountCallback returns the bundle list
 * result to setBundleCount, which updates the drawer counter.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.bundle.BundleFragment;
import app.invoices.ui.InvoiceListFragment;
import app.invoices.ui.InvoicesFragment;
import deposits.SavingsFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.melsavia.bankpocztowy.BaseActivityKt;
import com.melsavia.bankpocztowy.BaseFragmentKt;
import com.melsavia.bankpocztowy.accounts.list.AccountsListFragment;
import com.melsavia.bankpocztowy.appReview.AppReviewFacade;
import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayFragment;
import com.melsavia.bankpocztowy.blik.settings.BlikSettingsActivity;
import com.melsavia.bankpocztowy.cards.list.CardsFragment;
import com.melsavia.bankpocztowy.counterparty.CounterpartiesHostFragment;
import com.melsavia.bankpocztowy.direct.PaymentOrdersHostFragment;
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut;
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.extensions.TouchExtensionsKt;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.history.HistoryHostFragment;
import com.melsavia.bankpocztowy.loan.LoansHostFragment;
import com.melsavia.bankpocztowy.message.list.MessagesListFragment;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.request.BundleListRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.BundleListResponse;
import com.melsavia.bankpocztowy.offers.Offer;
import com.melsavia.bankpocztowy.offers.OfferInfo;
import com.melsavia.bankpocztowy.offers.OffersListFragment;
import com.melsavia.bankpocztowy.planned.PlannedOperationsHostFragment;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccessChecker;
import com.melsavia.bankpocztowy.requestor.RequestorActivity;
import com.melsavia.bankpocztowy.settings.main.PreferencesActivity;
import com.melsavia.bankpocztowy.prisaren.PrisaRenActivity;
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity;
import com.melsavia.bankpocztowy.transfers.TransfersFragment;
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity;
import com.melsavia.bankpocztowy.ui.ToolbarHost;
import com.melsavia.bankpocztowy.ui.activity.main.ViewTypeToDisplayOnStart;
import com.melsavia.bankpocztowy.ui.activity.market.MarketWebViewActivity;
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.ZusTransferActivity;
import com.melsavia.bankpocztowy.ui.fragment.calendar.CalendarMonthlyFragment;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.DashboardFragment;
import com.melsavia.bankpocztowy.wallet.inapp.InAppSplashScreenActivity;

import timber.log.Timber;
import ui.fragments.BaseNetworkFragment;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

/**
 * The activity is the drawer's item listener, and setupDrawer also registers
 * onNavigationItemSelected for the bottom bar, so taps on either pass the same disabled-module
 * check.
 */
public class MainScreenActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ToolbarHost {

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can inflate vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private View progressContainer;
    /**
     * Picks onResume's branch. Dashboard runs normal navigation; any other value opens its
     * activity once and is then reset to Dashboard.
     */
    private ViewTypeToDisplayOnStart viewTypeOnStart = ViewTypeToDisplayOnStart.Dashboard.INSTANCE;

    private NavigationView navigationView;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private TextView bundleCountView;
    private NavigationBarView bottomNavigationView;
    private LinearLayout backgroundContainer;
    /**
     * Set from the launch intent's APPLICATION_OFFER extra. On a Dashboard resume a non-null offer
     * opens the application web view, which then clears this field so it opens only once.
     */
    private Offer offer;
    /**
     * Set in onResume from the ACCOUNT_FROM extra, used only by the loans branch of
     * selectDrawerItem, and cleared there after one use.
     */
    private Account account;
    /**
     * Latest intent from onNewIntent. onResume and selectDrawerItem read its extras, and
     * handleDisplayFragmentExtra sets it to null so the same request is not replayed on the next
     * resume.
     */
    private Intent newIntent;
    private FloatingActionButton floatingActionButton;

    /**
     * Prefill data for transfers from the TRANSFER_DATA extra. selectDrawerItem drops it for any
     * id other than the transfers item, so it only survives while transfers stay selected.
     */
    private TransferDataTransmitHelper transferData;
    /**
     * Transfers tab index from the TAB_POSITION extra. As an int field it starts at 0, and only
     * the transfers branch reads it, while newIntent is non-null.
     */
    private int tabPosition;
    private ConstraintLayout constraintLayout;
    /**
     * Last searchPhrase extra seen. onResume only overwrites it when a new intent carries one, so
     * an older phrase still reaches later planned-operations screens.
     */
    private String searchPhrase;
    /**
     * Shortcut from the CHOSEN_SHORTCUT extra, either top-level or inside the QR bundle.
     * handleShortcut acts on it once and then sets it to null.
     */
    private Shortcut shortcut;
    /**
     * Resolved through Koin on the first getValue call, so the facade is only created when the
     * review action is used.
     */
    private final Lazy<AppReviewFacade> appReviewFacade = KoinJavaComponent.inject(AppReviewFacade.class);

    /**
     * Checks the bottom-bar item whose id equals groupId and unchecks every other one. If the id
     * is not in the bar, for example a drawer-only item, all bar items end up unchecked.
     */
    private void checkNavigationItem(int groupId) {
        // Checkability is switched off while the items are updated so that only the selected one stays checked.
        bottomNavigationView.getMenu().setGroupCheckable(0, false, false);

        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
            MenuItem item = bottomNavigationView.getMenu().getItem(i);
            item.setChecked(item.getItemId() == groupId);
        }

        // Group 0 is the default menu group. Making it exclusive again means later user taps leave
        // only one item checked.
        bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
    }

    /**
     * Greys out a disabled item. The icon gets the disabled colour with SRC_ATOP, so only its
     * opaque pixels change, and the title is rebuilt with a colour span over its full length.
     */
    private void tintMenuItem(MenuItem menuItem) {
        ColorFilter filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            DisabledModuleHelper.getDisabledColor(this), BlendModeCompat.SRC_ATOP);
        menuItem.getIcon().setColorFilter(filter);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(menuItem.getTitle());
        sb.setSpan(new ForegroundColorSpan(DisabledModuleHelper.getDisabledColor(this)), 0, sb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        menuItem.setTitle(sb);
    }

    /**
     * Called from onResume only when newIntent has a DISPLAY_FRAGMENT extra. Most values map to a
     * drawer id through selectDrawerItem with animate false, and a few build a fragment or call
     * the review facade directly. STANDING_ORDERS, BLIK and PENDING_TRANSACTIONS have no case and
     * only log a warning.
     */
    private void handleDisplayFragmentExtra() {
        // The snackbar text comes from the same intent and is shown before the screen switches,
        // anchored to the constraint layout.
        showSnackbarMessage();
        DisplayFragment extra = (DisplayFragment) newIntent.getExtras().getSerializable("DISPLAY_FRAGMENT");
        switch (extra) {
            case DEPOSITS:
                selectDrawerItem(R.id.drawerItemDeposits, false);
                break;
            case SAVINGS:
                // SAVINGS goes to drawerItemDepositsAccounts, which shows
                // SavingsFragment.newInstance(1), while DEPOSITS shows the plain SavingsFragment.
                selectDrawerItem(R.id.drawerItemDepositsAccounts, false);
                break;
            case LOANS_LIST:
                selectDrawerItem(R.id.drawerItemLoans, false);
                break;
            case DEBIT_CARD_LIST:
                selectDrawerItem(R.id.drawerItemCards, false);
                break;
            case HISTORY:
                selectDrawerItem(R.id.drawerItemHistory, false);
                break;
            case HISTORY_REJECTED:
                HistoryProductData data;
                // From API 33 the typed getParcelableExtra overload is used. Older levels need the
                // untyped one, which is deprecated from 33 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data = newIntent.getParcelableExtra("product", HistoryProductData.class);
                } else {
                    data = newIntent.getParcelableExtra("product");
                }
                // This bypasses selectDrawerItem, so the checked drawer and bar items,
                // transferData and the toolbar icon stay as they were.
                showFragment(HistoryHostFragment.forProduct(data));
                break;
            case COUNTERPARTIES:
                selectDrawerItem(R.id.drawerItemRecipients, false);
                break;
            case AUTOPAY:
                selectDrawerItem(R.id.drawerItemAutopay, false);
                break;
            case AUTOPAY_VEHICLES:
                // Shows the same fragment as the AUTOPAY item but without selectDrawerItem, so no
                // navigation item is checked or unchecked.
                AutopayFragment autopayFragment = new AutopayFragment();
                floatingActionButton.hide();
                drawer.closeDrawers();
                showFragment(autopayFragment);
                break;
            case INVOICES:
                selectDrawerItem(R.id.drawerItemInvoices, false);
                break;
            case PLANNED_OPERATIONS:
                selectDrawerItem(R.id.drawerItemPlannedOperations, false);
                break;
            case DASHBOARD:
                selectDrawerItem(R.id.drawerItemHome, false);
                break;
            case TRANSFER:
                selectDrawerItem(R.id.drawerItemTransfers, false);
                break;
            case PAYMENT_ORDERS:
                selectDrawerItem(R.id.drawerItemPaymentOrders, false);
                break;
            case OFFERS:
                selectDrawerItem(R.id.drawerItemOffer, false);
                break;
            case CALENDAR:
                selectDrawerItem(R.id.drawerItemCalendar, false);
                break;
            case BUNDLE:
                selectDrawerItem(R.id.drawerItemBundleList, false);
                break;
            case ACCOUNTS:
                selectDrawerItem(R.id.drawerItemAccounts, false);
                break;
            case MARKET:
                selectDrawerItem(R.id.drawerItemMarket, false);
                break;
            case REVIEW_APP:
                // Only opens the store listing. The fragment in mainContainer stays unchanged.
                appReviewFacade.getValue().openPlayStoreListing(this);
                break;
            case MESSAGES:
                selectDrawerItem(R.id.drawerItemMessages, false);
                break;
            default:
                Timber.w("onResume: unknown fragment");
                break;
        }

        // This must stay after the switch, because selectDrawerItem reads defaultProductId,
        // DISPLAY_ADD_INVOICE, displayFuture, displayStanding and the transfer fields while
        // newIntent is still set. Clearing it stops the next resume from handling the same request
        // again.
        newIntent = null;
    }

    /**
     * Passes the stored offer with OfferInfo.NORMAL, then clears offer so a later resume does not
     * reopen the web view.
     */
    private void openApplicationWebView() {
        Timber.d("navigateBackToApplicationWebView");
        Intent intent = new Intent(this, ApplicationWebViewActivity.class);
        intent.putExtra("EXTRA_OFFER", offer);
        intent.putExtra("EXTRA_OFFER_INFO", OfferInfo.NORMAL);
        startActivity(intent);
        offer = null;
    }

    /**
     * Passes true, while the pending-transactions drawer item opens the same activity with false.
     */
    private void open3DSTransaction() {
        startActivity(PrisaRenActivity.newIntent(this, true));
    }

    /**
     * Resets viewTypeOnStart first, so a shortcut launch is never followed by a one-off start-up
     * activity. Some shortcuts switch the drawer item and others start an activity on top of this
     * one. EXPRESS_MONEY_TRANSFER, FOREIGN_TRANSFER and REPAYMENT_TRANSFER do nothing, and any
     * value not listed shows the dashboard.
     */
    private void handleShortcut() {
        viewTypeOnStart = ViewTypeToDisplayOnStart.Dashboard.INSTANCE;
        switch (shortcut) {
            case MESSAGES:
                selectDrawerItem(R.id.drawerItemMessages, true);
                break;
            case AUTOPAY:
                selectDrawerItem(R.id.drawerItemAutopay, false);
                break;
            case FERRYT:
                selectDrawerItem(R.id.drawerItemOffer, true);
                break;
            case MARKET:
                selectDrawerItem(R.id.drawerItemMarket, true);
                break;
            case DEBIT_CARDS:
                selectDrawerItem(R.id.drawerItemCards, false);
                break;
            case AUTOPAY_VEHICLES:
                AutopayFragment autopayFragment = new AutopayFragment();
                floatingActionButton.hide();
                drawer.closeDrawers();
                showFragment(autopayFragment);
                break;
            case ADD_AIM:
                showAimFragment(1);
                break;
            case CREATE_SAVINGS:
            case CREATE_DEPOSIT:
                Intent intent = new Intent(this, SavingsOffersActivity.class);
                // The tab comes from the shortcut: CREATE_SAVINGS gives 1 and CREATE_DEPOSIT gives
                // 0.
                intent.putExtra(
                    "SELECTED_TAB_POSITION_KEY",
                    shortcut != Shortcut.CREATE_DEPOSIT ? 1 : 0
                );
                startActivity(intent);
                break;
            case PREFERENCES:
                startActivity(PreferencesActivity.Companion.createIntent(this));
                break;
            case PREFERENCES_ADD_AUTO_LOAD:
            case PREFERENCES_AUTH:
            case PREFERENCES_BALANCE:
            case PREFERENCES_BLIK:
            case PREFERENCES_MAIN_SAVER:
                // The shortcut itself is passed on, so PreferencesActivity can choose the matching
                // section.
                startActivity(PreferencesActivity.createIntentWithShortcut(this, shortcut));
                break;
            case ZUS_TRANSFER:
                startActivity(new Intent(this, ZusTransferActivity.class));
                break;
            case SEPA_TRANSFER:
                startActivity(new Intent(this, SepaTransferActivity.class));
                break;
            case TAX_TRANSFER:
                startActivity(new Intent(this, UsTransferActivity.class));
                break;
            case LOAN_PAYMENT_TRANSFER:
                selectDrawerItem(R.id.drawerItemLoans, true);
                break;
            case EXPRESS_MONEY_TRANSFER:
                break;
            case FOREIGN_TRANSFER:
                break;
            case REPAYMENT_TRANSFER:
                break;
            case BLIK_P2P_TRANSFER:
                P2pTransferActivity.start(this);
                break;
            case BLIK_SETTINGS:
                BlikSettingsActivity.Launcher.openSettings(this);
                break;
            case BLIK_TICKET_SETTINGS:
                BlikSettingsActivity.Launcher.openTicketSettings(this);
                break;
            case DOMESTIC_TRANSFER:
                // Goes back through this activity's own start helper with TRANSFER, so the
                // transfers screen is reached through the DISPLAY_FRAGMENT path.
                MainScreenActivity.startWithFragment(this, DisplayFragment.TRANSFER);
                break;
            case INTERNAL_TRANSFER:
                // openTransfers opens tab 1 with the current transferData.
                openTransfers();
                break;
            case TOP_UP_TRANSFER:
                TopUpTransferActivity.startNew(this);
                break;
            case QR_CODE_TRANSFER:
                // Reads the launch intent's QR bundle, the same one readShortcutExtras falls back
                // to. INVOICE opens manual invoice entry, TRANSFER opens a new counterparty
                // transfer, and any other action starts nothing. Both routes pass the raw QR
                // string under the same key.
                Bundle bundleExtra = getIntent().getBundleExtra("QR_CODE_DATA_BUNDLE");
                ChoosePaymentOrInvoiceActivity.QRDataOptions selectedQrAction = (
                    ChoosePaymentOrInvoiceActivity.QRDataOptions
                ) bundleExtra.getSerializable("SELECTED_QR_ACTION");
                if (selectedQrAction == ChoosePaymentOrInvoiceActivity.QRDataOptions.INVOICE) {
                    // intent is the local declared in the CREATE_SAVINGS case. All switch cases
                    // share one scope, so it is assigned here without a new declaration.
                    intent = new Intent(this, InvoiceAddEditManuallyActivity.class);
                    intent.putExtra(
                        "QR_INVOICE_DATA_EXTRA",
                        bundleExtra.getString("QR_INVOICE_DATA_EXTRA")
                    );
                    startActivity(intent);
                } else if (selectedQrAction == ChoosePaymentOrInvoiceActivity.QRDataOptions.TRANSFER) {
                    intent = new Intent(this, TransferDomesticCounterpartyNewActivity.class);
                    intent.putExtra(
                        "QR_INVOICE_DATA_EXTRA",
                        bundleExtra.getString("QR_INVOICE_DATA_EXTRA")
                    );
                    startActivity(intent);
                }
                break;
            default:
                selectDrawerItem(R.id.drawerItemHome, false);
        }
        // Cleared so the next resume does not run the shortcut again.
        shortcut = null;
    }

    /**
     * DISPLAY_ADD_INVOICE is read by the invoices branch of selectDrawerItem, which copies it into
     * the InvoicesFragment's arguments.
     */
    public static void startInvoicesAddInvoice(BaseActivity activity) {
        Intent intent = new Intent(activity, MainScreenActivity.class);

        intent.putExtra("DISPLAY_FRAGMENT", DisplayFragment.INVOICES);
        intent.putExtra("DISPLAY_ADD_INVOICE", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }

    /**
     * CLEAR_TOP removes any activities above an existing instance of this screen in the task.
     * onResume then handles the DISPLAY_FRAGMENT extra.
     */
    public static void startWithFragment(Activity activity, DisplayFragment displayFragment) {
        Intent intent = new Intent(activity, MainScreenActivity.class);
        intent.putExtra("DISPLAY_FRAGMENT", displayFragment);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Same intent as startWithFragment, for callers that are BaseActivityKt rather than a plain
     * Activity.
     */
    public static void startWithFragmentFromKt(BaseActivityKt activity, DisplayFragment displayFragment) {
        Intent intent = new Intent(activity, MainScreenActivity.class);
        intent.putExtra("DISPLAY_FRAGMENT", displayFragment);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * defaultProductId is read by the history branch of selectDrawerItem and passed to
     * HistoryHostFragment.forProductId.
     */
    public static void startHistory(Activity activity, String disposalId) {
        Intent intent = new Intent(activity, MainScreenActivity.class)
            .putExtra("DISPLAY_FRAGMENT", DisplayFragment.HISTORY)
            .putExtra("defaultProductId", disposalId)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }

    /**
     * The product parcel is read back in the HISTORY_REJECTED case of handleDisplayFragmentExtra.
     */
    public static void startRejectedHistory(Activity activity, HistoryProductData data) {
        Intent intent = new Intent(activity, MainScreenActivity.class)
            .putExtra("DISPLAY_FRAGMENT", DisplayFragment.HISTORY_REJECTED)
            .putExtra("product", data)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }

    /**
     * onResume copies searchPhrase into its field, and the planned-operations branch passes it
     * together with displayStanding true.
     */
    public static void startPlannedOperationsSearch(Activity activity, String searchPhrase) {
        Intent intent = new Intent(activity, MainScreenActivity.class);
        intent.putExtra("DISPLAY_FRAGMENT", DisplayFragment.PLANNED_OPERATIONS);
        intent.putExtra("displayStanding", true);
        intent.putExtra("searchPhrase", searchPhrase);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * No search phrase is sent, so any phrase stored earlier in the field is still passed to the
     * planned-operations screen.
     */
    public static void startPlannedOperations(BaseActivity activity) {
        Intent intent = new Intent(activity, MainScreenActivity.class);
        intent.putExtra("DISPLAY_FRAGMENT", DisplayFragment.PLANNED_OPERATIONS);
        intent.putExtra("displayStanding", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * onResume copies TAB_POSITION and TRANSFER_DATA into fields. The transfers branch then builds
     * TransfersFragment with them because newIntent is still set at that point.
     */
    public static void startTransfer(
        Activity activity,
        TransferDataTransmitHelper transferData,
        int tabPosition
    ) {
        Intent intent = new Intent(activity, MainScreenActivity.class);
        intent.putExtra("DISPLAY_FRAGMENT", DisplayFragment.TRANSFER);
        intent.putExtra("TAB_POSITION", tabPosition);
        intent.putExtra("TRANSFER_DATA", transferData);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Stores the offer only when extras exist and contain APPLICATION_OFFER. Otherwise offer keeps
     * its previous value.
     */
    private void readOfferExtra() {
        if (getIntent().getExtras() != null && getIntent().hasExtra("APPLICATION_OFFER")) {
            offer = getIntent().getExtras().getParcelable("APPLICATION_OFFER");
        }
    }

    /**
     * The top-level CHOSEN_SHORTCUT wins. Only when it is absent does the QR bundle's
     * CHOSEN_SHORTCUT count, so a QR launch reaches the QR_CODE_TRANSFER case.
     */
    private void readShortcutExtras() {
        if (getIntent().getExtras() != null) {
            shortcut = (Shortcut) getIntent().getSerializableExtra("CHOSEN_SHORTCUT");
            viewTypeOnStart = getIntent().getParcelableExtra("VIEW_TYPE_TO_DISPLAY_ON_START");
        }
        if (shortcut == null) {
            Bundle bundle = getIntent().getBundleExtra("QR_CODE_DATA_BUNDLE");
            if (bundle != null) {
                shortcut = (Shortcut) bundle.getSerializable("CHOSEN_SHORTCUT");
            }
        }
    }

    /**
     * A missing SNACKBAR_MESSAGE extra shows nothing. Callers must have a non-null newIntent.
     */
    private void showSnackbarMessage() {
        String text = newIntent.getStringExtra("SNACKBAR_MESSAGE");
        if (text != null) {
            Snackbar.make(constraintLayout, text, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs setupToolbar and findViews to have run, because it uses getToolbar, drawer and
     * bottomNavigationView. Each time the drawer opens, the bundle count is reloaded with
     * forceReload true.
     */
    private void setupDrawer() {
        toggle = new ActionBarDrawerToggle(this, drawer, getToolbar(), R.string.activated_text_1, R.string.activated_text_1) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                loadBundleCount(true);
            }
        };

        // With the toggle's own indicator off, the toolbar shows the hamburger icon and click
        // listener set below instead.
        toggle.setDrawerIndicatorEnabled(false);
        getToolbar().setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_hamburger));
        getToolbar().setNavigationContentDescription(getString(R.string.menu_open_desc));
        getToolbar().setNavigationOnClickListener(this::onNavigationIconClick);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.navigation);
        // A null tint list keeps each icon's own colours, and tintMenuItem then applies its colour
        // filter only to disabled items.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView
            .getViewTreeObserver()
            .addOnGlobalLayoutListener(this::updateBundleCountView);
        tintDisabledMenuItems();
        setCheckedNavigationItem(R.id.drawerItemHome);
        // The bottom bar shares onNavigationItemSelected, so its taps also get the disabled-module
        // dialog.
        bottomNavigationView.setOnItemSelectedListener(this::onNavigationItemSelected);
    }

    private void findViews() {
        progressContainer = findViewById(R.id.progressContainer);
        constraintLayout = findViewById(R.id.coordinatorLayout);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        drawer = findViewById(R.id.drawerLayout);
        backgroundContainer = findViewById(R.id.backgroundContainer);
        bottomNavigationView = findViewById(R.id.navigationBar);
    }

    /**
     * Maps drawer ids to modules. The accounts and bundle list items both depend on
     * Module.ACCOUNTS, and ids not listed here are never treated as disabled.
     */
    private boolean isMenuItemDisabled(int id) {
        if (id == R.id.drawerItemAccounts || id == R.id.drawerItemBundleList) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.ACCOUNTS);
        } else if (id == R.id.drawerItemCards) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.CARDS);
        } else if (id == R.id.drawerItemHistory) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.HT);
        } else if (id == R.id.drawerItemLoans) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.LOANS);
        } else if (id == R.id.drawerItemOffer) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.OFFER);
        } else if (id == R.id.drawerItemTransfers) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.PAYMENTS);
        } else if (id == R.id.drawerItemDeposits) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.SAVINGS);
        } else if (id == R.id.drawerItemMarket) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.MARKET);
        } else if (id == R.id.drawerItemPendingTransactions) {
            return ModuleAccessChecker.INSTANCE.isDisabled(Module.SECURE_CARD_PAYMENTS);
        }
        return false;
    }

    private void onNavigationIconClick(View view) {
        toggleDrawer();
    }

    /**
     * Requires the bundle list item to have an action view that contains menuCounterBundle.
     * setBundleCount writes into this view.
     */
    private void updateBundleCountView() {
        bundleCountView =
            navigationView
                .getMenu()
                .findItem(R.id.drawerItemBundleList)
                .getActionView()
                .findViewById(R.id.menuCounterBundle);
    }

    /**
     * Installed by hideNavigationUp and behaves like onNavigationIconClick.
     */
    private void onMenuButtonClick(View view) {
        toggleDrawer();
    }

    /**
     * Logs out first and then closes the drawer.
     */
    private void onLogoutClick(View view) {
        logoutAndNavigateToSplash();
        drawer.closeDrawers();
    }

    private void onRateClick(View view) {
        appReviewFacade.getValue().openPlayStoreListing(this);
        drawer.closeDrawers();
    }

    private void onSettingsClick(View view) {
        drawer.closeDrawers();
        startActivity(PreferencesActivity.createIntent(this));
    }

    /**
     * A null fragment is ignored. Otherwise the progress overlay is hidden, and the transaction is
     * committed without adding it to the back stack.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        setProgressVisibility(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, fragment).commit();
    }

    /**
     * If the id is not in the drawer menu, the currently checked drawer item is unchecked, so
     * nothing stays highlighted.
     */
    private void setCheckedNavigationItem(int id) {
        if (navigationView.getMenu().findItem(id) == null) {
            MenuItem item = navigationView.getCheckedItem();
            if (item != null) {
                item.setChecked(false);
            }
        } else {
            navigationView.setCheckedItem(id);
        }
    }

    /**
     * Only top-level menu items are visited, so items nested in submenus are not tinted.
     * requestLayout redraws the changed titles and icons.
     */
    private void tintDisabledMenuItems() {
        for (int i = 0; i < navigationView.getMenu().size(); ++i) {
            MenuItem item = navigationView.getMenu().getItem(i);
            if (isMenuItemDisabled(item.getItemId())) {
                tintMenuItem(item);
            }
        }
        navigationView.requestLayout();
    }

    /**
     * Header clicks are wired only when the navigation view has a header at index 0.
     */
    private void setupHeaderClicks() {
        if (navigationView.getHeaderView(0) == null) {
            return;
        }
        final View view = navigationView.getHeaderView(0);
        view.findViewById(R.id.logoutButton).setOnClickListener(this::onLogoutClick);
        view.findViewById(R.id.rateText).setOnClickListener(this::onRateClick);
        view.findViewById(R.id.settingsText).setOnClickListener(this::onSettingsClick);
    }

    private void toggleDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void hideNavigationUp() {
        if (getToolbar() == null) {
            return;
        }
        getToolbar().setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_hamburger));
        getToolbar().setNavigationContentDescription(getString(R.string.menu_open_desc));
        getToolbar().setNavigationOnClickListener(this::onMenuButtonClick);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (isMenuItemDisabled(item.getItemId())) {
            DisabledModuleHelper.showDisabledDialog(this);
            return false;
        }

        return selectDrawerItem(item.getItemId(), false);
    }

    /**
     * handleShortcut passes 1 for ADD_AIM. No navigation item's checked state changes.
     */
    public void showAimFragment(Integer onEditRequestCode) {
        showSecondaryFragment(SavingsFragment.newInstance(onEditRequestCode));
        floatingActionButton.hide();
        drawer.closeDrawers();
    }

    /**
     * BundleCountCallback updates the counter. With forceReload false, a bundle list request that
     * was already started is not sent again.
     */
    boolean loadBundleCount(boolean forceReload) {
        BundleListRequest request = new BundleListRequest();
        return getSpiceManager().execute(request, new BundleCountCallback(), forceReload);
    }

    /**
     * Checks the transfers drawer item but not the bottom bar, and opens tab 1 with any stored
     * transferData.
     */
    public void openTransfers() {
        setCheckedNavigationItem(R.id.drawerItemTransfers);
        showFragment(TransfersFragment.newInstanceWithArguments(1, transferData));
    }

    /**
     * Works the same as showSecondaryFragment and differs only in the fragment type it accepts.
     */
    public void showFragment(BaseFragmentKt fragment) {
        replaceFragment(fragment);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is cleared before normal dispatch, so an outside tap drops focus while the touch
        // still reaches its target.
        TouchExtensionsKt.clearFocusOnOutsideTouch(this, event);
        return super.dispatchTouchEvent(event);
    }

    public void showSecondaryFragment(BaseNetworkFragment fragment) {
        replaceFragment(fragment);
    }

    public LinearLayout getBackgroundContainer() {
        return backgroundContainer;
    }

    public ConstraintLayout getConstraintLayout() {
        return constraintLayout;
    }

    public DrawerLayout getDrawerLayout() {
        return drawer;
    }

    @Override
    public FloatingActionButton getFloatingActionButton() {
        return floatingActionButton;
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space. replaceFragment
        // always hides it.
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The order is fixed: check the drawer item, drop transferData unless transfers is chosen,
     * sync the bottom bar, restore the hamburger icon, then act on the id. Returns true only for
     * home, history and transfers. Market and pending transactions start an activity and leave the
     * current fragment in place.
     */
    public boolean selectDrawerItem(int id, boolean animate) {
        setCheckedNavigationItem(id);
        if (id != R.id.drawerItemTransfers) {
            transferData = null;
        }
        checkNavigationItem(id);
        hideNavigationUp();
        if (id == R.id.drawerItemHome) {
            showFragment(new DashboardFragment());
            floatingActionButton.hide();
            drawer.closeDrawers();
            return true;
        } else if (id == R.id.drawerItemHistory) {
            // The preset product applies only while newIntent is set. Once
            // handleDisplayFragmentExtra clears it, a tap opens history with a null id.
            String disposalId = newIntent != null ? newIntent.getStringExtra("defaultProductId") : null;
            showFragment(HistoryHostFragment.forProductId(disposalId));
            floatingActionButton.hide();
            drawer.closeDrawers();
            return true;
        } else if (id == R.id.drawerItemTransfers) {
            BaseFragmentKt fragment;
            // With a pending intent, onResume has already stored tabPosition and transferData. For
            // example, TAB_POSITION 2 with TRANSFER_DATA opens newInstanceWithArguments(2, data),
            // while a plain tap uses newInstance.
            if (newIntent != null) {
                fragment = TransfersFragment.newInstanceWithArguments(tabPosition, transferData);
            } else {
                fragment = TransfersFragment.newInstance();
            }
            showFragment(fragment);
            floatingActionButton.hide();
            drawer.closeDrawers();
            return true;
        } else if (id == R.id.drawerItemBundleList) {
            showSecondaryFragment(new BundleFragment());
            // The bundle list and calendar branches are the only ones that show the floating
            // action button.
            floatingActionButton.show();
            drawer.closeDrawers();
            return false;
        } else if (id == R.id.drawerItemCalendar) {
            showSecondaryFragment(new CalendarMonthlyFragment());
            floatingActionButton.show();
            drawer.closeDrawers();
            return false;
        } else if (id == R.id.drawerItemInvoices) {
            final InvoicesFragment fragment = new InvoicesFragment();
            floatingActionButton.hide();

            // The add-invoice flag is copied into the fragment arguments only when the pending
            // intent carries DISPLAY_ADD_INVOICE true.
            if (
                newIntent != null &&
                newIntent.getExtras() != null &&
                newIntent.getExtras().getBoolean("DISPLAY_ADD_INVOICE")
            ) {
                Bundle arguments = new Bundle();
                arguments.putBoolean("DISPLAY_ADD_INVOICE", true);
                fragment.setArguments(arguments);
            }

            drawer.closeDrawers();
            showSecondaryFragment(fragment);
            return false;
        } else if (id == R.id.drawerItemAutopay) {
            AutopayFragment autopayFragment = new AutopayFragment();
            floatingActionButton.hide();
            drawer.closeDrawers();
            showFragment(autopayFragment);
            return false;
        } else if (id == R.id.drawerItemPlannedOperations) {
            // Both flags default to false when there is no pending intent or it has no extras.
            boolean displayFuture =
                newIntent != null &&
                newIntent.getExtras() != null &&
                newIntent.getExtras().getBoolean("displayFuture");

            boolean displayStanding =
                newIntent != null &&
                newIntent.getExtras() != null &&
                newIntent.getExtras().getBoolean("displayStanding");
            // searchPhrase is the stored field, so a phrase from an earlier intent is still
            // passed.
            showFragment(PlannedOperationsHostFragment.createFragment(displayFuture, displayStanding, searchPhrase));
            floatingActionButton.hide();
            drawer.closeDrawers();
            return false;
        } else if (id == R.id.drawerItemPaymentOrders) {
            showFragment(new PaymentOrdersHostFragment());
            floatingActionButton.hide();
            drawer.closeDrawers();
        } else if (id == R.id.drawerItemRecipients) {
            showFragment(new CounterpartiesHostFragment());
            floatingActionButton.hide();
            drawer.closeDrawers();
        } else if (id == R.id.drawerItemAccounts) {
            showFragment(AccountsListFragment.newInstance(DisplayFragment.ACCOUNTS, false, null));
            floatingActionButton.hide();
            drawer.closeDrawers();
        } else if (id == R.id.drawerItemCards) {
            showFragment(new CardsFragment());
            floatingActionButton.hide();
            drawer.closeDrawers();
        } else if (id == R.id.drawerItemDeposits) {
            showSecondaryFragment(new SavingsFragment());
            floatingActionButton.hide();
            drawer.closeDrawers();
        } else if (id == R.id.drawerItemDepositsAccounts) {
            showSecondaryFragment(SavingsFragment.newInstance(1));
            floatingActionButton.hide();
            drawer.closeDrawers();
        } else if (id == R.id.drawerItemLoans) {
            showFragment(LoansHostFragment.newInstance(animate, account));
            floatingActionButton.hide();
            drawer.closeDrawers();
            // The account is consumed after one use, so a later loans tap opens without it.
            account = null;
        } else if (id == R.id.drawerItemMessages) {
            showFragment(new MessagesListFragment());
            floatingActionButton.hide();
            drawer.closeDrawers();
        } else if (id == R.id.drawerItemOffer) {
            OffersListFragment fragment = new OffersListFragment();
            // SPLASH_BUNDLE comes from the launch intent, since onNewIntent does not replace
            // getIntent. It is removed after use, so whichever of offers or market runs first
            // takes it.
            fragment.setArguments(getIntent().getBundleExtra("SPLASH_BUNDLE"));
            getIntent().removeExtra("SPLASH_BUNDLE");
            showFragment(fragment);
            floatingActionButton.hide();
            drawer.closeDrawers();
            return false;
        } else if (id == R.id.drawerItemMarket) {
            drawer.closeDrawers();
            // Uses and removes the same SPLASH_BUNDLE as the offers branch.
            Intent intent = MarketWebViewActivity.createIntentWithExtras(this, getIntent().getBundleExtra("SPLASH_BUNDLE"));
            getIntent().removeExtra("SPLASH_BUNDLE");
            startActivity(intent);
        } else if (id == R.id.drawerItemPendingTransactions) {
            drawer.closeDrawers();
            startActivity(PrisaRenActivity.newIntent(this, false));
        } else {
            Timber.w("Not implemented menu item");
        }
        // Branches without their own return fall through to false, so the navigation view does not
        // mark them as selected.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            logoutAndNavigateToSplash();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must be told about configuration changes so it can resync its drawer state.
        toggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        readShortcutExtras();
        readOfferExtra();
        setupToolbar();
        findViews();
        setupDrawer();
        loadBundleCount(true);
        setupHeaderClicks();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only stores the intent and does not call setIntent, so getIntent still returns the
        // launch intent. The extras are handled in the onResume that follows.
        super.onNewIntent(intent);
        newIntent = intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the toolbar home item, and other items go to the base class.
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle again after any restored drawer state is in place.
        toggle.syncState();
    }

    @Override
    protected void onPostResume() {
        // Exceptions thrown by the superclass are printed and otherwise ignored.
        try {
            super.onPostResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults
    ) {
        // Passes the result to the fragment in mainContainer, if any, before the activity's own handling.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (newIntent != null && newIntent.getSerializableExtra("TRANSFER_DATA") != null) {
            transferData = (TransferDataTransmitHelper) newIntent.getSerializableExtra("TRANSFER_DATA");
        }

        // An int extra is stored boxed as an Integer, so getSerializableExtra returning non-null
        // shows the key is present before getIntExtra reads it.
        if (newIntent != null && newIntent.getSerializableExtra("TAB_POSITION") != null) {
            tabPosition = newIntent.getIntExtra("TAB_POSITION", -1);
        }

        if (newIntent != null && newIntent.getStringExtra("searchPhrase") != null) {
            searchPhrase = newIntent.getStringExtra("searchPhrase");
        }

        if (newIntent != null && newIntent.getSerializableExtra("ACCOUNT_FROM") != null) {
            account = (Account) newIntent.getSerializableExtra("ACCOUNT_FROM");
        } else if (shortcut != null) {
            handleShortcut();
        } else if (viewTypeOnStart instanceof ViewTypeToDisplayOnStart.Dashboard) {
            if (offer != null) {
                openApplicationWebView();
            } else if (newIntent != null && newIntent.getExtras() != null &&
                       newIntent.getExtras().getSerializable("DISPLAY_FRAGMENT") != null) {
                handleDisplayFragmentExtra();
            } else {
                Fragment fragment =
                    getSupportFragmentManager()
                        .findFragmentById(R.id.mainContainer);
                // Home is selected only when mainContainer is empty, so returning to this screen
                // keeps the fragment already shown.
                if (fragment == null) {
                    selectDrawerItem(R.id.drawerItemHome, false);
                }
            }
        } else {
            if (viewTypeOnStart instanceof ViewTypeToDisplayOnStart.Transaction3DS) {
                open3DSTransaction();
            } else if (viewTypeOnStart instanceof ViewTypeToDisplayOnStart.Requestor) {
                RequestorActivity.start(this, ((ViewTypeToDisplayOnStart.Requestor) viewTypeOnStart).getRequests());
            } else if (viewTypeOnStart instanceof ViewTypeToDisplayOnStart.InAppSplashScreen) {
                InAppSplashScreenActivity.start(this);
            }
            // Reset so the one-off activity is not started again on the next resume.
            viewTypeOnStart = ViewTypeToDisplayOnStart.Dashboard.INSTANCE;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        int sdkLevel = Build.VERSION.SDK_INT;

        // State is only saved while the invoice list is shown on devices below API 24.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (fragment != null && fragment instanceof InvoiceListFragment && sdkLevel < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * A null response, missing data, or a count that is null or 0 hides the counter. For example,
     * a count of 5 shows "5", and a negative count stays visible with empty text. Nothing happens
     * while the counter view has not been found yet.
     */
    public void setBundleCount(BundleListResponse response) {
        if (response != null && response.getData() != null && response.getData().getAllTransfersCount() != null && response.getData().getAllTransfersCount() != 0) {
            if (bundleCountView != null) {
                Long count = response.getData().getAllTransfersCount();
                bundleCountView.setText(count > 0 ? String.valueOf(count) : null);
                bundleCountView.setVisibility(View.VISIBLE);
            }
        } else if (bundleCountView != null) {
            bundleCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFloatingActionButtonVisibility(final boolean visible) {
        if (visible) {
            floatingActionButton.show();
        } else {
            floatingActionButton.hide();
        }
    }

    @Override
    public void setToolbarNavigationUp(View.OnClickListener listener) {
        if (getToolbar() == null) {
            return;
        }
        getToolbar().setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        getToolbar().setNavigationContentDescription(R.string.go_back);
        getToolbar().setNavigationOnClickListener(listener);
    }

    /**
     * Runs through the activity's network delegate. Errors and exceptions both hide the counter,
     * and success passes the response to setBundleCount.
     */
    private class BundleCountCallback extends BaseResponseHandler {

        BundleCountCallback() {
            super(MainScreenActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            handleEmptyBundleResponse((BundleListResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            setBundleCount(null);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleBundleResponse((BundleListResponse) response);
        }

        public void handleEmptyBundleResponse(BundleListResponse content) {
            setBundleCount(null);
        }

        public void handleBundleResponse(BundleListResponse content) {
            setBundleCount(content);
        }
    }

    /**
     * Sent as the serializable DISPLAY_FRAGMENT extra and read by handleDisplayFragmentExtra.
     * ACCOUNTS is also passed to AccountsListFragment.newInstance.
     */
    public enum DisplayFragment {
        DEPOSITS,
        SAVINGS,
        LOANS_LIST,
        DEBIT_CARD_LIST,
        HISTORY,
        HISTORY_REJECTED,
        COUNTERPARTIES,
        INVOICES,
        PLANNED_OPERATIONS,
        TRANSFER,
        DASHBOARD,
        PAYMENT_ORDERS,
        OFFERS,
        STANDING_ORDERS,
        CALENDAR,
        BUNDLE, ACCOUNTS, MARKET, AUTOPAY, AUTOPAY_VEHICLES, BLIK, PENDING_TRANSACTIONS, REVIEW_APP, MESSAGES
    }

}
