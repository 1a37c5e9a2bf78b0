/*
 * Search state for planned operations: either no filter or a phrase filter, with searchPhrase
 * giving the phrase or null.
 */
package com.melsavia.bankpocztowy.planned

sealed interface PlannedOperationsSearchType {
  val searchPhrase: String?
    get() = when (this) {
      is FilteredByPhrase -> phrase
      is Unfiltered -> null
    }

  object Unfiltered : PlannedOperationsSearchType

  data class FilteredByPhrase(
    val phrase: String,
  ) : PlannedOperationsSearchType
}
