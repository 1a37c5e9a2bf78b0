/*
 * Byte origin that reads into a Buffer and returns a long; only close declares IOException.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    Timeout timeout();

    long read(Buffer sink, long byteCount);

    @Override
    void close() throws IOException;
}
