// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate.request;

import com.tamic.novate.download.UpLoadCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Wraps a body and reports upload progress. */
public class NovateRequestBody extends RequestBody {

    private final RequestBody body;
    private final UpLoadCallback callback;

    public NovateRequestBody(RequestBody body, UpLoadCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                callback.onProgress(null, total > 0 ? (int) (written * 100 / total) : 0, written, written == total);
            }
        });
        body.writeTo(counting);
        counting.flush();
    }
}
