/*
 * Stream helpers: computeLength runs a StreamingContent writer against a fresh ByteCountingOutputStream and returns that object's count
 * field, while the copy pair moves data from an input stream to an output stream through ByteStreams.copy and
 * can close the input afterwards. The two-argument copy always closes the input, so callers who
 * still need the input stream must use the three-argument form with false.
 */
package com.google.api.client.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static utility methods pertaining to {@code InputStream} and {@code OutputStream} instances.
 */

public abstract class StreamUtils {

    /**
     * Determines the total number of bytes written by the given content writer.
     *
     * @param writer content writer
     * @return total number of bytes
     */

    public static long computeLength(StreamingContent writer) throws IOException {
        // A new ByteCountingOutputStream is created on every call, so one call's result never carries over into
        // another.
        ByteCountingOutputStream out = new ByteCountingOutputStream();
        try {
            writer.writeTo(out);
        } finally {
            // Closed in finally so it is released even when writeTo throws; in that case the
            // exception propagates and no length is returned.
            out.close();
        }
        // Read only after close, so the value covers everything the writer produced.
        return out.count;
    }

    /**
     * Copies from the given {@code InputStream} to the given {@code OutputStream} and closes the input stream.
     *
     * @param inputStream  input stream
     * @param outputStream output stream
     */

    public static void copy(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        copy(inputStream, outputStream, true);
    }

    /**
     * Copies from the given {@code InputStream} to the given {@code OutputStream}.
     *
     * @param inputStream      input stream
     * @param outputStream     output stream
     * @param closeInputStream {@code true} to close the input stream, or {@code false} otherwise
     */

    public static void copy(
            InputStream inputStream, OutputStream outputStream, boolean closeInputStream)
            throws IOException {
        try {
            // Neither overload ever closes the output stream; the caller keeps ownership of it.
            ByteStreams.copy(inputStream, outputStream);
        } finally {
            // Because this runs in finally, the input is closed even if copying throws, as long as
            // the flag asks for it.
            if (closeInputStream) {
                inputStream.close();
            }
        }
    }
}
