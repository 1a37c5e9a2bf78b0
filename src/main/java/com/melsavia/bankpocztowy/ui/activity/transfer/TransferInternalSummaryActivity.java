/*
 * Shows the summary of a transfer between own accounts, asks for authorization and pushes the
 * prepared order. onCreate binds transferData and prepareData into the layout, and viewsVisibility
 * decides which optional sections appear. completeAuthorization builds the push request from the
 * order read in readIntentData and the order id from the prepare step. PushTransferListener
 * receives the server reply, saves the PIN and calls openConfirmationScreen, which launches the
 * confirmation screen through confirmationLauncher; the result of that screen is handled by
 * onConfirmationResult.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;
import com.melsavia.bankpocztowy.network.pojo.request.AuthorizationUsed;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.AccountType;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.InternalStandingOrder;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushTransferResponse;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;

import org.koin.java.KoinJavaComponent;

import app.counterparty.mapping.CounterpartyMappersKt;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class TransferInternalSummaryActivity extends TransferAuthActivity {
  /**
   * Resolved lazily through Koin and used only to hash the PIN in completeAuthorization.
   */
  private final kotlin.Lazy passwordEncryptor = KoinJavaComponent.inject(PasswordEncryptor.class);
  /**
   * Prepared order from the PREPARE_ORDER_DATA extra; it is sent unchanged in the push request and
   * checked for InternalStandingOrder when the summary is bound.
   */
  private Order order;
  /**
   * Flags from the VIEWS_VISIBILITY extra that switch on optional sections in
   * applyViewsVisibility.
   */
  private TransferViewsVisibility viewsVisibility;

  /**
   * Registered in a field initializer, so registration happens while the activity is constructed,
   * before it is started.
   */
  private final androidx.activity.result.ActivityResultLauncher confirmationLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onConfirmationResult(result));

  /**
   * Activity result handler.
   */
  private void onConfirmationResult(androidx.activity.result.ActivityResult result) {

    // Result code 21454 goes back one step through onBackPressed; 21464 finishes this screen with
    // result 2651 for its caller; any other code is only logged.
    switch (result.getResultCode()) {
      case 21454: {
        onBackPressed();
        break;
      }
      case 21464: {
        setResult(2651);
        finish();
        break;
      }
      default: {
        Timber.e("Unknown result code: %s", result.getResultCode());
      }
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Order matters here: bindSplitPaymentDetails runs after bindTransferDetails and overwrites
    // the title when split payment is on. All of these read order, viewsVisibility, transferData
    // or prepareData, which must already be set at this point.
    setupToolbar();
    applyViewsVisibility();
    bindTransferDetails();
    bindSplitPaymentDetails();
  }


  protected void setupToolbar() {
    super.setupToolbar();
    setNavigationUp(true);
    setTitle(getString(R.string.transfer_confirmation_title));
  }

  private void applyViewsVisibility() {
    // This method only makes containers visible and never hides one.
    if (viewsVisibility.isBlockedResourcesFieldVisible()) {
      binding.blockFundsContainer.setVisibility(View.VISIBLE);
    }

    if (viewsVisibility.isStandingOrderFieldVisible()) {
      binding.standingOrderContainer.setVisibility(View.VISIBLE);
    }

    if (viewsVisibility.isCalendarFieldVisible()) {
      binding.calendarContainer.setVisibility(View.VISIBLE);
    }

    if (viewsVisibility.isEmailFieldVisible()) {
      binding.mailContainer.setVisibility(View.VISIBLE);
    }
  }

  private void bindTransferDetails() {
    binding.amountText.setText(Formatter.formatAmountWithCurrency(transferData.getAmount(), Formatter.WithCurrency.YES));

    binding.title.setText(Formatter.emptyIfBlank(transferData.getTitle()));
    binding.toName.setText(Formatter.emptyIfBlank(transferData.getToAccount().getName()));
    binding.toNrb.setText(Formatter.formatNrb(transferData.getToAccount().getNrb()));

    binding.createDate.setText(Formatter.formatDateStyleI(prepareData.getCreatedDate()));
    binding.indicativeDate.setText(Formatter.formatDateStyleI(prepareData.getEstimatedRealizationDate()));

    binding.fromName.setText(Formatter.emptyIfBlank(transferData.getFromAccount().getName()));
    binding.fromNrb.setText(Formatter.formatNrb(transferData.getFromAccount().getNrb()));

    binding.commission.setText(Formatter.formatAmountWithCurrency(prepareData.getEstimatedCharges(), Formatter.WithCurrency.YES));
    binding.commissionDate.setText(Formatter.formatDateStyleI(prepareData.getChargeDate()));

    // The commission note appears only for savings source accounts; a missing account type counts
    // as not savings.
    binding.commissionInfo.setVisibility(transferData.getFromAccount().getAccountType() != null
          && transferData.getFromAccount().getAccountType().getUnifiedAccountType()
          == AccountType.UnifiedAccountType.SAVINGS ? View.VISIBLE : View.GONE);

    bindDomesticTransferType();

    // Standing-order rows need both an InternalStandingOrder and standing-order data; otherwise
    // they are hidden and the field reads no.
    if (order instanceof InternalStandingOrder && transferData.getStandingOrderTransmit() != null) {
      showStandingOrderDetails();
    } else {
      hideStandingOrderDetails();
    }

    // A null or empty email shows the no string instead of a blank field.
    binding.mailConfirmation.setText(transferData.getEmail() != null && !transferData.getEmail().isEmpty() ? transferData.getEmail() : getResources().getString(R.string.transfer_summary_standing_order_no));
  }

  private void bindDomesticTransferType() {
    // Express transfers hide the held-funds row; every other type shows yes or no from
    // isFundsHeld.
    if (transferData.getDomesticTransferType() == DomesticStandardTransferOrder.DomesticTransferType.EXPRESS) {
      binding.holdsValue.setVisibility(View.GONE);
      binding.holdsLabel.setVisibility(View.GONE);
    } else {
      binding.holdsValue.setText(transferData.isFundsHeld() ? R.string.transfer_confirmation_standing_order_yes : R.string.transfer_summary_standing_order_no);
    }
  }

  private void showStandingOrderDetails() {
    binding.isStandingOrder.setText(R.string.transfer_confirmation_standing_order_yes);
    // The plural form is chosen by the integer frequency; for a frequency of 3, the text is 3
    // followed by the quantity-3 plural of the frequency type.
    String fullFreqText =
          getResources().getQuantityString(transferData.getStandingOrderTransmit().getFrequencyType().getPluralId(),
                transferData.getStandingOrderTransmit().getFrequency().intValue());
    binding.standingOrder.setText(String.format("%s %s", transferData.getStandingOrderTransmit().getFrequency(), fullFreqText));
    // A missing end date is shown as an order that never ends.
    binding.endDate.setText(transferData.getStandingOrderTransmit().getEndDate() == null
          ? getString(R.string.transfer_summary_standing_order_end_never)
          : Formatter.formatDateStyleI(transferData.getStandingOrderTransmit().getEndDate()));
    // Only the two working-day options set text; any other option leaves whenFreeDay as the layout
    // defines it.
    if (transferData.getStandingOrderTransmit().getFreeDayOption() == StandingOrder.FreeDayOption.WORKING_NEXT) {
      binding.whenFreeDay.setText(R.string.transfer_next_working_day);
    } else if (transferData.getStandingOrderTransmit().getFreeDayOption() == StandingOrder.FreeDayOption.WORKING_PREVIOUS) {
      binding.whenFreeDay.setText(R.string.transfer_previous_working_day);
    }
  }

  private void hideStandingOrderDetails() {
    binding.isStandingOrder.setText(R.string.transfer_summary_standing_order_no);
    binding.standingOrder.setVisibility(View.GONE);
    binding.standingOrderLabel.setVisibility(View.GONE);
    binding.endDateLabel.setVisibility(View.GONE);
    binding.endDate.setVisibility(View.GONE);
    binding.whenFreeDay.setVisibility(View.GONE);
    binding.whenFreeDayLabel.setVisibility(View.GONE);
  }


  @Override
  protected void readIntentData() {
    super.readIntentData();
    order = (Order) getIntent().getSerializableExtra("PREPARE_ORDER_DATA");
    viewsVisibility = (TransferViewsVisibility) getIntent()
          .getSerializableExtra("VIEWS_VISIBILITY");
  }

  @Override
  public boolean completeAuthorization(boolean autoCheck) {
    // Progress is shown here and hidden again in PushTransferListener.afterResult.
    showProgress(true);

    PushOrderRequestData requestData = new PushOrderRequestData();

    // Fingerprint is reported only when the user is already authenticated; otherwise no
    // authorization method is sent.
    AuthorizationUsed authUsed = authenticated ? AuthorizationUsed.FINGERPRINT : null;
    // For PIN authorization, the entered PIN is hashed together with the order id from the prepare
    // step, and only the hash is put into the request.
    if (prepareData.getAuthorizationType() == AuthorizationType.PIN) {
      String hash = ((PasswordEncryptor) passwordEncryptor.getValue()).hashPassword(binding.pinConfirmationContainer.pinEditText, prepareData.getOrderId());
      requestData.setPassword(hash);
    }
    requestData.setOrder(order);
    requestData.setOrderId(prepareData.getOrderId());
    requestData.setAuthorizationUsed(authUsed);

    // The double cast lets PushTransferResponse stand in for the generic response class that the
    // request constructor expects.
    PushOrderRequest request = new PushOrderRequest(requestData, (Class<BaseResponse<?>>) (Class) PushTransferResponse.class);

    // autoCheck is passed through to execute, and its result is returned to the caller.
    return getSpiceManager()
          .execute(request, new TransferInternalSummaryActivity.PushTransferListener(this), autoCheck);
  }

  @Override
  public void showProgress(boolean show) {
    binding.progress.layout.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  protected void openConfirmationScreen(PushTransferResponse response) {
    // The amount and remaining balance shown on the confirmation screen come from the server
    // response.
    transferData.setAmount(response.getData().getAmount());
    transferData.setAmountLeft(response.getData().getBalance());

    Intent intent = new Intent(this, TransferConfirmationActivity.class);
    // This screen always reports an own-account transfer; success or failure follows the server's
    // result status.
    intent.putExtra("TRANSFER_DOMESTIC_TYPE", TransferConfirmationActivity.TransferDomesticType.OWN);

    if (response.getData().getResultStatus() == ResultStatus.SUCCESS) {
      transferData.setAmountLeft(response.getData().getBalance());
      intent.putExtra("CONFIRMATION_TYPE", TransferConfirmationActivity.ConfirmationType.SUCCESS);
    } else {
      intent.putExtra("CONFIRMATION_TYPE", TransferConfirmationActivity.ConfirmationType.FAILED);
    }

    intent.putExtra("TRANSFER_DATA", transferData);
    confirmationLauncher.launch(intent);
  }

  private void bindSplitPaymentDetails() {
    // Runs only when split payment data exists and its flag is true. Each amount row then appears
    // only if its value is present, while the invoice number, taxpayer identity and both VAT
    // accounts are always shown, so both accounts must have a VAT account in this mode.
    if (null != prepareData.getSplitPayment() && Boolean.TRUE.equals(prepareData.getSplitPayment().getSplitPayment())) {
      boolean hasPayment = prepareData.getSplitPayment() != null && prepareData.getSplitPayment().getTaxAmount() != null;
      boolean hasAmountAcc = prepareData.getSplitPayment() != null && prepareData.getSplitPayment().getAmountAccount() != null;
      boolean hasAmountAccVat = prepareData.getSplitPayment() != null && prepareData.getSplitPayment().getAmountAccountVAT() != null;
      boolean hasSplitOpt = prepareData.getSplitPayment() != null && prepareData.getSplitPayment().getSplitPayment() != null;
      boolean hasAdditionalInfo = !TextUtils.isEmpty(transferData.getAdditionalInfo());

      if (hasPayment) {
        binding.vatInfo.incVatLabel.setVisibility(View.VISIBLE);
        binding.vatInfo.incVatValue.setVisibility(View.VISIBLE);
        binding.vatInfo.incVatValue.setText(Formatter.formatAmountWithCurrency(prepareData.getSplitPayment().getTaxAmount(), Formatter.WithCurrency.YES));
      }

      if (hasAmountAcc) {
        binding.vatInfo.valueFromAccountLabel.setVisibility(View.VISIBLE);
        binding.vatInfo.valueFromAccountValue.setVisibility(View.VISIBLE);
        binding.vatInfo.valueFromAccountValue.setText(Formatter.formatAmountWithCurrency(prepareData.getSplitPayment().getAmountAccount(), Formatter.WithCurrency.YES));
      }

      if (hasAmountAccVat) {
        binding.vatInfo.valueFromVatAccountLabel.setVisibility(View.VISIBLE);
        binding.vatInfo.valueFromVatAccountValue.setVisibility(View.VISIBLE);
        binding.vatInfo.valueFromVatAccountValue.setText(Formatter.formatAmountWithCurrency(prepareData.getSplitPayment().getAmountAccountVAT(), Formatter.WithCurrency.YES));
      }

      if (hasSplitOpt) {
        binding.vatInfo.isSplitPaymentLabel.setVisibility(View.VISIBLE);
        binding.vatInfo.isSplitPaymentValue.setVisibility(View.VISIBLE);
        binding.vatInfo.isSplitPaymentValue.setText(prepareData.getSplitPayment().getSplitPayment() ? R.string.common_yes : R.string.common_no);
      }

      binding.vatInfo.invoiceNumberLabel.setVisibility(View.VISIBLE);
      binding.vatInfo.invoiceNumberValue.setVisibility(View.VISIBLE);
      binding.vatInfo.invoiceNumberValue.setText(Formatter.emptyIfBlank(transferData.getInvoiceIdentifier()));

      binding.vatInfo.taxpayerIdentityLabel.setVisibility(View.VISIBLE);
      binding.vatInfo.taxpayerIdentityValue.setVisibility(View.VISIBLE);
      // The taxpayer line fills the summary format with the label for the identity type and with
      // the identity value itself.
      binding.vatInfo.taxpayerIdentityValue.setText(
            String.format(getString(R.string.transfer_summary_taxpayer_identity),
                  getString(CounterpartyMappersKt.toLabelRes(transferData.getTaxPayerIdentityTypeCode().getCustomerIdType())),
                  transferData.getTaxpayerIdentity()));

      if (hasAdditionalInfo) {
        binding.vatInfo.additionalInfoLabel.setVisibility(View.VISIBLE);
        binding.vatInfo.additionalInfoValue.setVisibility(View.VISIBLE);
        binding.vatInfo.additionalInfoValue.setText(Formatter.emptyIfBlank(transferData.getAdditionalInfo()));
      }

      // Replaces the title bound earlier in bindTransferDetails.
      binding.title.setText(Formatter.emptyIfBlank(prepareData.getSplitPayment().getTitle()));
      binding.fromRelatedVatAccountName.setText(Formatter.emptyIfBlank(transferData.getFromAccount().getVatAccount().getName()));
      binding.fromRelatedVatAccountNrb.setText(Formatter.formatNrb(transferData.getFromAccount().getVatAccount().getNrb()));
      binding.fromRelatedVatAccountName.setVisibility(View.VISIBLE);
      binding.fromRelatedVatAccountNrb.setVisibility(View.VISIBLE);

      binding.toRelatedVatAccountName.setText(Formatter.emptyIfBlank(transferData.getToAccount().getVatAccount().getName()));
      binding.toRelatedVatAccountNrb.setText(Formatter.formatNrb(transferData.getToAccount().getVatAccount().getNrb()));
      binding.toRelatedVatAccountName.setVisibility(View.VISIBLE);
      binding.toRelatedVatAccountNrb.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Listener for push transfer order response.
   */
  private class PushTransferListener extends PushTransferErrorHandler {
    public PushTransferListener(Context context) {
      // authenticated is passed by value here, so the handler keeps the value it had when the push
      // started.
      super(context, getNetworkDelegate(), authenticated);
    }

    @Override public void afterResult() {
      showProgress(false);
    }

    @Override public void onSuccess(BaseResponse baseResponse) {
      handlePushResponse((PushTransferResponse) baseResponse);
    }

    /**
     * Reset requests are forwarded to this screen's resetAuthorization.
     */
    @Override protected void onAuthReset() {
      resetAuthorization();
    }

    public void handlePushResponse(PushTransferResponse response) {
      // The PIN is saved before the confirmation screen opens for every response that reaches
      // onSuccess, whether its result status is success or failure.
      savePin(binding.pinConfirmationContainer.pinEditText.getText());
      openConfirmationScreen(response);
    }
  }
}
