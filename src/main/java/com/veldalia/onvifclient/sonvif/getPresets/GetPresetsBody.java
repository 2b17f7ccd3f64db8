/*
 * SOAP body whose constructor builds the GetPresets payload from the profile token that the
 * request passes down.
 */
package com.veldalia.onvifclient.sonvif.getPresets;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class GetPresetsBody {
    @Element(name = "GetPresets")
    @Namespace(reference = "http://www.onvif.org/ver20/ptz/wsdl")
    private GetPresets getPresets;

    public  GetPresetsBody(String profileToken) {
        this.getPresets = new GetPresets(profileToken);
    }
}
