/*
 * Registers an in-memory JCA provider named AndroidKeyStore, so that asking for that key store
 * type, or for an AES key generator from it, gives working objects on a host JVM. The generator
 * and the store share one map in the companion object. A key generated after an init with a spec
 * that has getKeystoreAlias goes into that map under the alias, and the store then serves it by
 * that alias. install must run before the code under test looks the provider up, and it also drops
 * the keys left by earlier tests.
 */
package com.melsavia.bankpocztowy

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test stand-in for the device's "AndroidKeyStore", which this host lacks: its keys stay in memory,
 * and an AES key generated with a KeyGenParameterSpec is kept under the spec's alias.
 */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "In-memory device key store") {
    init {
        // Maps the KeyStore type and the AES generator to the nested classes by name; the JCA
        // creates them reflectively through their no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        // The device's store hands its keys out without a password (getEntry(alias, null)).
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            (keys[alias] as? SecretKey)?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept: an existing alias reports the time of the call, and a missing
         * one gives null.
         */
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The key set is copied first, so the enumeration does not see later changes to the map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is persisted, so load(null) succeeds and the map keeps its contents.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * These defaults hold when no init sets them: 256 bits and no alias. With no alias, the
         * key is returned but not stored.
         */
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom) {
            this.random = random
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // android.security.keystore.KeyGenParameterSpec, read by name: the sandbox loads it.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // A spec size of 0 or less counts as unset and falls back to 256 bits.
            bits = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
            random?.let { this.random = it }
        }

        override fun engineInit(keysize: Int, random: SecureRandom) {
            bits = keysize
            this.random = random
        }

        override fun engineGenerateKey(): SecretKey {
            // Makes a key of bits / 8 random bytes: 256 gives 32 bytes, and a size that is not a
            // multiple of 8 is rounded down.
            val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
            // Only a spec init sets an alias. The alias stays for later keys from the same
            // generator, and each new key replaces the last one under it.
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        /**
         * A concurrent map, so keys can be read and written from several threads.
         */
        private val keys = ConcurrentHashMap<String, Key>()

        /** Puts this store in place of any earlier test's (whose classes another sandbox loaded). */
        fun install() {
            // Removal comes first because addProvider does nothing when a provider of that name is
            // already registered, which would leave the earlier instance in place.
            Security.removeProvider("AndroidKeyStore")
            keys.clear()
            Security.addProvider(DeviceKeyStore())
        }
    }
}
