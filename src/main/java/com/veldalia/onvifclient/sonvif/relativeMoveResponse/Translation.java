/*
 * Groups the pan/tilt part and the zoom part of a relative move under one Translation element in
 * the PTZ WSDL namespace.
 */
package com.veldalia.onvifclient.sonvif.relativeMoveResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.onvif.org/ver20/ptz/wsdl")
@Root(name = "Translation")
public class Translation {

    @Element(name = "PanTilt")
    private PanTilt panTilt;

    @Element(name = "Zoom")
    private Zoom zoom;

    public Translation(float panTiltX, float panTiltY, float zoom){
        panTilt = new PanTilt(panTiltX, panTiltY);
        // this.zoom is required here because the zoom parameter shadows the field.
        this.zoom = new Zoom(zoom);
    }
}
