/*
 * Builds the navigation actions that open the success or failure result screen, each carrying one
 * NavigationResultData under the "resultData" argument key. Callers reach them only through the
 * companion factory, which returns the private action classes typed as NavDirections. The two
 * actions differ only in destination id and toString text. Their Bundle is rebuilt on every read
 * of arguments, and equality and hashing rest on the action class and resultData alone.
 */
package com.melsavia.bankpocztowy.settings.telekonto.password

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.resultScreens.navigation.NavigationResultData
import pl.envelobank.aplikacja.R

/**
 * The private constructor leaves the companion functions as the only entry point, so no instance
 * of this outer class is needed.
 */
class NavigationResultDirections private constructor() {
	private class SuccessPathAction(val resultData: NavigationResultData) : NavDirections {
		override val actionId: Int = R.id.action_to_navigationSuccessPathFragment

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// The test is on the declared type, not the runtime object, so every read takes
				// the same branch; Parcelable is checked first and wins if NavigationResultData
				// implements both.
				if (Parcelable::class.java.isAssignableFrom(NavigationResultData::class.java)) {
					result.putParcelable("resultData", this.resultData as Parcelable)
				} else if (java.io.Serializable::class.java.isAssignableFrom(NavigationResultData::class.java)) {
					result.putSerializable("resultData", this.resultData as java.io.Serializable)
				} else {
					throw UnsupportedOperationException(NavigationResultData::class.java.name+
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			// A FailPathAction holding equal data is still unequal, because this class check runs
			// before the data comparison.
			if (other !is SuccessPathAction) return false
			if (resultData != other.resultData) return false

			return true
		}

		override fun hashCode(): Int {
			return resultData.hashCode()
		}

		override fun toString(): String {
			return "ActionToNavigationSuccessPathFragment(resultData=$resultData)"
		}
	}

	private class FailPathAction(val resultData: NavigationResultData) : NavDirections {
		override val actionId: Int = R.id.action_to_navigationFailPathFragment

		override val arguments: Bundle
			get() {
				val result = Bundle()
				if (Parcelable::class.java.isAssignableFrom(NavigationResultData::class.java)) {
					result.putParcelable("resultData", this.resultData as Parcelable)
				} else if (java.io.Serializable::class.java.isAssignableFrom(NavigationResultData::class.java)) {
					result.putSerializable("resultData", this.resultData as java.io.Serializable)
				} else {
					throw UnsupportedOperationException(NavigationResultData::class.java.name+
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is FailPathAction) return false
			if (resultData != other.resultData) return false

			return true
		}

		override fun hashCode(): Int {
			return resultData.hashCode()
		}

		override fun toString(): String {
			return "ActionToNavigationFailPathFragment(resultData=$resultData)"
		}
	}

	companion object ActionFactory {
		fun failPathAction(resultData: NavigationResultData): NavDirections =
				FailPathAction(resultData)

		fun successPathAction(resultData: NavigationResultData): NavDirections =
				SuccessPathAction(resultData)
	}
}
