/*
 * One media profile entry: its token comes from a required attribute, so a Profiles element
 * without a token fails deserialization. The PTZConfiguration child is optional and stays null
 * when absent, and any other children are ignored.
 */
package com.veldalia.onvifclient.sonvif.getProfiles;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Profiles", strict=false)
public class Profiles {
    @Attribute(name = "token")
    private String token;
    @Element(name = "PTZConfiguration", required = false)
    private PTZConfiguration ptzConfiguration;

    public PTZConfiguration getPtzConfiguration() {
        return ptzConfiguration;
    }

    public String getToken() {
        return token;
    }

    public void setPtzConfiguration(PTZConfiguration ptzConfiguration) {
        this.ptzConfiguration = ptzConfiguration;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
