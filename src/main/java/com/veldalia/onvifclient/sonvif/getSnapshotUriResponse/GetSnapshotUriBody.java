/*
 * Wraps a GetSnapshotUri payload in an element named SOAP-ENV:Body, so callers only supply a
 * profile token.
 */
package com.veldalia.onvifclient.sonvif.getSnapshotUriResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class GetSnapshotUriBody {
    @Element(name = "GetSnapshotUri")
    @Namespace(reference = "http://www.onvif.org/ver10/media/wsdl",prefix = "tds")
    private GetSnapshotUri getSnapshotUri;

    /**
     * The nested payload is built here, so the body always has its operation element.
     */
    public GetSnapshotUriBody(String profileToken) {
        getSnapshotUri = new GetSnapshotUri(profileToken);
    }
}
