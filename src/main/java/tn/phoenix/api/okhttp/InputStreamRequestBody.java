/*
 * Streams an InputStream as an OkHttp request body of unknown length, copying it in steps of at
 * most 2048 bytes and flushing after each step. The stream is closed once writing ends.
 */
package tn.phoenix.api.okhttp;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.internal.Util;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class InputStreamRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;
    private final InputStream inputStream;
    private final MediaType contentType;

    public InputStreamRequestBody(InputStream inputStream, MediaType contentType) {
        this.inputStream = inputStream;
        this.contentType = contentType;
    }

    @Override
    public long contentLength() throws IOException {
        // A length of -1 tells OkHttp the size is unknown, so the body goes out without a fixed
        // Content-Length.
        return -1L;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(inputStream);
            long total = 0;
            // Each read moves at most SEGMENT_SIZE bytes into the sink's buffer, and each flush
            // sends them on. This keeps buffered data small for large files.
            long read = source.read(sink.buffer(), SEGMENT_SIZE);
            while (read != -1) {
                total += read;
                sink.flush();
                read = source.read(sink.buffer(), SEGMENT_SIZE);
            }
        } finally {
            // Closing the Okio source also closes the wrapped stream, even when a write fails. The
            // body can therefore be written only once.
            Util.closeQuietly(source);
        }
    }


    /**
     * OkHttp's MediaType.parse returns null for a malformed type string, and that null then
     * becomes the content type.
     */
    public static RequestBody create(final InputStream inputStream, final String mediaType) {
        return new InputStreamRequestBody(inputStream, MediaType.parse(mediaType));
    }
}
