/*
 * Wraps another StreamingContent. writeTo wraps the caller's stream in a LoggingOutputStream with the stored
 * logger, level and limit, lets the inner writer write through it, then closes only the log side
 * and flushes the caller's stream.
 */
package com.google.api.client.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Content writer that logs the content written by another content writer.
 */

public final class LoggingContentWriter implements StreamingContent {

    private final StreamingContent writer;

    private final Logger logger;

    private final Level level;

    private final int limit;

    /**
     * @param writer content writer
     * @param logger logger
     * @param level  logging level
     * @param limit  content size limit
     */
    public LoggingContentWriter(StreamingContent writer, Logger logger, Level level, int limit) {
        this.writer = writer;
        this.logger = logger;
        this.level = level;
        this.limit = limit;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        LoggingOutputStream logOut = new LoggingOutputStream(out, logger, level, limit);
        try {
            writer.writeTo(logOut);
        } finally {
            // Only the log stream is closed, not logOut itself, because closing logOut would also
            // close out, which belongs to the caller.
            logOut.getLogStream().close();
        }
        // The flush sits after the try block, so it runs only when the inner writer finished
        // without throwing.
        out.flush();
    }
}
