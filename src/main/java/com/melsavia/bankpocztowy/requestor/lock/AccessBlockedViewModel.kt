package com.melsavia.bankpocztowy.requestor.lock

import androidx.lifecycle.ViewModel
import app.api.contact.CallCenterPhoneProvider

/**
 * The number the access-blocked screen shows and dials: the call centre's, as the dictionary gives it.
 */
class AccessBlockedViewModel(private val phoneProvider: CallCenterPhoneProvider) : ViewModel() {
    val phoneNumber: String get() = phoneProvider.getPhoneNumber()
}
