/*
 * Builds the navigation action from the 3DS result screen to the list, carrying one boolean
 * argument. Callers get it only through the companion factory, because the outer constructor and
 * the direction class are private.
 */
package com.melsavia.bankpocztowy.prisaren.result

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

abstract class Transaction3DSResultDirections private constructor() {

    private data class ResultToList(val startedAutomatically: Boolean) : NavDirections {

        override val actionId: Int = R.id.resultToList

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A fresh Bundle is built on every read of arguments, holding only this flag under
                // its fixed key.
                result.putBoolean("startedAutomatically", this.startedAutomatically)
                return result
            }
    }

    companion object {

        fun resultToList(startedAutomatically: Boolean = false): NavDirections {
            return Transaction3DSResultDirections.ResultToList(startedAutomatically)
        }
    }
}
