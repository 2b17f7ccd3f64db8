/*
 * RelativeMove request element in the PTZ WSDL namespace. It holds a profile token plus a
 * Translation built from the pan, tilt and zoom floats.
 */
package com.veldalia.onvifclient.sonvif.relativeMoveResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.onvif.org/ver20/ptz/wsdl")
@Root(name = "RelativeMove")
public class RelativeMove {

    @Element(name = "ProfileToken")
    private String profileToken;

    @Element(name = "Translation")
    private Translation translation;

    public RelativeMove(String profileToken, float panTiltX, float panTiltY, float zoom){
        this.profileToken = profileToken;
        // Trace: (tok, 0.1f, -0.2f, 0f) gives PanTilt with x=0.1 and y=-0.2, and Zoom with x=0.0.
        translation = new Translation(panTiltX, panTiltY, zoom);
    }
}
