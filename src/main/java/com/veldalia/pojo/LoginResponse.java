/*
 * Holds a message and a token from a login reply. Both start as null until set, and nothing here
 * checks either one.
 */
package com.veldalia.pojo;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class LoginResponse implements Serializable {

    @Nullable
    private String message;

    /**
     * May stay null; callers must check it before use.
     */
    @Nullable
    private String token;

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }
}
