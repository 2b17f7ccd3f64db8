/*
 * Reads a GetDeviceInformation reply into flat strings: five identity fields taken as direct
 * children of one response element, and a fault code and subcode taken from a SOAP fault. Every
 * field is optional, so absent children leave nulls instead of failing, and strict=false skips
 * anything unmapped. Callers inspect the getters after Simple XML fills the object.
 */
package com.veldalia.onvifclient.sonvif.getDeviceInformation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "env:Envelope", strict = false)
public class GetDeviceInformationResponse implements Serializable {
    @Element(name = "Manufacturer", data = true, required = false)
    @Path(value = "env:Body/tds:GetDeviceInformationResponse")
    private String manufacturer;
    @Element(name = "Model", data = true, required = false)
    @Path(value = "env:Body/tds:GetDeviceInformationResponse")
    private String model;
    @Element(name = "FirmwareVersion", data = true, required = false)
    @Path(value = "env:Body/tds:GetDeviceInformationResponse")
    private String firmwareVersion;
    @Element(name = "SerialNumber", data = true, required = false)
    @Path(value = "env:Body/tds:GetDeviceInformationResponse")
    private String serialNumber;
    @Element(name = "HardwareId", data = true, required = false)
    @Path(value = "env:Body/tds:GetDeviceInformationResponse")
    private String hardwareId;

    /**
     * Value is mapped twice under different paths: Code/Value gives the top code and
     * Code/Subcode/Value gives the nested one; both stay null in a successful reply.
     */
    @Element(name = "Value", data = true, required = false)
    @Path(value = "env:Body/env:Fault/env:Code")
    private String faultCode;
    @Element(name = "Value", data = true, required = false)
    @Path(value = "env:Body/env:Fault/env:Code/env:Subcode")
    private String faultSubCode;


    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultSubCode() {
        return faultSubCode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public void setFaultSubCode(String faultSubCode) {
        this.faultSubCode = faultSubCode;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
