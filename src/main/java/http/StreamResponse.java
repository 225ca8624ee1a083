/*
 * Holds a status code and an open input stream, and reads the stream into a string when asked.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamResponse implements HttpResponse {
    private int statusCode;
    private InputStream stream;

    public StreamResponse(int statusCode, InputStream stream) {
        this.statusCode = statusCode;
        this.stream = stream;
    }

    @Override
    public final String readString() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];

        int count;
        // A null stream gives an empty string. The loop drains the stream without closing it, so a
        // second call returns only what is left.
        while (stream != null && (count = stream.read(buf)) != -1) {
            bos.write(buf, 0, count);
        }
        // Decodes with the platform default charset, not one taken from the response.
        String buffer = bos.toString();

        bos.close();

        return buffer;
    }
}
