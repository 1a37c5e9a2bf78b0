package com.melsavia.bankpocztowy.network.rewrite;

import app.io.BufferedSink;
import app.io.Okio;
import app.io.Source;

import com.melsavia.bankpocztowy.utils.UriUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Represents a request body that is supplied at write time using input stream.
 */
public class InputStreamRequestBody extends RequestBody {

    public interface StreamSupplier {
        InputStream openStream() throws FileNotFoundException;
    }

    private final StreamSupplier streamSupplier;
    private final MediaType contentType;
    private final long contentLength;

    public InputStreamRequestBody(StreamSupplier streamSupplier, long contentLength) {
        this(streamSupplier, UriUtils.OCTET_STREAM, contentLength);
    }

    public InputStreamRequestBody(StreamSupplier streamSupplier, MediaType contentType, long contentLength) {
        this.streamSupplier = streamSupplier;
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    /**
     * Returns the number of bytes that will be written to {@code sink} in a call to {@link #g},
     * or -1 if that count is unknown.
     */
    @Override
    public long a() {
        // Zero or negative lengths are reported as -1 (unknown), so OkHttp sends such bodies
        // chunked.
        return contentLength <= 0 ? -1 : contentLength;
    }

    @Override
    public MediaType b() {
        return contentType;
    }

    @Override
    public void g(BufferedSink sink) throws IOException {
        // A fresh stream is opened on every write, so the body can be written more than once; both
        // stream and source are closed afterwards.
        try (InputStream stream = streamSupplier.openStream();
             Source source = Okio.source(stream)) {

            sink.writeAll(source);
        }
    }
}
