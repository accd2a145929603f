/*
 * A RequestBody that copies an InputStream into OkHttp's sink in reads of at most 2048 bytes and
 * reports its length as unknown. The stream is consumed and then closed inside writeTo, so one
 * instance can be written only once.
 */
package tn.phoenix.api.core.okhttp;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import com.squareup.okhttp.internal.Util;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.InputStream;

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
        // -1 tells OkHttp the length is unknown, since a stream's size cannot be known before it
        // is read.
        return -1L;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        long totalWrote = 0L;
        try {
            source = Okio.source(inputStream);
            // Each read moves up to SEGMENT_SIZE bytes straight into the sink's buffer, and the
            // flush after it pushes them out. This keeps the whole stream from collecting in
            // memory. The loop ends when read returns -1 at the end of the stream.
            for (long readCount; (readCount = source.read(sink.buffer(), SEGMENT_SIZE)) != -1; ) {
                totalWrote += readCount;
                sink.flush();
            }
        } finally {
            // Runs even when reading or flushing throws, and closing the Okio source also closes
            // the wrapped InputStream.
            Util.closeQuietly(source);
        }
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    public static RequestBody create(InputStream inputStream, String contentType) {
        return new InputStreamRequestBody(inputStream, MediaType.parse(contentType));
    }
}
