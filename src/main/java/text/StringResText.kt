package text

import actionmessage.ActionMessageHelper
import android.content.Context
import com.melsavia.bankpocztowy.common.data.StringResWithArgs

/**
 * The resource's text with its arguments filled in; no resource gives no text.
 */
fun StringResWithArgs?.toText(context: Context): String? =
    this?.let { ActionMessageHelper.buildMessage(it, context) }
