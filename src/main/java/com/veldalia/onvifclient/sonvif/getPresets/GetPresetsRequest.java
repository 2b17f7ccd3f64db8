/*
 * Full SOAP 1.2 envelope for a presets query, passing the profile token through the body to the
 * payload.
 */
package com.veldalia.onvifclient.sonvif.getPresets;

import com.veldalia.onvifclient.sonvif.common.Header;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope")
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2003/05/soap-envelope", prefix = "SOAP-ENV")
})
public class GetPresetsRequest {
    @Element(name = "SOAP-ENV:Header", required = false)
    private Header header;
    @Element(name = "SOAP-ENV:Body")
    private GetPresetsBody body;
    public GetPresetsRequest(String username, String password, String profileToken) {
        // A null username skips the Header; because the header is not required, the envelope is
        // then written with only a body.
        if (username != null) {
            this.header = new Header(username, password);
        }

        this.body = new GetPresetsBody(profileToken);
    }
}
