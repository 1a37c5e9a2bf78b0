package com.melsavia.bankpocztowy.testSettings

import xl.b

/**
 * The block passed here is empty, so nothing is declared in it.
 */
val testSettingsModule = b {
}
