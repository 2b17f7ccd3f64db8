package com.veldalia.onvifclient.sonvif.relativeMoveResponse;

import com.veldalia.onvifclient.sonvif.common.Header;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope")
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2003/05/soap-envelope", prefix = "SOAP-ENV")
})
public class RelativeMoveRequest {
    @Element(name = "SOAP-ENV:Header", required = false)
    private Header header;
    @Element(name = "SOAP-ENV:Body")
    private RelativeMoveBody body;

    public RelativeMoveRequest(String username, String password, String profileToken, float x, float y, float zoom) {
        if (username != null) {
            this.header = new Header(username, password);
        }
        this.body = new RelativeMoveBody(profileToken, x, y, zoom);
    }
}
