package app.base;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melsavia.bankpocztowy.BaseActivityKt;
import com.melsavia.bankpocztowy.network.ResponseCallback;
import com.melsavia.bankpocztowy.network.SelectionCallback;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.utils.DialogUtils;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

/**
 * Base of the Java screens: the activity's request executor (the network module's
 * SelectionCallback bound to this activity's lifecycle, so results reach the handlers on the main
 * thread while the screen is resumed) and the delegate that shows what the handlers pass on.
 */
public abstract class BaseActivity extends BaseActivityKt implements ResponseCallback {

    private final Lazy spiceManager = KoinJavaComponent.inject(SelectionCallback.class, null,
            () -> ParametersHolderKt.parametersOf(this));

    public SelectionCallback getSpiceManager() {
        return (SelectionCallback) spiceManager.getValue();
    }

    public ResponseCallback getNetworkDelegate() {
        return this;
    }

    @Override
    public void onException(WsException exception) {
        timber.log.Timber.e(exception);
        DialogUtils.showWsError(this, exception);
    }

    @Override
    public boolean shouldHandle(ErrorCode errorCode) {
        DialogUtils.showSessionExpiredDialog(this, errorCode);
        return true;
    }

    @Override
    public void showError(ErrorCode errorCode) {
        DialogUtils.showErrorDialog(this, errorCode);
    }

    @Override
    public void showMessage(String message) {
        DialogUtils.showSimpleDialog(this, message, (dialog, which) -> dialog.dismiss());
    }

    /**
     * The screen's progress, under the four names that the screens override and the fragments
     * call; a screen without a progress view of its own shows the base loader.
     */
    public void setProgressVisibility(boolean visible) {
        setLoaderVisible(visible);
    }

    public void setProgressVisible(boolean visible) {
        setLoaderVisible(visible);
    }

    public void showProgress(boolean visible) {
        setLoaderVisible(visible);
    }

    public void setLoading(boolean visible) {
        setLoaderVisible(visible);
    }

    /**
     * Sets the layout's toolbar as the action bar. It calls the Kotlin base's setupToolbar
     * directly, since screens that override setupToolbar call this from it.
     */
    protected void setupActionBar() {
        super.setupToolbar();
    }

    /**
     * Only the main screen has a floating action button; the others have none to show.
     */
    public FloatingActionButton getFloatingActionButton() {
        return null;
    }

    public void setFloatingActionButtonVisibility(boolean visible) {
    }

    /** The progress under the name that the counterparty and internal transfer screens use. */
    public void showLoading(boolean visible) {
        setLoaderVisible(visible);
    }
}
