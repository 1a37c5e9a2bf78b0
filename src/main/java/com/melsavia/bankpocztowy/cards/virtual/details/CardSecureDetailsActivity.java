/*
 * Shows a card's full number, expiry and CVC through a chain of asynchronous requests that each
 * start the next. The chain loads the card details for the card ID taken from the intent and then
 * tries to load the card image. A prepare request follows and returns the order and the server
 * public key, which are used to build a wrapped AES key and show the PIN prompt. Confirming sends
 * the order, the hashed PIN and the wrapped key, then decrypts the number and CVC from the reply.
 * Each step stores what the next one reads: debitCard, imageLink, secureDetailsData and
 * cipherHolder. The PIN button only works after the prepare step has filled secureDetailsData.
 */
package com.melsavia.bankpocztowy.cards.virtual.details;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseActivity;
import card.details.CardDetailsRequest;
import com.melsavia.bankpocztowy.cards.promo2.CardDetails;
import com.melsavia.bankpocztowy.cards.requests.responses.GetCardDetailsResponse;
import com.melsavia.bankpocztowy.cards.virtual.details.requests.GetSecureDetailsRequestData;
import com.melsavia.bankpocztowy.cards.virtual.details.requests.GetSecureDetailsResponse;
import com.melsavia.bankpocztowy.cards.virtual.details.requests.PrepareGetSecureDetailsResponse;
import com.melsavia.bankpocztowy.cards.virtual.details.requests.PrepareGetSecureDetailsResponseData;
import com.melsavia.bankpocztowy.cards.virtual.details.requests.SecureCardInfoDto;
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
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.utils.crypto.AesCryptoFactory;
import com.melsavia.bankpocztowy.utils.crypto.AesDecryptor;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.utils.crypto.RsaEncryptor;
import com.melsavia.bankpocztowy.utils.format.DateFormatter;
import com.melsavia.bankpocztowy.view.CardInformationView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import javax.crypto.SecretKey;

import kotlin.Lazy;
import kotlin.Pair;

import timber.log.Timber;

import secure.ProductRequest;
import secure.ProductRequestData;
import secure.SecureDetailsRequest;

import org.koin.java.KoinJavaComponent;

import pin.ClipboardApi;

import pl.envelobank.aplikacja.R;

/**
 * One click listener serves the copy, retry and confirm views, and onClick tells them apart by
 * view id.
 */
public class CardSecureDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ScrollView scrollView;
    private ViewGroup progressContainer;
    private ErrorView errorView;

    private CardInformationView cardInformationView;
    private TextView cardNumberText;
    private ViewGroup cardNumberCopyView;
    private TextView expiryText;
    private TextView cvcText;

    private ViewGroup pinContainer;
    private NewCrossEditText pinField;
    private Button confirmPinButton;

    private ViewGroup cardDataContainer;

    private Button retryButton;

    /**
     * Set by CardDetailsCallback. The image handler reads it for the card view, and the decrypt
     * step reads it for the expiry date.
     */
    private CardDetails debitCard;
    private String imageLink;

    /**
     * Stays null when the intent has no extras, and is then passed on as is to the details and
     * prepare requests.
     */
    private String cardId;

    /**
     * Null until the prepare request succeeds. isPinValid, encryptPin, showPinPrompt and
     * requestSecureDetails all dereference it.
     */
    private PrepareGetSecureDetailsResponseData secureDetailsData;

    /**
     * Koin resolves each dependency on the first getValue call. The Lazy fields are raw types, so
     * every use casts the value to its service type.
     */
    private final Lazy aesCryptoFactory = KoinJavaComponent.inject(AesCryptoFactory.class);
    private final Lazy pinCryptoFactory = KoinJavaComponent.inject(PasswordEncryptor.class);
    private final Lazy dictionary = KoinJavaComponent.inject(DictionaryService.class);
    private final Lazy clipboardCopier = KoinJavaComponent.inject(ClipboardApi.class);

    /**
     * Pairs the local AES decryptor with the same key wrapped for the server. The wrapped string
     * goes out in the request, and the decryptor stays here to read the reply.
     */
    private static class CipherHolder {
        private final AesDecryptor cipher;
        private final String encryptedKey;

        public CipherHolder(AesDecryptor cipher, String encryptedKey) {
            this.cipher = cipher;
            this.encryptedKey = encryptedKey;
        }

        public AesDecryptor getCipher() {
            return cipher;
        }

        public String getEncryptedKey() {
            return encryptedKey;
        }
    }

    /**
     * Stays null until generateEncryptionKey runs. requestSecureDetails and the decrypt step both
     * read it.
     */
    private CipherHolder cipherHolder = null;

    @Override
    public void showProgress(boolean visible) {
        // The keyboard is hidden on every call, both when the overlay is shown and when it is
        // hidden.
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.card_number_copy_view) {
            copyCardNumber();
        } else if (id == R.id.retryButton) {
            errorView.hide();
            showProgress(true);
            scrollView.setVisibility(View.GONE);
            loadCardDetails(true);
        } else if (id == R.id.confirm_pin_button) {
            // With PIN authorization, an empty field gets an inline error and no request is sent.
            if (isPinValid()) {
                showProgress(true);
                requestSecureDetails();
            } else {
                showEmptyPinError();
            }
        } else {
            // Clicks that match no known id are only logged.
            Timber.d(getString(R.string.log_msg_no_handled_click_event));
        }
    }

    /**
     * Runs from the one-minute timer posted after decryption. The text views are emptied before
     * the activity closes.
     */
    private void clearCardDataAndFinish() {
        cardNumberText.setText("");
        cvcText.setText("");
        expiryText.setText("");
        cardDataContainer.setVisibility(View.GONE);
        finish();
    }

    private void copyCardNumber() {
        ((ClipboardApi) clipboardCopier.getValue()).copyToClipboard(
                getString(R.string.card_details_number),
                cardNumberText.getText().toString(),
                this,
                getString(R.string.card_number_copied)
        );
    }

    private String getLastAttemptMessage() {
        // The same message text serves as the PIN-field warning and the incorrect-PIN dialog when
        // a blockade warning is set.
        return ((DictionaryService) dictionary.getValue()).getString(
                DictionaryName.MESSAGES,
                "AUTH_OTP_LEFT_ONE_ATTEMPT_BI"
        );
    }

    private void readCardIdExtra() {
        // Without extras the ID is not read and stays null.
        if (getIntent().getExtras() != null) {
            cardId = getIntent().getStringExtra("CARD_ID");
        }
    }

    private String encryptPin() {
        // The PIN hash takes the order id as input, so it belongs to this order. Any other
        // authorization type sends an empty password.
        if (secureDetailsData.getOrder().getAuthorizationType() == AuthorizationType.PIN) {
            return ((PasswordEncryptor) pinCryptoFactory.getValue()).hashPassword(pinField, secureDetailsData.getOrder().getOrderId());
        } else {
            return "";
        }
    }

    private void hidePinContainer() {
        pinContainer.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(this);
    }

    // Creates a fresh AES key for decrypting the response and wraps it with the server's RSA public key.
    private void generateEncryptionKey() {
        String fdpPublicKey = secureDetailsData.getFdpPublicKey();
        Pair<SecretKey, AesDecryptor> pair = ((AesCryptoFactory) aesCryptoFactory.getValue())
                .generateKeyAndCipher("AES/CBC/PKCS5Padding");
        SecretKey key = pair.getFirst();
        AesDecryptor cipher = pair.getSecond();
        // RSA with PKCS#1 padding wraps the raw AES key bytes under the server's public key, and
        // the result is kept as a string for the request.
        String encKeyBase64 = (new RsaEncryptor(fdpPublicKey, "RSA/ECB/PKCS1Padding"))
                .encryptToString(key.getEncoded());
        // Each successful prepare step replaces the holder, so every order gets its own key.
        cipherHolder = new CipherHolder(cipher, encKeyBase64);
    }

    private void setClickListeners() {
        retryButton.setOnClickListener(this);
        cardNumberCopyView.setOnClickListener(this);
        confirmPinButton.setOnClickListener(this);
    }

    /**
     * Turns on up navigation and sets the screen title.
     */
    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.vcard_secure_data_title);
    }

    private void bindViews() {
        pinContainer = findViewById(R.id.pin_container);
        pinField = findViewById(R.id.mobile_pin_field);
        confirmPinButton = findViewById(R.id.confirm_pin_button);
        cardDataContainer = findViewById(R.id.card_data_container);
        cardNumberText = findViewById(R.id.card_number);
        cardNumberCopyView = findViewById(R.id.card_number_copy_view);
        expiryText = findViewById(R.id.card_expiry);
        cvcText = findViewById(R.id.card_cvc);
        retryButton = findViewById(R.id.retryButton);
        progressContainer = findViewById(R.id.progressContainer);
        scrollView = findViewById(R.id.main_container);
        cardInformationView = findViewById(R.id.debitCardInformationView);
        // The error view wraps a container and its text view, and the callbacks use it to show
        // failures.
        errorView = new ErrorView(
                findViewById(R.id.dataErrorContainer),
                findViewById(R.id.dataErrorText)
        );
    }

    private void loadCardDetails(boolean showDialog) {
        CardDetailsRequest request = new CardDetailsRequest(cardId);
        // showDialog is passed to the request executor as its forceReload: the first load and the
        // retry both pass true, so the retry starts a new request.
        getSpiceManager().execute(request, new CardDetailsCallback(), showDialog);
    }

    private void fetchCardImage() {
        // The image link is appended to the base URL, so it is used as a path relative to that
        // base.
        GetImageRequest request = new GetImageRequest(BaseUrlProvider.getBaseUrlStatic() + imageLink);
        getSpiceManager().execute(request, new CardImageCallback(), true);
    }

    /**
     * Asks the server to prepare secure-detail access for the card. The card ID is sent as the
     * product ID.
     */
    private void requestPrepareSecureDetails() {
        showProgress(true);
        ProductRequestData requestData = new ProductRequestData();
        requestData.setProductId(cardId);
        ProductRequest request = new ProductRequest(requestData);
        getSpiceManager().execute(request, new PrepareSecureDetailsCallback(), true);
    }

    private void requestSecureDetails() {
        showProgress(true);
        GetSecureDetailsRequestData requestData = new GetSecureDetailsRequestData();
        // The order returned by the prepare step is sent back unchanged, along with the PIN hash
        // and the wrapped key built for it.
        requestData.setOrder(secureDetailsData.getOrder());
        requestData.setPassword(encryptPin());
        requestData.setEncryptionKey(cipherHolder.getEncryptedKey());
        SecureDetailsRequest request = new SecureDetailsRequest(requestData);
        getSpiceManager().execute(request, new SecureDetailsCallback(), true);
    }

    private void showPinWarning(boolean isBlocked) {
        // A true flag shows the last-attempt warning, and false clears any warning by passing
        // null.
        if (isBlocked) {
            pinField.setWarning(getLastAttemptMessage());
        } else {
            pinField.setWarning(null);
        }
    }

    private void showCardDataContainer() {
        cardDataContainer.setVisibility(View.VISIBLE);
    }

    private void showPinPrompt() {
        // The PIN field gets focus and the keyboard opens before the blockade warning is set from
        // the prepare data.
        pinContainer.setVisibility(View.VISIBLE);
        pinField.requestFocus();
        KeyboardUtils.showKeyboard(this, pinField);
        showPinWarning(secureDetailsData.isBlockadeWarn());
    }

    private void showEmptyPinError() {
        pinField.setError(getString(R.string.empty_field));
    }

    private boolean isPinValid() {
        // Example: with PIN authorization and an empty field the result is false and the
        // empty-field error shows, while any other authorization type always passes.
        if (secureDetailsData.getOrder().getAuthorizationType() == AuthorizationType.PIN) {
            return !pinField.getText().isEmpty();
        } else {
            return true;
        }
    }

    /**
     * Handles the card-details reply. Failures hide progress and show the error view, and success
     * moves to the image or prepare step.
     */
    private class CardDetailsCallback extends BaseResponseHandler {

        CardDetailsCallback() {
            super(CardSecureDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            showProgress(false);
            errorView.showException(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            // The base handler passes a BaseResponse, so each bridge method casts it to the
            // expected type before handling.
            handleError((GetCardDetailsResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleData((GetCardDetailsResponse) response);
        }

        void handleError(GetCardDetailsResponse response) {
            showProgress(false);

            errorView.showUnexpectedError(
                    "CardSecureDetailsActivity",
                    response.getErrorCode()
            );
        }

        void handleData(GetCardDetailsResponse response) {
            if (response.getData() != null) {
                debitCard = response.getData().getDebitCard();
                // The image link comes only from the debit card and decides whether an image
                // request runs.
                imageLink = response.getData().getDebitCard().getImageLink();
                // Without an image link, the screen is shown and the chain goes on to the prepare step.
                if (imageLink != null && !imageLink.isEmpty()) {
                    fetchCardImage();
                } else {
                    Timber.w("Empty debit card image link, don't load card image");
                    scrollView.setVisibility(View.VISIBLE);
                    showProgress(false);
                    requestPrepareSecureDetails();
                }
            } else {
                // Null data counts as a failure. An app-wide error event is sent, progress is
                // hidden and the error view shows.
                Timber.w("Received null data");
                AppMessageEvent.sendError("Unknown error");
                showProgress(false);
                errorView.showThrowable(new IllegalStateException("Received null data"));
            }
        }
    }

    /**
     * An image failure does not stop the chain. Both onException and handleError show the content
     * and go on to the prepare step.
     */
    private class CardImageCallback extends BaseResponseHandler {

        public CardImageCallback() {
            super(CardSecureDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            Timber.w("onFailure: image");
            scrollView.setVisibility(View.VISIBLE);
            requestPrepareSecureDetails();
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleImage((GetImageResponse) response);
        }

        /**
         * Unlike the other callbacks, this one hides progress in afterResult instead of in each
         * branch.
         */
        @Override
        public void afterResult() {
            showProgress(false);
        }

        void handleError(GetImageResponse response) {
            Timber.w("onError: image");
            scrollView.setVisibility(View.VISIBLE);
            requestPrepareSecureDetails();
        }

        void handleImage(GetImageResponse response) {
            // Combines the downloaded bitmap with the masked number, user string and expiry
            // already stored in debitCard.
            cardInformationView.setCardFields(
                    response.getBitmap(),
                    debitCard.getUserString(),
                    debitCard.getMaskCardNumber(),
                    debitCard.getExpireDate()
            );
            scrollView.setVisibility(View.VISIBLE);
            // The prepare step is started once the card image request has finished.
            requestPrepareSecureDetails();
        }

        @Override
        public void handleError(BaseResponse response) {
            handleError((GetImageResponse) response);
        }
    }

    /**
     * Handles the prepare reply, which supplies the order, the server public key and the blockade
     * flag.
     */
    private class PrepareSecureDetailsCallback extends BaseResponseHandler {
        protected PrepareSecureDetailsCallback() {
            super(CardSecureDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            showProgress(false);
            errorView.showException(exception);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handlePrepared((PrepareGetSecureDetailsResponse) response);
        }

        void handleError(PrepareGetSecureDetailsResponse response) {
            showProgress(false);
            errorView.showUnexpectedError(
                    "CardSecureDetailsActivity",
                    response.getErrorCode()
            );
        }

        void handlePrepared(PrepareGetSecureDetailsResponse response) {
            // Order matters here: the data is stored first because key generation reads the public
            // key from it, and the prompt reads the blockade flag.
            showProgress(false);
            secureDetailsData = response.getData();
            generateEncryptionKey();
            showPinPrompt();
        }

        @Override
        public void handleError(BaseResponse response) {
            handleError((PrepareGetSecureDetailsResponse) response);
        }
    }

    private class SecureDetailsCallback extends BaseResponseHandler {
        protected SecureDetailsCallback() {
            super(CardSecureDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleData((GetSecureDetailsResponse) response);
        }

        /**
         * Example: an incorrect PIN with the blockade flag set shows the last-attempt text, and
         * without it shows the invalid-password text. The PIN container stays visible because only
         * a successful reply hides it.
         */
        void handleError(GetSecureDetailsResponse response) {
            showProgress(false);

            switch (response.getErrorCode()) {
                case PUSH_AUTH_PIN_INCORRECT:
                    String errorMessage = response.getData()
                            .isBlockadeWarn()
                            ? getLastAttemptMessage()
                            : getBaseContext().getString(R.string.error_msg_invalid_login_password);
                    DialogUtils.showStringOkDialog(
                            CardSecureDetailsActivity.this,
                            errorMessage,
                            R.string.dialog_button_try_again,
                            null
                    );
                    break;
                default:
                    // Every other error code falls back to the base handler's default handling.
                    super.handleError(response);
            }
        }

        void handleData(GetSecureDetailsResponse response) {
            // The PIN prompt is hidden before decryption starts, so it stays hidden even if
            // decryption fails.
            hidePinContainer();
            showProgress(false);

            try {
                SecureCardInfoDto dto = response.getData().getInfo();
                // The number and the CVC are both decrypted with the same cipher and the same IV
                // from the reply.
                String cardNumber = cipherHolder.getCipher().decryptString(
                        dto.getCardNumber(),
                        dto.getIv()
                );
                String cvc = cipherHolder.getCipher().decryptString(
                        dto.getCvvCode(),
                        dto.getIv()
                );

                cardNumberText.setText(cardNumber);
                cvcText.setText(cvc);
                // The expiry comes from the earlier card-details response, not from the secure
                // reply.
                expiryText.setText(DateFormatter.INSTANCE.formatMYShort(debitCard.getExpireDate()));

                showCardDataContainer();
                // Wipe the sensitive card data and close the screen after one minute.
                cardDataContainer.postDelayed(
                        CardSecureDetailsActivity.this::clearCardDataAndFinish,
                        60 * 1000L
                );
            } catch (Throwable e) {
                errorView.showThrowable(e);
            }
        }

        @Override
        public void handleError(BaseResponse response) {
            handleError((GetSecureDetailsResponse) response);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before listeners are set. The card ID must be read before the first
        // load, which starts the chain with progress visible.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_secure_details);
        setupToolbar();
        bindViews();
        setClickListeners();
        readCardIdExtra();
        showProgress(true);
        loadCardDetails(true);
    }
}
