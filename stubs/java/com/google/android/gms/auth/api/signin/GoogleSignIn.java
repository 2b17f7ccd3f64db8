// Stand-in for Google sign-in (play-services-auth; not served). No account service behind it: the
// sign-in intent carries the email named by the System property google.signin.email, and the
// result intent handed back (the same intent: the sign-in "returns at once") yields a signed-in
// account with that email. With no email set, sign-in fails as canceled (status 12501).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_EMAIL = "email";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        return email == null ? Tasks.forException(new ApiException(new Status(12501))) : Tasks.forResult(GoogleSignInAccount.fromAccount(new Account(email, "com.google")));
    }
}
