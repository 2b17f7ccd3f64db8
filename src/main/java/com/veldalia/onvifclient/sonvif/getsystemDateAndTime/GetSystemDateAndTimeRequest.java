/*
 * Top-level SOAP envelope for the system date-and-time query; constructing it builds the whole
 * tree of envelope, body and empty operation element, ready for Simple XML to write.
 */
package com.veldalia.onvifclient.sonvif.getsystemDateAndTime;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope")
@NamespaceList({
        @Namespace(prefix="SOAP-ENV", reference="http://www.w3.org/2003/05/soap-envelope"),
        @Namespace(prefix="SOAP-ENC", reference="http://www.w3.org/2003/05/soap-encoding"),
        @Namespace(prefix="tds", reference="http://www.onvif.org/ver10/device/wsdl")
})
public class GetSystemDateAndTimeRequest {
    @Element(name = "SOAP-ENV:Body")
    private GetSystemDateAndTimeBody getSystemDateAndTimeBody ;

    // No arguments are needed, because the request carries no parameters.
    public GetSystemDateAndTimeRequest() {
        getSystemDateAndTimeBody = new GetSystemDateAndTimeBody();
    }

}
