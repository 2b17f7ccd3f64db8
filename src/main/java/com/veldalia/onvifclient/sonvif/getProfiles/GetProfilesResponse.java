/*
 * Root for a profiles reply that passes the Body element to GetProfilesResponseBody; Body is
 * required, so a reply without it fails to parse, while strict=false skips unknown siblings.
 */
package com.veldalia.onvifclient.sonvif.getProfiles;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
public class GetProfilesResponse implements Serializable {
    @Element(name = "Body")
    private GetProfilesResponseBody getProfilesResponseBody;

    public GetProfilesResponseBody getGetProfilesResponseBody() {
        return getProfilesResponseBody;
    }

    public void setGetProfilesResponseBody(GetProfilesResponseBody getProfilesResponseBody) {
        this.getProfilesResponseBody = getProfilesResponseBody;
    }
}
