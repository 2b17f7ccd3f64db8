package com.veldalia.onvifclient.sonvif.getProfiles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class GetProfilesResponseBody implements Serializable {
    @ElementList(name = "GetProfilesResponse", entry = "Profiles", required = false)
    private List<Profiles> profiles = new ArrayList<>();

    public List<Profiles> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<Profiles> profiles) {
        this.profiles = profiles;
    }
}
