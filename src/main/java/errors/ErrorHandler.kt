package errors

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import blik.BlikTicketCanceller
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import pl.envelobank.aplikacja.R
import session.SessionManager
import java.io.IOException

/**
 * Shows a failed call to the user. An ApiException's code goes first to the screen's own handler
 * for it, a session that the bank ended sends the user back to the start, violations go to the
 * screen's form; anything else is a dialog with the bank's message or a generic one.
 */
class ErrorHandler @JvmOverloads constructor(
    private val builder: Builder = Builder(),
    private val sessionManager: SessionManager? = null,
    private val dictionaryService: DictionaryService? = null,
    private val ticketCanceller: BlikTicketCanceller? = null
) {

    /**
     * What a screen does with errors itself. The parameters after the first five are the other
     * names that screens give the same three handlers.
     */
    class Builder @JvmOverloads constructor(
        val fallbackAction: (() -> Unit)? = null,
        violationsHandler: ((Set<Violation>) -> Unit)? = null,
        customHandlers: Map<ErrorCode, (ApiError) -> Unit>? = null,
        val retryAction: (() -> Unit)? = null,
        val apiErrorHandler: ((ApiError) -> Unit)? = null,
        handleViolations: ((Set<Violation>) -> Unit)? = null,
        onViolation: ((Set<Violation>) -> Unit)? = null,
        onViolations: ((Set<Violation>) -> Unit)? = null,
        presentViolationsAsErrorMessage: ((Set<Violation>) -> Unit)? = null,
        apiFallbackActions: Map<ErrorCode, (ApiError) -> Unit>? = null,
        errorActions: Map<ErrorCode, (ApiError) -> Unit>? = null
    ) {
        val violationsHandler = violationsHandler ?: handleViolations ?: onViolation ?: onViolations
            ?: presentViolationsAsErrorMessage
        val customHandlers = customHandlers ?: apiFallbackActions ?: errorActions ?: emptyMap()
    }

    /**
     * [otherwise] replaces the generic dialog for an error that nothing more specific handles.
     */
    @JvmOverloads
    fun handle(context: Context?, throwable: Throwable, otherwise: (() -> Unit)? = null) {
        val ctx = context ?: return
        val apiError = (throwable as? ApiException)?.err
        val code = apiError?.errorCode
        when {
            apiError != null && code in builder.customHandlers -> builder.customHandlers.getValue(code!!).invoke(apiError)
            code in SESSION_ENDED || (throwable as? ApiException)?.code == 401 -> showSessionEnded(ctx)
            apiError != null && apiError.violationSet.isNotEmpty() && builder.violationsHandler != null ->
                builder.violationsHandler.invoke(apiError.violationSet)
            apiError != null && builder.apiErrorHandler != null -> builder.apiErrorHandler.invoke(apiError)
            otherwise != null -> otherwise()
            apiError != null -> showDialog(ctx, apiError.errorMessage ?: apiError.message
                ?: dictionaryService?.getString(DictionaryName.MESSAGES, code?.name) ?: ctx.getString(R.string.error_unknown_error))
            throwable is ApiException -> showDialog(ctx, ctx.getString(R.string.error_server_error))
            throwable is IOException -> showDialog(ctx, ctx.getString(R.string.error_network_exception), builder.retryAction)
            else -> showDialog(ctx, ctx.getString(R.string.error_unknown_error))
        }
    }

    @JvmOverloads
    fun handleError(context: Context?, throwable: Throwable, otherwise: (() -> Unit)? = null) = handle(context, throwable, otherwise)

    fun showError(context: Context?, throwable: Throwable) = handle(context, throwable)

    fun display(context: Context?, throwable: Throwable) = handle(context, throwable)

    fun show(context: Context?, throwable: Throwable) = handle(context, throwable)

    fun showThrowable(context: Context?, throwable: Throwable) = handle(context, throwable)

    private fun showDialog(context: Context, message: String, retry: (() -> Unit)? = null) {
        val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(message)
            .setPositiveButton(R.string.ok_text) { _, _ -> builder.fallbackAction?.invoke() }
        retry?.let { dialog.setNegativeButton(R.string.button_retry) { _, _ -> it() } }
        dialog.show()
    }

    /**
     * The bank no longer knows the session: the BLIK code issued in it and the app's session are
     * dropped, and OK starts the app again from its launcher screen.
     */
    private fun showSessionEnded(context: Context) {
        ticketCanceller?.cancelTicket()
        sessionManager?.endSession()
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(R.string.error_session_expired)
            .setCancelable(false)
            .setPositiveButton(R.string.ok_text) { _, _ ->
                context.startActivity(
                    Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
            .show()
    }

    private companion object {
        val SESSION_ENDED = setOf(ErrorCode.NO_SESSION, ErrorCode.UNAUTHORIZED)
    }
}
