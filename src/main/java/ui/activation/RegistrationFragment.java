/*
 * First activation step: the user enters an eight-digit code. A valid code is sent as a
 * registration request. Success deactivates the returned session, stores the entered text on the
 * host activity as the alias, and shows the SMS authorization step. Error codes map to a
 * blocked-channel screen or to dialogs, one of them with a dictionary text. The in-flight request
 * is kept in a field so onResume can re-attach to it.
 */
package ui.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.request.RequestForRegistrationRequestData;
import com.melsavia.bankpocztowy.network.request.RequestForRegistrationRequest;
import com.melsavia.bankpocztowy.network.response.RequestForRegistrationResponse;
import com.melsavia.bankpocztowy.preLogin.lorreLix.LorreLixActivity;
import com.melsavia.bankpocztowy.ui.activity.ActivationStepsActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;

import app.binding.ActivationFirstStepBinding;

import ui.fragments.BaseNetworkFragment;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class RegistrationFragment extends BaseNetworkFragment {
    private ActivationFirstStepBinding binding;

    /**
     * Resolved through Koin on first getValue, only when the SMS counter message is needed.
     */
    private final kotlin.Lazy dictionary = KoinJavaComponent.inject(Dictionary.class);

    private RequestForRegistrationRequest registerRequest;

    private void onSubmitClicked(View v) {
        // Invalid input only sets an error. Valid input shows progress before sending, and
        // RegistrationCallback.beforeResult hides it whatever the result.
        if (TextValidators.isEightDigitCode(binding.nikEditText)) {
            binding.nikEditText.setError(null);
            getBaseActivity().showProgress(true);
            sendRegistrationRequest(binding.nikEditText.getText(), true);
        } else {
            binding.nikEditText.setError(getResources().getString(R.string.activation_incorect_data));
        }
    }

    /**
     * A pending request is reused, so alias is only read when registerRequest is null. That is why
     * onResume can pass null. beforeResult clears the field so the next submit builds a fresh request
     * with the current text.
     */
    private boolean sendRegistrationRequest(String alias, boolean ignoreInCache) {
        if (registerRequest == null) {
            registerRequest = new RequestForRegistrationRequest(new RequestForRegistrationRequestData(alias));
        }
        return getSpiceManager().execute(registerRequest, new RegistrationCallback(), ignoreInCache);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (binding = ActivationFirstStepBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attach to a request that is still pending.
        if (registerRequest != null && sendRegistrationRequest(null, false)) {
            getBaseActivity().showProgress(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.nextButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    private class RegistrationCallback extends BaseResponseHandler<RequestForRegistrationResponse> {

        @Override
        public void handleError(RequestForRegistrationResponse response) {
            // CHANNEL_BLOCKED opens LorreLixActivity using the root view's context.
            // INVALID_LOGIN_PASSWORD and SMS_COUNTER_EXCEEDED show try-again dialogs with no
            // listener, so the user stays on this step. Other codes go to the generic error
            // dialog.
            switch (response.getErrorCode()) {
                case CHANNEL_BLOCKED:
                    LorreLixActivity.Companion.start(binding.getRoot().getContext());
                    break;
                case INVALID_LOGIN_PASSWORD:
                    DialogUtils.showOkDialog(RegistrationFragment.this.getContext(), R.string.error_msg_invalid_nik,
                            R.string.dialog_button_try_again, null);
                    break;
                case SMS_COUNTER_EXCEEDED:
                    DialogUtils.showStringOkDialog(RegistrationFragment.this.getContext(),
                            ((Dictionary) dictionary.getValue())
                            .getText(DictionaryName.MESSAGES, "OTH_MSG_SMS_COUNTER_EXCEEDED"),
                            R.string.dialog_button_try_again, null);
                    break;
                default:
                    DialogUtils.showErrorDialog(RegistrationFragment.this.getContext(), response.getErrorCode());
                    break;
            }
        }

        @Override
        public void onSuccess(RequestForRegistrationResponse response) {
            // The alias is stored on the activity before the next step is shown, because
            // AuthorizeFirstSessionFragment reads it in its onCreate.
            RegistrationFragment.this.getSessionManager().deactivateSession(response.getData().getSessionId());
            ((ActivationStepsActivity) RegistrationFragment.this.getActivity()).setAliasNikUserId(binding.nikEditText.getText());
            ((ActivationStepsActivity) RegistrationFragment.this.getActivity()).showFragment(new AuthorizeFirstSessionFragment(), true);
        }

        @Override
        public void beforeResult() {
            // Clearing the request tells onResume nothing is pending. It also runs before both
            // success and error, which is why progress is hidden here.
            registerRequest = null;
            RegistrationFragment.this.getBaseActivity().showProgress(false);
        }

        private RegistrationCallback() {
            super(RegistrationFragment.this.getNetworkDelegate());
        }
    }
}
