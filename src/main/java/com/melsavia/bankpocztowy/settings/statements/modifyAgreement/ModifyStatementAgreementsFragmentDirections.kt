/*
 * Supplies the NavDirections that lead from the agreement-modification screen to its confirmation
 * screen, carrying whether the change succeeded.
 */
package com.melsavia.bankpocztowy.settings.statements.modifyAgreement

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

public abstract class ModifyStatementAgreementsFragmentDirections private constructor() {
  private data class ActionModifyStatementAgreementsFragmentToModifyStatementAgreementsConfirmationFragment(
    val success: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_modifyStatementAgreementsFragment_to_modifyStatementAgreementsConfirmationFragment

    /**
     * Builds a new Bundle on every read, with success stored under the key "success".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("success", this.success)
        return result
      }
  }

  companion object {
    /**
     * This is the only way to get these directions, because both the constructor and the action
     * class are private.
     */
    public fun toConfirmation(success: Boolean): NavDirections =
        ActionModifyStatementAgreementsFragmentToModifyStatementAgreementsConfirmationFragment(success)
  }
}
