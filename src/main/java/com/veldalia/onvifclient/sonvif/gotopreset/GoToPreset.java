/*
 * Simple XML mapping for an ONVIF PTZ GotoPreset request. It writes a profile token and a preset
 * token as child elements in the PTZ WSDL namespace, with ns2 bound to the ONVIF schema namespace.
 */
package com.veldalia.onvifclient.sonvif.gotopreset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(reference = "http://www.onvif.org/ver20/ptz/wsdl"),
        @Namespace(prefix = "ns2", reference = "http://www.onvif.org/ver10/schema")
})
@Root(name = "GotoPreset")
public class GoToPreset {

    @Element(name = "ProfileToken")
    private String profileToken;

    @Element(name = "PresetToken")
    private String presetToken;

    public GoToPreset(String profileToken){
        this.profileToken = profileToken;
        // The preset token is always "1", because the constructor takes no preset argument.
        presetToken = "1";
    }
}
