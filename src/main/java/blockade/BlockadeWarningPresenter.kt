package blockade

import android.content.Context
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.utils.DialogUtils
import pl.envelobank.aplikacja.R

/**
 * The dialog after a refused PIN: the bank's "one attempt left" text when the answer warns of the
 * coming blockade, else the plain wrong-PIN message.
 */
class BlockadeWarningPresenter(private val dictionary: DictionaryService) {

    fun show(context: Context, blockadeWarn: Boolean?) {
        val message = if (blockadeWarn == true) {
            dictionary.getString(DictionaryName.MESSAGES, "AUTH_OTP_LEFT_ONE_ATTEMPT_BI").orEmpty()
        } else {
            context.getString(R.string.error_msg_invalid_login_password)
        }
        DialogUtils.showStringOkDialog(context, message, R.string.dialog_button_try_again, null)
    }
}
