/*
 * Describes the navigation action from the first PIN change step to the second, carrying one
 * ChangePinData argument. The companion factory is the only way to get an instance. Each read of
 * arguments builds a new Bundle holding the data under the key "changePinData".
 */
package com.melsavia.bankpocztowy.settings.changePin.firstStep

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.settings.changePin.ChangePinData
import java.io.Serializable
import pl.envelobank.aplikacja.R

class ChangePinFirstStepFragmentDirections private constructor() {
  private data class ActionChangePinFirstStepFragmentToChangePinSecondStepFragment(
    val changePinData: ChangePinData
  ) : NavDirections {
    /**
     * This id must match the action defined in the navigation graph's resources.
     */
    override val actionId: Int = R.id.action_changePinFirstStepFragment_to_changePinSecondStepFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the ChangePinData class, not on the instance. Parcelable is chosen
        // when both interfaces apply. If neither applies, the exception is thrown when arguments
        // is read, that is, during navigation.
        if (Parcelable::class.java.isAssignableFrom(ChangePinData::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("changePinData", this.changePinData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangePinData::class.java)) {
          result.putSerializable("changePinData", this.changePinData as Serializable)
        } else {
          throw UnsupportedOperationException(ChangePinData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToChangePinSecondStep(changePinData: ChangePinData): NavDirections =
        ActionChangePinFirstStepFragmentToChangePinSecondStepFragment(changePinData)
  }
}
