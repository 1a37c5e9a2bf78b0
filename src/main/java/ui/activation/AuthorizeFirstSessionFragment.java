/*
 * Second activation step: the user types the SMS code. Confirming encrypts the code with the
 * current session id and sends it, together with the alias from the host activity, as an authorize
 * request. Success activates the session and shows device registration. Resending ends the session
 * and repeats the registration request. Each request object is kept in a field while in flight, so
 * onResume can re-attach callbacks. Each callback's beforeResult clears that field and hides
 * progress.
 */
package ui.activation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.request.AuthorizeFirstSessionRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.RequestForRegistrationRequestData;
import com.melsavia.bankpocztowy.network.request.AuthorizeFirstSessionRequest;
import com.melsavia.bankpocztowy.network.request.RequestForRegistrationRequest;
import com.melsavia.bankpocztowy.network.response.AuthorizeFirstSessionResponse;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.RequestForRegistrationResponse;
import com.melsavia.bankpocztowy.ui.activity.ActivationStepsActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;

import pin.Encryptor;

import app.binding.ActivationSecondStepBinding;

import ui.fragments.BaseNetworkFragment;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class AuthorizeFirstSessionFragment extends BaseNetworkFragment {
    private ActivationSecondStepBinding binding;

    /**
     * Koin resolves the lazy on its first getValue, so the DictionaryService is looked up only
     * when an error message needs it.
     */
    private final kotlin.Lazy dictionary = KoinJavaComponent.inject(DictionaryService.class);

    private final kotlin.Lazy encryptor = KoinJavaComponent.inject(Encryptor.class);

    /**
     * Read from the host activity in onCreate, where RegistrationFragment stored it after a
     * successful registration. It is passed as nik to both requests.
     */
    private String alias;

    /**
     * Non-null only while a request built by this fragment is pending; beforeResult sets it back
     * to null.
     */
    private AuthorizeFirstSessionRequest authorizeRequest;

    private RequestForRegistrationRequest registerRequest;

    /**
     * An empty field only shows an error, and no request goes out. Otherwise progress is shown and
     * the request is sent with ignoreInCache true. AuthorizeSessionCallback.beforeResult hides
     * progress again.
     */
    private void onConfirmClicked(View v) {
        if (TextValidators.isNonEmpty(binding.smsEditText.getText())) {
            binding.smsEditText.setError(null);
            ((ActivationStepsActivity) getActivity()).showProgress(true);
            // The same session id is used as the encryption input and as the request's id, so both
            // must come from the current session at this moment.
            String requestId = getSessionManager().getCurrent().getId();
            sendAuthorizeFirstSessionRequest(((Encryptor) encryptor.getValue()).encrypt(binding.smsEditText.getPassword(), requestId),
                    requestId, alias, true);
        } else {
            binding.smsEditText.setError(getResources().getString(R.string.activation_incorect_data));
        }
    }

    private void onResendClicked(View v) {
        restartActivation();
    }

    private void setupClickListeners() {
        binding.nextButton.setOnClickListener(v -> onConfirmClicked(v));
        binding.resendSmsButton.setOnClickListener(v -> onResendClicked(v));
    }

    private void showKeyboardDelayed() {
        binding.smsEditText.postDelayed(new KeyboardUtils.ShowKeyboardRunnable(getActivity(), binding.smsEditText.getEditText()), 200L);
    }

    /**
     * Arguments are read only when no request is pending; a pending request is executed again
     * unchanged. That is why onResume can pass nulls. The boolean from execute is returned as is,
     * and onResume uses it to decide whether to show progress.
     */
    public boolean sendAuthorizeFirstSessionRequest(String password, String requestId, String nik, boolean ignoreInCache) {
        if (authorizeRequest == null) {
            authorizeRequest = new AuthorizeFirstSessionRequest(new AuthorizeFirstSessionRequestData(password, requestId, nik));
        }
        return getSpiceManager().execute(authorizeRequest, new AuthorizeSessionCallback(), ignoreInCache);
    }

    public boolean sendRegistrationRequest(String nik, boolean ignoreInCache) {
        if (registerRequest == null) {
            registerRequest = new RequestForRegistrationRequest(new RequestForRegistrationRequestData(nik));
        }
        return getSpiceManager().execute(registerRequest, new RegistrationRequestCallback(), ignoreInCache);
    }

    /**
     * The old session is ended before registration is requested again with the same alias. On
     * success RegistrationRequestCallback only deactivates the new session id. This screen stays
     * up so the user can enter the newly sent code.
     */
    void restartActivation() {
        ((ActivationStepsActivity) getActivity()).showProgress(true);
        getSessionManager().endSession();
        sendRegistrationRequest(alias, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be ActivationStepsActivity; any other host throws
        // ClassCastException here.
        alias = ((ActivationStepsActivity) getActivity()).getAliasNikUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (binding = ActivationSecondStepBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is destroyed stops the fragment from holding views
        // it no longer shows. Click handlers and the callbacks read binding, so they assume the
        // view still exists.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attach to requests that are still pending.
        if (registerRequest != null && sendRegistrationRequest(null, false)) {
            getBaseActivity().showProgress(true);
        }
        // The two checks are independent, so both pending requests can show progress. Each
        // request's beforeResult hides it.
        if (authorizeRequest != null && sendAuthorizeFirstSessionRequest(null, null, null, false)) {
            getBaseActivity().showProgress(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard runnable is posted with a 200 ms delay on the SMS field.
        showKeyboardDelayed();
        setupClickListeners();
    }

    private class RegistrationRequestCallback extends BaseResponseHandler<RequestForRegistrationResponse> {

        @Override
        public void handleError(RequestForRegistrationResponse response) {
            // SMS_COUNTER_EXCEEDED shows a dictionary text with a try-again button that has no
            // listener. Every other code goes to the generic error dialog for that code.
            if (response.getErrorCode() == ErrorCode.SMS_COUNTER_EXCEEDED) {
                DialogUtils.showStringOkDialog(AuthorizeFirstSessionFragment.this.getContext(),
                        ((DictionaryService) dictionary.getValue()).getString(DictionaryName.MESSAGES, "OTH_MSG_SMS_COUNTER_EXCEEDED"),
                        R.string.dialog_button_try_again, null);
            } else {
                DialogUtils.showErrorDialog(AuthorizeFirstSessionFragment.this.getContext(), response.getErrorCode());
            }
        }

        @Override
        public void onSuccess(RequestForRegistrationResponse response) {
            // The registration response's session id is handed to the session manager as
            // deactivated. Activation happens only after the SMS code is authorized.
            AuthorizeFirstSessionFragment.this.getSessionManager().deactivateSession(response.getData().getSessionId());
        }

        @Override
        public void beforeResult() {
            registerRequest = null;
            AuthorizeFirstSessionFragment.this.getBaseActivity().showProgress(false);
        }

        private RegistrationRequestCallback() {
            super(AuthorizeFirstSessionFragment.this.getNetworkDelegate());
        }
    }

    /**
     * Handles the authorize result. Its dialog buttons clear the code, restart registration, or
     * restart the activation flow.
     */
    private class AuthorizeSessionCallback extends BaseResponseHandler<AuthorizeFirstSessionResponse> {

        private void onConfirmErrorClicked(DialogInterface dialog, int which) {
            // Empties the SMS field so the user can type the code again without leaving the
            // screen.
            binding.smsEditText.setText("");
        }

        /**
         * The dialog is cancelled first, then a fresh registration is requested through
         * restartActivation.
         */
        private void onSendAgainClicked(DialogInterface dialog, int which) {
            dialog.cancel();
            AuthorizeFirstSessionFragment.this.restartActivation();
        }

        private void onStartAgainClicked(DialogInterface dialog, int which) {
            // CLEAR_TOP clears activities above an existing ActivationStepsActivity, so activation
            // starts over from its first step.
            Intent intent = ActivationStepsActivity.createIntent(AuthorizeFirstSessionFragment.this.requireContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AuthorizeFirstSessionFragment.this.startActivity(intent);
        }

        @Override
        public void handleError(AuthorizeFirstSessionResponse response) {
            // A null response skips the data check and gets the local error string. When the
            // response data flags a blockade warning, the dictionary's last-attempt text is used
            // instead. The message is shown only for the first group of cases in the switch.
            String message = BaseResponse.checkNullable(response)
                    && Boolean.TRUE.equals(response.getData().getIsBlockadeWarn())
                    ? ((DictionaryService) dictionary.getValue()).getString(DictionaryName.MESSAGES, "AUTH_OTP_LEFT_ONE_ATTEMPT_BI")
                    : AuthorizeFirstSessionFragment.this.getString(R.string.activation_second_step_error_message);
            ErrorCode errorCode;
            // A null response is mapped to UNKNOWN_ERROR, so it falls through to the generic error
            // dialog.
            if (response != null) {
                errorCode = response.getErrorCode();
            } else {
                errorCode = ErrorCode.UNKNOWN_ERROR;
            }
            // The five code-related errors offer confirm (clear the field) or send again (restart
            // registration). INACTIVE_DEVICE offers only a start-again button that relaunches
            // activation. Any other code uses the generic error dialog.
            switch (errorCode) {
                case INVALID_LOGIN_PASSWORD:
                case SMS_CODE_EXPIRED:
                case SMS_CODE_NOT_FOUND:
                case SMS_CODE_INCORRECT:
                case PUSH_AUTHORIZATION_ORDER_ERROR:
                    DialogUtils.showStringDialog(AuthorizeFirstSessionFragment.this.getActivity(), message,
                            R.string.activation_second_step_confirm, R.string.activation_second_step_send_again,
                            (dialog, which) -> onConfirmErrorClicked(dialog, which),
                            (dialog, which) -> onSendAgainClicked(dialog, which));
                    break;
                case INACTIVE_DEVICE:
                    DialogUtils.showOkDialog(AuthorizeFirstSessionFragment.this.getActivity(),
                            R.string.error_msg_register_device_failed, R.string.dialog_button_start_again,
                            (dialog, which) -> onStartAgainClicked(dialog, which));
                    break;
                default:
                    DialogUtils.showErrorDialog(AuthorizeFirstSessionFragment.this.getActivity(), errorCode);
                    break;
            }
        }

        @Override
        public void onSuccess(AuthorizeFirstSessionResponse response) {
            // Missing data activates the session with a null id instead of failing. After that the
            // next step replaces this one, and progress is hidden.
            AuthorizeFirstSessionFragment.this.getSessionManager()
                    .activateSession(response.getData() != null ? response.getData().getSessionId() : null);
            ((ActivationStepsActivity) AuthorizeFirstSessionFragment.this.getActivity()).showFragment(new DeviceRegistrationFragment(), true);
            ((ActivationStepsActivity) AuthorizeFirstSessionFragment.this.getActivity()).showProgress(false);
        }

        @Override
        public void beforeResult() {
            authorizeRequest = null;
            AuthorizeFirstSessionFragment.this.getBaseActivity().showProgress(false);
        }

        private AuthorizeSessionCallback() {
            super(AuthorizeFirstSessionFragment.this.getNetworkDelegate());
        }
    }
}
