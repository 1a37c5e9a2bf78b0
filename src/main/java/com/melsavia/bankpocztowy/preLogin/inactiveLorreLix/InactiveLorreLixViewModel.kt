/*
 * Gives the inactive-device screen two derived strings, recomputed on every read: the call-center
 * phone from the MESSAGES dictionary, which may be null, and the base URL without its scheme.
 */
package com.melsavia.bankpocztowy.preLogin.inactiveLorreLix

import androidx.lifecycle.ViewModel
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider

class InactiveLorreLixViewModel(
    private val dictionary: DictionaryService,
    private val webServiceManager: BaseUrlProvider
) : ViewModel() {

    val phoneNumber: String?
        get() = dictionary.getString(DictionaryName.MESSAGES, "DCR_CALL_CENTER_PHONE")

    val urlCurrentEnvironmentWithoutHttp: String
        get() = webServiceManager.baseUrl.substringAfter("//")

    companion object
}
