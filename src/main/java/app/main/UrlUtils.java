package app.main;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class UrlUtils {
	
	public static final UrlBuilder Companion = new UrlBuilder(null);

	public static String buildHttpsApiUrl(String host) { return Companion.buildHttpsApiUrl(host); }

	public static String getRelayUrl(String host) { return Companion.getRelayUrl(host); }
	
	public static final class UrlBuilder {
		
		public final String stripScheme(String url) {
			Intrinsics.checkNotNullParameter(url, "url");
			
			String urlOut;
			if (StringsKt.startsWith(url, "http://", false) 
                || StringsKt.startsWith(url, "https://", false) 
                || StringsKt.startsWith(url, "rtsp://", false) 
                ) {
				urlOut = url.substring(url.indexOf("://") + 3);
			} else {
				urlOut = url;
			}
			return urlOut;
		}
		
		/** buildHttpUrl(ipAddress, port) 
     *  Constructs: "http://$ipAddress:$port/"
     */
    public final String buildHttpUrl(String ipAddress, String port) {
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        Intrinsics.checkNotNullParameter(port, "port");
        StringBuilder sb = new StringBuilder();
        sb.append("http://");
        sb.append(ipAddress);
        sb.append(":");
        sb.append(port);
        sb.append("/");
        return sb.toString();
    }

    /** buildHttpsApiUrl(ipAddress)
     *  Constructs: "https://$ipAddress/wcapi"
     */
    public final String buildHttpsApiUrl(String ipAddress) {
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        return new StringBuilder().append(getRelayUrl(ipAddress)).append("/wcapi").toString();
    }

    /** The SMP relay's scheme and host: the system property smp.relay.url (e.g. http://127.0.0.1:8080), else "https://" + host */
    public final String getRelayUrl(String host) {
        // The property is read on each call, and when it is set the host argument is ignored, so
        // every host maps to the same base.
        return System.getProperty("smp.relay.url", "https://" + host);
    }

    /** buildHttpsApiUrlSlash(ipAddress)
     *  Constructs: "https://$ipAddress/wcapi/"
     */
    public final String buildHttpsApiUrlSlash(String ipAddress) {
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        return new StringBuilder().append(getRelayUrl(ipAddress)).append("/wcapi/").toString();
    }

		private UrlBuilder() {
		}

		public UrlBuilder(DefaultConstructorMarker marker) {
			this();
		}
	}

	
	
}
