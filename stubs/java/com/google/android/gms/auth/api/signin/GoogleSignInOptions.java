// Stand-in for Google sign-in (not served): see GoogleSignIn.java.
// The stand-in grants every scope, so the options are only built, not read.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {}

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {}
        public Builder requestEmail() { return this; }
        public Builder requestScopes(Scope scope, Scope... more) { return this; }
        public GoogleSignInOptions build() { return new GoogleSignInOptions(); }
    }
}
