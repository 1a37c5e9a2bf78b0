/*
 * Shows one offer and runs the application for it. A STANDARD-link offer only opens
 * ApplicationWebViewActivity. Any other offer asks for a company first when it is a company offer,
 * then loads its statements. If the statements are not all accepted, it collects agreements in
 * StatementsActivity, prepares an order and pushes it, asking for a PIN only when the prepare
 * response demands PIN authorization. The atomic fields carry the chosen company, the prepared
 * order and its order id from one asynchronous step to the next. Every end state opens
 * OfferConfirmationActivity or the web view and finishes this screen.
 */
package com.melsavia.bankpocztowy.ui.activity.offers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.ModifyStatementAgreementOrder;
import com.melsavia.bankpocztowy.network.pojo.OfferStatement;
import com.melsavia.bankpocztowy.network.pojo.StatementAgreement;
import com.melsavia.bankpocztowy.network.pojo.request.GetOfferStatementsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetOffersStatementsResponseData;
import com.melsavia.bankpocztowy.network.request.GetImageRequest;
import com.melsavia.bankpocztowy.network.request.OrderRequest;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.request.GetOfferStatementsRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetImageResponse;
import com.melsavia.bankpocztowy.network.response.GetOffersStatementsResponse;
import com.melsavia.bankpocztowy.network.response.PrepareOrderResponse;
import com.melsavia.bankpocztowy.network.response.PushOrderResponse;
import com.melsavia.bankpocztowy.offers.LinkType;
import com.melsavia.bankpocztowy.offers.Offer;
import com.melsavia.bankpocztowy.offers.OfferInfo;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.utils.ImageUrls;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class OfferDetailsActivity extends BaseActivity {
    /**
     * Chosen company id. It is set by onCompanyPicked, cleared at each non-standard apply and
     * stays null for non-company offers. It is sent with the statements and prepare requests and
     * forwarded as EXTRA_COMPANY_ID.
     */
    private final AtomicReference<String> companyId = new AtomicReference<>(null);
    /**
     * Despite its name, this holds the order id returned by the prepare response, not
     * offer.getExternalId(), which the requests use. pushOrder sends it as the order id,
     * onConfirmPinClicked passes it to hashPassword, and it is forwarded as EXTRA_EXTERNAL_ID.
     */
    private final AtomicReference<String> externalId = new AtomicReference<>(null);
    /**
     * Order built in prepareOrder and reused unchanged by pushOrder, so the pushed order is the
     * one that was prepared.
     */
    private final AtomicReference<ModifyStatementAgreementOrder> order = new AtomicReference<>(null);
    // Prevents handling a statements response again until the statements screen returns
    private final AtomicBoolean statementsHandled = new AtomicBoolean(false);
    /**
     * Resolved through Koin only on the first getValue call, which happens when the PIN is
     * confirmed.
     */
    private final kotlin.Lazy pinCrypto = KoinJavaComponent.inject(PasswordEncryptor.class);
    private final androidx.activity.result.ActivityResultLauncher companyPickerLauncher;
    private final androidx.activity.result.ActivityResultLauncher statementsLauncher;
    private View contentContainer;
    private View progressContainer;
    private TextView nameText;
    private TextView shortDescriptionText;
    private TextView longDescriptionText;
    private Button applyButton;
    private CircleImageView offerImage;
    private View pinContainer;
    private NewCrossEditText pinEditText;
    private View confirmPinButton;
    private Offer offer;
    private OfferInfo offerInfo;
    private boolean isCompanyOffer;

    /**
     * Both launchers are registered in the constructor because androidx requires result callbacks
     * to be registered before the activity reaches STARTED.
     */
    public OfferDetailsActivity() {
        companyPickerLauncher = ActivityResultHelper.registerActivityResult(this, this::onCompanyPicked);

        statementsLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                this::onStatementsResult
        );
    }

    /**
     * Holds the same extras as openWebView and is handed to the success confirmation. The ids are
     * added only when set, so a receiver sees a missing key rather than a null value.
     */
    private Bundle buildResultExtras() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_OFFER", offer);
        bundle.putSerializable("EXTRA_OFFER_INFO", offerInfo);

        if (externalId.get() != null) {
            bundle.putString("EXTRA_EXTERNAL_ID", externalId.get());
        }

        if (companyId.get() != null) {
            bundle.putString("EXTRA_COMPANY_ID", companyId.get());
        }
        return bundle;
    }

    /**
     * With no extras, offer stays null, yet setupToolbar and bindOfferData read it right after, so
     * callers must supply EXTRA_OFFER. isCompanyOffer defaults to false.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            offer = getIntent().getParcelableExtra("EXTRA_OFFER");
            offerInfo = (OfferInfo) getIntent().getSerializableExtra("EXTRA_OFFER_INFO");
            isCompanyOffer = getIntent().getBooleanExtra("EXTRA_IS_COMPANY", false);
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(offer.getName());
    }

    private void bindViews() {
        contentContainer = findViewById(R.id.contentContainer);
        progressContainer = findViewById(R.id.progressContainer);
        nameText = (TextView) findViewById(R.id.name);
        shortDescriptionText = (TextView) findViewById(R.id.descriptionShort);
        longDescriptionText = (TextView) findViewById(R.id.descriptionLong);
        applyButton = (Button) findViewById(R.id.applyButton);
        offerImage = (CircleImageView) findViewById(R.id.offerImage);
        pinContainer = findViewById(R.id.pinConfirmationContainer);
        pinEditText = (NewCrossEditText) findViewById(R.id.pinEditText);
        confirmPinButton = findViewById(R.id.confirmWithPinButton);
    }

    /**
     * Result of PickCompanyActivity. A result without "company-id", such as after pressing back,
     * leaves the screen idle. A picked id is stored because onStatementsResult needs it again for
     * prepareOrder.
     */
    private void onCompanyPicked(Intent intent) {
        if (intent != null && intent.hasExtra("company-id")) {
            final String companyId = intent.getStringExtra("company-id");
            this.companyId.set(companyId);
            loadStatements(companyId, offer.getExternalId());
        }
    }

    /**
     * The flag is cleared before the result check, so a cancelled statements screen still lets the
     * next statements response be handled. Only RESULT_OK with "result-agreements" moves on to
     * prepareOrder.
     */
    private void onStatementsResult(androidx.activity.result.ActivityResult result) {
        statementsHandled.set(false);
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().hasExtra("result-agreements")) {
            prepareOrder(result.getData().getParcelableArrayListExtra("result-agreements"), companyId.get(), offer.getExternalId());
        }
    }

    /**
     * Clearing companyId first keeps a company picked in an earlier attempt out of a new
     * non-company application.
     */
    private void onApplyClicked(View v) {
        if (offer.getLinkType() == LinkType.STANDARD) {
            openWebView();
        } else {
            companyId.set(null);
            if (isCompanyOffer) {
                PickCompanyActivity.start(this, companyPickerLauncher);
            } else {
                loadStatements(null, offer.getExternalId());
            }
        }
    }

    /**
     * Nothing is sent unless validateField accepts the PIN field. The hash is computed with the
     * order id stored by PrepareOrderHandler.
     */
    private void onConfirmPinClicked(View v) {
        if (PasswordEncryptor.validateField(pinEditText)) {
            pushOrder(((PasswordEncryptor) pinCrypto.getValue()).hashPassword(pinEditText, externalId.get()));
        }
    }

    /**
     * finish() removes this screen, so back from the web view does not return here.
     */
    private void openWebView() {
        Intent intent = new Intent(this, ApplicationWebViewActivity.class);
        intent.putExtra("EXTRA_OFFER", offer);
        intent.putExtra("EXTRA_OFFER_INFO", offerInfo);

        if (externalId.get() != null) {
            intent.putExtra("EXTRA_EXTERNAL_ID", externalId.get());
        }

        if (companyId.get() != null) {
            intent.putExtra("EXTRA_COMPANY_ID", companyId.get());
        }
        startActivity(intent);
        finish();
    }

    /**
     * The progress view shown here is hidden by StatementsHandler.afterResult.
     */
    private void loadStatements(String companyId, String externalId) {
        setProgressVisibleFlag(true);
        GetOfferStatementsRequest request = new GetOfferStatementsRequest(new GetOfferStatementsRequestData(companyId, externalId));
        getSpiceManager().reload(request, new StatementsHandler());
    }

    private void loadImage() {
        getSpiceManager().execute(new GetImageRequest(ImageUrls.getMobileImageUrl(offer.getImagePathURL())), new ImageHandler(), false);
    }

    /**
     * Called only with agreements returned by StatementsActivity. The order is stored before the
     * request so that pushOrder can send the same object.
     */
    private void prepareOrder(ArrayList<StatementAgreement> agreements, String companyId, String externalId) {
        setProgressVisibleFlag(true);
        ModifyStatementAgreementOrder order = new ModifyStatementAgreementOrder(agreements, companyId, externalId, true);
        this.order.set(order);

        OrderRequest request = new OrderRequest(order, (Class<BaseResponse<?>>) (Class) PrepareOrderResponse.class);

        getSpiceManager().execute(request, new PrepareOrderHandler(), true);
    }

    /**
     * pin is null when the prepare response asked for no PIN.
     */
    private void pushOrder(String pin) {
        setProgressVisibleFlag(true);

        PushOrderRequestData data = new PushOrderRequestData();
        data.setOrderId(this.externalId.get());
        data.setOrder(this.order.get());
        data.setPassword(pin);

        PushOrderRequest request = new PushOrderRequest(data, (Class<BaseResponse<?>>) (Class) PushOrderResponse.class);

        getSpiceManager().execute(request, new PushOrderHandler(), true);
    }

    /**
     * getAndSet lets only the first response after a reset through, and onStatementsResult clears
     * the flag again. When every statement is already accepted, the code skips both the statements
     * screen and order preparation and opens the web view. Missing data or statements ends with a
     * FAILED confirmation.
     */
    private void onStatementsLoaded(GetOffersStatementsResponseData response) {
        if (!statementsHandled.getAndSet(true)) {
            if (response != null && response.getStatements() != null) {
                OfferStatement statement = response.getStatements();
                if (!statement.getAllAccepted()) {
                    StatementsActivity.start(this, statement, statementsLauncher);
                } else {
                    openWebView();
                }
            } else {
                OfferConfirmationActivity.start(this, OfferConfirmationActivity.ConfirmationType.FAILED, null);
                finish();
            }
        }
    }

    private void bindListeners() {
        applyButton.setOnClickListener(this::onApplyClicked);
        confirmPinButton.setOnClickListener(this::onConfirmPinClicked);
    }

    private void setContentVisibleFlag(boolean isVisible) {
        contentContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setProgressVisibleFlag(boolean isVisible) {
        progressContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showOfferImage(Bitmap bitmap) {
        offerImage.setImageBitmap(bitmap);
    }

    private void bindOfferData() {
        // A null button label falls back to the default apply text, and the name is blanked by
        // emptyIfBlank.
        applyButton.setText(offer.getButtonLabel() == null ? getString(R.string.offer_apply_button) : offer.getButtonLabel());
        nameText.setText(Formatter.emptyIfBlank(offer.getName()));
        shortDescriptionText.setText(Formatter.toSpanned(offer.getShortDescription()));
        // LinkMovementMethod makes links inside the spanned descriptions clickable.
        shortDescriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        longDescriptionText.setText(Formatter.toSpanned(offer.getDescription()));
        longDescriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);

        readIntentExtras();
        setupToolbar();
        bindViews();
        bindListeners();

        bindOfferData();

        // Content stays hidden until the image request starts. ImageHandler.afterResult reveals it
        // without waiting for the bitmap.
        setContentVisibleFlag(false);

        // Without an image path, the content is shown at once and the progress view never appears.
        if (offer.getImagePathURL() != null) {
            setProgressVisibleFlag(true);
            loadImage();
        } else {
            setContentVisibleFlag(true);
        }
    }

    private class ImageHandler extends BaseResponseHandler<GetImageResponse> {
        public ImageHandler() {
            super(getNetworkDelegate());
        }

        // A failed image load is ignored; the offer is shown without its image
        @Override
        public void handleError(GetImageResponse errorResponse) {
        }

        @Override
        public void onException(WsException e) {
        }

        @Override
        public void onSuccess(GetImageResponse response) {
            // A null bitmap leaves the image view with whatever it already shows.
            Bitmap image = response.getBitmap();

            if (image != null) {
                showOfferImage(image);
            }
        }

        /**
         * Runs for this request however it ends, switching from progress to content.
         */
        @Override
        public void afterResult() {
            setProgressVisibleFlag(false);
            setContentVisibleFlag(true);
        }
    }

    /**
     * No error callbacks are overridden, so prepare failures get BaseResponseHandler's handling
     * and the screen stays open.
     */
    private class PrepareOrderHandler extends BaseResponseHandler<PrepareOrderResponse> {
        public PrepareOrderHandler() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(PrepareOrderResponse response) {
            // Stores the order id needed by pushOrder and by the PIN hash.
            externalId.set(response.getData().getOrderId());
            if (response.getData().getAuthorizationType() == AuthorizationType.PIN) {
                // PIN authorization swaps the apply button for the PIN form, and the push waits
                // for onConfirmPinClicked. Any other type pushes at once with no PIN.
                pinContainer.setVisibility(View.VISIBLE);
                applyButton.setVisibility(View.GONE);
            } else {
                pushOrder(null);
            }
        }

        @Override
        public void afterResult() {
            setProgressVisibleFlag(false);
        }
    }

    /**
     * Success finishes with SUCCESS and the offer extras. An exception and an error response both
     * restore the apply button, hide the PIN form and finish with FAILED.
     */
    private class PushOrderHandler extends BaseResponseHandler<PushOrderResponse> {
        public PushOrderHandler() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(PushOrderResponse response) {
            OfferConfirmationActivity.start(OfferDetailsActivity.this, OfferConfirmationActivity.ConfirmationType.SUCCESS, buildResultExtras());
            finish();
        }

        @Override
        public void onException(WsException e) {
            pinContainer.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
            OfferConfirmationActivity.start(OfferDetailsActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED, null);
            finish();
        }

        @Override
        public void handleError(PushOrderResponse errorResponse) {
            pinContainer.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
            OfferConfirmationActivity.start(OfferDetailsActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED, null);
            finish();
        }

        @Override
        public void afterResult() {
            setProgressVisibleFlag(false);
        }
    }

    /**
     * A failed request ends with FAILED_LOAD, while a response without statements ends with FAILED
     * in onStatementsLoaded.
     */
    private class StatementsHandler extends BaseResponseHandler<GetOffersStatementsResponse> {
        public StatementsHandler() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(GetOffersStatementsResponse response) {
            onStatementsLoaded(response.getData());
        }

        @Override
        public void onException(WsException e) {
            OfferConfirmationActivity.start(OfferDetailsActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
            finish();
        }

        @Override
        public void handleError(GetOffersStatementsResponse errorResponse) {
            OfferConfirmationActivity.start(OfferDetailsActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
            finish();
        }

        @Override
        public void afterResult() {
            setProgressVisibleFlag(false);
        }
    }
}
