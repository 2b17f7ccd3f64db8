/*
 * Wraps one cb.g_2 instance built for a single separator character: on creates it, and join passes
 * the whole Iterable to that instance's e method and returns the resulting string.
 */
package com.google.api.client.util;

/**
 * Joins parts into one string, separated by a single character, by delegating to {@link cb.g_2}.
 */

public final class Joiner {
    private final cb.g_2 joiner;

    private Joiner(cb.g_2 joiner) {
        this.joiner = joiner;
    }

    public static Joiner on(char separator) {
        return new Joiner(cb.g_2.h(separator));
    }

    public final String join(Iterable parts) {
        return this.joiner.e(parts);
    }
}
