/*
 * SOAP body wrapping the empty GetDeviceInformation payload, which the constructor creates so the
 * required element is always present.
 */
package com.veldalia.onvifclient.sonvif.getDeviceInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class GetDeviceInformationBody {
    /**
     * Declared without a prefix, unlike the capabilities body.
     */
    @Element(name = "GetDeviceInformation")
    @Namespace(reference = "http://www.onvif.org/ver10/device/wsdl")
    private GetDeviceInformation getSystemDateAndTime;

    public  GetDeviceInformationBody() {
        this.getSystemDateAndTime = new GetDeviceInformation();
    }
}
