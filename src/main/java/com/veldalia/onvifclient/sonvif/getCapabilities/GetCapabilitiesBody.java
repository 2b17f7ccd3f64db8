/*
 * SOAP body for a capabilities request; the constructor creates the empty payload, so the required
 * GetCapabilities element is always written, with the tds prefix.
 */
package com.veldalia.onvifclient.sonvif.getCapabilities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class GetCapabilitiesBody {
    @Element(name = "GetCapabilities")
    @Namespace(reference = "http://www.onvif.org/ver10/device/wsdl", prefix = "tds")
    private GetCapabilities getCapabilities;

    public GetCapabilitiesBody() {
        getCapabilities = new GetCapabilities();
    }
}
