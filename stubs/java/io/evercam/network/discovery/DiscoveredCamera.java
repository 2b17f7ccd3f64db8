// Stand-in for the Evercam discovery library's DiscoveredCamera (not served): see OnvifRunnable.java.
package io.evercam.network.discovery;

public class DiscoveredCamera {
    private final String ip, vendor, model;
    private final int http;

    public DiscoveredCamera(String ip, int http, String vendor, String model) {
        this.ip = ip;
        this.http = http;
        this.vendor = vendor;
        this.model = model;
    }

    public String getIP() { return ip; }
    public int getHttp() { return http; }
    public String getVendor() { return vendor; }
    public String getModel() { return model; }
}
