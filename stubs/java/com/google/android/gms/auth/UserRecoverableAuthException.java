// Stand-in for play-services-auth (not served): see GoogleAuthUtil.java. The stand-in never throws it.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(String message) { super(message); }
    public Intent getIntent() { return null; }
}
