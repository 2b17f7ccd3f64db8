/*
 * Stream settings block of a stream URI request, holding a Stream type and a Transport child, both
 * filled with fixed defaults.
 */
package com.veldalia.onvifclient.sonvif.getStreamUri;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "StreamSetup")
@Namespace(reference = "http://www.onvif.org/ver10/media/wsdl")
public class StreamSetup {

    /**
     * Defaults to RTP-Unicast; nothing in this class changes it.
     */
    @Element(name="Stream")
    @Namespace(reference = "http://www.onvif.org/ver10/schema",prefix = "tt")
    private String stream = "RTP-Unicast";
    @Element(name="Transport")
    private Transport transport;

    /**
     * Builds the Transport child so it is present when written.
     */
    public StreamSetup() {
        this.transport = new Transport();
    }
}
