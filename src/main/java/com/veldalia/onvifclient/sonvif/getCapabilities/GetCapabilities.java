/*
 * Empty GetCapabilities element in the device namespace, serialized as the request payload.
 */
package com.veldalia.onvifclient.sonvif.getCapabilities;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetCapabilities")
@Namespace(reference = "http://www.onvif.org/ver10/device/wsdl")
public class GetCapabilities {
}
