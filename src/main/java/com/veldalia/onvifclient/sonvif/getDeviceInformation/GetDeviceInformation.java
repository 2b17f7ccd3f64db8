/*
 * Empty GetDeviceInformation element in the device namespace, sent as the request payload.
 */
package com.veldalia.onvifclient.sonvif.getDeviceInformation;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetDeviceInformation")
@Namespace(reference = "http://www.onvif.org/ver10/device/wsdl")
public class GetDeviceInformation {
}
