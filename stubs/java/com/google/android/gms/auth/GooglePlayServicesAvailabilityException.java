// Stand-in for play-services-auth (not served): see GoogleAuthUtil.java. The stand-in never throws it.
package com.google.android.gms.auth;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    public GooglePlayServicesAvailabilityException(String message) { super(message); }
    public int getConnectionStatusCode() { return 0; }
}
