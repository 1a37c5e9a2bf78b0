/*
 * Splash event carrying an optional balance and optional widget info, either of which may be
 * absent.
 */
package com.melsavia.bankpocztowy.preLogin.splash

import com.melsavia.bankpocztowy.domain.balance.data.Balance
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList

data class ShowStartView(
    val balance: Balance?,
    val widgetInfo: WidgetInfoList?
) : SplashEvent
