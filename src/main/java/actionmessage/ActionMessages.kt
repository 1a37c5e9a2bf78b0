package actionmessage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.google.android.material.snackbar.Snackbar
import com.melsavia.bankpocztowy.common.data.StringResWithArgs

/** The message that an action screen put in its result bundle under [key], or null. */
fun Bundle.getActionMessage(key: String): StringResWithArgs? =
    BundleCompat.getParcelable(this, key, StringResWithArgs::class.java)

fun actionMessageFromBundle(bundle: Bundle, key: String): StringResWithArgs? = bundle.getActionMessage(key)

/** Shows the action's message, its arguments filled in, in a snackbar over [rootView]; nothing when there is none. */
fun showActionMessage(context: Context, args: StringResWithArgs?, rootView: View) {
    args ?: return
    val text = context.getString(args.res, *args.args.orEmpty().toTypedArray())
    Snackbar.make(rootView, text, Snackbar.LENGTH_LONG).show()
}
