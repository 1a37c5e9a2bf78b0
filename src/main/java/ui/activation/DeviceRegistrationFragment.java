/*
 * Third activation step: the user names the device. Submitting validates the name, then asks
 * Firebase Messaging for a push token; if obtaining it fails, the flow carries on with no token.
 * The token is saved to shared preferences and sent with the name in a register-device request. On
 * success the decrypted device id, name and registration date are stored in fingerprint settings
 * and the session manager, and the host activity is replaced by InactiveDeviceActivity.
 */
package ui.activation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melsavia.bankpocztowy.SessionManager;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterDeviceRequestData;
import com.melsavia.bankpocztowy.network.request.RegisterDeviceRequest;
import com.melsavia.bankpocztowy.network.response.RegisterDeviceResponse;
import com.melsavia.bankpocztowy.preLogin.inactiveDevice.InactiveDeviceActivity;
import com.melsavia.bankpocztowy.ui.activity.ActivationStepsActivity;
import com.melsavia.bankpocztowy.utils.AesStringCipher;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.format.DateStampFormatter;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;

import settings.FingerprintSettings;

import java.util.Date;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import app.binding.ActivationThirdStepBinding;

import ui.fragments.BaseNetworkFragment;

public class DeviceRegistrationFragment extends BaseNetworkFragment {
    private ActivationThirdStepBinding binding;

    /**
     * Non-null only while a request is in flight; RegisterDeviceCallback.beforeResult clears it,
     * and onResume checks it.
     */
    private RegisterDeviceRequest registerRequest;

    /**
     * Both outcomes continue to registerDevice, so a token failure is logged and never blocks
     * activation.
     */
    private void onTokenReceived(Task<String> task) {
        if (task.isSuccessful()) {
            registerDevice(task.getResult());
        } else {
            timber.log.Timber.w(task.getException(), "Default Firebase is not initialized in this process");
            registerDevice(null);
        }
    }

    private void onSubmitClicked(View v) {
        submitDevice();
    }

    /**
     * An invalid name only sets an error. A valid one hides the keyboard and shows progress, then
     * waits for the asynchronous token callback. If getInstance or getToken throws, the same
     * null-token path runs at once. beforeResult hides progress.
     */
    private void submitDevice() {
        if (TextValidators.hasOnlyExtendedTextChars(binding.deviceNameEditText.getText())) {
            binding.deviceNameEditText.setError(null);
            KeyboardUtils.hideKeyboard(requireActivity());
            ((ActivationStepsActivity) requireActivity()).showProgress(true);
            try {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onTokenReceived(task));
            } catch (Exception e) {
                timber.log.Timber.w(e, "Default Firebase is not initialized in this process");
                registerDevice(null);
            }
        } else {
            binding.deviceNameEditText.setError(getResources().getString(R.string.activation_incorect_device_name));
        }
    }

    private void registerDevice(String firebaseToken) {
        // A missing token is saved as an empty string, while the request still gets null.
        requireActivity().getSharedPreferences("fcmtok", Context.MODE_PRIVATE).edit()
                .putString("fcmtokcurr", firebaseToken == null ? "" : firebaseToken).apply();
        // The name is read from the field again at send time. "ANDROID" is passed as the model
        // argument, and ignoreInCache is true.
        sendRegisterDeviceRequest(binding.deviceNameEditText.getText(), firebaseToken, "ANDROID", true);
    }

    private void showKeyboardDelayed() {
        binding.deviceNameEditText.postDelayed(new KeyboardUtils.ShowKeyboardRunnable(getActivity(), binding.deviceNameEditText.getEditText()), 200L);
    }

    /**
     * Arguments are used only to build a new request when none is pending; otherwise the pending
     * one is executed again. onResume relies on this when it passes nulls.
     */
    public boolean sendRegisterDeviceRequest(String deviceName, String firebaseToken, String model, boolean ignoreInCache) {
        if (registerRequest == null) {
            registerRequest = new RegisterDeviceRequest(new RegisterDeviceRequestData(deviceName, firebaseToken, model));
        }
        return getSpiceManager().execute(registerRequest, new RegisterDeviceCallback(), ignoreInCache);
    }

    /**
     * Ends the current session and replaces this step with the first activation step, so
     * registration starts again.
     */
    void restartActivation() {
        getSessionManager().endSession();
        ((ActivationStepsActivity) requireActivity()).showFragment(new RegistrationFragment(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (binding = ActivationThirdStepBinding.inflate(inflater, container, false)).getRoot();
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
        if (registerRequest != null && sendRegisterDeviceRequest(null, null, null, false)) {
            getBaseActivity().showProgress(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showKeyboardDelayed();
        binding.nextButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    private class RegisterDeviceCallback extends BaseResponseHandler<RegisterDeviceResponse> {

        private void onRetryRegistration(DialogInterface dialog, int which) {
            DeviceRegistrationFragment.this.restartActivation();
        }

        @Override
        public void handleError(RegisterDeviceResponse response) {
            // NOT_UNIQUE_DEVICE_NAME formats the entered name into the message, with a button that
            // has no listener, leaving the user here to pick another name.
            // DEVICE_REGISTRATION_FAILED offers a retry that restarts from the first step. Other
            // codes use the generic error dialog.
            switch (response.getErrorCode()) {
                case NOT_UNIQUE_DEVICE_NAME:
                    {
                        String message = String.format(DeviceRegistrationFragment.this.requireActivity().getResources()
                                .getString(R.string.error_msg_device_exist), binding.deviceNameEditText.getText());
                        String buttonText = DeviceRegistrationFragment.this.requireActivity().getString(R.string.dialog_button_add_another);
                        DialogUtils.showTextDialog(DeviceRegistrationFragment.this.getActivity(), message, buttonText, null);
                        break;
                    }
                case DEVICE_REGISTRATION_FAILED:
                    DialogUtils.showOkDialog(DeviceRegistrationFragment.this.getActivity(),
                            R.string.activation_third_step_try_again_message,
                            R.string.activation_third_step_try_again_button, (dialog, which) -> onRetryRegistration(dialog, which));
                    break;
                default:
                    DialogUtils.showErrorDialog(DeviceRegistrationFragment.this.getActivity(), response.getErrorCode());
                    break;
            }
        }

        @Override
        public void onSuccess(RegisterDeviceResponse response) {
            // The device id arrives encrypted and is decrypted before anything stores it.
            String deviceId = AesStringCipher.decrypt(response.getData().getDeviceId());
            Date registrationDate = response.getData().getRegistrationDate();
            String deviceName = binding.deviceNameEditText.getText();
            // Resolved from Koin here rather than held as a field; each getValue below returns the
            // same lazily resolved instance.
            kotlin.Lazy settings = KoinJavaComponent.inject(FingerprintSettings.class);
            timber.log.Timber.i("registrationDate: %s", new DateStampFormatter().formatDateTime(registrationDate));
            ((FingerprintSettings) settings.getValue()).setDeviceId(deviceId);
            ((FingerprintSettings) settings.getValue()).setDeviceName(deviceName);
            ((FingerprintSettings) settings.getValue()).setRegistrationDate(registrationDate);
            // The session manager gets the same id, name and date that were just written to
            // settings.
            SessionManager.getInstance().applyConfig(new SessionManager.SessionConfig(deviceId, deviceName, registrationDate));
            // Finishing the host ends the activation flow, and the next screen starts from this
            // fragment with the activity's intent.
            DeviceRegistrationFragment.this.requireActivity().finish();
            DeviceRegistrationFragment.this.startActivity(new Intent(DeviceRegistrationFragment.this.getActivity(), InactiveDeviceActivity.class));
        }

        @Override
        public void beforeResult() {
            // Clears the pending marker and hides progress before the success or error handler
            // runs.
            registerRequest = null;
            DeviceRegistrationFragment.this.getBaseActivity().showProgress(false);
        }

        private RegisterDeviceCallback() {
            super(DeviceRegistrationFragment.this.getNetworkDelegate());
        }
    }
}
