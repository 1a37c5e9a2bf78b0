/*
 * Handler for push-transfer responses that turns PIN and push-authorization errors into a retry
 * dialog and sends other codes to the base handling. When built with resetAuthOnError, those
 * errors also mark the fingerprint PIN invalid and call the onAuthReset hook. Otherwise savePin
 * keeps accepted PINs in the keystore. The dialog text depends on whether the response data
 * carries a blockade warning. Dependencies come from Koin, and the dialog needs the Context passed
 * in.
 */
package com.melsavia.bankpocztowy.network;

import android.content.Context;

import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper;

import org.koin.java.KoinJavaComponent;

import cg.AppSettings;
import kotlin.Lazy;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public abstract class PushTransferErrorHandler extends BaseResponseHandler {

    private static final PinKeystoreHelper pinKeystoreHelper = PinKeystoreHelper.getInstance();
    private final Lazy<DictionaryService> dictionary = KoinJavaComponent.inject(DictionaryService.class);
    private final Lazy<AppSettings> authSettings = KoinJavaComponent.inject(AppSettings.class);
    /**
     * Runs during construction, after the dictionary field above it is set; moving it above that
     * field would read an uninitialized Lazy.
     */
    protected final String oneAttemptLeftMessage = dictionary.getValue().getString(DictionaryName.MESSAGES, "AUTH_OTP_LEFT_ONE_ATTEMPT_BI");
    private final Context context;
    /**
     * False unless the three-argument constructor is used.
     */
    private boolean resetAuthOnError;

    public PushTransferErrorHandler(Context context, ResponseCallback callback) {
        super(callback);
        this.context = context;
    }

    public PushTransferErrorHandler(Context context, ResponseCallback callback, boolean resetAuthOnError) {
        this(context, callback);
        this.resetAuthOnError = resetAuthOnError;
    }

    @Override
    public void handleError(BaseResponse response) {
        // Reads the error code at once, so the response must not be null here.
        Timber.i("Handle push transfer error, code: %s, data: %s", response.getErrorCode(), response.getData());
        switch (response.getErrorCode()) {
            case PUSH_AUTHORIZATION_ORDER_ERROR:
            case PIN_INCORRECT:
                // The invalid flag is set before onAuthReset runs, so overrides see the PIN
                // already marked invalid.
                if (resetAuthOnError) {
                    authSettings.getValue().setFingerprintPinValid(false);
                    onAuthReset();
                }
                // A blockade warning picks the one-attempt-left dictionary text; otherwise the
                // generic invalid-login string is shown.
                String errorMessage = hasBlockadeWarn(response) ? oneAttemptLeftMessage : getContext().getString(R.string.error_msg_invalid_login_password);
                DialogUtils.showStringOkDialog(getContext(), errorMessage, R.string.dialog_button_try_again, null);
                break;
            default:
                super.handleError(response);
        }
    }

    protected void onAuthReset() {
    }

    protected Context getContext() {
        return context;
    }


    /**
     * Only response data implementing BlockadeWarnable counts; a null response, other data or a
     * non-true flag gives false.
     */
    protected boolean hasBlockadeWarn(BaseResponse response) {
        return BaseResponse.checkNullable(response)
                && response.getData() instanceof BlockadeWarnable
                && Boolean.TRUE == ((BlockadeWarnable) response.getData()).isBlockadeWarn();
    }

    /**
     * Keeps the accepted PIN in the keystore for fingerprint authorization. Runs only when auth is
     * not reset on error and the PIN isn't blank.
     */
    protected void savePin(String pin) {
        if (!resetAuthOnError && StringExtensionsKt.isNotNullOrBlank(pin)) {
            pinKeystoreHelper.savePin(pin, getContext());
        }
    }
}
