/*
 * Runs a two-step card PIN change screen. It loads the card's details and image, then collects a
 * new four-digit PIN typed twice and sends it encrypted in a prepare request. It then collects the
 * mobile PIN and sends a push request that carries the order returned by prepare, so a push can
 * only follow a successful prepare. onCreate starts the card details request, and its callback
 * chains the image request. The push callback opens a confirmation activity, whose result either
 * finishes this screen with the card id or routes through onBackPressed. Unless the screen follows
 * card activation, back in the mobile PIN stage returns to new PIN entry instead of leaving.
 */
package com.melsavia.bankpocztowy.cards.pin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.base.BaseActivity;
import card.details.CardDetailsRequest;
import com.melsavia.bankpocztowy.cards.pin.pojo.ChangeCardPinOrder;
import com.melsavia.bankpocztowy.cards.pin.pojo.PrepareChangeCardPinData;
import com.melsavia.bankpocztowy.cards.pin.pojo.PushChangeCardPinData;
import com.melsavia.bankpocztowy.cards.pin.requests.PrepareChangeCardPinResponse;
import com.melsavia.bankpocztowy.cards.pin.requests.PushChangeCardPinResponse;
import com.melsavia.bankpocztowy.cards.promo2.CardDetails;
import com.melsavia.bankpocztowy.cards.requests.responses.GetCardDetailsResponse;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.event.AppMessageEvent;
import com.melsavia.bankpocztowy.microservices.pojo.PrepareMsResponseData;
import com.melsavia.bankpocztowy.microservices.pojo.PushResponseData;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.request.GetImageRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetImageResponse;
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.view.CardInformationView;
import com.melsavia.bankpocztowy.view.FocusAdvanceTextWatcher;
import com.melsavia.bankpocztowy.view.TextWatcherEditText;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import kotlin.Lazy;

import timber.log.Timber;

import org.koin.java.KoinJavaComponent;

import pin.Encryptor;
import pinchange.PreparePinChangeRequest;
import pinchange.PushPinChangeRequest;

import pl.envelobank.aplikacja.R;

import session.SessionManager;

/**
 * Focus changes attach and remove per-field digit watchers, the FocusListener callbacks keep the
 * confirm button in step with the eight digit fields, and onClick handles both confirm and retry.
 */
public class CardNewPinActivity extends BaseActivity implements View.OnFocusChangeListener, FocusAdvanceTextWatcher.FocusListener, View.OnClickListener {
    /**
     * Koin resolves these lazily on the first getValue. pinCrypto hashes the mobile PIN with the
     * order id, pinEncryptor encrypts the new card PIN with the session id, and dictionary
     * supplies the remaining-attempts message.
     */
    private final Lazy pinCrypto = KoinJavaComponent.inject(PasswordEncryptor.class);
    private final Lazy pinEncryptor = KoinJavaComponent.inject(Encryptor.class);
    private final Lazy dictionary = KoinJavaComponent.inject(DictionaryService.class);

    /**
     * Read from the CARD_ID extra. It is used in the details and prepare requests and is passed on
     * in the confirmation and result intents. It stays null when the intent has no extras.
     */
    private String cardId;

    /**
     * Filled from the details response. debitCard wins over creditCard for the image link and the
     * card fields, and a null debitCard selects the credit card title.
     */
    private CardDetails debitCard;
    private CardDetails creditCard;
    /**
     * A relative path that loadCardImageRequest appends to the base URL.
     */
    private String cardImageLink;

    private CardInformationView cardInformationView;
    private TextView titleView;
    private NewCrossEditText mobilePinField;
    private TextWatcherEditText[] pinFields;
    private Button confirmButton;
    private ViewGroup progressContainer;
    private ScrollView mainContainer;
    private Button retryButton;
    private ErrorView errorView;
    private TextWatcherEditText[] reenterPinFields;
    private View afterConfirmView;
    private LinearLayout pinContainer;
    /**
     * Null until a prepare request succeeds; sendPushPinRequest reads its order, so the push step
     * depends on it being set.
     */
    private PrepareMsResponseData prepareData = null;

    /**
     * Read only by onBackPressed to decide whether back leaves the screen or returns to new PIN
     * entry.
     */
    private enum PinChangeState {
        NEW_CARD_PIN,
        MOBILE_PIN
    }
    /**
     * Read by onConfirmClicked to choose between the prepare and push steps. It is set together
     * with changeState in onPrepareSuccess and cleared together in onBackPressed, so the two stay
     * in agreement.
     */
    private boolean mobilePinStage = false;

    private CardNewPinActivity.PinChangeState changeState = PinChangeState.NEW_CARD_PIN;
    private boolean pinAfterCardActivation = false;

    @Override
    public void onMovedForward() {
        // Enables confirm only when all eight digit fields hold a character; whether the two rows
        // match is checked later, on confirm.
        setConfirmEnabled(allDigitsEntered());
    }

    @Override
    public void onEdgeReached() {
        hideKeyboard();
        updateConfirmButton();
    }

    @Override
    public void onCleared() {
        // Clearing a digit can only turn the button off, because allDigitsEntered needs every
        // field filled.
        updateConfirmButton();
    }

    @Override
    public void showProgress(boolean show) {
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // After card activation, back always finishes with result code 25 whatever the stage, so
        // there is no return to new PIN entry here.
        if (pinAfterCardActivation) {
            setResult(25);
            finish();
        } else {
            switch (changeState) {
                case NEW_CARD_PIN:
                    super.onBackPressed();
                    break;
                case MOBILE_PIN:
                    // Both rows and the mobile PIN are wiped and both stage markers are reset, so
                    // the next confirm sends a fresh prepare request rather than a push.
                    clearPinFields();
                    mobilePinField.setText("");
                    setConfirmEnabled(false);
                    mobilePinStage = false;
                    showNewPinState();
                    break;
                default:
                    Timber.w("Unknown changePinState: %s", changeState);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Retry hides the error, shows the inline progress and reloads the card with a new
        // request (the executor's forceReload).
        int id = v.getId();
        if (id == R.id.confirmPinButton) {
            onConfirmClicked();
        } else if (id == R.id.retryButton) {
            errorView.hide();
            showProgress(true);
            mainContainer.setVisibility(View.GONE);
            loadCardDetails(true);
        } else {
            Timber.d(getString(R.string.log_msg_no_handled_click_event));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_new_pin);
        readPinAfterActivationFlag();
        setupToolbar();
        bindViews();
        setupListeners();
        readCardId();
        showProgress(true);
        loadCardDetails(true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the eight digit fields register this listener, so the cast holds. Each field
        // carries its watcher only while it has focus.
        if (v instanceof EditText) {
            if (hasFocus) {
                attachWatcher(v);
            } else {
                ((TextWatcherEditText) v).removeWatcher();
            }
        }
    }

    /**
     * Links each new-PIN digit to its neighbours. Position 0 has next pinFields[1] and no
     * previous, positions 1 and 2 link both neighbours, and position 3 uses reenterPinFields[0] as
     * next, so finishing the first row moves into the second.
     */
    private void addNewPinWatcher(TextWatcherEditText view, int position) {
        if (position == 3 || position == 0) {
            if (position == 0) {
                view.addTextChangedListener(new FocusAdvanceTextWatcher(pinFields[position + 1], null, this));
            } else {
                view.addTextChangedListener(new FocusAdvanceTextWatcher(reenterPinFields[0], pinFields[position - 1], this));
            }
        } else {
            view.addTextChangedListener(new FocusAdvanceTextWatcher(pinFields[position + 1], pinFields[position - 1], this));
        }
    }

    /**
     * Position 0 uses pinFields[3] as previous, so stepping back from the first re-entered digit
     * returns to the first row. Position 3 has no next field, which ends the chain.
     */
    private void addReenterPinWatcher(TextWatcherEditText view, int position) {
        if (position == 3 || position == 0) {
            if (position == 0) {
                view.addTextChangedListener(new FocusAdvanceTextWatcher(reenterPinFields[position + 1], pinFields[3], this));
            } else {
                view.addTextChangedListener(new FocusAdvanceTextWatcher(null, reenterPinFields[position - 1], this));
            }
        } else {
            view.addTextChangedListener(new FocusAdvanceTextWatcher(reenterPinFields[position + 1], reenterPinFields[position - 1], this));
        }
    }

    /**
     * Compares position by position and fails on the first empty first-row digit or difference.
     * For example, 1234 against 1243 fails at index 2, and confirmPinEntry then shows the discard
     * dialog.
     */
    private boolean pinsMatch() {
        for (int i = 0; i < pinFields.length; i++) {
            Character firstDigit = readDigit(pinFields[i]);
            Character secondDigit = readDigit(reenterPinFields[i]);
            if (firstDigit == null || firstDigit != secondDigit) {
                return false;
            }
        }

        return true;
    }

    private boolean allDigitsEntered() {
        for (int i = 0; i < 4; i++) {
            if (isDigitEmpty(pinFields[i]) || isDigitEmpty(reenterPinFields[i])) {
                return false;
            }
        }

        return true;
    }

    private void clearFocus() {
        View focusedView = getWindow().getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }
    }

    /**
     * Looked up in the MESSAGES dictionary and shown instead of the generic invalid-password text
     * when the push error carries a blockade warning.
     */
    private String getOtpAttemptsText() {
        return ((DictionaryService)this.dictionary.getValue()).getString(DictionaryName.MESSAGES, "AUTH_OTP_LEFT_ONE_ATTEMPT_BI");
    }

    /**
     * Only success is handled here; error responses fall through to the BaseResponseHandler
     * defaults, leaving the screen in new PIN entry.
     */
    private class PrepareCallback extends BaseResponseHandler {
        public PrepareCallback() {
            super(CardNewPinActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            onPrepareSuccess((PrepareChangeCardPinResponse) baseResponse);
        }

        @Override
        public void afterResult() {
            CardNewPinActivity.this.showProgress(false);
        }

        /**
         * From here on onConfirmClicked routes to submitMobilePin, which reads the prepareData
         * stored below.
         */
        public void onPrepareSuccess(PrepareChangeCardPinResponse response) {
            mobilePinStage = true;
            showMobilePinState();
            prepareData = (PrepareMsResponseData) response.getData();
        }
    }

    /**
     * Reads only the first row, which is enough because pinsMatch has already proven both rows
     * equal. The digits are encrypted with the current session id.
     */
    private String encodeNewPin() {
        Encryptor encryptor = (Encryptor) pinEncryptor.getValue();
        char[] newPinDigits = readDigits(pinFields);
        return encryptor.encrypt(newPinDigits, getSessionManager().getCurrent().getId());
    }

    private void confirmPinEntry() {
        // On a mismatch nothing is sent; confirming the dialog clears both rows through
        // onResetConfirmed.
        if(pinsMatch()) {
            sendPreparePinRequest();
        } else {
            clearFocus();
            this.showDiscardDialog();
        }
    }

    /**
     * The inline progress is shown here and hidden again in PrepareCallback.afterResult.
     */
    private void sendPreparePinRequest() {
        showProgress(true);
        PrepareChangeCardPinData data = new PrepareChangeCardPinData(encodeNewPin(), cardId);
        PreparePinChangeRequest request = new PreparePinChangeRequest(data);
        getSpiceManager().execute(request, new PrepareCallback(), true);
    }

    private void submitMobilePin() {
        // If validateField rejects the mobile PIN field, no request is sent and the screen stays
        // in the mobile PIN stage.
        if(PasswordEncryptor.validateField(mobilePinField)) {
            sendPushPinRequest();
        }
    }

    private void onConfirmClicked() {
        if(!mobilePinStage) {
            confirmPinEntry();
        } else {
            submitMobilePin();
        }
    }

    private void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    private void updateConfirmButton() {
        setConfirmEnabled(allDigitsEntered());
    }

    /**
     * Without extras cardId stays null, and loadCardDetails still sends it.
     */
    private void readCardId() {
        if (this.getIntent().getExtras() != null) {
            this.cardId = this.getIntent().getStringExtra("CARD_ID");
        }
    }

    private Character readDigit(EditText editText) {
        Editable textEditable = editText.getText();
        // Only the first character counts; an empty field gives null, which pinsMatch treats as a
        // mismatch.
        return textEditable.length() > 0 ? textEditable.charAt(0) : null;
    }

    private char[] readDigits(EditText[] allDigits) {
        char[] digits = new char[allDigits.length];

        // An empty field leaves '\0' in its slot. encodeNewPin only calls this after pinsMatch, so
        // every first-row slot is filled by then.
        for (int i = 0; i < allDigits.length; i++) {
            Character character = readDigit(allDigits[i]);
            if (character != null) {
                digits[i] = character;
            }
        }

        return digits;
    }

    private void readPinAfterActivationFlag() {
        if (this.getIntent().getExtras() != null) {
            this.pinAfterCardActivation = this.getIntent().getBooleanExtra("PIN_AFTER_CARD_ACTIVATION", false);
        }
    }

    private void showNewPinState() {
        // Uses the same rule as the details callback: a null debitCard selects the credit card
        // title.
        this.titleView.setText(this.debitCard == null ? R.string.card_credit_new_pin_title : R.string.card_debit_new_pin_title);

        this.confirmButton.setText(R.string.card_new_pin_confirm_button);
        this.changeState = PinChangeState.NEW_CARD_PIN;
        this.pinContainer.setVisibility(View.VISIBLE);
        this.afterConfirmView.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    private void setupListeners() {
        confirmButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // Each digit field is tagged with its position and type (0 = new PIN, 1 = re-entered PIN)
        for (int i = 0; i < 4; i++) {
            setupPinField(pinFields[i], i, 0);
            setupPinField(reenterPinFields[i], i, 1);

            reenterPinFields[i].setTag(R.id.POSITION, i);
            reenterPinFields[i].setTag(R.id.TYPE, 1);
            reenterPinFields[i].setOnFocusChangeListener(this);
        }
    }

    /**
     * Array order is the digit position used in the POSITION tags and in the watcher neighbour
     * links.
     */
    private TextWatcherEditText[] findPinFields(View view) {
        return new TextWatcherEditText[]{
                (TextWatcherEditText) view.findViewById(R.id.pinFirstDigit),
                (TextWatcherEditText) view.findViewById(R.id.pinSecondDigit),
                (TextWatcherEditText) view.findViewById(R.id.pinThirdDigit),
                (TextWatcherEditText) view.findViewById(R.id.pinFourthDigit)};
    }

    protected void setupToolbar() {
        super.setupToolbar();
        this.setNavigationUp(true);
        this.setTitle(R.string.title_debit_card_new_pin);
    }

    private void bindViews() {
        this.confirmButton = this.findViewById(R.id.confirmPinButton);
        this.afterConfirmView = this.findViewById(R.id.afterConfirmView);
        this.pinContainer = this.findViewById(R.id.pinContainer);
        this.cardInformationView = this.findViewById(R.id.cardInformationView);
        View pinFieldsContainer = this.findViewById(R.id.pinFields);
        View reenterPinFieldsContainer = this.findViewById(R.id.reenterPinFields);
        this.pinFields = this.findPinFields(pinFieldsContainer);
        this.reenterPinFields = this.findPinFields(reenterPinFieldsContainer);
        // The last re-entered digit ends the whole chain, so its keyboard action is Done rather
        // than Next.
        this.reenterPinFields[3].setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.mobilePinField = this.findViewById(R.id.mobilePinField);
        this.titleView = this.findViewById(R.id.title);
        this.progressContainer = this.findViewById(R.id.progressContainer);
        this.mainContainer = this.findViewById(R.id.mainContainer);
        this.retryButton = this.findViewById(R.id.retryButton);
        this.errorView = new ErrorView((ViewGroup) this.findViewById(R.id.dataErrorContainer), (TextView) this.findViewById(R.id.dataErrorText));
    }

    private boolean isReenterField(View v) {
        // Returns true for TYPE 0, the new-PIN row, and false for the re-entered row.
        return (Integer) v.getTag(R.id.TYPE) == 0;
    }

    private void attachWatcher(View v) {
        int position = (Integer) v.getTag(R.id.POSITION);
        // TYPE 1 fields get re-enter watchers and TYPE 0 fields get new-PIN watchers.
        if (!this.isReenterField(v)) {
            this.addReenterPinWatcher((TextWatcherEditText) v, position);
        } else {
            this.addNewPinWatcher((TextWatcherEditText) v, position);
        }
    }

    /**
     * Registered at field initialisation, which runs before onCreate, as the Activity Result API
     * requires registration before the activity starts.
     */
    private final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        this.onCardActivityResult((ActivityResult) result);
    });

    private void onCardActivityResult(ActivityResult result) {
        // Code 23 finishes this screen with result 21, the card id and the activation flag. Any
        // other result, including cancel, goes through onBackPressed: after activation that
        // finishes with 25, otherwise the MOBILE_PIN branch returns to new PIN entry.
        if(result.getResultCode() == 23) {
            Intent intent = new Intent();
            intent.putExtra("CARD_ID", cardId);
            intent.putExtra("PIN_AFTER_CARD_ACTIVATION", pinAfterCardActivation);
            this.setResult(21, intent);
            this.finish();
        } else {
            this.onBackPressed();
        }
    }

    /**
     * Every outcome reveals mainContainer, so a missing card image never blocks the PIN change;
     * afterResult hides the progress that the details callback left visible.
     */
    private class ImageCallback extends BaseResponseHandler {
        public ImageCallback() {
            super(CardNewPinActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            onImageLoaded((GetImageResponse) baseResponse);
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            onImageError((GetImageResponse) baseResponse);
        }

        @Override
        public void onException(WsException spiceException) {
            Timber.w("onFailure: image");
            mainContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterResult() {
            CardNewPinActivity.this.showProgress(false);
        }

        public void onImageError(GetImageResponse response) {
            Timber.w("onError: image");
            mainContainer.setVisibility(View.VISIBLE);
        }

        public void onImageLoaded(GetImageResponse response) {
            // The debit card is preferred; if both cards are null, the container is shown without
            // card fields.
            if (debitCard != null) {
                cardInformationView.setCardFields(response.getBitmap(), debitCard.getUserString(), debitCard.getMaskCardNumber(), debitCard.getExpireDate());
            } else if (creditCard != null) {
                cardInformationView.setCardFields(response.getBitmap(), creditCard.getUserString(), creditCard.getMaskCardNumber(), creditCard.getExpireDate());
            }
            mainContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onResetConfirmed(DialogInterface dialog, int which) {
        clearPinFields();
    }

    public void showDiscardDialog() {
        CardNewPinActivity activity = this;
        DialogUtils.showTitleMessageDialog(this, R.string.card_new_pin_dialog, R.string.card_new_pin_dialog_message, R.string.card_new_pin_dialog_confirm, (dialog, which) -> activity.onResetConfirmed(dialog, which));
    }

    /**
     * Unlike the image callback, failures here keep mainContainer hidden and show the error view,
     * whose retry button reloads the details.
     */
    private class CardDetailsCallback extends BaseResponseHandler {
        CardDetailsCallback() {
            super(CardNewPinActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            onCardDetailsLoaded((GetCardDetailsResponse) baseResponse);
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            onCardDetailsError((GetCardDetailsResponse) baseResponse);
        }

        @Override
        public void onException(WsException spiceException) {
            showProgress(false);
            errorView.showException(spiceException);
        }

        public void onCardDetailsError(GetCardDetailsResponse response) {
            showProgress(false);
            errorView.showUnexpectedError("CardNewPinActivity", response.getErrorCode());
        }

        public void onCardDetailsLoaded(GetCardDetailsResponse response) {
            if (response.getData() != null) {
                debitCard = response.getData().getDebitCard();
                creditCard = response.getData().getCreditCard();
                // Uses the debit card's link when there is a debit card, otherwise the credit
                // card's.
                cardImageLink = debitCard != null ? debitCard.getImageLink() : creditCard.getImageLink();

                titleView.setText(debitCard == null ? R.string.card_credit_new_pin_title : R.string.card_debit_new_pin_title);
                if (cardImageLink != null && !cardImageLink.isEmpty()) {
                    // The progress stays visible until ImageCallback.afterResult hides it.
                    loadCardImageRequest();
                } else {
                    Timber.w("Empty debit card image link, don't load card image");
                    mainContainer.setVisibility(View.VISIBLE);
                    showProgress(false);
                }
            } else {
                // With null data the progress is hidden and the error view is shown; an error
                // event is also sent.
                Timber.w("Received null data");
                showProgress(false);
                errorView.showUnexpectedError("CardNewPinActivity", response.getErrorCode());
                AppMessageEvent.sendError("Unknown error");
            }
        }
    }

    private void loadCardDetails(boolean showProgressDialog) {
        CardDetailsRequest request = new CardDetailsRequest(cardId);
        getSpiceManager().execute(request, new CardDetailsCallback(), showProgressDialog);
    }

    private void loadCardImageRequest() {
        // A plain concatenation with no separator added, so any needed slash has to come from one
        // of the two parts.
        GetImageRequest imageRequest = new GetImageRequest(BaseUrlProvider.getBaseUrlStatic() + cardImageLink);
        getSpiceManager().execute(imageRequest, new ImageCallback(), true);
    }

    private void sendPushPinRequest() {
        showProgress(true);

        ChangeCardPinOrder order = (ChangeCardPinOrder)prepareData.getOrder();
        // Stays empty unless the prepared order asks for PIN authorization; in that case the
        // mobile PIN is hashed with the order id.
        String encodedPin = "";
        if(((ChangeCardPinOrder)prepareData.getOrder()).getAuthorizationType() == AuthorizationType.PIN) {
            encodedPin = ((PasswordEncryptor)pinCrypto.getValue()).hashPassword(this.mobilePinField, order.getOrderId());
        }

        PushChangeCardPinData data = new PushChangeCardPinData(order, encodedPin);
        PushPinChangeRequest request = new PushPinChangeRequest(data);
        getSpiceManager().execute(request, new PushCallback(), true);
    }

    private class PushCallback extends BaseResponseHandler {
        public PushCallback() {
            super(CardNewPinActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            onPushSuccess((PushChangeCardPinResponse) baseResponse);
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            onPushError((PushChangeCardPinResponse)baseResponse);
        }

        @Override
        public void afterResult() {
            CardNewPinActivity.this.showProgress(false);
        }

        public void onPushError(PushChangeCardPinResponse response) {
            // A wrong mobile PIN keeps the user in the mobile PIN stage behind a try-again dialog.
            // EXTERNAL_SERVICE_ERROR and CARD_PARAM_MOD_NO_CHANGES open the confirmation screen
            // marked unsuccessful, and all other codes go to the base handler.
            switch(response.getErrorCode()) {
                case PUSH_AUTH_PIN_INCORRECT:
                    String errorMessage = response.getData().isBlockadeWarn()
                            ? getOtpAttemptsText()
                            : getBaseContext().getString(R.string.error_msg_invalid_login_password);

                    DialogUtils.showStringOkDialog(CardNewPinActivity.this, errorMessage,
                            R.string.dialog_button_try_again, null);
                    break;
                case EXTERNAL_SERVICE_ERROR:
                case CARD_PARAM_MOD_NO_CHANGES:
                    openConfirmation(false);
                    break;
                default:
                    super.handleError(response);
                    break;
            }
        }

        public void onPushSuccess(PushChangeCardPinResponse response) {
            PushResponseData pushData = response.getData();
            // The signed flag of the push result becomes the confirmation screen's success flag.
            openConfirmation(pushData.isSigned());
        }
    }

    private boolean isDigitEmpty(EditText digit) {
        return digit.getText().length() == 0;
    }

    private void openConfirmation(boolean success) {
        Intent intent = new Intent(this, CardChangePinConfirmationActivity.class);
        intent.putExtra("SUCCESS_FLAG", success);
        intent.putExtra("PIN_AFTER_CARD_ACTIVATION", pinAfterCardActivation);
        intent.putExtra("CARD_ID", cardId);
        // The confirmation screen gets the same card id and activation flag; its result comes back
        // to onCardActivityResult.
        resultLauncher.launch(intent);
    }

    private void clearPinFields() {
        // The button is disabled before the fields are emptied, and focus then returns to the
        // first new-PIN digit.
        setConfirmEnabled(false);
        for (int i = 0; i < 4; i++) {

            pinFields[i].setText(null);
            reenterPinFields[i].setText(null);
        }
        pinFields[0].requestFocus();
    }

    private void setupPinField(TextWatcherEditText pinField, int position, int type) {
        // These tags are read back by attachWatcher to pick the row and the neighbour links.
        pinField.setTag(R.id.POSITION, position);
        pinField.setTag(R.id.TYPE, type);
        pinField.setOnFocusChangeListener(this);
    }

    void showMobilePinState() {
        this.titleView.setText(R.string.card_new_pin_title_confirm);

        this.confirmButton.setText(R.string.confirm_button);
        this.changeState = PinChangeState.MOBILE_PIN;
        this.pinContainer.setVisibility(View.GONE);
        this.afterConfirmView.setVisibility(View.VISIBLE);
        // Focus goes to the mobile PIN field because the digit rows are hidden in this stage.
        this.mobilePinField.requestFocus();
    }
}
