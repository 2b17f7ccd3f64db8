// Stand-in for Google sign-in (not served): see GoogleSignIn.java.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    GoogleSignInClient() {}

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra(GoogleSignIn.EXTRA_EMAIL, System.getProperty("google.signin.email"));
    }

    /**
     * Completes at once and clears nothing; the real client forgets the signed-in account.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
