/*
 * Supplies the AES Cipher transformation from a configurable block mode and padding, and holds
 * Android Keystore, private SharedPreferences and 128-bit AES KeyGenerator handles that are
 * created only on first access.
 */
package com.melsavia.bankpocztowy.utils.crypto

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator

class MarshKeyMagLegacy(
    private val context: Context,
    private val blockMode: String = KeyProperties.BLOCK_MODE_GCM,
    private val pad: String = KeyProperties.ENCRYPTION_PADDING_NONE
) : SchemaProvider {

    /**
     * Lazy, unlike KeyStoreKeyMag, so constructing this class does not touch the keystore;
     * load(null) runs on first access.
     */
    private val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "POCZTOWY_KEYSTORE", Context.MODE_PRIVATE
        )
    }

    private val keyGenerator: KeyGenerator by lazy {
        KeyGenerator.getInstance("AES")
            .also{it.init(128)}
    }

    /**
     * Forms the Cipher transformation; with defaults this is "AES/GCM/NoPadding".
     */
    override fun getSchema() = "AES/$blockMode/$pad"

    companion object

}
