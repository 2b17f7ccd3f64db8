package com.veldalia.onvifclient.sonvif.getProfiles;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class GetProfilesBody {
    @Element(name = "GetProfiles")
    @Namespace(reference = "http://www.onvif.org/ver10/media/wsdl")
    private GetProfiles getProfiles;

    public GetProfilesBody() {
        getProfiles = new GetProfiles();
    }
}
