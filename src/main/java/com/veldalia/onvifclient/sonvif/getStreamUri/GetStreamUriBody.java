/*
 * Wraps a GetStreamUri payload in an element named SOAP-ENV:Body, so callers only supply a profile
 * token.
 */
package com.veldalia.onvifclient.sonvif.getStreamUri;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class GetStreamUriBody {
    @Element(name = "GetStreamUri")
    @Namespace(reference = "http://www.onvif.org/ver10/media/wsdl",prefix = "tds")
    private GetStreamUri getStreamUri;

    /**
     * The token passes straight through to the nested payload.
     */
    public GetStreamUriBody(String profileToken) {
        getStreamUri = new GetStreamUri(profileToken);
    }
}
