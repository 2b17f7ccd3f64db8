/*
 * Zoom element with a single x attribute holding the zoom step; for example, Zoom(0.5f) sets x to
 * 0.5.
 */
package com.veldalia.onvifclient.sonvif.relativeMoveResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Namespace(reference = "http://www.onvif.org/ver10/schema")
@Root(name = "Zoom")
public class Zoom {

    @Attribute(name = "x")
    private float x;

    @Text
    private String value;

    public Zoom(float value){
        this.x = value;
        // Empty text keeps the required @Text value non-null.
        this.value = "";
    }

}
