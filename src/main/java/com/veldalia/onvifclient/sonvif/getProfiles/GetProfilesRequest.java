/*
 * SOAP 1.2 envelope that asks for media profiles, with credentials optional.
 */
package com.veldalia.onvifclient.sonvif.getProfiles;

import com.veldalia.onvifclient.sonvif.common.Header;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope")
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2003/05/soap-envelope", prefix = "SOAP-ENV")
})

public class GetProfilesRequest {
    @Element(name = "SOAP-ENV:Header", required = false)
    private Header header;
    // The body element also declares the xsi and xsd prefixes, so they are bound for everything
    // written inside the body.
    @Element(name = "SOAP-ENV:Body")
    @NamespaceList({
            @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
            @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd")
    })
    private GetProfilesBody getProfilesBody;

    public GetProfilesRequest(String username, String password) {
        // With a null username no Header is created, and because the header is not required the
        // envelope carries only the body.
        if (username != null) {
            this.header = new Header(username, password);
        }

        this.getProfilesBody = new GetProfilesBody();
    }
}
