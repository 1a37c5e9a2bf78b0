/*
 * Reads the optional "transaction" navigation argument from a Bundle into a typed object. Unlike
 * ConfirmationFragmentArgs, a missing key or a stored null both give a null transaction instead of
 * an exception. Only a BlikTransactionData type that is neither Parcelable nor Serializable makes
 * fromBundle throw.
 */
package com.melsavia.bankpocztowy.blik.ticket.transaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import java.io.Serializable

data class TransactionFragmentArgs(
    val transaction: BlikTransactionData?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TransactionFragmentArgs

        if (transaction != other.transaction) return false

        return true
    }

    override fun hashCode(): Int {
        // A null transaction hashes to 0, which keeps hashCode consistent with equals, where two
        // args holding null compare equal.
        return transaction?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BlikTransactionFragmentArgs(transaction=$transaction)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionFragmentArgs {
            // The class loader is set before get() so a parcelled BlikTransactionData can be
            // rebuilt with the app's classes.
            bundle.classLoader = TransactionFragmentArgs::class.java.classLoader
            val __transaction : BlikTransactionData?
            if (bundle.containsKey("transaction")) {
                if (Parcelable::class.java.isAssignableFrom(BlikTransactionData::class.java) ||
                        Serializable::class.java.isAssignableFrom(BlikTransactionData::class.java)) {
                    // The cast is to a nullable type, so a key stored with a null value yields
                    // null here and is not rejected.
                    __transaction = bundle.get("transaction") as BlikTransactionData?
                } else {
                    throw UnsupportedOperationException(BlikTransactionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is allowed and gives a null transaction.
                __transaction = null
            }
            return TransactionFragmentArgs(__transaction)
        }
    }
}
