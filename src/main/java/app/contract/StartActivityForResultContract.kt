package app.contract

import android.content.Context
import android.content.Intent
import activity.result.ActivityResult as a_2

class StartActivityForResultContract : ActivityResultContract<Intent, a_2>() {
    override fun createIntent(
        context: Context,
        input: Intent,
    ): Intent = input

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): a_2 = a_2(resultCode, intent)

    companion object
}
