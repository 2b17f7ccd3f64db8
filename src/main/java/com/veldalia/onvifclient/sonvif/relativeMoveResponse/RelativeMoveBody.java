/*
 * Root of a relative-move request, named with the literal text SOAP-ENV:Body. Its constructor
 * passes all four arguments down through RelativeMove and Translation to PanTilt and Zoom.
 */
package com.veldalia.onvifclient.sonvif.relativeMoveResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class RelativeMoveBody {

    @Element(name = "RelativeMove")
    @NamespaceList({
            // Makes the PTZ WSDL namespace the default and binds n2 to the schema namespace used
            // by PanTilt and Zoom.
            @Namespace(reference = "http://www.onvif.org/ver20/ptz/wsdl"),
            @Namespace(prefix = "n2", reference = "http://www.onvif.org/ver10/schema")
    })
    private RelativeMove relativeMove;

    public RelativeMoveBody(String profileToken, float panTiltX, float panTiltY, float zoom){
        relativeMove = new RelativeMove(profileToken, panTiltX, panTiltY, zoom);
    }
}
