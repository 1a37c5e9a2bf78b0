/*
 * Builds the AES Cipher transformation string from a configurable block mode and padding, and
 * opens the Android Keystore as soon as it is constructed.
 */
package com.melsavia.bankpocztowy.utils.crypto

import android.annotation.SuppressLint
import android.security.keystore.KeyProperties
import java.security.KeyStore

@SuppressLint("NewApi")
class KeyStoreKeyMag (
    private val blockMode: String = KeyProperties.BLOCK_MODE_GCM,
    private val pad: String = KeyProperties.ENCRYPTION_PADDING_NONE
    ) : SchemaProvider {

    /**
     * The keystore must be loaded, here with a null parameter, before it can be queried; a failure
     * here aborts construction.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /**
     * Forms the Cipher transformation; defaults give "AES/GCM/NoPadding".
     */
    override fun getSchema() = "AES/$blockMode/$pad"
}
