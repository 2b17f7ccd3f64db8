/*
 * Reads a stream URI reply, taking the Uri text and three more children from the same MediaUri
 * element in the SOAP envelope; because the root is not strict, elements not mapped here are
 * skipped.
 */
package com.veldalia.onvifclient.sonvif.getStreamUri;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "env:Envelope", strict = false)
public class GetStreamUriResponse implements Serializable {
    /**
     * Each field names a child of MediaUri; with required = false an absent child leaves the field
     * at its default, which is null here and false for the booleans.
     */
    @Element(name = "Uri", required = false)
    @Path("env:Body/trt:GetStreamUriResponse/trt:MediaUri")
    private String uriImage;

    @Element(name = "InvalidAfterConnect", required = false)
    @Path("env:Body/trt:GetStreamUriResponse/trt:MediaUri")
    private boolean invalidAfterConnect;
    @Element(name = "InvalidAfterReboot", required = false)
    @Path("env:Body/trt:GetStreamUriResponse/trt:MediaUri")
    private boolean invalidAfterReboot;
    @Element(name = "Timeout", required = false)
    @Path("env:Body/trt:GetStreamUriResponse/trt:MediaUri")
    private boolean timeout;

    public String getUriImage() {
        return uriImage;
    }

    public boolean isInvalidAfterConnect() {
        return invalidAfterConnect;
    }

    public boolean isInvalidAfterReboot() {
        return invalidAfterReboot;
    }

    public boolean isTimeout() {
        return timeout;
    }

    /**
     * Setters only overwrite the parsed values; this class never writes them back out.
     */
    public void setInvalidAfterConnect(boolean invalidAfterConnect) {
        this.invalidAfterConnect = invalidAfterConnect;
    }

    public void setInvalidAfterReboot(boolean invalidAfterReboot) {
        this.invalidAfterReboot = invalidAfterReboot;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public void setUriImage(String uriImage) {
        this.uriImage = uriImage;
    }
}
