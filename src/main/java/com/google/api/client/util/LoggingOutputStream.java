/*
 * Each write goes first to the wrapped stream and then to a p_2 built from the logger, level and
 * limit. Closing shuts the p_2 before the wrapped stream.
 */
package com.google.api.client.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Output stream that also copies everything written to it into a logging stream.
 */

public class LoggingOutputStream extends FilterOutputStream {

    private final p_2 logStream;

    /**
     * @param out    output stream
     * @param logger logger
     * @param level  logging level
     * @param limit  content size limit
     */
    public LoggingOutputStream(OutputStream out, Logger logger, Level level, int limit) {
        super(out);
        logStream = new p_2(logger, level, limit);
    }

    public final p_2 getLogStream() {
        return this.logStream;
    }

    @Override
    public void close() throws IOException {
        // The log stream is closed first, so if that close throws, the wrapped stream is not
        // closed by this method.
        this.logStream.close();
        super.close();
    }

    @Override
    public void write(int b) throws IOException {
        // The real destination gets the byte first, so a failure there throws before anything
        // reaches the log stream.
        this.out.write(b);
        this.logStream.write(b);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Overriding the array form sends bulk writes as one call to each side, instead of
        // FilterOutputStream's default loop that writes one byte at a time.
        this.out.write(buffer, offset, length);
        this.logStream.write(buffer, offset, length);
    }
}
