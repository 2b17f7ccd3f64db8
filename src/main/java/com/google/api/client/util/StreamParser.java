package com.google.api.client.util;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Parses data from an input stream into Java objects.
 */

public interface StreamParser {
    /**
     * Parses an object from the given input stream.
     *
     * @param in       input stream
     * @param charset  charset of the stream data
     * @param dataType data type
     * @return object parsed from the given input stream
     */
    Object parse(InputStream in, Charset charset, Class dataType);
}
