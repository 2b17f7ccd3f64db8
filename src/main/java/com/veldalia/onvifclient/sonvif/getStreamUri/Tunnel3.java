/*
 * Last level of the nested Tunnel chain: a Tunnel element holding only a UDP Protocol child and no
 * further Tunnel.
 */
package com.veldalia.onvifclient.sonvif.getStreamUri;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "Tunnel")
@Namespace(reference = "http://www.onvif.org/ver10/schema")
public class Tunnel3 {
    @Element(name="Protocol")
    @Namespace(reference = "http://www.onvif.org/ver10/schema",prefix = "tt")
    private String protocol = "UDP";

}
