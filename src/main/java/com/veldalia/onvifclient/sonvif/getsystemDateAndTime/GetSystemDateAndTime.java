/*
 * Empty element that is written as the GetSystemDateAndTime request in the device namespace; it
 * carries no parameters.
 */
package com.veldalia.onvifclient.sonvif.getsystemDateAndTime;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetSystemDateAndTime")
@Namespace(reference = "http://www.onvif.org/ver10/device/wsdl")
public class GetSystemDateAndTime {
}
