/*
 * Chooses the HttpTransport at runtime: NetHttpTransport when AndroidUtils.isMinimumSdkLevel(9)
 * holds, otherwise ApacheHttpTransport.
 */
package platform;

import com.google.api.client.http.HttpTransport;

import com.google.api.client.http.apache.ApacheHttpTransport;

import com.google.api.client.http.javanet.NetHttpTransport;

import com.google.api.client.extensions.android.AndroidUtils;

public abstract class ClientFactory {
    public static HttpTransport create() {
        return AndroidUtils.isMinimumSdkLevel(9) ? new NetHttpTransport() : new ApacheHttpTransport();
    }
}
