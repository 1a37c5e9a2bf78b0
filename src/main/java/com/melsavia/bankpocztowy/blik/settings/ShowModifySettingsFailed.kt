/*
 * A BlikSettingsState2 that reports a failed modification, with an error code that may be absent.
 */
package com.melsavia.bankpocztowy.blik.settings

import com.melsavia.bankpocztowy.network.pojo.ErrorCode

data class ShowModifySettingsFailed(val errorCode: ErrorCode? = null) : BlikSettingsState2
