/*
 * Builds error presenter settings for counterparty actions, either from two callbacks or from a
 * view model that supplies them.
 */
package com.melsavia.bankpocztowy.counterparty.common

import errors.ErrorHandler as ApiErrorPresenter
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import app.counterparty.addedit.CounterpartyAddEditViewModel

// Authorization failures go to their own handler; every other error falls back to the default one.
fun counterpartyActionApiErrorPresenterParams(
  handleErrorDefault: () -> Unit,
  handleAuthError: (ApiError) -> Unit
): ApiErrorPresenter.Builder =
  ApiErrorPresenter.Builder(
    fallbackAction = { handleErrorDefault() },
    customHandlers = mapOf(
      ErrorCode.PUSH_AUTHORIZATION_ORDER_ERROR to handleAuthError,
      ErrorCode.PIN_INCORRECT to handleAuthError
    )
  )

/**
 * Routes fallback errors to reportPushSaveFailed, while push authorization and incorrect PIN
 * errors go to onApiError along with the ApiError.
 */
fun counterpartyActionApiErrorPresenterParams(viewModel: CounterpartyAddEditViewModel): ApiErrorPresenter.Builder =
  counterpartyActionApiErrorPresenterParams(
    { viewModel.reportPushSaveFailed() },
    viewModel::onApiError
  )
