/*
 * Pairs a certificate KeyStore with an optional fallback KeyStore.
 */
package com.melsavia.bankpocztowy.retrofit

import java.security.KeyStore

data class PinningConfig(val certificate: KeyStore, val fallback: KeyStore?)
