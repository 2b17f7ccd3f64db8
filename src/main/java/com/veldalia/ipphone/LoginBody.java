/*
 * Plain mutable holder for the four login fields, handed whole to the request converter as the
 * body of a login call, with each field matched by one getter and one setter.
 */
package com.veldalia.ipphone;

import org.jetbrains.annotations.NotNull;

/**
 * LoginBody is sent to server to request token
 * for specific user
 *
 */
public final class LoginBody {
    @NotNull
    private String username;
    @NotNull
    private String password;
    @NotNull
    private String language;
    @NotNull
    private String version;

    /**
     * Copies each argument into its field as given, with no checks, so a null would still reach
     * the request body.
     */
    public LoginBody(@NotNull String username, @NotNull String password, @NotNull String language, @NotNull String version) {
        this.username = username;
        this.password = password;
        this.language = language;
        this.version = version;
    }

    @NotNull
    public final String getLanguage() {
        return this.language;
    }

    @NotNull
    public final String getPassword() {
        return this.password;
    }

    @NotNull
    public final String getUsername() {
        return this.username;
    }

    @NotNull
    public final String getVersion() {
        return this.version;
    }

    /**
     * Setters change the instance in place, so a body reused for a second request sends the
     * updated values.
     */
    public final void setLanguage(@NotNull String language) {
        this.language = language;
    }

    public final void setPassword(@NotNull String password) {
        this.password = password;
    }

    public final void setUsername(@NotNull String username) {
        this.username = username;
    }

    public final void setVersion(@NotNull String version) {
        this.version = version;
    }
}
