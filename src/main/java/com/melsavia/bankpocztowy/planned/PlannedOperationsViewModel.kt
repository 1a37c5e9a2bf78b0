/*
 * Holds the current planned-operations search state in a BehaviorSubject; filterByPhrase and
 * clearFilter push new states, and searchType gives each new subscriber the latest state first.
 */
package com.melsavia.bankpocztowy.planned

import com.melsavia.bankpocztowy.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class PlannedOperationsViewModel : BaseViewModel() {
  private val searchSubject = BehaviorSubject.create<PlannedOperationsSearchType>()

  /**
   * Null until one of the filter methods has been called.
   */
  val lastSearchType: PlannedOperationsSearchType?
    get() = searchSubject.value

  val searchType: Observable<PlannedOperationsSearchType> = searchSubject

  fun filterByPhrase(phrase: String) {
    searchSubject.onNext(PlannedOperationsSearchType.FilteredByPhrase(phrase))
  }

  fun clearFilter() {
    searchSubject.onNext(PlannedOperationsSearchType.Unfiltered)
  }
}
