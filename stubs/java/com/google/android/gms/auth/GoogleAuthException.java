// Stand-in for play-services-auth (not served): see GoogleAuthUtil.java.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) { super(message); }
}
