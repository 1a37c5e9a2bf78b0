/*
 * Shows one invoice, identified by the INVOICE_ID intent extra, as cards of header, issuer,
 * seller, buyer and detail rows, and offers actions from the options menu that depend on the
 * invoice status. onCreate starts three independent loads: the invoice details and the account
 * list through the spice manager, and the INVOICE_KIND dictionary, whose completion arrives as a
 * DictionaryLoadedEvent. Each arrival sets its own flag, and whichever comes last finds
 * isDataReady true and calls showInvoiceContent, which binds the cards and rebuilds the menu for
 * the status. Menu actions hand the invoice to other screens, start a prefilled transfer, or
 * download the source document through an Rx use case whose subscription is held in a
 * CompositeDisposable disposed in onDestroy.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.melsavia.bankpocztowy.common.repository.ApiError;
import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.InvoiceIdRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.InvoiceDetailsResponseData;
import com.melsavia.bankpocztowy.network.request.GetAccountsRequest;
import com.melsavia.bankpocztowy.network.request.InvoiceDetailsRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import com.melsavia.bankpocztowy.network.response.InvoiceDetailsResponse;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.PermissionUtils;

import app.base.BaseActivity;
import app.base.DownloadNotifier;
import errors.ErrorHandler;
import events.DictionaryLoadedEvent;
import app.invoices.DownloadInvoiceFileUseCase;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.AndroidVersion;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

/**
 * Implements PermissionCallback so that the storage permission request made by the download action
 * comes back to onPermissionGranted or onPermissionDenied.
 */
public class InvoiceDetailsActivity extends BaseActivity
        implements PermissionUtils.PermissionCallback {

  /**
   * Tag passed to errorView.showUnexpectedError by both response callbacks when the server answers
   * with an error.
   */
  private static final String TAG = "InvoiceDetailsActivity";

  /**
   * Scroll view holding all cards; made visible only once every load has finished, and also used
   * as the Snackbar anchor when a download starts.
   */
  private ScrollView mainContainer;
  private View progressContainer;
  private ErrorView errorView;
  /**
   * Lives inside the error layout; pressing it restarts all three loads with the cache bypassed.
   */
  private Button retryButton;

  /**
   * Read once in onCreate and sent with every invoice details request, including the ones made on
   * retry.
   */
  private String invoiceId;
  /**
   * Whole details payload from the last successful response; kept because the verify action
   * forwards this object rather than only the invoice.
   */
  InvoiceDetailsResponseData invoiceDetailsData;
  /**
   * Invoice from the last successful details response; null until then, and every bind method,
   * updateMenuForStatus and the menu actions dereference it, so they may only run after
   * detailsLoaded has been set.
   */
  InvoiceData invoice;
  /**
   * Captured in onCreateOptionsMenu; updateMenuForStatus changes its items, so it must not run
   * before the menu has been inflated.
   */
  private Menu menu;

  // dictionary
  private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);
  /**
   * Set only when a DictionaryLoadedEvent for INVOICE_KIND arrives; retry clears it so the content
   * waits for the reloaded dictionary.
   */
  private boolean dictionaryLoaded;

  // download data
  private final Lazy<DownloadInvoiceFileUseCase> invoiceFileRepository =
          KoinJavaComponent.inject(DownloadInvoiceFileUseCase.class);
  /**
   * Resolved on the first getValue, which happens only when a download fails; Koin then receives
   * the parameters built by createErrorHandler, wiring this activity's operation-limit dialog into
   * the handler.
   */
  private final Lazy<ErrorHandler> errorHandler =
          KoinJavaComponent.inject(
                  ErrorHandler.class,
                  null,
                  () -> InvoiceDetailsActivity.this.createErrorHandler());

  /**
   * Holds the download subscription; disposing it in onDestroy keeps onFileDownloaded and
   * onFileDownloadFailed from running against a destroyed activity.
   */
  private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

  // header
  private CardView headerCardView;
  /**
   * bindHeaderSection fills this view with the issuer name, so the issuer name appears both in the
   * header and in the issuer card.
   */
  private TextView invoiceNameView;
  private TextView invoiceNumberView;
  private TextView grossAmountView;
  private TextView paymentDateView;
  private LinearLayout invoiceNameContainer;
  private LinearLayout invoiceNumberContainer;
  private LinearLayout grossAmountContainer;
  private LinearLayout paymentDateContainer;

  // issuer
  private CardView issuerCardView;
  private TextView issuerNameView;
  private TextView issuerAddressView;
  private LinearLayout issuerNameContainer;
  private LinearLayout issuerAddressContainer;

  // seller
  private CardView sellerCardView;
  private TextView sellerNameView;
  private TextView sellerAddressView;
  private TextView sellerNipView;
  private LinearLayout sellerNameContainer;
  private LinearLayout sellerAddressContainer;
  private LinearLayout sellerNipContainer;

  // buyer
  private CardView buyerCardView;
  private TextView buyerNameView;
  private TextView buyerAddressView;
  private LinearLayout buyerNameContainer;
  private LinearLayout buyerAddressContainer;

  // details
  private CardView detailsCardView;
  private TextView titleDetailsView;
  private TextView grossAmountDetailsView;
  private TextView netAmountDetailsView;
  private TextView typeDetailsView;
  private TextView numberDetailsView;
  private TextView sellDateFromDetailsView;
  private TextView sellDateToDetailsView;
  private TextView createDateDetailsView;
  private TextView sourceDetailsView;
  private LinearLayout sourceDetailsContainer;
  private TextView statusDetailsView;
  private LinearLayout titleDetailsContainer;
  private LinearLayout grossAmountDetailsContainer;
  private LinearLayout netAmountDetailsContainer;
  private LinearLayout typeDetailsContainer;
  private LinearLayout numberDetailsContainer;
  private LinearLayout sellDateFromDetailsContainer;
  private LinearLayout sellDateToDetailsContainer;
  private LinearLayout createDateDetailsContainer;
  private LinearLayout statusDetailsContainer;
  /**
   * Seller account number row of the details card; filled only for invoices whose kind is not BM.
   */
  private LinearLayout toAccountNrbContainer;
  private TextView toAccountNrbView;

  // logic
  boolean detailsLoaded;
  /**
   * Set by the accounts success callback; retry does not clear it, so an earlier accounts success
   * still counts towards isDataReady.
   */
  private boolean accountsLoaded;
  /**
   * True only when the returned account list is non-null and non-empty; the pay action checks it
   * before opening any payment screen.
   */
  private boolean hasAccounts;

  /**
   * Shows the buyer card when name or address is non-empty. Rows are only ever switched to VISIBLE
   * here, never hidden, so a row whose value is missing keeps the state the layout gave it; for
   * example a buyer with a name and an empty address shows the card with only the name row filled.
   */
  private void bindBuyerSection() {
    boolean visibility = false;

    if (invoice.getBuyerName() != null && !invoice.getBuyerName().isEmpty()) {
      buyerNameView.setText(Formatter.emptyIfBlank(invoice.getBuyerName()));
      buyerNameContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getBuyerAddress() != null && !invoice.getBuyerAddress().isEmpty()) {
      buyerAddressView.setText(Formatter.emptyIfBlank(invoice.getBuyerAddress()));
      buyerAddressContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    buyerCardView.setVisibility(visibility ? View.VISIBLE : View.GONE);
  }

  /**
   * Binds the five cards in a fixed order; each reads invoice directly, and the details card also
   * reads the dictionary, which is why binding waits for both detailsLoaded and dictionaryLoaded.
   */
  private void bindInvoiceDetails() {
    bindHeaderSection();
    bindIssuerSection();
    bindSellerSection();
    bindBuyerSection();
    bindDetailsSection();
  }

  /**
   * Fills up to eleven detail rows with the same rule as the other cards: a row is set and shown
   * only when its value is present, and the card is visible when at least one row was set.
   */
  private void bindDetailsSection() {
    boolean visibility = false;

    if (invoice.getInvoiceTitle() != null && !invoice.getInvoiceTitle().isEmpty()) {
      titleDetailsView.setText(Formatter.emptyIfBlank(invoice.getInvoiceTitle()));
      titleDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getPaymentGrossAmount() != null) {
      grossAmountDetailsView.setText(
              Formatter.formatAmountWithCurrency(
                      invoice.getPaymentGrossAmount(), Formatter.WithCurrency.YES));
      grossAmountDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getPaymentNetAmount() != null) {
      netAmountDetailsView.setText(
              Formatter.formatAmountWithCurrency(
                      invoice.getPaymentNetAmount(), Formatter.WithCurrency.YES));
      netAmountDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getInvoiceType() != null) {
      // The invoice type carries a string resource id, which is resolved here against the current
      // resources before being shown.
      typeDetailsView.setText(Formatter.emptyIfBlank(getResources().getString(invoice.getInvoiceType().getResId())));
      typeDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getInvoiceNumber() != null && !invoice.getInvoiceNumber().isEmpty()) {
      numberDetailsView.setText(Formatter.emptyIfBlank(invoice.getInvoiceNumber()));
      numberDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    // The two bounds of the sale period are checked separately, so a period with only a start date
    // shows the from row alone.
    if (invoice.getInvoicePeriod() != null && invoice.getInvoicePeriod().getDateFrom() != null) {
      sellDateFromDetailsView.setText(
              Formatter.formatDateStyleI(invoice.getInvoicePeriod().getDateFrom()));
      sellDateFromDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getInvoicePeriod() != null && invoice.getInvoicePeriod().getDateTo() != null) {
      sellDateToDetailsView.setText(
              Formatter.formatDateStyleI(invoice.getInvoicePeriod().getDateTo()));
      sellDateToDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getIssueDate() != null) {
      createDateDetailsView.setText(Formatter.formatDateStyleI(invoice.getIssueDate()));
      createDateDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    // BM invoices never show the seller account row; for them the pay action opens
    // InvoicePayActivity instead of a transfer built from this account number.
    if (invoice.getInvoiceKind() != InvoiceData.InvoiceKind.BM) {
      if (invoice.getSellerAccountNrb() != null && !invoice.getSellerAccountNrb().isEmpty()) {
        toAccountNrbView.setText(Formatter.formatAccountNumber(invoice.getSellerAccountNrb()));
        toAccountNrbContainer.setVisibility(View.VISIBLE);
        visibility = true;
      }
    }

    // The source row shows the INVOICE_KIND dictionary entry keyed by the kind's enum name; an
    // empty lookup leaves the row untouched.
    if (!dictionary
            .getValue()
            .getText(DictionaryName.INVOICE_KIND, invoice.getInvoiceKind().name())
            .isEmpty()) {
      sourceDetailsView.setText(
              dictionary.getValue().getText(DictionaryName.INVOICE_KIND, invoice.getInvoiceKind().name()));
      sourceDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    // An overdue invoice shows the INVOICE_STATUS entry keyed "EXPIRED" in place of its own
    // status; for example an UNPAID invoice past its due date is labelled with the EXPIRED text,
    // while updateMenuForStatus still uses UNPAID and offers pay. The row appears only if the
    // lookup gives a non-null, non-empty text.
    String statusText = null;
    if (invoice.getIsDueDateExceeded() == true) {
      statusText =
              dictionary
                      .getValue()
                      .getText(
                              DictionaryName.INVOICE_STATUS,
                              "EXPIRED");
    } else {
      statusText =
              dictionary
                      .getValue()
                      .getText(DictionaryName.INVOICE_STATUS, invoice.getStatus().name());
    }
    if (statusText != null && !statusText.isEmpty()) {
      statusDetailsView.setText(statusText);
      statusDetailsContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    detailsCardView.setVisibility(visibility ? View.VISIBLE : View.GONE);
  }

  /**
   * Header card with issuer name, invoice number, gross amount and due date; number and gross
   * amount also appear again in the details card.
   */
  private void bindHeaderSection() {
    boolean visibility = false;

    if (invoice.getIssuerName() != null && !invoice.getIssuerName().isEmpty()) {
      invoiceNameView.setText(Formatter.emptyIfBlank(invoice.getIssuerName()));
      invoiceNameContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getInvoiceNumber() != null && !invoice.getInvoiceNumber().isEmpty()) {
      invoiceNumberView.setText(Formatter.emptyIfBlank(invoice.getInvoiceNumber()));
      invoiceNumberContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getPaymentGrossAmount() != null) {
      grossAmountView.setText(
              Formatter.formatAmountWithCurrency(
                      invoice.getPaymentGrossAmount(), Formatter.WithCurrency.YES));
      grossAmountContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    // The header date is the due date, whereas the date row of the details card shows the issue
    // date.
    if (invoice.getDueDate() != null) {
      paymentDateView.setText(Formatter.formatDateStyleI(invoice.getDueDate()));
      paymentDateContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    headerCardView.setVisibility(
            visibility ? View.VISIBLE : View.GONE);
  }

  private void bindIssuerSection() {
    boolean visibility = false;

    if (invoice.getIssuerName() != null && !invoice.getIssuerName().isEmpty()) {
      issuerNameView.setText(Formatter.emptyIfBlank(invoice.getIssuerName()));
      issuerNameContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getIssuerAddress() != null && !invoice.getIssuerAddress().isEmpty()) {
      issuerAddressView.setText(Formatter.emptyIfBlank(invoice.getIssuerAddress()));
      issuerAddressContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    issuerCardView.setVisibility(visibility ? View.VISIBLE : View.GONE);
  }

  /**
   * Seller card: name, address and tax number, each row shown only when its value is non-empty.
   */
  private void bindSellerSection() {
    boolean visibility = false;

    if (invoice.getSellerName() != null && !invoice.getSellerName().isEmpty()) {
      sellerNameView.setText(Formatter.emptyIfBlank(invoice.getSellerName()));
      sellerNameContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getSellerAddress() != null && !invoice.getSellerAddress().isEmpty()) {
      sellerAddressView.setText(Formatter.emptyIfBlank(invoice.getSellerAddress()));
      sellerAddressContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    if (invoice.getSellerNIP() != null && !invoice.getSellerNIP().isEmpty()) {
      // The tax number is inserted as the single argument of the invoice_details_seller_nip format
      // string.
      sellerNipView.setText(
              String.format(
                      getString(R.string.invoice_details_seller_nip),
                      Formatter.emptyIfBlank(invoice.getSellerNIP())));
      sellerNipContainer.setVisibility(View.VISIBLE);
      visibility = true;
    }

    sellerCardView.setVisibility(visibility ? View.VISIBLE : View.GONE);
  }

  /**
   * Precondition: the launching intent must carry extras, or getExtras returns null and this call
   * throws; a missing key leaves invoiceId null, which is then sent in the details request.
   */
  private void readInvoiceId() {
    Bundle extras = getIntent().getExtras();
    invoiceId = extras.getString("INVOICE_ID");
  }

  /**
   * Builds the transfer title: with both present the result is "title, number", e.g. title
   * "Energy" and number "FV/12" give "Energy, FV/12"; with only one present that one is returned;
   * with neither, or with no invoice yet, the result is null.
   */
  private String buildHeaderTitle() {
    if (invoice != null) {
      if (invoice.getInvoiceNumber() != null && !invoice.getInvoiceNumber().isEmpty() && invoice.getInvoiceTitle() != null && !invoice.getInvoiceTitle().isEmpty()) {
        return String.format("%s, %s", Formatter.emptyIfBlank(invoice.getInvoiceTitle()), Formatter.emptyIfBlank(invoice.getInvoiceNumber()));
      } else if (invoice.getInvoiceNumber() != null && !invoice.getInvoiceNumber().isEmpty()) {
        return Formatter.emptyIfBlank(invoice.getInvoiceNumber());
      } else if (invoice.getInvoiceTitle() != null && !invoice.getInvoiceTitle().isEmpty()) {
        return Formatter.emptyIfBlank(invoice.getInvoiceTitle());
      }
    }
    return null;
  }

  /**
   * Installs the toolbar as action bar and enables the up arrow; onCreate calls it before setting
   * the screen title.
   */
  protected void setupActionBar() {
    setupToolbar();
    setNavigationUp(true);
  }

  /**
   * Confirmation before download; its listener runs onExtractConfirmed, which is the only path in
   * this class that starts downloadInvoiceFile.
   */
  private void showExtractFileDialog() {
    DialogUtils.showMessageDialog(
            this,
            R.string.extract_file_dialog_info,
            R.string.dialog_button_ok,
            R.string.cancel,
            (dialog, which) -> onExtractConfirmed(dialog, which),
            null);
  }

  /**
   * Must run after setContentView, since every lookup searches the inflated layout; the error view
   * is built from the error container and its text view.
   */
  private void bindViews() {
    invoiceNumberView = findViewById(R.id.invoiceNumberView);
    grossAmountView = findViewById(R.id.grossAmountView);
    paymentDateView = findViewById(R.id.paymentDateView);

    issuerNameView = findViewById(R.id.issuerNameView);
    issuerAddressView = findViewById(R.id.issuerAddressView);

    sellerNameView = findViewById(R.id.sellerNameView);
    sellerAddressView = findViewById(R.id.sellerAddressView);
    sellerNipView = findViewById(R.id.sellerNipView);

    buyerNameView = findViewById(R.id.buyerNameView);
    buyerAddressView = findViewById(R.id.buyerAddressView);

    titleDetailsView = findViewById(R.id.titleDetailsView);
    grossAmountDetailsView = findViewById(R.id.grossAmountDetailsView);
    netAmountDetailsView = findViewById(R.id.netAmountDetailsView);
    typeDetailsView = findViewById(R.id.typeDetailsView);
    numberDetailsView = findViewById(R.id.numberDetailsView);
    sellDateFromDetailsView = findViewById(R.id.sellDateFromDetailsView);
    sellDateToDetailsView = findViewById(R.id.sellDateToDetailsView);
    createDateDetailsView = findViewById(R.id.createDateDetailsView);
    sourceDetailsView = findViewById(R.id.sourceDetailsView);
    sourceDetailsContainer = findViewById(R.id.sourceDetailsContainer);
    statusDetailsView = findViewById(R.id.statusDetailsView);

    invoiceNameView = findViewById(R.id.invoiceNameView);

    headerCardView = findViewById(R.id.headerCardView);
    detailsCardView = findViewById(R.id.detailsCardView);

    issuerNameContainer = findViewById(R.id.issuerNameContainer);
    issuerAddressContainer = findViewById(R.id.issuerAddressContainer);
    statusDetailsContainer = findViewById(R.id.statusDetailsContainer);
    sellerNameContainer = findViewById(R.id.sellerNameContainer);
    sellerAddressContainer = findViewById(R.id.sellerAddressContainer);
    sellerNipContainer = findViewById(R.id.sellerNipContainer);
    buyerNameContainer = findViewById(R.id.buyerNameContainer);
    buyerAddressContainer = findViewById(R.id.buyerAddressContainer);

    titleDetailsContainer = findViewById(R.id.titleDetailsContainer);
    paymentDateContainer = findViewById(R.id.paymentDateContainer);
    invoiceNumberContainer = findViewById(R.id.invoiceNumberContainer);
    invoiceNameContainer = findViewById(R.id.invoiceNameContainer);
    grossAmountContainer = findViewById(R.id.grossAmountContainer);
    grossAmountDetailsContainer = findViewById(R.id.grossAmountDetailsContainer);
    typeDetailsContainer = findViewById(R.id.typeDetailsContainer);
    createDateDetailsContainer = findViewById(R.id.createDateDetailsContainer);
    sellDateFromDetailsContainer = findViewById(R.id.sellDateFromDetailsContainer);
    sellDateToDetailsContainer = findViewById(R.id.sellDateToDetailsContainer);
    netAmountDetailsContainer = findViewById(R.id.netAmountDetailsContainer);
    numberDetailsContainer = findViewById(R.id.numberDetailsContainer);
    mainContainer = findViewById(R.id.mainContainer);
    toAccountNrbContainer = findViewById(R.id.toAccountNrbContainer);
    toAccountNrbView = findViewById(R.id.toAccountNrbView);

    issuerCardView = findViewById(R.id.issuerCardView);
    sellerCardView = findViewById(R.id.sellerCardView);
    buyerCardView = findViewById(R.id.buyerCardView);

    retryButton = findViewById(R.id.retryButton);
    errorView =
            new ErrorView(
                    (ViewGroup) findViewById(R.id.dataErrorContainer),
                    (TextView) findViewById(R.id.dataErrorText));
    progressContainer = findViewById(R.id.progressContainer);
  }

  /**
   * Shows progress and a snackbar, runs the download on the io scheduler and delivers the file or
   * the error on the main thread, where both handlers hide the progress again.
   */
  private void downloadInvoiceFile() {
    showProgress(true);

    Snackbar.make(mainContainer, R.string.transfer_confirmation_snackbar, Snackbar.LENGTH_SHORT)
            .show();

    this.disposables.add(
            invoiceFileRepository
                    .getValue()
                    .downloadInvoiceFile(invoice.getInvoiceId())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            (file) -> onFileDownloaded(file),
                            (throwable) -> onFileDownloadFailed(throwable)));
  }

  /**
   * Dialog and button index are ignored; confirming simply starts the download.
   */
  private void onExtractConfirmed(DialogInterface dialog, int which) {
    downloadInvoiceFile();
  }

  /**
   * Runs when a failure maps to MAX_METHOD_INVOCATION_EXCEEDED; the message resource is parsed
   * with Formatter.toSpanned and flattened back to a plain string for the dialog. Returns Unit
   * because the handler map expects a Kotlin Function1.
   */
  private Unit onOperationLimitError(ApiError apiError) {
    DialogUtils.showStringOkDialog(
            this,
            Formatter.toSpanned(getString(R.string.document_operation_limit_error_message))
                    .toString(),
            R.string.ok_text,
            null);
    return Unit.INSTANCE;
  }

  /**
   * Parameters given to Koin when errorHandler is first resolved: a builder with two null
   * arguments and a one-entry map from MAX_METHOD_INVOCATION_EXCEEDED to onOperationLimitError.
   */
  private org.koin.core.parameter.ParametersHolder createErrorHandler() {
    return org.koin.core.parameter.ParametersHolderKt.parametersOf(
            new ErrorHandler.Builder(
                    null,
                    null,
                    java.util.Collections.singletonMap(
                            ErrorCode.MAX_METHOD_INVOCATION_EXCEEDED,
                            (Function1<ApiError, Unit>) (apiError) -> onOperationLimitError(apiError))));
  }

  /**
   * The retry button is the only listener set up here; menu actions are handled in
   * onOptionsItemSelected.
   */
  private void setupListeners() {
    retryButton.setOnClickListener(view -> onRetryClicked(view));
  }

  /**
   * The download is not started; the user can pick the menu action again to repeat the request.
   */
  @Override
  public void onPermissionDenied(String permission) {
    Toast.makeText(this, "Uprawnienia nie przyznane!", Toast.LENGTH_SHORT).show();
  }

  /**
   * Called after every load completes and from onCreateOptionsMenu; whichever of the three answers
   * arrives last triggers showInvoiceContent. For example, if accounts arrive first, then details,
   * then the dictionary event, only the event handler shows the content.
   */
  boolean isDataReady() {
    return detailsLoaded && dictionaryLoaded && accountsLoaded;
  }

  /**
   * The menu may not exist yet when the answers come first: onCreateOptionsMenu applies the status.
   */
  void showInvoiceContent() {
    showProgress(false);
    // invalidateOptionsMenu makes the framework run onCreateOptionsMenu again, where isDataReady
    // is now true.
    invalidateOptionsMenu();
    mainContainer.setVisibility(View.VISIBLE);
    bindInvoiceDetails();
  }

  /**
   * Requests the account list at LIST detail; bypassCache is true only on retry, and the result of
   * execute is returned unchanged.
   */
  protected boolean loadAccounts(boolean bypassCache) {
    final GetAccountsRequest request =
            new GetAccountsRequest(
                    new GetAccountsRequestData(GetAccountsRequestData.Details.LIST));
    return this.getSpiceManager()
            .execute(request, new AccountsCallback(), bypassCache);
  }

  /**
   * Hides the progress and hands the downloaded file to DownloadNotifier to show its notification.
   */
  private void onFileDownloaded(File file) {
    showProgress(false);
    DownloadNotifier.INSTANCE.showDownloadNotification(this, file);
  }

  /**
   * Logs the failure and passes it to errorHandler; this first getValue is what builds the handler
   * with the operation-limit mapping.
   */
  private void onFileDownloadFailed(Throwable throwable) {
    showProgress(false);
    Timber.e(throwable);
    this.errorHandler.getValue().showThrowable(this, throwable);
  }

  /**
   * Clears the details and dictionary flags so the content waits for their fresh answers, then
   * reloads all three with the cache bypassed; the order of the three calls does not matter
   * because readiness is checked by flags on each arrival.
   */
  private void onRetryClicked(View view) {
    detailsLoaded = false;
    dictionaryLoaded = false;

    errorView.hide();
    showProgress(true);
    dictionary.getValue().loadDictionary(DictionaryName.INVOICE_KIND);
    loadInvoiceDetails(true);
    loadAccounts(true);
  }

  @Override
  public void showProgress(boolean shouldShow) {
    progressContainer.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onPermissionGranted(String permission) {
    showExtractFileDialog();
  }

  /**
   * Order matters: the layout is set before bindViews, invoiceId is read before loadInvoiceDetails
   * sends it, and views and listeners exist before the loads start, since their callbacks touch
   * the views. The first loads may be answered from cache.
   */
  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);

    setContentView(R.layout.activity_invoice_details);

    setupActionBar();
    setTitle(R.string.title_invoice_details);

    readInvoiceId();
    bindViews();
    setupListeners();

    showProgress(true);
    loadInvoiceDetails(false);
    loadAccounts(false);
    dictionary.getValue().loadDictionary(DictionaryName.INVOICE_KIND);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.menu = menu;
    getMenuInflater().inflate(R.menu.menu_invoice_details, menu);
    if (isDataReady()) updateMenuForStatus();
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.disposables.dispose();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(DictionaryLoadedEvent event) {
    if (event.getDictionaryName() == DictionaryName.INVOICE_KIND) {
      dictionaryLoaded = true;
    }
    if (isDataReady()) {
      showInvoiceContent();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.markAsPaid) {
      Intent intent = new Intent(this, InvoiceMarkAsPaidActivity.class);
      intent.putExtra("INVOICE_DATA", invoice);
      this.startActivity(intent);
      return true;
    } else if (id == R.id.markAsUnpaid) {
      Intent intent = new Intent(this, InvoiceMarkAsUnPaidActivity.class);
      intent.putExtra("INVOICE_DATA", invoice);
      this.startActivity(intent);
      return true;
    } else if (id == R.id.pay) {
      // Pay checks in order: payments module disabled, then no accounts, then the invoice kind
      // decides between the invoice payment screen and a domestic transfer.
      if (ModuleAccess.INSTANCE.isDisabled(Module.PAYMENTS)) {
        DisabledModuleHelper.showDisabledDialog(this);
      } else if (!hasAccounts) {
        DialogUtils.showOkDialog(
                this, R.string.invoice_no_accounts_dialog_message, R.string.ok_text, null);
      } else {
        if (invoice.getInvoiceKind() == InvoiceData.InvoiceKind.BM) {
          Intent intent = new Intent(this, InvoicePayActivity.class);
          intent.putExtra("INVOICE_DATA", invoice);
          this.startActivity(intent);
        } else {
          // Non-BM invoices open a domestic transfer prefilled from the seller: counterparty and
          // target account both use the seller name and account number, the title comes from
          // buildHeaderTitle and may be null, and the amount is the total payment amount rather
          // than the gross amount shown on screen.
          TransferDataTransmitHelper transmitHelper = TransferDataTransmitHelper.builder()
                  .withCounterparty(new Counterparty(invoice.getSellerName(), invoice.getSellerAccountNrb(), invoice.getSellerAddress()))
                  .withTitle(buildHeaderTitle())
                  .withToAccount(Account.builder().nrb(invoice.getSellerAccountNrb()).name(invoice.getSellerName()).build())
                  .withAddress(invoice.getSellerAddress())
                  .withAmount(invoice.getTotalPaymentAmount())
                  .withInvoiceData(invoice)
                  .build();
          Intent intent = new Intent(this, TransferDomesticCounterpartyNewActivity.class);
          intent.putExtra("TRANSFER_DATA", transmitHelper);
          this.startActivity(intent);
        }
      }
      return true;
    } else if (id == R.id.reject) {
      Intent intent = new Intent(this, InvoiceRejectActivity.class);
      intent.putExtra("INVOICE_DATA", invoice);
      this.startActivity(intent);
      return true;
    } else if (id == R.id.modify) {
      Intent intent = new Intent(this, InvoiceAddEditManuallyActivity.class);
      intent.putExtra("INVOICE_DATA", invoice);
      this.startActivity(intent);
      return true;
    } else if (id == R.id.verify) {
      Intent intent = new Intent(this, InvoiceEditOCRActivity.class);
      intent.putExtra("INVOICE_DATA", invoiceDetailsData);
      this.startActivity(intent);
      return true;
    } else if (id == R.id.download) {
      // The storage permission is checked and requested only on versions where isAndroidM holds
      // and isAndroidR does not; on all others the confirmation dialog opens directly.
      if (AndroidVersion.isAndroidM() && !AndroidVersion.isAndroidR()) {
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          showExtractFileDialog();
        } else {
          PermissionUtils.requestPermission(
                  this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
      } else {
        showExtractFileDialog();
      }
      return true;
    }

    Timber.d("Not handled item");
    return super.onOptionsItemSelected(item);
  }

  /**
   * Only switches items to visible or restyles the pay title; it never hides an item, so items not
   * named for a status keep their inflated state. The download item follows the source-document
   * flag independently of the status; REJECTED, MARK_REJECTED, ORDERED and PAID add no items.
   */
  private void updateMenuForStatus() {

    if (invoice.getIsSourceDocEnabled()) {
      this.menu.findItem(R.id.download).setVisible(true);
    }

    switch (invoice.getStatus()) {
      case REJECTED:
        if (invoice.getInvoiceKind() != InvoiceData.InvoiceKind.BM) {
          // do nothing
        }
        break;
      case MARK_REJECTED:
        if (invoice.getInvoiceKind() != InvoiceData.InvoiceKind.BM) {
          // do nothing
        }
        break;
      case ORDERED:
        if (invoice.getInvoiceKind() != InvoiceData.InvoiceKind.BM) {
          // do nothing
        }
        break;
      case PAID:
        if (invoice.getInvoiceKind() != InvoiceData.InvoiceKind.BM) {
          // do nothing
        }
        break;
      case UNPAID:
      // UNPAID and READY share the payable actions: pay, mark as paid and reject, plus modify only
      // for MANUAL invoices.
      case READY:
        this.menu.findItem(R.id.pay).setVisible(true);
        this.menu.findItem(R.id.markAsPaid).setVisible(true);
        this.menu.findItem(R.id.reject).setVisible(true);
        this.menu.findItem(R.id.modify).setVisible(invoice.getInvoiceKind() == InvoiceData.InvoiceKind.MANUAL);

        // With payments disabled, pay stays visible but its title is coloured gray over its full
        // length; tapping it then shows the disabled-module dialog from onOptionsItemSelected.
        if (ModuleAccess.INSTANCE.isDisabled(Module.PAYMENTS)) {
          SpannableString paySpannable = new SpannableString(getString(R.string.menu_invoice_details_pay));
          paySpannable.setSpan(new ForegroundColorSpan(Color.GRAY), 0, paySpannable.length(), 0);
          this.menu.findItem(R.id.pay).setTitle(paySpannable);
        }

        break;
      case MARK_PAID:
        this.menu.findItem(R.id.markAsUnpaid).setVisible(true);
        break;
      // Invoices awaiting verification can be rejected or opened in the OCR editing screen through
      // the verify item.
      case VERIFICATION:
        this.menu.findItem(R.id.reject).setVisible(true);
        this.menu.findItem(R.id.verify).setVisible(true);
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
    // After the framework handling, the result goes to PermissionUtils; the request was made with
    // this activity as its callback.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Requests the details for invoiceId; bypassCache is true only on retry.
   */
  private void loadInvoiceDetails(boolean bypassCache) {
    InvoiceDetailsRequest request =
            new InvoiceDetailsRequest(new InvoiceIdRequestData(invoiceId));

    this.getSpiceManager()
            .execute(request, new InvoiceDetailsCallback(), bypassCache);
  }

  /**
   * Receives the invoice details answer and routes success, server error and transport failure
   * back into the activity.
   */
  private class InvoiceDetailsCallback extends BaseResponseHandler {

    InvoiceDetailsCallback() {
      super(InvoiceDetailsActivity.this.getNetworkDelegate());
    }

    @Override
    public void onSuccess(BaseResponse response) {
      // The cast relies on this handler only being registered for an InvoiceDetailsRequest.
      InvoiceDetailsResponse invoiceDetailsResponse = (InvoiceDetailsResponse) response;
      handleSuccessResponse(invoiceDetailsResponse);
    }

    @Override
    public void onException(WsException spiceException) {
      // On a transport failure detailsLoaded stays false, so the content cannot appear until retry
      // succeeds.
      InvoiceDetailsActivity.this.errorView.showException(spiceException);
      InvoiceDetailsActivity.this.showProgress(false);
    }

    @Override
    public void handleError(BaseResponse response) {
      InvoiceDetailsResponse invoiceDetailsResponse = (InvoiceDetailsResponse) response;
      handleErrorResponse(invoiceDetailsResponse);
    }

    /**
     * Both the invoice and the full payload are stored before the flag is set, so the readiness
     * check that may follow binds the new data.
     */
    public void handleSuccessResponse(InvoiceDetailsResponse response) {
      InvoiceDetailsActivity.this.invoice = response.getData().getInvoiceData();
      InvoiceDetailsActivity.this.invoiceDetailsData = response.getData();

      detailsLoaded = true;
      if (InvoiceDetailsActivity.this.isDataReady()) {
        InvoiceDetailsActivity.this.showInvoiceContent();
      }
    }

    public void handleErrorResponse(InvoiceDetailsResponse response) {
      InvoiceDetailsActivity.this.errorView.showUnexpectedError(TAG, response.getErrorCode());
      InvoiceDetailsActivity.this.showProgress(false);
    }
  }

  /**
   * Receives the account list answer; it only decides whether payment is possible and never fills
   * a view.
   */
  private class AccountsCallback extends BaseResponseHandler {

    public AccountsCallback() {
      super(InvoiceDetailsActivity.this.getNetworkDelegate());
    }

    @Override
    public void onSuccess(BaseResponse response) {
      GetAccountsResponse getAccountsResponse = (GetAccountsResponse) response;
      handleSuccessResponse(getAccountsResponse);
    }

    @Override
    public void onException(WsException spiceException) {
      InvoiceDetailsActivity.this.showProgress(false);
      InvoiceDetailsActivity.this.errorView.showException(spiceException);
    }

    @Override
    public void handleError(BaseResponse response) {
      GetAccountsResponse getAccountsResponse = (GetAccountsResponse) response;
      handleErrorResponse(getAccountsResponse);
    }

    public void handleSuccessResponse(GetAccountsResponse response) {
      // An empty or missing list still counts as a completed load: the content is shown with
      // hasAccounts false, and pay then shows the no-accounts dialog.
      InvoiceDetailsActivity.this.hasAccounts =
              response.getData().getAccounts() != null
                      && !response.getData().getAccounts().isEmpty();
      accountsLoaded = true;

      if (InvoiceDetailsActivity.this.isDataReady()) {
        InvoiceDetailsActivity.this.showInvoiceContent();
      }
    }

    /**
     * A server error leaves accountsLoaded unchanged, so on a first load the content stays hidden
     * behind the error view.
     */
    public void handleErrorResponse(GetAccountsResponse response) {
      InvoiceDetailsActivity.this.showProgress(false);
      InvoiceDetailsActivity.this.errorView.showUnexpectedError(TAG, response.getErrorCode());
    }
  }
}
