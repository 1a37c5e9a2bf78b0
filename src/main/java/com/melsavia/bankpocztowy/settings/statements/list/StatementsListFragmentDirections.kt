/*
 * Builds the navigation request from the statements list to the agreement-modification screen,
 * carrying the changed agreements and an order id. The outer class cannot be instantiated. Callers
 * use the companion factory, which returns the private action typed only as NavDirections, and the
 * navigation library then reads its actionId and arguments.
 */
package com.melsavia.bankpocztowy.settings.statements.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement
import pl.envelobank.aplikacja.R

class StatementsListFragmentDirections private constructor() {
    private data class ModifyStatementAgreementsAction(
        val agreements: Array<StatementAgreement>,
        val orderId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_statementsListFragment_to_modifyStatementAgreementsFragment

        /**
         * Each read builds a new Bundle, and the receiving screen must read the same "agreements"
         * and "orderId" keys.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putParcelableArray("agreements", agreements)
            result.putString("orderId", this.orderId)
            return result
        }

        // The agreements array is compared by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ModifyStatementAgreementsAction) return false
            return agreements == other.agreements && orderId == other.orderId
        }

        /**
         * Hashing by content stays consistent with the reference equality above, because the same
         * array always yields the same content hash.
         */
        override fun hashCode(): Int = agreements.contentHashCode() * 31 + orderId.hashCode()

        override fun toString(): String =
            "ActionStatementsListFragmentToModifyStatementAgreementsFragment(agreements=${agreements.contentToString()}, orderId=$orderId)"
    }

    companion object {
        fun toModifyStatementAgreementsAction(agreements: Array<StatementAgreement>, orderId: String): NavDirections =
            ModifyStatementAgreementsAction(agreements, orderId)
    }
}
