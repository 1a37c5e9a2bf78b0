/*
 * Source that exposes its Buffer and adds reads of bytes, numbers, strings and ByteStrings, a
 * lookahead through peek, matching through rangeEquals and select, and an InputStream view. It is
 * also a ReadableByteChannel.
 */
package app.io;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public interface BufferedSource extends Source, ReadableByteChannel {
   long readAll(Sink sink);

   /**
    * request reports a shortage through its boolean result, while require returns nothing and
    * declares EOFException.
    */
   boolean request(long byteCount);

   void require(long byteCount) throws EOFException;

   Buffer getBuffer();

   ByteString readByteString(long byteCount) throws EOFException;

   InputStream inputStream();

   void skip(long byteCount);

   byte readByte() throws EOFException;

   int readInt() throws EOFException;

   short readShort() throws EOFException;

   BufferedSource peek();

   long A() throws EOFException;

   long f0() throws EOFException;

   int X() throws EOFException;

   long o0() throws EOFException;

   short readShortLe() throws EOFException;

   String readString(Charset charset);

   String U();

   String B(long byteCount);

   boolean rangeEquals(long offset, ByteString bytes);

   boolean exhausted();

   long u(ByteString bytes);

   byte[] readByteArray();

   byte[] readByteArray(long byteCount) throws EOFException;

   long y(ByteString bytes);

   String i(long byteCount) throws EOFException;

   int select(Options options);
}
