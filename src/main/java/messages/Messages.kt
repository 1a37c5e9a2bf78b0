/*
 * Gives actionmessage's message reading and showing both a top-level form and an extension form.
 */
package messages

import actionmessage.getActionMessage
import actionmessage.showActionMessage
import android.content.Context
import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.common.data.StringResWithArgs

fun getStringResWithArgs(bundle: Bundle, key: String): StringResWithArgs? = bundle.getActionMessage(key)

/**
 * The JVM name keeps this extension from clashing with the top-level function above, which has the
 * same JVM signature (Bundle, String).
 */
@JvmName("getStringResWithArgsOf")
fun Bundle.getStringResWithArgs(key: String): StringResWithArgs? = getActionMessage(key)

fun showMessage(context: Context, args: StringResWithArgs?, rootView: View) = showActionMessage(context, args, rootView)

fun Context.showSnackbar(args: StringResWithArgs?, rootView: View) = showActionMessage(this, args, rootView)
