/*
 * Builds the navigation action from this step to the success-path screen. Callers get a
 * NavDirections from the companion factory, which pairs the action id with a Bundle holding a
 * NavigationResultData under the "resultData" key.
 */
package com.melsavia.bankpocztowy.settings.changePin.secondStep

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.resultScreens.navigation.NavigationResultData
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class ChangePinSecondStepFragmentDirections private constructor() {
  private data class ActionToNavigationSuccessPathFragment(
    val resultData: NavigationResultData
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_navigationSuccessPathFragment

    /**
     * The Bundle is rebuilt on every read of arguments. Parcelable is tested first, so a type that
     * implements both interfaces is stored with putParcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NavigationResultData::class.java)) {
          result.putParcelable("resultData", this.resultData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationResultData::class.java)) {
          result.putSerializable("resultData", this.resultData as Serializable)
        } else {
          // Reached only when NavigationResultData implements neither interface, so no Bundle is
          // returned.
          throw UnsupportedOperationException(NavigationResultData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToNavigationSuccessPath(resultData: NavigationResultData): NavDirections =
        ActionToNavigationSuccessPathFragment(resultData)
  }
}
