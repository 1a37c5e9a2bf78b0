/*
 * Sink that exposes its Buffer and adds writes of byte arrays, ByteStrings, UTF-8 strings and
 * numbers. Each write returns the sink, so calls can be chained, and it is also a
 * WritableByteChannel for NIO callers.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
  Buffer getBuffer();

  BufferedSink z();

  @Override
  void flush();

   long writeAll(Source source);

   BufferedSink write(ByteString byteString);

   BufferedSink write(byte[] source);

   BufferedSink write(byte[] source, int offset, int byteCount);

   BufferedSink n(int value);

   BufferedSink O(long value);

   BufferedSink l0(long value);

   BufferedSink p(int value);

   BufferedSink w(int value);

   BufferedSink writeUtf8(String string);

   BufferedSink writeUtf8(String string, int beginIndex, int endIndex);
}
