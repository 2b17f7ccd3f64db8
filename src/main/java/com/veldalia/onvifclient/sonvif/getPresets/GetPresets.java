/*
 * PTZ GetPresets payload that carries the profile token; the token element is written with the tds
 * prefix, which is bound here to the PTZ namespace, not the device one.
 */
package com.veldalia.onvifclient.sonvif.getPresets;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetPresets")
@Namespace(reference = "http://www.onvif.org/ver20/ptz/wsdl")
public class GetPresets {
    @Element(name="ProfileToken")
    @Namespace(prefix = "tds", reference = "http://www.onvif.org/ver20/ptz/wsdl")
    private  String profileToken;

    public GetPresets(String profileToken){
        this.profileToken = profileToken;
    }
}
