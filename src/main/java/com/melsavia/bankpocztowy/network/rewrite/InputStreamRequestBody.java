package com.melsavia.bankpocztowy.network.rewrite;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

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
     * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo},
     * or -1 if that count is unknown.
     */
    @Override
    public long contentLength() {
        // Zero or negative lengths are reported as -1 (unknown), so OkHttp sends such bodies
        // chunked.
        return contentLength <= 0 ? -1 : contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh stream is opened on every write, so the body can be written more than once; both
        // stream and source are closed afterwards.
        try (InputStream stream = streamSupplier.openStream();
             Source source = Okio.source(stream)) {

            sink.writeAll(source);
        }
    }
}
