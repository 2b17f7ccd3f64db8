package com.veldalia.onvifclient.sonvif.getProfiles;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PTZConfiguration", strict = false)
public class PTZConfiguration {
    @Element(name = "Name", required = false)
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
