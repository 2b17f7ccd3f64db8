package app.main;

import runtime.DefaultConstructorMarker;
import runtime.Intrinsics;
import text.StringUtils;

public abstract class UrlUtils {
	
	public static final UrlBuilder Companion = new UrlBuilder(null);
	
	public static final class UrlBuilder {
		
		public final String stripScheme(String url) {
			Intrinsics.checkNotNullParameter(url, "url");
			
			String urlOut;
			if (StringUtils.startsWith(url, "http://", false, 2, null) 
                || StringUtils.startsWith(url, "https://", false, 2, null) 
                || StringUtils.startsWith(url, "rtsp://", false, 2, null) 
                ) {
				urlOut = StringUtils.replace(StringUtils.replace(StringUtils.replace(url, "http://", "", false, 4, null), "https://", "", false, 4, null), "rtsp://", "", false, 4, null);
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
        return new StringBuilder().append("https://").append(ipAddress).append("/wcapi").toString();
    }

    /** buildHttpsApiUrlSlash(ipAddress)
     *  Constructs: "https://$ipAddress/wcapi/"
     */
    public final String buildHttpsApiUrlSlash(String ipAddress) {
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        return new StringBuilder().append("https://").append(ipAddress).append("/wcapi/").toString();
    }

		private UrlBuilder() {
		}

		public UrlBuilder(DefaultConstructorMarker marker) {
			this();
		}
	}

	
	
}
