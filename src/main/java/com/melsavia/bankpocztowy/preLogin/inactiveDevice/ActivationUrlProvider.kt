/*
 * Hashes the stored device name, or an empty string when none is stored, with the sha256Hex
 * extension.
 */
package com.melsavia.bankpocztowy.preLogin.inactiveDevice

import com.melsavia.bankpocztowy.extensions.sha256Hex
import settings.FingerprintSettings

class ActivationUrlProvider(
    preferences: FingerprintSettings
) {

    private val deviceName: String = preferences.deviceName.orEmpty()

    fun getUrlWithName(): String = deviceName.sha256Hex()
}
