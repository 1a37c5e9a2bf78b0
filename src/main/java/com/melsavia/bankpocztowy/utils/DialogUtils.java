/*
 * Builds and shows the app's alert dialogs and routes error conditions to them. Each show method
 * fills an AlertDialog.Builder with styled text and buttons, then passes it to showBuiltDialog.
 * That method dismisses the dialog held in the shared static currentDialog, stores the new one
 * there and shows it. The error helpers map a WsException cause or an ErrorCode to a message
 * resource or to the LorreLix screen. For an expired session they show a dialog whose OK button
 * restarts the app at the splash screen.
 */
package com.melsavia.bankpocztowy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.preLogin.lorreLix.LorreLixActivity;
import com.melsavia.bankpocztowy.preLogin.splash.SplashActivity;
import com.melsavia.bankpocztowy.retrofit.ApiException;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public abstract class DialogUtils {

    /**
     * Holds the single dialog this class tracks. Each new dialog replaces it, and
     * dismissCurrentDialog sets it back to null.
     */
    public static Dialog currentDialog = null;

    /**
     * Dismiss current displayed dialog if it is shown
     */
    public static void dismissCurrentDialog() {
        // Any Throwable raised while dismissing is swallowed, so callers never get an exception
        // from this method.
        try {
            if (currentDialog != null) {
                // When the owning activity is already finishing, the reference is dropped without
                // calling dismiss.
                if (currentDialog.getContext() instanceof Activity && ((Activity) currentDialog.getContext()).isFinishing()) {
                    currentDialog = null;
                    return;
                }
                if (currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                currentDialog = null;
            }
        } catch (Throwable t) {
            //catch all
        }
    }

    /**
     * Final display step for every dialog here. It replaces the tracked dialog, makes the new one
     * impossible to cancel with Back or an outside touch, and shows it only when the context is an
     * Activity that is not finishing. In any other case the dialog is still stored in
     * currentDialog but is never shown.
     */
    private static void showBuiltDialog(AlertDialog.Builder builder, final Context context) {
        if (currentDialog != null) {
            dismissCurrentDialog();
            currentDialog = null;
        }
        currentDialog = builder.create();
        currentDialog.setCancelable(false);
        //do not dismiss on touch outside
        currentDialog.setCanceledOnTouchOutside(false);
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing())
                currentDialog.show();
        }
    }

    /**
     * Resolves the title and message string resources, then delegates to showFullDialog to get a
     * styled two-button dialog.
     */
    public static void showDialogWithResources(final Context context,
                                               int title, int message,
                                               int positiveId,
                                               int negativeId,
                                               DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener) {


        String titleString = context.getString(title);
        String messageString = context.getString(message);

        showFullDialog(context, titleString, messageString, positiveId,
                negativeId, positiveListener, negativeListener);
    }

    /**
     * Single-button variant with a styled title and message, both given as resource ids and
     * resolved through the context.
     */
    public static void showTitleMessageDialog(final Context context,
                                              int title, int message,
                                              int positiveButton,
                                              DialogInterface.OnClickListener listener) {

        SpannableTextHelper styler = new SpannableTextHelper(context);

        Spanned titleString = styler.buildStyledText(context.getString(title), SpannableTextHelper.ResourceType.TITLE);
        Spanned messageString = styler.buildStyledText(context.getString(message), SpannableTextHelper.ResourceType.MESSAGE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(titleString);
        builder.setMessage(messageString);
        builder.setPositiveButton(positiveButton, listener);

        showBuiltDialog(builder, context);
    }

    /**
     * Two-button dialog with no title: the null title passes through showFullDialog's orEmpty step
     * before styling.
     */
    public static void showMessageDialog(final Context context,
                                         final int message,
                                         final int positiveId,
                                         final int negativeId,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        showFullDialog(context,
                null,
                context.getString(message),
                positiveId,
                negativeId,
                positiveListener,
                negativeListener);
    }

    /**
     * A null context makes this method do nothing, so callers can skip their own check. Otherwise
     * the message and button label are resolved here and passed to showTextDialog.
     */
    public static void showOkDialog(final Context context,
                                    final int message,
                                    final int ok,
                                    DialogInterface.OnClickListener okListener) {
        if (context != null) {
            showTextDialog(context,
                    context.getString(message),
                    context.getString(ok),
                    okListener);
        }
    }

    /**
     * Uses the given Spanned title and message as they are, without passing them through
     * SpannableTextHelper.
     */
    public static void showSpannedDialog(final Context context,
                                         final Spanned title,
                                         final Spanned message,
                                         final String ok,
                                         final DialogInterface.OnClickListener okListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(ok, okListener);

        showBuiltDialog(builder, context);
    }


    /**
     * Same as showMessageDialog, but takes a message string that is already built.
     */
    public static void showStringDialog(final Context context,
                                        final String message,
                                        final int positiveId,
                                        final int negativeId,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener) {
        showFullDialog(context,
                null,
                message,
                positiveId,
                negativeId,
                positiveListener,
                negativeListener);
    }

    /**
     * The context must be non-null here, because it is used to resolve the button label.
     */
    public static void showStringOkDialog(final Context context,
                                          final String message,
                                          final int ok,
                                          DialogInterface.OnClickListener okListener) {
        showTextDialog(context,
                message,
                context.getString(ok),
                okListener);
    }

    /**
     * Shared two-button builder. The title and message go through orEmpty before styling, and each
     * button gets its label id and listener. A null listener still closes the dialog, since
     * AlertDialog buttons dismiss by default.
     */
    public static void showFullDialog(final Context context,
                                      final String title,
                                      final String message,
                                      final int positiveId,
                                      final int negativeId,
                                      DialogInterface.OnClickListener positiveListener,
                                      DialogInterface.OnClickListener negativeListener) {

        SpannableTextHelper styler = new SpannableTextHelper(context);

        Spanned titleString = styler.buildStyledText(StringExtensionsKt.orEmpty(title), SpannableTextHelper.ResourceType.TITLE);
        Spanned messageString = styler.buildStyledText(StringExtensionsKt.orEmpty(message), SpannableTextHelper.ResourceType.MESSAGE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(titleString);
        builder.setMessage(messageString);
        builder.setPositiveButton(positiveId, positiveListener);
        builder.setNegativeButton(negativeId, negativeListener);

        showBuiltDialog(builder, context);
    }

    /**
     * Message-only dialog with one positive button labelled by the given text and no title.
     */
    public static void showTextDialog(final Context context,
                                      final String message,
                                      final String okButtonTitle,
                                      DialogInterface.OnClickListener okListener) {

        SpannableTextHelper styler = new SpannableTextHelper(context);

        Spanned messageString = styler.buildStyledText(message, SpannableTextHelper.ResourceType.MESSAGE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setMessage(messageString);
        builder.setPositiveButton(okButtonTitle, okListener);
        showBuiltDialog(builder, context);
    }

    /**
     * A missing exception is treated as a plain network failure.
     */
    public static void showNetworkError(final Context context) {
        showWsErrorWithListener(context, null, null);
    }

    public static void showWsError(final Context context, final WsException wsException) {
        showWsErrorWithListener(context, wsException, null);
    }

    /**
     * Chooses the message from the exception's cause. An ApiException gives the server error text,
     * a JsonProcessingException gives the invalid response text, and a null exception or any other
     * cause gives the network error text. For example, a WsException wrapping an IOException shows
     * error_network_exception.
     */
    public static void showWsErrorWithListener(final Context context, final WsException wsException, DialogInterface.OnClickListener positiveListener) {
        if (wsException == null) {
            showOkDialog(context, R.string.error_network_exception, R.string.ok_text, positiveListener);
        } else if (wsException.getCause() instanceof ApiException) {
            showOkDialog(context, R.string.error_server_error, R.string.ok_text, positiveListener);
        } else if (wsException.getCause() instanceof JsonProcessingException) {
            showOkDialog(context, R.string.error_invalid_response, R.string.ok_text, positiveListener);
        } else {
            showOkDialog(context, R.string.error_network_exception, R.string.ok_text, positiveListener);
        }
    }

    /**
     * Shows the fingerprint login layout with only a Cancel button.
     * FingerprintAuthCallback.showLoginDialog calls this just before it starts the scan.
     */
    public static void showFingerprintLoginDialog(final Context context, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

        builder.setView(R.layout.fingerprint_login_auth_dialog);
        builder.setNegativeButton(R.string.cancel, cancelListener);

        showBuiltDialog(builder, context);
    }

    /**
     * Transfer version of the fingerprint dialog; only the layout differs from the login one.
     */
    public static void showFingerprintTransferDialog(final Context context, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

        builder.setView(R.layout.fingerprint_transfer_auth_dialog);
        builder.setNegativeButton(R.string.cancel, cancelListener);

        showBuiltDialog(builder, context);
    }

    public static void showSimpleDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        showStringOkDialog(context, message, R.string.ok_text, onClickListener);
    }

    /**
     * Yes runs the listener, while No has no listener and only closes the dialog. This dialog uses
     * the QuestionDialog style instead of AlertDialogTheme.
     */
    public static void showQuestionDialog(Context context, CharSequence message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.QuestionDialog);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.common_yes, onClickListener);
        builder.setNegativeButton(R.string.common_no, null);
        showBuiltDialog(builder, context);
    }

    private static void openLorreLixScreen(Context context) {
        LorreLixActivity.Companion.start(context);
    }

    /**
     * Shows the session-expired dialog with the UNAUTHORIZED code.
     */
    public static void showUnauthorizedError(Context context) {
        showSessionExpiredDialog(context, ErrorCode.UNAUTHORIZED);

    }

    /**
     * The text is always error_session_expired; pressing OK dismisses the dialog and restarts at
     * the splash screen.
     */
    public static void showSessionExpiredDialog(Context context, ErrorCode errorCode) {
        showOkDialog(context, R.string.error_session_expired, R.string.ok_text, (DialogInterface dialog, int whichButton) -> {
            goToSplashScreen(context, dialog, whichButton);
        });
    }

    public static void showErrorDialog(Context context, ErrorCode errorCode) {
        showErrorDialogWithListener(context, errorCode, null);
    }

    /**
     * Routes codes the same way as showErrorDialogWithListener, except that unknown or null codes
     * get a two-button dialog whose negative button uses negativeId and negativeListener.
     */
    public static void showErrorDialogWithOptions(Context context, ErrorCode errorCode,
                                                  int negativeId,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {
        if (errorCode != null) {
            switch (errorCode) {
                case CHANNEL_BLOCKED:
                case PUSH_AUTH_CHANNEL_BLOCKED_MAX_NO_OF_ATTEMPT_EXCEEDED:
                    // A blocked channel opens the LorreLix screen instead of a dialog, so
                    // positiveListener is never called on this path.
                    openLorreLixScreen(context);
                    break;

                case INVALID_RESPONSE:
                    Timber.d("Invalid server CurrencyConversionResponse");
                    showOkDialog(context, R.string.error_invalid_response, R.string.ok_text, positiveListener);
                    break;

                default:
                    Timber.d("Unexpected error: %s", errorCode);
                    showMessageDialog(context, R.string.error_unknown_error, R.string.ok_text, negativeId,
                            positiveListener, negativeListener);
                    break;
            }
        } else {
            showMessageDialog(context, R.string.error_unknown_error,
                    R.string.ok_text, negativeId,
                    positiveListener, negativeListener);
        }
    }


    /**
     * Maps an error code to a response. The two blocked-channel codes open the LorreLix screen,
     * and INVALID_RESPONSE shows the invalid response message. Every other code, or null, shows
     * the generic unknown error. Each dialog has one OK button.
     */
    public static void showErrorDialogWithListener(Context context, ErrorCode errorCode, DialogInterface.OnClickListener positiveListener) {
        if (errorCode != null) {
            switch (errorCode) {
                case CHANNEL_BLOCKED:
                case PUSH_AUTH_CHANNEL_BLOCKED_MAX_NO_OF_ATTEMPT_EXCEEDED:
                    openLorreLixScreen(context);
                    break;

                case INVALID_RESPONSE:
                    Timber.d("Invalid server CurrencyConversionResponse");
                    showOkDialog(context, R.string.error_invalid_response, R.string.ok_text, positiveListener);
                    break;

                default:
                    Timber.d("Unexpected error: %s", errorCode);
                    showOkDialog(context, R.string.error_unknown_error, R.string.ok_text, positiveListener);
                    break;
            }
        } else {
            showOkDialog(context, R.string.error_unknown_error, R.string.ok_text, positiveListener);
        }
    }

    /**
     * Dismisses the dialog, then starts SplashActivity with NEW_TASK and CLEAR_TASK, which removes
     * the whole existing task so navigation starts again from the splash screen.
     */
    private static void goToSplashScreen(Context context, DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
