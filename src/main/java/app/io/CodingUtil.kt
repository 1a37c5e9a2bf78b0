/*
 * Helpers converting strings to and from UTF-8 bytes, and creating a fresh reentrant lock on each
 * call.
 */
package app.io

import java.util.concurrent.locks.ReentrantLock

fun String.toUtf8Bytes(): ByteArray {
  return toByteArray(Charsets.UTF_8)
}

fun newLock(): ReentrantLock {
  return ReentrantLock()
}

fun ByteArray.fromUtf8Bytes(): String {
  return toString(Charsets.UTF_8)
}
