package app.base;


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
}
