/*
 * Builds the NavDirections for the four navigation actions that leave the history screen. Each
 * companion factory method wraps its arguments in a private data class. That class pairs a fixed
 * action id with an arguments getter, which writes every value into a new Bundle under a fixed
 * key. The getter picks putParcelable or putSerializable by checking the value's declared class at
 * runtime. The key strings must match the argument names that each destination reads back.
 */
package com.melsavia.bankpocztowy.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistorySummaryData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.filter.HistoryFilterProducts
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import java.io.Serializable
import pl.envelobank.aplikacja.R

/**
 * The private constructor together with abstract means no instance can exist, so callers go
 * through the ActionFactory companion.
 */
abstract class HistoryFragmentDirections private constructor() {

    /**
     * As a data class, two actions with equal data and openedBy compare equal.
     */
    private data class ActionHistoryFragmentToHistoryDetailsFragment(
        val data: OperationData,
        val openedBy: OpenedBy,
    ) : NavDirections {
        override val actionId = R.id.action_historyFragment_to_historyDetailsFragment
        /**
         * Runs on every read, building a fresh Bundle from the current property values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable. A type implementing neither throws only when arguments is read, not
                // when the action is created.
                if (Parcelable::class.java.isAssignableFrom(OperationData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OperationData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(OperationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the other values, openedBy has no else branch. If OpenedBy implements
                // neither interface, the "openedBy" key is left out and no error is raised.
                if (Parcelable::class.java.isAssignableFrom(OpenedBy::class.java)) {
                    result.putParcelable("openedBy", this.openedBy as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenedBy::class.java)) {
                    result.putSerializable("openedBy", this.openedBy as Serializable)
                }
                return result
            }
    }

    private data class ActionHistoryFragmentToHistoryFilterFragment(
        val filter: HistoryFilterData,
        val products: HistoryFilterProducts,
        val openedBy: OpenedBy,
    ) : NavDirections {
        override val actionId = R.id.action_historyFragment_to_historyFilterFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Writes three keys, "filter", "products" and "openedBy", each using the same
                // Parcelable-then-Serializable order.
                if (Parcelable::class.java.isAssignableFrom(HistoryFilterData::class.java)) {
                    result.putParcelable("filter", this.filter as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HistoryFilterData::class.java)) {
                    result.putSerializable("filter", this.filter as Serializable)
                } else {
                    throw UnsupportedOperationException(HistoryFilterData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(HistoryFilterProducts::class.java)) {
                    result.putParcelable("products", this.products as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HistoryFilterProducts::class.java)) {
                    result.putSerializable("products", this.products as Serializable)
                } else {
                    throw UnsupportedOperationException(HistoryFilterProducts::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Like the details action, openedBy has no throwing branch, so an unsupported type
                // silently drops the key.
                if (Parcelable::class.java.isAssignableFrom(OpenedBy::class.java)) {
                    result.putParcelable("openedBy", this.openedBy as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenedBy::class.java)) {
                    result.putSerializable("openedBy", this.openedBy as Serializable)
                }
                return result
            }
    }

    private data class ActionHistoryFragmentToHistorySummaryFragment(
        val data: HistorySummaryData,
    ) : NavDirections {
        override val actionId = R.id.action_historyFragment_to_historySummaryFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // There is one required value under key "data". The same key name is used by the
                // details action, but each bundle goes to a different destination.
                if (Parcelable::class.java.isAssignableFrom(HistorySummaryData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HistorySummaryData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(HistorySummaryData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionHistoryToRejected(
        val product: HistoryProductData,
    ) : NavDirections {
        override val actionId = R.id.action_history_to_rejected
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The "product" key is the same key that HistoryHostFragment reads and passes to
                // the rejected-transfers destination.
                if (Parcelable::class.java.isAssignableFrom(HistoryProductData::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HistoryProductData::class.java)) {
                    result.putSerializable("product", this.product as Serializable)
                } else {
                    throw UnsupportedOperationException(HistoryProductData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object ActionFactory {
        /**
         * openedBy defaults to OpenedBy.HISTORY, so callers on the history screen can omit it.
         */
        fun toHistoryDetails(data: OperationData, openedBy: OpenedBy = OpenedBy.HISTORY): NavDirections =
            ActionHistoryFragmentToHistoryDetailsFragment(data, openedBy)

        fun toHistoryFilter(
            filter: HistoryFilterData,
            products: HistoryFilterProducts,
            openedBy: OpenedBy = OpenedBy.HISTORY,
        ): NavDirections = ActionHistoryFragmentToHistoryFilterFragment(filter, products, openedBy)

        fun toHistorySummary(data: HistorySummaryData): NavDirections = ActionHistoryFragmentToHistorySummaryFragment(data)

        fun toRejected(product: HistoryProductData): NavDirections = ActionHistoryToRejected(product)

    }
}
