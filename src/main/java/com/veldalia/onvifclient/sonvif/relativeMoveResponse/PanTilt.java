/*
 * Schema-namespace PanTilt element whose x and y attributes carry the pan and tilt amounts of a
 * relative move.
 */
package com.veldalia.onvifclient.sonvif.relativeMoveResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Namespace(reference = "http://www.onvif.org/ver10/schema")
@Root(name = "PanTilt")
public class PanTilt {

    @Attribute(name = "x")
    private float x;

    @Attribute(name = "y")
    private float y;

    @Text
    private String value;

    public PanTilt(float x, float y){
        this.x = x;
        this.y = y;
        // Set to an empty string rather than null, because Simple XML treats a @Text value as
        // required by default.
        this.value = "";
    }
}
