/*
 * Helpers for OkHttp media types, cookies and cipher suites. The file-wide suppression is what
 * allows calls to OkHttp internals such as intersect and Cookie.toString(Boolean).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.http

import java.nio.charset.Charset
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Cookie
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.internal.intersect

fun MediaType?.charsetOrDefault(default: Charset = Charsets.UTF_8): Charset = this?.charset(default) ?: Charsets.UTF_8

/**
 * A media type without a charset is assumed UTF-8 and rewritten with it, e.g. "text/plain" becomes
 * "text/plain; charset=utf-8". A null receiver gives UTF-8 and a null type.
 */
fun MediaType?.parseCharsetAndType(): Pair<Charset, MediaType?> {
    var charset: Charset? = Charsets.UTF_8
    var type = this
    if (this != null) {
        charset = this.charset()
        if (charset == null) {
            charset = Charsets.UTF_8
            type = "$this; charset=utf-8".toMediaTypeOrNull()
        }
    }
    return charset!! to type
}

fun cookieToString(cookie: Cookie, forObjectPath: Boolean) = cookie.toString(forObjectPath)

fun ConnectionSpec.enabledCipherSuites(
    socketEnabledCipherSuites: Array<String>
) = cipherSuites?.map { it.javaName }?.toTypedArray()?.let {
    // Keeps only the socket suites the spec also lists. A spec whose cipherSuites is null leaves
    // the socket's array unchanged.
    socketEnabledCipherSuites.intersect(it, CipherSuite.ORDER_BY_NAME)
} ?: socketEnabledCipherSuites
