/*
 * A sink that drops every byte written to it; flush and close do nothing.
 */
package app.io

import okio.Buffer
import okio.Timeout

internal class DiscardingSink : Sink {
  override fun write(source: Buffer, byteCount: Long) {
    // Skipping removes the bytes from the caller's buffer.
    source.skip(byteCount)
  }

  override fun flush() {
  }

  override fun timeout(): Timeout {
    return Timeout.NONE
  }

  override fun close() {
  }
}
