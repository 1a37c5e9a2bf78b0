/*
 * Lists which screen is shown on start: the dashboard, the in-app splash screen, a 3DS
 * transaction, or a requestor view that carries its customer requests. The type is parcelable so
 * it can travel in intents and bundles.
 */
package com.melsavia.bankpocztowy.ui.activity.main

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import kotlinx.parcelize.Parcelize

sealed interface ViewTypeToDisplayOnStart : Parcelable {
    @Parcelize object Dashboard : ViewTypeToDisplayOnStart
    @Parcelize object InAppSplashScreen : ViewTypeToDisplayOnStart
    @Parcelize object Transaction3DS : ViewTypeToDisplayOnStart
    @Parcelize data class Requestor(val requests: CustomerRequestsData) : ViewTypeToDisplayOnStart
}
