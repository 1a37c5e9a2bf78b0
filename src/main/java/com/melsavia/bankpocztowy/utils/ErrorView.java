/*
 * Controls an inline error panel made of a container that is shown or hidden, a text view for the
 * message and an optional retry view. The show methods make the container visible and set its
 * text, mostly the resource id from NetworkErrorMessages or the generic unknown error. A click on
 * the retry view runs the Runnable most recently passed to setRetryListener.
 */
package com.melsavia.bankpocztowy.utils;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;

import java.util.concurrent.atomic.AtomicReference;

import app.binding.ErrorBinding;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public final class ErrorView {

    private final ViewGroup container;
    private final TextView messageText;
    private final View actionView;
    /**
     * The listener is read at click time, so it can be set or replaced after construction; the
     * AtomicReference makes that change visible across threads.
     */
    private final AtomicReference<Runnable> retryListener = new AtomicReference<>();

    public ErrorView(ErrorBinding errorBinding) {
        this(errorBinding, false);
    }

    /**
     * When retryable is false the retry button is passed as null, so this class attaches no click
     * handler to it.
     */
    public ErrorView(ErrorBinding errorBinding, boolean retryable) {
        this(errorBinding.container, errorBinding.dataErrorText,
                retryable ? errorBinding.retryButton : null);
    }

    public ErrorView(ViewGroup container, TextView messageText) {
        this(container, messageText, null);
    }

    public ErrorView(ViewGroup container, TextView messageText, View actionView) {
        this.container = container;
        this.messageText = messageText;
        this.actionView = actionView;
        if (actionView != null) {
            actionView.setOnClickListener(this::runRetry);
        }
    }

    /**
     * A click does nothing if no listener has been set, or if the listener was set to null.
     */
    private void runRetry(View v) {
        Runnable r = retryListener.get();
        if (r != null) {
            r.run();
        }
    }

    public void setRetryListener(Runnable listener) {
        retryListener.set(listener);
    }

    private void showMessageRes(int message) {
        container.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void showUnexpectedError(String logTag, ErrorCode errorCode) {
        Timber.tag(logTag).d("Unexpected error: %s", errorCode);
        showMessageRes(R.string.error_unknown_error);
    }

    public void showException(WsException exception) {
        showMessageRes(NetworkErrorMessages.getNetworkErrorResId(exception));
    }

    /**
     * Exactly one of wsException and errorCode must be non-null; passing both, or neither, throws
     * IllegalArgumentException.
     */
    public void showErrorOrException(String logTag, WsException wsException, ErrorCode errorCode) {
        if (wsException != null && errorCode != null) {
            throw new IllegalArgumentException("Pass only spiceException or errorCode parameter, not both");
        }
        if (wsException == null && errorCode == null) {
            throw new IllegalArgumentException("Both spiceException and errorCode parameters cannot be null");
        }
        if (wsException != null) {
            showMessageRes(NetworkErrorMessages.getNetworkErrorResId(wsException));
        } else {
            Timber.tag(logTag).d("Unexpected error: %s", errorCode);
            showMessageRes(R.string.error_unknown_error);
        }
    }

    public void showThrowable(Throwable throwable) {
        showMessageRes(NetworkErrorMessages.getNetworkErrorResId(throwable));
    }

    /**
     * Makes links in the message clickable. When retryable is false the action view becomes
     * INVISIBLE, so it keeps its layout space, rather than GONE.
     */
    public void showSpanned(Spanned message, boolean retryable) {
        container.setVisibility(View.VISIBLE);
        messageText.setText(message);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        if (actionView != null) {
            actionView.setVisibility(retryable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isVisible() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void showMessage(String message) {
        container.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }
}
