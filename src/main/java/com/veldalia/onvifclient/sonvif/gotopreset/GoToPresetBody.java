/*
 * Wraps one GotoPreset element in a root element named with the literal text SOAP-ENV:Body, so a
 * caller supplies only a profile token and the nested request is built here.
 */
package com.veldalia.onvifclient.sonvif.gotopreset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body")
public class GoToPresetBody {

    /**
     * When the element is nested, the field's element name and namespace list decide how it is
     * written, with the PTZ WSDL namespace as the default and ns2 bound to the schema namespace.
     */
    @Element(name = "GotoPreset")
    @NamespaceList({
            @Namespace(reference = "http://www.onvif.org/ver20/ptz/wsdl"),
            @Namespace(prefix = "ns2", reference = "http://www.onvif.org/ver10/schema")
    })
    private GoToPreset goToPreset;

    public GoToPresetBody(String profileToken){
        goToPreset = new GoToPreset(profileToken);
    }
}
