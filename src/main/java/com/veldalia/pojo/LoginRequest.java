/*
 * Mutable holder for a username and a password. Neither setter validates its input, so either
 * field may be null or empty when read.
 */
package com.veldalia.pojo;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class LoginRequest implements Serializable {

    @Nullable
    private String username;

    /**
     * Stored as a plain String and written out with the object under Java serialization, because
     * the field is not transient.
     */
    @Nullable
    private String password;

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final String getUsername() {
        return this.username;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    public final void setUsername(@Nullable String username) {
        this.username = username;
    }

}
