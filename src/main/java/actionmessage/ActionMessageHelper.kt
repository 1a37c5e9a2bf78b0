package actionmessage

import android.content.Context
import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.common.data.StringResWithArgs

/** The action-message functions under the object name that Java and some Kotlin callers use. */
object ActionMessageHelper {

    @JvmStatic
    fun fromBundle(bundle: Bundle, key: String): StringResWithArgs? = bundle.getActionMessage(key)

    @JvmStatic
    fun getMessage(bundle: Bundle, key: String): StringResWithArgs? = bundle.getActionMessage(key)

    @JvmStatic
    fun getActionMessage(bundle: Bundle, key: String): StringResWithArgs? = bundle.getActionMessage(key)

    @JvmStatic
    fun showActionMessage(context: Context, args: StringResWithArgs?, rootView: View) =
        actionmessage.showActionMessage(context, args, rootView)

    @JvmStatic
    fun show(context: Context, args: StringResWithArgs?, rootView: View) = showActionMessage(context, args, rootView)

    /** The message's text with its arguments filled in. */
    @JvmStatic
    fun buildMessage(args: StringResWithArgs, context: Context): String =
        context.getString(args.res, *args.args.orEmpty().toTypedArray())
}
