// Stand-in for Google sign-in (not served): see GoogleSignIn.java.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public final class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) { this.email = email; }

    public String getEmail() { return email; }
    public Account getAccount() { return new Account(email, "com.google"); }
}
