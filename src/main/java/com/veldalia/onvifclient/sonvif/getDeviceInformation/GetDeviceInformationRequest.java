/*
 * Complete SOAP 1.2 envelope for a device information request, with the SOAP-ENV prefix bound at
 * the root. The constructor always builds a Header from the given credentials, even when username
 * is null, unlike the presets and profiles requests.
 */
package com.veldalia.onvifclient.sonvif.getDeviceInformation;

import com.veldalia.onvifclient.sonvif.common.Header;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope")
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2003/05/soap-envelope", prefix = "SOAP-ENV")
})
public class GetDeviceInformationRequest {
    @Element(name = "SOAP-ENV:Header", required = false)
    private Header header;
    @Element(name = "SOAP-ENV:Body")
    private GetDeviceInformationBody body;
    public GetDeviceInformationRequest(String username, String password) {
        this.header = new Header(username, password);
        this.body = new GetDeviceInformationBody();
    }
}
