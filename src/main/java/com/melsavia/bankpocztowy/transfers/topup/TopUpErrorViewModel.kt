/*
 * Base class that gives top-up view models two helpers: pulling the top-up error payload out of an
 * API failure, and looking up the display name of a prepaid status in the dictionary.
 */
package com.melsavia.bankpocztowy.transfers.topup

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.data.transfer.topup.TopUpBaseErrorResponseData
import com.melsavia.bankpocztowy.data.transfer.topup.TopUpErrorResponseData
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import com.melsavia.bankpocztowy.retrofit.ApiException

abstract class TopUpErrorViewModel : BaseViewModel() {

      /**
       * Yields null for any throwable that is not an ApiException, or whose dedicated error is not
       * a TopUpBaseErrorResponseData.
       */
      protected fun Throwable.toTopUpErrorResponse(): TopUpErrorResponseData? =
        (this as? ApiException)?.dedicatedError?.let { it as? TopUpBaseErrorResponseData }?.data

      /**
       * Looks the status up by its enum constant name, and the non-null assertion throws when the
       * dictionary has no entry for it.
       */
      protected fun DictionaryService.getPrepaidStatusName(prepaidStatus: PrepaidStatus): String =
        getString(DictionaryName.PREPAID_STATUS, prepaidStatus.name)!!
}
