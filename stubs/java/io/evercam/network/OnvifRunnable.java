// Stand-in for the Evercam discovery library's OnvifRunnable (not served): a real WS-Discovery probe.
// run() sends one SOAP Probe for NetworkVideoTransmitter over UDP to the System property
// onvif.discovery.target (host:port, default 239.255.255.250:3702), reads ProbeMatch answers for
// 3 s, reports each as a DiscoveredCamera (XAddrs -> IP and http port; Scopes name -> vendor,
// hardware -> model), then calls onFinished().
package io.evercam.network;

import io.evercam.network.discovery.DiscoveredCamera;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class OnvifRunnable implements Runnable {
    private static final String PROBE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<e:Envelope xmlns:e=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:w=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\""
            + " xmlns:d=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\" xmlns:dn=\"http://www.onvif.org/ver10/network/wsdl\">"
            + "<e:Header><w:MessageID>uuid:%s</w:MessageID><w:To e:mustUnderstand=\"true\">urn:schemas-xmlsoap-org:ws:2005:04:discovery</w:To>"
            + "<w:Action e:mustUnderstand=\"true\">http://schemas.xmlsoap.org/ws/2005/04/discovery/Probe</w:Action></e:Header>"
            + "<e:Body><d:Probe><d:Types>dn:NetworkVideoTransmitter</d:Types></d:Probe></e:Body></e:Envelope>";
    private static final Pattern MATCH = Pattern.compile("(?s)<(?:\\w+:)?ProbeMatch[\\s>].*?</(?:\\w+:)?ProbeMatch>");
    private static final Pattern XADDRS = Pattern.compile("(?s)<(?:\\w+:)?XAddrs[^>]*>(.*?)<");
    private static final Pattern SCOPES = Pattern.compile("(?s)<(?:\\w+:)?Scopes[^>]*>(.*?)<");

    public abstract void onDeviceFound(DiscoveredCamera discoveredCamera);

    public abstract void onFinished();

    @Override
    public void run() {
        String target = System.getProperty("onvif.discovery.target", "239.255.255.250:3702");
        int colon = target.lastIndexOf(':');
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] probe = String.format(PROBE, UUID.randomUUID()).getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(probe, probe.length,
                    new InetSocketAddress(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1)))));
            long deadline = System.currentTimeMillis() + 3000;
            byte[] buf = new byte[65535];
            while (System.currentTimeMillis() < deadline) {
                socket.setSoTimeout((int) Math.max(1, deadline - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                Matcher matches = MATCH.matcher(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8));
                while (matches.find()) report(matches.group());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onFinished();
        }
    }

    private void report(String match) throws Exception {
        Matcher xaddrs = XADDRS.matcher(match);
        if (!xaddrs.find()) return;
        URI xaddr = URI.create(xaddrs.group(1).trim().split("\\s+")[0]);
        String vendor = "", model = "";
        Matcher scopes = SCOPES.matcher(match);
        if (scopes.find()) {
            for (String scope : scopes.group(1).trim().split("\\s+")) {
                if (scope.startsWith("onvif://www.onvif.org/name/")) vendor = URLDecoder.decode(scope.substring(27), "UTF-8");
                if (scope.startsWith("onvif://www.onvif.org/hardware/")) model = URLDecoder.decode(scope.substring(31), "UTF-8");
            }
        }
        onDeviceFound(new DiscoveredCamera(xaddr.getHost(), xaddr.getPort() != -1 ? xaddr.getPort() : 80, vendor, model));
    }
}
