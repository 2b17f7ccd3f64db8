/*
 * Holds the login reply: a command, a token under jwt and a password. All three are null until the
 * converter fills them.
 */
package com.veldalia.ipphone;

import org.jetbrains.annotations.Nullable;

public final class LoginResponse {
    @Nullable
    private String command;
    @Nullable
    private String jwt;
    @Nullable
    private String password;

    /**
     * Leaves every field null, so callers must null-check getJwt and the other getters before
     * using them.
     */
    public LoginResponse() {
    }

    @Nullable
    public final String getCommand() {
        return this.command;
    }

    @Nullable
    public final String getJwt() {
        return this.jwt;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    public final void setCommand(@Nullable String command) {
        this.command = command;
    }

    public final void setJwt(@Nullable String jwt) {
        this.jwt = jwt;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }
}
