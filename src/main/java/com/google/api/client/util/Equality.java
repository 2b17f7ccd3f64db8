/*
 * Static equality helper that passes both arguments unchanged to cb.j_2.a and returns its result.
 */
package com.google.api.client.util;

public abstract class Equality {
    /**
     * Equivalent to {@link cb.j_2#a(Object, Object)}.
     */
    public static boolean equal(Object a, Object b) {
        return com.google.common.base.Objects.equal(a, b);
    }
}
