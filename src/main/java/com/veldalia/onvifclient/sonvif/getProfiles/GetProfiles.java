/*
 * Empty GetProfiles element in the media namespace, used as the request payload.
 */
package com.veldalia.onvifclient.sonvif.getProfiles;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetProfiles")
@Namespace(reference = "http://www.onvif.org/ver10/media/wsdl")
public class GetProfiles {
}
