/*
 * Package-private response mapping that reads the Uri under GetStreamUriResponse/MediaUri into
 * token, with no accessors.
 */
package com.veldalia.onvifclient.sonvif.getPresets;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "env:Envelope", strict = false)
class GetPresetsResponse {
    @Element(name = "Uri", required = false)
    @Path(value = "env:Body/trt:GetStreamUriResponse/trt:MediaUri")
    private String token;
}
