/*
 * Maps a SOAP envelope that answers GetCapabilities into flat strings: one service address per
 * capability section, plus a fault code and subcode when the device replies with a fault. Each
 * field is optional, so a section the device leaves out stays null rather than failing the parse,
 * and strict=false skips every element not mapped here. Callers read the results through the
 * getters after Simple XML fills the fields.
 */
package com.veldalia.onvifclient.sonvif.getCapabilities;

import com.veldalia.onvifclient.sonvif.common.Header;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "env:Envelope", strict = false)
public class GetCapabilitiesResponse implements Serializable {
    @Element(name = "XAddr", data = true, required = false)
    @Path(value = "env:Body/tds:GetCapabilitiesResponse/tds:Capabilities/tt:Media")
    private String mediaAddress;
    @Element(name = "XAddr", data = true, required = false)
    @Path(value = "env:Body/tds:GetCapabilitiesResponse/tds:Capabilities/tt:Events")
    private String eventsAddress;
    @Element(name = "XAddr", data = true, required = false)
    @Path(value = "env:Body/tds:GetCapabilitiesResponse/tds:Capabilities/tt:PTZ")
    private String ptzAddress;
    @Element(name = "XAddr", data = true, required = false)
    @Path(value = "env:Body/tds:GetCapabilitiesResponse/tds:Capabilities/tt:Device")
    private String deviceAddress;
    @Element(name = "XAddr", data = true, required = false)
    @Path(value = "env:Body/tds:GetCapabilitiesResponse/tds:Capabilities/tt:Imaging")
    private String imagingAddress;
    @Element(name = "XAddr", data = true, required = false)
    @Path(value = "env:Body/tds:GetCapabilitiesResponse/tds:Capabilities/tt:Analytics")
    private String analyticsAddress;

    /**
     * Filled only by a fault reply, so both fault fields stay null in a normal response; a reply
     * with only Media and PTZ sections, for example, sets those two addresses and nothing else.
     */
    @Element(name = "Value", data = true, required = false)
    @Path(value = "env:Body/env:Fault/env:Code")
    private String faltCode;
    @Element(name = "Value", data = true, required = false)
    @Path(value = "env:Body/env:Fault/env:Code/env:Subcode")
    private String faultSubCode;

    public String getAnalyticsAddress() {
        return analyticsAddress;
    }
    public String getDeviceAddress() {
        return deviceAddress;
    }
    public String getEventsAddress() {
        return eventsAddress;
    }
    public String getFaltCode() {
        return faltCode;
    }
    public String getFaultSubCode() {
        return faultSubCode;
    }
    public String getImagingAddress() {
        return imagingAddress;
    }
    public String getMediaAddress() {
        return mediaAddress;
    }
    public String getPtzAddress() {
        return ptzAddress;
    }

    /**
     * Reads no parsed field: it builds a throwaway Header with empty credentials and returns false
     * only when that header's password type contains PasswordDigest; any exception along the field
     * chain, such as a null link, yields true.
     */
    public boolean isCameraBasicAuth() {
        try {
            if (new Header("", "").security.usernameToken.bPassword.type.contains("PasswordDigest")) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    public void setAnalyticsAddress(String analyticsAddress) {
        this.analyticsAddress = analyticsAddress;
    }
    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
    public void setEventsAddress(String eventsAddress) {
        this.eventsAddress = eventsAddress;
    }
    public void setFaltCode(String faltCode) {
        this.faltCode = faltCode;
    }
    public void setFaultSubCode(String faultSubCode) {
        this.faultSubCode = faultSubCode;
    }
    public void setImagingAddress(String imagingAddress) {
        this.imagingAddress = imagingAddress;
    }
    public void setMediaAddress(String mediaAddress) {
        this.mediaAddress = mediaAddress;
    }
    public void setPtzAddress(String ptzAddress) {
        this.ptzAddress = ptzAddress;
    }
}
