/*
 * Maps a SOAP reply envelope onto one field: the Uri text found under Body, GetSnapshotUriResponse
 * and MediaUri.
 */
package com.veldalia.onvifclient.sonvif.getSnapshotUriResponse;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * With strict = false, Simple XML skips every element not mapped here.
 */
@Root(name = "env:Envelope", strict = false)
public class GetSnapshotUriResponse implements Serializable {
    /**
     * If Uri is absent, required = false leaves this field null.
     */
    @Element(name = "Uri", required = false)
    @Path("env:Body/trt:GetSnapshotUriResponse/trt:MediaUri")
    private String uriImage;

    public String getUriImage() {
        return uriImage;
    }

    public void setUriImage(String uriImage) {
        this.uriImage = uriImage;
    }
}
