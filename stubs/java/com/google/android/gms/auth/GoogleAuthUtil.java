// Stand-in for play-services-auth's GoogleAuthUtil (not served), as the served google-api-client-android's
// GoogleAccountCredential calls it. No account service: the OAuth token handed out is the account name itself,
// which the Drive stand-in (stubs/servers/DriveStandIn.java) does not check.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) throw new GoogleAuthException("No account selected");
        return accountName;
    }

    public static void clearToken(Context context, String token) {}
}
