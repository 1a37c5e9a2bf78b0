/*
 * Describes the navigation action from the call-info screen to the confirmation screen and packs a
 * ConfirmationType into that action's argument Bundle. The NavDirections returned by
 * actionToConfirmation supplies both the action id and the arguments.
 */
package com.melsavia.bankpocztowy.contact.callinfo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.contact.callinfo.confirmation.ConfirmationType
import java.io.Serializable
import pl.envelobank.aplikacja.R

class CallInfoFragmentDirections private constructor() {

    companion object {
        /**
         * Wrapping the type in a private data class makes two actions with equal types compare
         * equal.
         */
        fun actionToConfirmation(type: ConfirmationType): NavDirections =
            ActionCallInfoToConfirmation(type)

        private data class ActionCallInfoToConfirmation(val type: ConfirmationType) :
            NavDirections {
            override val actionId: Int = R.id.action_callInfo_to_confirmation

            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // The check looks at the ConfirmationType class, not the instance: Parcelable
                    // wins, then Serializable, which every Java enum implements; any other type
                    // makes the getter throw.
                    if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
                        result.putParcelable("type", this.type as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
                        result.putSerializable("type", this.type as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            ConfirmationType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // A new Bundle keyed "type" is built on every read of arguments.
                    return result
                }
        }
    }
}
