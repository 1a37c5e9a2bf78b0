/*
 * Defines one launch-and-result exchange: turn an input into an Intent, then turn the returned
 * code and Intent into an output.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {

    abstract fun createIntent(
        context: Context,
        input: I,
    ): Intent

    /**
     * Returning null means no answer is ready, so the Intent must be launched.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I,
    ): SynchronousResult<O>? = null

    abstract fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): O

    class SynchronousResult<T>(
        val value: T,
    )
}
