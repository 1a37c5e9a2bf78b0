/*
 * Gives network-backed fragments a shared base. The fragment acts as its own ResponseCallback and
 * turns exceptions, errors, messages and session-expiry codes into dialogs on the host activity.
 * Its dependencies come lazily from Koin, and the selection callback is built with this fragment
 * as its parameter. The host BaseActivity is captured in onAttach, and the fragment listens on the
 * default EventBus only between onResume and onPause.
 */
package ui.fragments;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.event.AppMessageEvent;
import com.melsavia.bankpocztowy.network.ResponseCallback;
import com.melsavia.bankpocztowy.network.SelectionCallback;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.utils.DialogUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.koin.java.KoinJavaComponent;

import session.SessionManager;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import kotlin.Lazy;

public class BaseNetworkFragment extends Fragment implements ResponseCallback {

    /**
     * Koin resolves this only on the first getSpiceManager call. The lambda defers building the
     * parameters, so they carry this fragment once it is fully constructed.
     */
    private final Lazy spiceManager = KoinJavaComponent.inject(SelectionCallback.class, null, () -> this.fragmentParameters());
    /**
     * Stays null when the host is not a BaseActivity, which makes getBaseActivity and both
     * setTitle overloads throw IllegalStateException.
     */
    private final AtomicReference<BaseActivity> baseActivityRef = new AtomicReference<>();
    private final Lazy sessionManagerLazy = KoinJavaComponent.inject(SessionManager.class);

    // Injection parameters that carry this fragment
    private ParametersHolder fragmentParameters() {
        return ParametersHolderKt.parametersOf(this);
    }

    protected final SessionManager getSessionManager() {
        return (SessionManager) sessionManagerLazy.getValue();
    }

    protected void onDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onException(WsException exception) {
        timber.log.Timber.e(exception);
        DialogUtils.showWsError(requireActivity(), exception);
    }

    public BaseActivity getBaseActivity() {
        if (baseActivityRef.get() == null) {
            throw new IllegalStateException(String.format("%s is not attached to BaseActivity", getClass().getSimpleName()));
        }
        return baseActivityRef.get();
    }

    public ResponseCallback getNetworkDelegate() {
        return this;
    }

    public SelectionCallback getSpiceManager() {
        return (SelectionCallback) spiceManager.getValue();
    }

    @Override
    public boolean shouldHandle(ErrorCode errorCode) {
        timber.log.Timber.w("Handle UNAUTHORIZED, skip onError()");
        DialogUtils.showSessionExpiredDialog(requireActivity(), errorCode);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivityRef.set((BaseActivity)context);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(AppMessageEvent event) {

    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, so no event reaches a fragment that is leaving the
        // foreground. This pairs with the register call in onResume.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers after super.onResume, then refreshes the session each time the fragment
        // returns to the foreground.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        getSessionManager().refreshSession();
    }

    @Override
    public void showMessage(String message) {
        // Dismissing the dialog goes through onDialogDismiss, which subclasses may override to
        // react to the button that was pressed.
        DialogUtils.showSimpleDialog(requireActivity(), message, this::onDialogDismiss);
    }

    public void setTitle(CharSequence title) {
        // Does nothing when the host has no support action bar, but throws when the fragment is
        // not attached to a BaseActivity.
        ActionBar supportActionBar = getBaseActivity().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }

    @Override
    public void showError(ErrorCode errorCode) {
        DialogUtils.showErrorDialog(requireActivity(), errorCode);
    }

    public void setTitle(int titleId) {
        ActionBar supportActionBar = getBaseActivity().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(titleId);
        }
    }
}
