/*
 * Request payload for a snapshot URI lookup, written by Simple XML as a GetSnapshotUri element
 * with one ProfileToken child.
 */
package com.veldalia.onvifclient.sonvif.getSnapshotUriResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetSnapshotUri")
@Namespace(reference = "http://www.onvif.org/ver10/media/wsdl")
public class GetSnapshotUri {
    /**
     * Holds the profile token exactly as passed in.
     */
    @Element(name="ProfileToken")
    @Namespace(reference = "http://www.onvif.org/ver10/media/wsdl",prefix = "tds")
    private String profileToken;

    public GetSnapshotUri(String profileToken) {
        this.profileToken = profileToken;
    }
}
