/*
 * Byte destination that takes byteCount bytes from a Buffer and has its own Timeout, flush and
 * close.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
   void write(Buffer source, long byteCount);

    @Override
    void close();

    @Override
    void flush();

   Timeout timeout();
}
