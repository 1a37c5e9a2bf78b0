/*
 * Builds one X509TrustManager out of a required key store and an optional second one, each wrapped
 * in the platform's default trust manager. A server chain is offered to these managers in list
 * order, and the first one that accepts it ends the check. Client checks use only the first
 * manager. The accepted issuers of all managers are merged into one array.
 */
package com.melsavia.bankpocztowy.utils

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts a server whose chain the pinned key store accepts, or else the fallback key store.
 */
object CompositeTrustManager {

    @JvmStatic
    fun createCompositeTrustManager(certificate: KeyStore, fallback: KeyStore?): X509TrustManager {
        // listOfNotNull drops a null fallback, so this list holds one or two managers, and the
        // first is always built from certificate.
        val managers = listOfNotNull(certificate, fallback).map(::trustManagerOf)
        return object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
                managers.first().checkClientTrusted(chain, authType)

            // If no manager accepts the chain, the exception from the last manager tried is
            // rethrown; refused cannot be null there, because the list is never empty.
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                var refused: CertificateException? = null
                for (manager in managers) {
                    try {
                        return manager.checkServerTrusted(chain, authType)
                    } catch (e: CertificateException) {
                        refused = e
                    }
                }
                throw refused!!
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> =
                managers.flatMap { it.acceptedIssuers.asList() }.toTypedArray()
        }
    }

    /**
     * Takes the first X509TrustManager that the factory yields for the store; first() throws
     * NoSuchElementException if there is none.
     */
    private fun trustManagerOf(store: KeyStore): X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(store) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
}
