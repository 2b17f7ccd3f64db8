/*
 * Static equality helper that passes both arguments unchanged to Guava's Objects.equal and returns its result.
 */
package com.google.api.client.util;

public abstract class Equality {
    /**
     * Equivalent to {@link com.google.common.base.Objects#equal(Object, Object)}.
     */
    public static boolean equal(Object a, Object b) {
        return com.google.common.base.Objects.equal(a, b);
    }
}
