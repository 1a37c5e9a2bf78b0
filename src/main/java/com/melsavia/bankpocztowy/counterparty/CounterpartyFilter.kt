/*
 * Models an optional query filter; filter gives null for NoFilter and the query for
 * FilteredByQuery.
 */
package com.melsavia.bankpocztowy.counterparty

sealed interface CounterpartyFilter {
    val filter: String?
        get() = when (this) {
            is NoFilter -> null
            is FilteredByQuery -> query
        }

    object NoFilter : CounterpartyFilter
    data class FilteredByQuery(val query: String) : CounterpartyFilter
}
