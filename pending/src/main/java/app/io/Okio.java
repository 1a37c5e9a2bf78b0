/*
 * Static entry points that hand each call, with its arguments unchanged, to OkioInternal for
 * blackhole and buffer or to OkioPlatform for file, stream and socket sinks and sources and the
 * socket error check. The class keeps no state of its own.
 */
package app.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class Okio {
   public static final Sink blackhole() {
      return OkioInternal.blackhole();
   }

   /**
    * Wraps a raw Sink in a BufferedSink; the Source overload below does the same for reading.
    */
   public static final BufferedSink buffer(Sink $this$buffer) {
      return OkioInternal.buffer($this$buffer);
   }

   public static final BufferedSource buffer(Source $this$buffer) {
      return OkioInternal.buffer($this$buffer);
   }

   /**
    * OkioPlatform decides whether the given AssertionError counts as the socket error.
    */
   public static final boolean isAndroidGetsocketError(AssertionError $this$isAndroidGetsocketError) {
      return OkioPlatform.isAndroidGetsocketError($this$isAndroidGetsocketError);
   }

   public static final Sink sink(File $this$sink, boolean append) {
      return OkioPlatform.sink($this$sink, append);
   }

   public static final Sink sink(OutputStream $this$sink) {
      return OkioPlatform.sink($this$sink);
   }

   /**
    * Unlike the File and stream overloads, the socket variants declare IOException.
    */
   public static final Sink sink(Socket $this$sink) throws IOException {
      return OkioPlatform.sink($this$sink);
   }

   // Kotlin default-arguments bridge for sink(File, boolean)
   public static Sink sink$default(File $this$sink, boolean append, int mask, Object marker) {
      return OkioPlatform.sink$default($this$sink, append, mask, marker);
   }

   public static final Source source(File $this$source) {
      return OkioPlatform.source($this$source);
   }

   public static final Source source(InputStream $this$source) {
      return OkioPlatform.source($this$source);
   }

   public static final Source source(Socket $this$source) throws IOException {
      return OkioPlatform.source($this$source);
   }
}
