/*
 * Body of the date-and-time request, wrapping the empty GetSystemDateAndTime element under the tds
 * device prefix.
 */
package com.veldalia.onvifclient.sonvif.getsystemDateAndTime;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class GetSystemDateAndTimeBody{
    @Element(name = "GetSystemDateAndTime")
    @Namespace(reference = "http://www.onvif.org/ver10/device/wsdl",prefix = "tds")
    private GetSystemDateAndTime getSystemDateAndTime ;

    /**
     * Created eagerly, so the body always contains the operation element even though it has no
     * data.
     */
    public GetSystemDateAndTimeBody() {
        getSystemDateAndTime = new GetSystemDateAndTime();
    }
}
