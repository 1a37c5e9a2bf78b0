/*
 * Builds the navigation actions that lead away from the P2P transfer details screen. Callers get
 * actions only through the companion functions, which return plain NavDirections and hide the
 * private action classes. Each action class turns its value into a fresh Bundle whenever its
 * arguments are read, under a key the destination must read back. For example, "response" is the
 * key P2pTransferSummaryFragmentArgs.fromBundle expects.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.PrepareP2pTransferResponseData
import com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation.ConfirmationType
import pl.envelobank.aplikacja.R
import java.io.Serializable

sealed class P2pTransferDetailsDirections {
  companion object {
    fun actionToConfirmation(type: ConfirmationType): NavDirections =
        ActionP2pTransferDetailsToP2pTransferConfirmationFragment(type)

    fun actionToSummary(response: PrepareP2pTransferResponseData): NavDirections =
        ActionP2pTransferDetailsToP2pTransferSummaryFragment(response)

    /**
     * Carries no arguments, so ActionOnlyNavDirections supplies an empty Bundle.
     */
    fun actionToPhoneBookPermission(): NavDirections =
        ActionOnlyNavDirections(R.id.action_p2pTransferDetails_to_phoneBookPermissionFragment)
  }

  private data class ActionP2pTransferDetailsToP2pTransferConfirmationFragment(
    val type: ConfirmationType
  ) : NavDirections {
    /**
     * The destination and its arguments must be declared under this action id in the navigation
     * graph resources.
     */
    override val actionId: Int = R.id.action_p2pTransferDetails_to_p2pTransferConfirmationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at runtime, and Parcelable is tried before Serializable. A type that
        // implements both is stored as Parcelable, and one that implements neither throws when the
        // arguments are read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmationType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionP2pTransferDetailsToP2pTransferSummaryFragment(
    val response: PrepareP2pTransferResponseData
  ) : NavDirections {
    override val actionId: Int = R.id.action_p2pTransferDetails_to_p2pTransferSummaryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "response" must stay in sync with P2pTransferSummaryFragmentArgs, which throws
        // if the key is missing.
        if (Parcelable::class.java.isAssignableFrom(PrepareP2pTransferResponseData::class.java)) {
          result.putParcelable("response", this.response as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrepareP2pTransferResponseData::class.java)) {
          result.putSerializable("response", this.response as Serializable)
        } else {
          throw UnsupportedOperationException(PrepareP2pTransferResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
