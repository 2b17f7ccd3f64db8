/*
 * Static argument, null and state checks. Each one passes its parameters unchanged to a matching
 * cb.m_2 method. The checkNotNull variants return whatever that method returns, so they can be
 * used inline in assignments.
 */
package com.google.api.client.util;

public abstract class Preconditions {
    /**
     * Equivalent to {@link cb.m_2#d(boolean)}.
     */

    public static void checkArgument(boolean expression) {
        cb.m_2.d(expression);
    }

    /**
     * Equivalent to {@link cb.m_2#e(boolean, Object)}.
     */

    public static void checkArgument(boolean expression, Object errorMessage) {
        cb.m_2.e(expression, errorMessage);
    }

    /**
     * Equivalent to {@link cb.m_2#k(boolean, String, Object...)}.
     */

    public static void checkArgument(
            boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        // The varargs array is passed on as one array rather than spread again, so the callee sees
        // exactly the elements the caller supplied.
        cb.m_2.k(expression, errorMessageTemplate, errorMessageArgs);
    }

    /**
     * Equivalent to {@link cb.m_2#n(Object)}.
     */

    public static Object checkNotNull(Object reference) {
        // The declared return type is Object, so callers must cast the returned reference back to
        // their own type.
        return cb.m_2.n(reference);
    }

    /**
     * Equivalent to {@link cb.m_2#o(Object, Object)}.
     */

    public static Object checkNotNull(Object reference, Object errorMessage) {
        return cb.m_2.o(reference, errorMessage);
    }

    /**
     * Equivalent to {@link cb.m_2#p(Object, String, Object...)}.
     */

    public static Object checkNotNull(
            Object reference, String errorMessageTemplate, Object... errorMessageArgs) {
        // Same pass-through as the other overloads; the template and its arguments are handed on
        // as they are.
        return cb.m_2.p(reference, errorMessageTemplate, errorMessageArgs);
    }

    /**
     * Equivalent to {@link cb.m_2#t(boolean)}.
     */

    public static void checkState(boolean expression) {
        cb.m_2.t(expression);
    }

    /**
     * Equivalent to {@link cb.m_2#v(boolean, String, Object...)}.
     */

    public static void checkState(
            boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        // Matches the checkArgument template overload in shape, but routes to the cb.m_2 state
        // check instead of the argument check.
        cb.m_2.v(expression, errorMessageTemplate, errorMessageArgs);
    }
}
