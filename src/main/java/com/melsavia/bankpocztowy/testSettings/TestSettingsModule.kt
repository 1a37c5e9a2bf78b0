/*
 * Declares an empty Koin module, so loading it registers no definitions.
 */
package com.melsavia.bankpocztowy.testSettings

import org.koin.dsl.module

val testSettingsModule = module {
}
