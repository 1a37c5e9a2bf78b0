/*
 * Activates a debit card with a PIN through three server round trips run by the spice manager. On
 * create it reads CARD_ID from the intent and loads the card details. If the details carry an
 * image link, it then loads the card image, and the form becomes visible once either path ends. On
 * accept it validates the PIN field, asks the server to prepare the card, and on success hashes
 * the PIN with the returned order id and pushes the activation. Each inner callback class writes
 * its result into the activity's fields, so later steps depend on earlier ones having succeeded.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import app.base.BaseActivity;
import app.card.activation.PrepareCardRequest;
import app.card.activation.PushActivateCardRequest;
import card.details.CardDetailsRequest;
import com.melsavia.bankpocztowy.cards.activation.requests.PrepareCardResponse;
import com.melsavia.bankpocztowy.cards.activation.requests.PushActivateCardResponse;
import com.melsavia.bankpocztowy.cards.promo2.CardDetails;
import com.melsavia.bankpocztowy.cards.promo2.CardOrderAuthorization;
import com.melsavia.bankpocztowy.cards.requests.responses.GetCardDetailsResponse;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.event.AppMessageEvent;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.request.GetImageRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetImageResponse;
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.view.CardInformationView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class ActivateDebitCardActivity extends BaseActivity {

  /**
   * Both services are injected lazily through Koin; getValue resolves the instance the first time
   * it is called.
   */
  private final Lazy<PasswordEncryptor> cryptoUtils = KoinJavaComponent.inject(PasswordEncryptor.class);
  private final Lazy<DictionaryService> dictionary = KoinJavaComponent.inject(DictionaryService.class);

  private ViewGroup progressContainer;
  private ScrollView mainView;
  private NewCrossEditText pinEditText;
  private ErrorView dataErrorView;
  private Button retryButton;
  private Button acceptButton;
  private CardInformationView cardInformationView;

  /**
   * Set by the details load; read when binding the card image and when opening the confirmation
   * screen.
   */
  private CardDetails debitCard;
  /**
   * Set in onPrepareSuccess to the same object as prepareData's order, then sent with the hashed
   * PIN in the push request.
   */
  private CardOrderAuthorization order;
  private PrepareCardResponse.PrepareCardData prepareData;
  private String imageLink;

  /**
   * Stays null when the intent has no extras, and requests are then built with a null id.
   */
  private String cardId;

  /**
   * Looks the warning text up by key in the MESSAGES dictionary; it is shown when the server flags
   * one PIN attempt left.
   */
  private String getOneAttemptLeftMessage() {
    return dictionary.getValue()
        .getString(DictionaryName.MESSAGES, "AUTH_OTP_LEFT_ONE_ATTEMPT_BI");
  }

  private void readCardId() {
    if (getIntent().getExtras() != null) {
      cardId = getIntent().getStringExtra("CARD_ID");
    }
  }

  /**
   * Adds the up arrow and the activation title on top of the base toolbar setup.
   */
  protected void setupToolbar() {
    super.setupToolbar();
    setNavigationUp(true);
    setTitle(getString(R.string.card_activate_title));
  }

  /**
   * ErrorView wraps the error container and its text so the callbacks can show or hide both
   * together.
   */
  private void findViews() {
    acceptButton = findViewById(R.id.acceptButton);
    progressContainer = findViewById(R.id.progressContainer);
    mainView = findViewById(R.id.mainView);
    retryButton = findViewById(R.id.retryButton);
    cardInformationView = findViewById(R.id.debitCardInformationView);
    dataErrorView = new ErrorView(findViewById(R.id.dataErrorContainer),
        findViewById(R.id.dataErrorText));

    pinEditText = findViewById(R.id.pinEditText);
  }

  /**
   * Nothing is sent when the field fails validation; on a pass the keyboard is hidden before the
   * prepare request starts.
   */
  private void onAcceptClick(final View view) {
    if (PasswordEncryptor.validateField(pinEditText)) {
      KeyboardUtils.hideKeyboard(this);
      preparePinCard();
    }
  }

  /**
   * Reruns the details load from scratch: it hides the error, shows progress and hides the form
   * until a callback makes it visible again.
   */
  private void onRetryClick(final View view) {
    dataErrorView.hide();
    showProgress(true);
    mainView.setVisibility(View.GONE);
    loadCardDetails(false);
  }

  /**
   * The result goes to CardDetailsCallback, which on success may chain loadCardImage.
   */
  private void loadCardDetails(boolean improveFirstTime) {
    final CardDetailsRequest cardDetailsRequest = new CardDetailsRequest(cardId);
    getSpiceManager().execute(cardDetailsRequest, new CardDetailsCallback(), true);
  }

  /**
   * imageLink is appended to the base URL as is, so it is treated as a path under that base.
   */
  private void loadCardImage() {
    final GetImageRequest getImageRequest =
        new GetImageRequest(BaseUrlProvider.getBaseUrlStatic() + imageLink);
    getSpiceManager().execute(getImageRequest, new CardImageCallback(), true);
  }

  /**
   * Shows progress first; PrepareCardCallback either hides it on failure or continues to submitPin
   * on success.
   */
  private void preparePinCard() {
    showProgress(true);
    PrepareCardRequest request = new PrepareCardRequest(cardId);
    getSpiceManager().execute(request, new PrepareCardCallback(), true);
  }

  /**
   * Only a PIN authorization type leads to a push, with the PIN hashed together with the prepared
   * order id. For any other type the overlay is hidden and nothing is sent.
   */
  private void submitPin() {
    if (prepareData.getOrder().getAuthorizationType() == AuthorizationType.PIN) {
      final String hashPin = cryptoUtils.getValue()
          .hashPassword(pinEditText, prepareData.getOrder().getOrderId());
      PushActivateCardRequest request = new PushActivateCardRequest(order, hashPin);
      getSpiceManager().execute(request, new PushActivateCallback(this), true);
    } else {
      showProgress(false);
    }
  }

  /**
   * Needs debitCard from the details load for the card name. finish removes this screen, so going
   * back from the confirmation does not return here.
   */
  private void openConfirmationScreen(boolean success) {
    final Intent intent = new Intent(this, DebitCardActivationConfirmationActivity.class);
    intent.putExtra("SUCCESS_FLAG", success);
    intent.putExtra("CARD_ID", cardId);
    intent.putExtra("DEBIT_CARD_NAME", debitCard.getName());
    startActivity(intent);

    finish();
  }

  private void bindListeners() {
    acceptButton.setOnClickListener(this::onAcceptClick);
    retryButton.setOnClickListener(this::onRetryClick);
  }

  private void showWrongPinMessage() {
    DialogUtils.showTitleMessageDialog(this, R.string.card_activate_wrong_pin,
        R.string.card_activate_wrong_pin_message,
        R.string.card_new_pin_dialog_confirm, null);
  }

  /**
   * Toggles only the overlay container; the form's visibility is handled separately through
   * mainView.
   */
  @Override
  public void showProgress(boolean show) {
    progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Order matters here: the layout must be set before findViews, cardId must be read before the
   * first request, and listeners must be bound before the form can appear.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_activate_card);

    readCardId();

    setupToolbar();
    findViews();
    bindListeners();

    showProgress(true);
    loadCardDetails(true);
  }

  /**
   * The form is made visible on success, on error and on exception, so a failed image never blocks
   * activation; the afterResult hook hides the overlay.
   */
  private class CardImageCallback extends BaseResponseHandler {

    public CardImageCallback() {
      super(ActivateDebitCardActivity.this.getNetworkDelegate());
    }

    @Override
    public void handleError(final BaseResponse response) {
      onImageError((GetImageResponse) response);
    }

    @Override
    public void onException(final WsException exception) {
      Timber.d("onFailure: image");
      mainView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(final BaseResponse response) {
      onImageLoaded((GetImageResponse) response);
    }

    @Override
    public void afterResult() {
      showProgress(false);
    }

    public void onImageError(final GetImageResponse response) {
      Timber.d("onError: image");
      mainView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the bitmap together with the name, masked number and expiry taken from debitCard,
     * which the details callback set before starting this load.
     */
    public void onImageLoaded(final GetImageResponse response) {
      Timber.d("onSuccess: %s", imageLink);
      cardInformationView
          .setCardFields(response.getBitmap(), debitCard.getUserString(), debitCard.getMaskCardNumber(),
              debitCard.getExpireDate());
      mainView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * With no afterResult override, each branch hides the overlay itself, except the image branch,
   * which leaves that to CardImageCallback.
   */
  private class CardDetailsCallback extends BaseResponseHandler {

    CardDetailsCallback() {
      super(ActivateDebitCardActivity.this.getNetworkDelegate());
    }

    @Override
    public void handleError(final BaseResponse response) {
      onCardDetailsError((GetCardDetailsResponse) response);
    }

    @Override
    public void onException(final WsException exception) {
      showProgress(false);
      dataErrorView.showException(exception);
    }

    @Override
    public void onSuccess(final BaseResponse response) {
      onCardDetailsSuccess((GetCardDetailsResponse) response);
    }

    public void onCardDetailsError(final GetCardDetailsResponse response) {
      showProgress(false);
      dataErrorView.showUnexpectedError("ActivateDebitCardA", response.getErrorCode());
    }

    /**
     * Null data counts as an error: a generic error event is sent and the error view shows the
     * response's code. A null or empty image link skips the image request and shows the form at
     * once.
     */
    public void onCardDetailsSuccess(final GetCardDetailsResponse response) {
      if (response.getData() != null) {
        debitCard = response.getData().getDebitCard();
        imageLink = response.getData().getDebitCard().getImageLink();
        if (imageLink != null && !imageLink.isEmpty()) {
          loadCardImage();
        } else {
          Timber.d("Empty debit card image link, don't load card image");
          mainView.setVisibility(View.VISIBLE);
          showProgress(false);
        }
      } else {
        Timber.d("Received null data");
        AppMessageEvent.sendError("Unknown error");
        showProgress(false);
        dataErrorView.showUnexpectedError("ActivateDebitCardA", response.getErrorCode());
      }
    }
  }

  /**
   * Errors and exceptions end the flow with the overlay hidden and the error view shown. Success
   * stores the order and hands on to submitPin, which keeps the overlay up while the push runs.
   */
  private class PrepareCardCallback extends BaseResponseHandler {

    public PrepareCardCallback() {
      super(ActivateDebitCardActivity.this.getNetworkDelegate());
    }

    @Override
    public void handleError(final BaseResponse response) {
      onPrepareError((PrepareCardResponse) response);
    }

    @Override
    public void onException(final WsException exception) {
      showProgress(false);
      dataErrorView.showException(exception);
    }

    @Override
    public void onSuccess(final BaseResponse response) {
      onPrepareSuccess((PrepareCardResponse) response);
    }

    public void onPrepareError(final PrepareCardResponse response) {
      showProgress(false);
      dataErrorView.showUnexpectedError("ActivateDebitCardA", response.getErrorCode());
    }

    public void onPrepareSuccess(final PrepareCardResponse response) {
      prepareData = response.getData();
      order = prepareData.getOrder();
      submitPin();
    }
  }

  /**
   * afterResult hides the overlay once the push completes, whatever the outcome.
   */
  private class PushActivateCallback extends BaseResponseHandler {

    public PushActivateCallback(final Context context) {
      super(ActivateDebitCardActivity.this.getNetworkDelegate());
    }

    @Override
    public void handleError(final BaseResponse response) {
      onPushError((PushActivateCardResponse) response);
    }

    @Override
    public void onSuccess(final BaseResponse response) {
      onPushSuccess((PushActivateCardResponse) response);
    }

    @Override
    public void afterResult() {
      showProgress(false);
    }

    /**
     * A wrong PIN shows a retry dialog, and an invalid new PIN shows its own dialog. An external
     * service error opens the confirmation screen as failed, and any other code falls through to
     * the base handler.
     */
    public void onPushError(final PushActivateCardResponse response) {
      switch (response.getErrorCode()) {
        case PUSH_AUTH_PIN_INCORRECT:
          // When isBlockadeWarn is true, the dictionary's one-attempt-left text replaces the
          // generic invalid-password string.
          final String error =
              response.getData().isBlockadeWarn() ? getOneAttemptLeftMessage() :
                  getBaseContext().getString(R.string.error_msg_invalid_login_password);
          DialogUtils.showStringOkDialog(ActivateDebitCardActivity.this, error,
              R.string.dialog_button_try_again,
              null);
          break;
        case INVALID_NEW_PIN:
          showWrongPinMessage();
          break;

        case EXTERNAL_SERVICE_ERROR:
          openConfirmationScreen(false);
          break;

        default:
          super.handleError(response);
      }
    }

    /**
     * The signed flag alone decides whether the confirmation screen reports success or failure.
     */
    public void onPushSuccess(final PushActivateCardResponse response) {
      final boolean signed = response.getData().isSigned();
      openConfirmationScreen(signed);
    }
  }
}
