/*
 * Chooses how the result screen closes, using the result's merchant URL, its return-to-list flag
 * and whether the current session is both authorized and valid.
 */
package com.melsavia.bankpocztowy.prisaren.result

import com.melsavia.bankpocztowy.BaseViewModel

import session.SessionManager

class Transaction3DSResultViewModel(
  private val resultType: ResultType,
  private val sessionManager: SessionManager
) : BaseViewModel() {
  private val isSessionActive get() = sessionManager.current.let { it.authorized && it.isValid }

  /**
   * A merchant URL with an inactive session gives FINISH_AND_REMOVE_TASK, whatever the flag says.
   * With no URL and the flag false, the result is FINISH.
   */
  val onCloseAction: OnCloseAction
    get() = when {
      !resultType.merchantUrl.isNullOrEmpty() && isSessionActive && resultType.canReturnToList -> OnCloseAction.RETURN_TO_LIST
      !resultType.merchantUrl.isNullOrEmpty() && isSessionActive -> OnCloseAction.FINISH
      !resultType.merchantUrl.isNullOrEmpty() -> OnCloseAction.FINISH_AND_REMOVE_TASK
      resultType.canReturnToList -> OnCloseAction.RETURN_TO_LIST
      else -> OnCloseAction.FINISH
    }

  enum class OnCloseAction {
    RETURN_TO_LIST,
    FINISH,
    FINISH_AND_REMOVE_TASK
  }
}
