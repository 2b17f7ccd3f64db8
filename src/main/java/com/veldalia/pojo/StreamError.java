/*
 * Carries an error code and an error message, both as nullable text with no parsing; each stays
 * null until its setter runs.
 */
package com.veldalia.pojo;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class StreamError implements Serializable {

    @Nullable
    private String errorCode;

    @Nullable
    private String error;

    public final void setError(@Nullable String error) {
        this.error = error;
    }

    public final void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

    @Nullable
    public final String getError() {
        return this.error;
    }

    @Nullable
    public final String getErrorCode() {
        return this.errorCode;
    }
}
