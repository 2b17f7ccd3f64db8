/*
 * Request payload for a stream URI lookup: a GetStreamUri element with a ProfileToken and a
 * StreamSetup child whose contents come from fixed defaults.
 */
package com.veldalia.onvifclient.sonvif.getStreamUri;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetStreamUri")
@Namespace(reference = "http://www.onvif.org/ver10/media/wsdl")
public class GetStreamUri {
    @Element(name="ProfileToken")
    @Namespace(reference = "http://www.onvif.org/ver10/media/wsdl",prefix = "tds")
    private String profileToken;
    @Element(name = "StreamSetup")
    @Namespace(reference = "http://www.onvif.org/ver10/media/wsdl",prefix = "tds")
    private StreamSetup streamSetup;

    /**
     * Only the token varies per call; building StreamSetup here keeps both children present when
     * written.
     */
    public GetStreamUri(String profileToken) {
        this.profileToken = profileToken;
        streamSetup = new StreamSetup();
    }
}
