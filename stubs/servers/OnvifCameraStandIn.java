// Stand-in for an ONVIF IP camera on the LAN, as the app's ONVIF client (Retrofit + Simple XML) and its scan use it:
// SOAP 1.2 device/media/PTZ services under /onvif/ (GetCapabilities, GetDeviceInformation, GetProfiles, GetSnapshotUri,
// GetStreamUri, RelativeMove, GotoPreset) with WS-Security UsernameToken PasswordDigest checking;
// a JPEG snapshot behind HTTP Digest (RFC 2617, qop=auth, MD5) or Basic; a WS-Discovery Probe responder on UDP; and
// the maker's phone-camera app endpoints (POST /isPasswordRequired, POST /unamepass), which that app serves on the same
// port as its ONVIF services. Everything binds 127.0.0.1. GetCapabilities is answered before authentication (PRE_AUTH).
// Run: java stubs/servers/OnvifCameraStandIn.java [key=value | file.properties]...
// keys: port (0 = free), udp (WS-Discovery port, off unless given), phone (a second HTTP port serving the same, e.g. 6677),
// user, pass, auth (false = open camera), manufacturer, model, firmware, serial, hardware, profiles (comma list of
// tokens), ptz (token of the profile with PTZ; empty = none), preset (x,y,zoom of preset "1"), rtsp (port in stream URIs),
// scheme (of the snapshot URI reported, e.g. https), streamuri (the stream URI reported; empty = none).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers ONVIF SOAP calls, snapshot requests, the two phone-app endpoints and optional
 * WS-Discovery probes from static state that start sets up and stop tears down. Every path under
 * /onvif/ reaches one handler that picks the operation from the local name of the first element in
 * the SOAP Body, so a call sent to any service address is answered the same way. Replies are fixed
 * XML filled from the configuration, and pan, tilt and zoom are the only state that calls change.
 */
public class OnvifCameraStandIn {
    static final String NS = "xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:tt=\"http://www.onvif.org/ver10/schema\""
            + " xmlns:tds=\"http://www.onvif.org/ver10/device/wsdl\" xmlns:trt=\"http://www.onvif.org/ver10/media/wsdl\""
            + " xmlns:tptz=\"http://www.onvif.org/ver20/ptz/wsdl\" xmlns:ter=\"http://www.onvif.org/ver10/error\"";
    static final String REALM = "OnvifCameraStandIn";
    /** Pan, tilt and zoom of the camera, moved by RelativeMove and GotoPreset. */
    public static volatile float pan, tilt, zoom;
    static Properties conf = new Properties();
    static final Set<String> nonces = Collections.synchronizedSet(new HashSet<>());
    static final List<HttpServer> servers = new ArrayList<>();
    static DatagramSocket udp;
    static byte[] jpeg;

    public static void main(String[] args) throws Exception {
        int[] ports = start(args);
        System.out.println("ONVIF camera stand-in: http " + ports[0] + ", ws-discovery udp " + ports[1] + ", phone http " + ports[2]);
    }

    /** Arguments are key=value pairs or properties files. Returns {http port, udp port or -1, phone port or -1}. */
    public static int[] start(String... args) throws IOException {
        Properties p = new Properties();
        for (String a : args) {
            if (a.contains("=")) p.setProperty(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            else try (Reader r = new FileReader(a, UTF_8)) { p.load(r); }
        }
        return start(p);
    }

    public static synchronized int[] start(Properties p) throws IOException {
        conf = p;
        pan = tilt = zoom = 0;
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(40, 90, 160));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.drawString(get("manufacturer", "StandIn") + " " + get("model", "IPC-1"), 8, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        jpeg = out.toByteArray();
        int http = serve(Integer.parseInt(get("port", "0")));
        int phone = p.containsKey("phone") ? serve(Integer.parseInt(get("phone", "0"))) : -1;
        int udpPort = -1;
        if (p.containsKey("udp")) {
            udp = new DatagramSocket(new InetSocketAddress("127.0.0.1", Integer.parseInt(get("udp", "0"))));
            udpPort = udp.getLocalPort();
            Thread t = new Thread(() -> discovery(udp, http), "ws-discovery");
            t.setDaemon(true);
            t.start();
        }
        return new int[]{http, udpPort, phone};
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        if (udp != null) udp.close();
        udp = null;
        nonces.clear();
    }

    static String get(String key, String def) {
        return conf.getProperty(key, def);
    }

    static boolean auth() {
        return Boolean.parseBoolean(get("auth", "true"));
    }

    static List<String> profiles() {
        return Arrays.asList(get("profiles", "Profile_1").split(","));
    }

    static int serve(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/onvif/", ex -> handle(ex, () -> soap(ex)));
        s.createContext("/snapshot.jpg", ex -> handle(ex, () -> snapshot(ex)));
        s.createContext("/isPasswordRequired", ex -> handle(ex, () -> send(ex, 200, "text/plain", String.valueOf(auth()))));
        s.createContext("/unamepass", ex -> handle(ex, () -> send(ex, 200, "text/plain", get("user", "admin") + "&" + get("pass", "admin"))));
        s.start();
        servers.add(s);
        return s.getAddress().getPort();
    }

    interface Action { void run() throws Exception; }

    static void handle(HttpExchange ex, Action a) {
        try { a.run(); } catch (Exception e) {
            try { send(ex, 500, "text/plain", String.valueOf(e)); } catch (IOException ignored) { }
        } finally { ex.close(); }
    }

    static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    // ---- SOAP services ----

    static void soap(HttpExchange ex) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document d;
        try (InputStream in = ex.getRequestBody()) { d = f.newDocumentBuilder().parse(in); }
        catch (Exception e) { fault(ex, "ter:WellFormed", e.getMessage()); return; }
        Element body = child(first(d, "Body"));
        String op = body == null ? "" : body.getLocalName();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (op.equals("GetCapabilities")) {
            reply(ex, "<tds:GetCapabilitiesResponse><tds:Capabilities>"
                    + "<tt:Device><tt:XAddr>" + base + "/onvif/device_service</tt:XAddr></tt:Device>"
                    + "<tt:Media><tt:XAddr>" + base + "/onvif/Media</tt:XAddr></tt:Media>"
                    + "<tt:PTZ><tt:XAddr>" + base + "/onvif/PTZ</tt:XAddr></tt:PTZ>"
                    + "</tds:Capabilities></tds:GetCapabilitiesResponse>");
            return;
        }
        if (!authorized(d)) { fault(ex, "ter:NotAuthorized", "Sender not Authorized"); return; }
        String token = text(d, "ProfileToken");
        if (token != null && !profiles().contains(token)) { fault(ex, "ter:NoProfile", "No such profile: " + token); return; }
        switch (op) {
            case "GetDeviceInformation" -> reply(ex, "<tds:GetDeviceInformationResponse>"
                    + "<tds:Manufacturer>" + esc(get("manufacturer", "StandIn")) + "</tds:Manufacturer>"
                    + "<tds:Model>" + esc(get("model", "IPC-1")) + "</tds:Model>"
                    + "<tds:FirmwareVersion>" + esc(get("firmware", "1.0.0")) + "</tds:FirmwareVersion>"
                    + "<tds:SerialNumber>" + esc(get("serial", "SN0001")) + "</tds:SerialNumber>"
                    + "<tds:HardwareId>" + esc(get("hardware", "HW-1")) + "</tds:HardwareId>"
                    + "</tds:GetDeviceInformationResponse>");
            case "GetProfiles" -> {
                StringBuilder sb = new StringBuilder("<trt:GetProfilesResponse>");
                for (String t : profiles()) {
                    sb.append("<trt:Profiles token=\"").append(esc(t)).append("\" fixed=\"true\"><tt:Name>").append(esc(t)).append("</tt:Name>");
                    // Profiles carry only a token, a name and, for the ptz profile (the first one
                    // when ptz is unset), a PTZ configuration. Real cameras usually also list
                    // video source and encoder configurations, and none are given here.
                    if (t.equals(get("ptz", profiles().get(0))))
                        sb.append("<tt:PTZConfiguration token=\"ptz_").append(esc(t)).append("\"><tt:Name>PTZ</tt:Name></tt:PTZConfiguration>");
                    sb.append("</trt:Profiles>");
                }
                reply(ex, sb.append("</trt:GetProfilesResponse>").toString());
            }
            case "GetSnapshotUri" -> reply(ex, "<trt:GetSnapshotUriResponse>" + mediaUri(base.replace("http:", get("scheme", "http") + ":") + "/snapshot.jpg?profile=" + token) + "</trt:GetSnapshotUriResponse>");
            case "GetStreamUri" -> reply(ex, "<trt:GetStreamUriResponse>" + mediaUri(get("streamuri", "rtsp://" + URI.create(base).getHost() + ":"
                    + get("rtsp", "554") + "/stream/" + token)) + "</trt:GetStreamUriResponse>");
            case "RelativeMove" -> {
                Element pt = first(d, "PanTilt"), z = first(d, "Zoom");
                // Moves for whichever profile is named, whether or not it has a PTZ configuration,
                // ignores any Speed, and clamps each sum, so a pan of 0.8 plus 0.5 ends at 1.
                move(pan + num(pt, "x"), tilt + num(pt, "y"), zoom + num(z, "x"));
                reply(ex, "<tptz:RelativeMoveResponse/>");
            }
            case "GotoPreset" -> {
                if (!"1".equals(text(d, "PresetToken"))) { fault(ex, "ter:NoToken", "No such preset"); return; }
                String[] v = get("preset", "0.5,0.5,0").split(",");
                move(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2]));
                reply(ex, "<tptz:GotoPresetResponse/>");
            }
            default -> fault(ex, "ter:ActionNotSupported", "Unsupported operation " + op);
        }
    }

    static void move(float p, float t, float z) {
        pan = Math.max(-1, Math.min(1, p));
        tilt = Math.max(-1, Math.min(1, t));
        zoom = Math.max(0, Math.min(1, z));
    }

    static String mediaUri(String uri) {
        return "<trt:MediaUri>" + (uri.isEmpty() ? "" : "<tt:Uri>" + esc(uri) + "</tt:Uri>") + "<tt:InvalidAfterConnect>false</tt:InvalidAfterConnect>"
                + "<tt:InvalidAfterReboot>false</tt:InvalidAfterReboot><tt:Timeout>PT0S</tt:Timeout></trt:MediaUri>";
    }

    static void reply(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/soap+xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><env:Envelope " + NS
                + "><env:Body>" + body + "</env:Body></env:Envelope>");
    }

    static void fault(HttpExchange ex, String subcode, String reason) throws IOException {
        send(ex, 400, "application/soap+xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><env:Envelope " + NS
                + "><env:Body><env:Fault><env:Code><env:Value>env:Sender</env:Value><env:Subcode><env:Value>" + subcode
                + "</env:Value></env:Subcode></env:Code><env:Reason><env:Text xml:lang=\"en\">" + esc(String.valueOf(reason))
                + "</env:Text></env:Reason></env:Fault></env:Body></env:Envelope>");
    }

    /** WS-Security UsernameToken with PasswordDigest = Base64(SHA1(nonce + created + password)). */
    static boolean authorized(Document d) throws Exception {
        // Only the digest is checked. Nonce is never remembered and Created is never compared with
        // the clock, so the same header passes on every later call, although the WS-Security
        // UsernameToken profile lets a receiver refuse both. With auth false, every operation is
        // open.
        if (!auth()) return true;
        String u = text(d, "Username"), pw = text(d, "Password"), nonce = text(d, "Nonce"), created = text(d, "Created");
        if (u == null || pw == null || nonce == null || created == null || !u.equals(get("user", "admin"))) return false;
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        sha.update(Base64.getDecoder().decode(nonce));
        sha.update(created.getBytes(UTF_8));
        sha.update(get("pass", "admin").getBytes(UTF_8));
        return Base64.getEncoder().encodeToString(sha.digest()).equals(pw);
    }

    static boolean basicOk(String h) {
        return h != null && h.startsWith("Basic ")
                && new String(Base64.getDecoder().decode(h.substring(6).trim()), UTF_8).equals(get("user", "admin") + ":" + get("pass", "admin"));
    }

    static Element first(Document d, String local) {
        NodeList l = d.getElementsByTagNameNS("*", local);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    static Element child(Element e) {
        if (e != null) for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    static String text(Document d, String local) {
        Element e = first(d, local);
        return e == null ? null : e.getTextContent().trim();
    }

    static float num(Element e, String attr) {
        return e == null || e.getAttribute(attr).isEmpty() ? 0 : Float.parseFloat(e.getAttribute(attr));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- snapshot behind HTTP Digest (RFC 2617, qop=auth, MD5) or Basic ----

    static void snapshot(HttpExchange ex) throws Exception {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (!auth() || basicOk(h) || digestOk(h, ex.getRequestMethod())) { send(ex, 200, "image/jpeg", jpeg); return; }
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        String nonce = HexFormat.of().formatHex(b);
        nonces.add(nonce);
        ex.getResponseHeaders().add("WWW-Authenticate", "Digest realm=\"" + REALM + "\", qop=\"auth\", algorithm=MD5, nonce=\"" + nonce + "\"");
        ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"" + REALM + "\"");
        send(ex, 401, "text/plain", "Unauthorized");
    }

    /**
     * Nonces stay valid until stop, and neither nc nor uri is checked against earlier requests or
     * the request line, so one Authorization header keeps working. The realm in the header is
     * ignored and REALM is used for HA1.
     */
    static boolean digestOk(String h, String method) throws Exception {
        if (h == null || !h.startsWith("Digest ")) return false;
        Map<String, String> m = new HashMap<>();
        Matcher mt = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))").matcher(h.substring(7));
        while (mt.find()) m.put(mt.group(1), mt.group(2) != null ? mt.group(2) : mt.group(3));
        if (!get("user", "admin").equals(m.get("username")) || !nonces.contains(m.get("nonce")) || !"auth".equals(m.get("qop"))) return false;
        String ha1 = md5(m.get("username") + ":" + REALM + ":" + get("pass", "admin")), ha2 = md5(method + ":" + m.get("uri"));
        return md5(ha1 + ":" + m.get("nonce") + ":" + m.get("nc") + ":" + m.get("cnonce") + ":auth:" + ha2).equals(m.get("response"));
    }

    static String md5(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
    }

    // ---- WS-Discovery ----

    static void discovery(DatagramSocket s, int http) {
        byte[] buf = new byte[65536];
        while (!s.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                String msg = new String(p.getData(), 0, p.getLength(), UTF_8);
                if (!msg.contains("Probe") || msg.contains("ProbeMatches")) continue;
                Matcher id = Pattern.compile("MessageID[^>]*>\\s*([^<\\s]+)").matcher(msg);
                String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\""
                        + " xmlns:a=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\" xmlns:d=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\""
                        + " xmlns:dn=\"http://www.onvif.org/ver10/network/wsdl\"><s:Header><a:MessageID>uuid:" + UUID.randomUUID() + "</a:MessageID>"
                        + (id.find() ? "<a:RelatesTo>" + esc(id.group(1)) + "</a:RelatesTo>" : "")
                        + "<a:To>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:To>"
                        + "<a:Action>http://schemas.xmlsoap.org/ws/2005/04/discovery/ProbeMatches</a:Action></s:Header>"
                        + "<s:Body><d:ProbeMatches><d:ProbeMatch><a:EndpointReference><a:Address>urn:uuid:"
                        + UUID.nameUUIDFromBytes(get("serial", "SN0001").getBytes(UTF_8)) + "</a:Address></a:EndpointReference>"
                        + "<d:Types>dn:NetworkVideoTransmitter</d:Types><d:Scopes>onvif://www.onvif.org/type/video_encoder"
                        + " onvif://www.onvif.org/type/ptz onvif://www.onvif.org/name/" + scope(get("manufacturer", "StandIn"))
                        + " onvif://www.onvif.org/hardware/" + scope(get("model", "IPC-1")) + "</d:Scopes>"
                        + "<d:XAddrs>http://127.0.0.1:" + http + "/onvif/device_service</d:XAddrs><d:MetadataVersion>1</d:MetadataVersion>"
                        + "</d:ProbeMatch></d:ProbeMatches></s:Body></s:Envelope>";
                byte[] out = reply.getBytes(UTF_8);
                s.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
            } catch (IOException e) {
                if (!s.isClosed()) e.printStackTrace();
            }
        }
    }

    static String scope(String s) {
        return esc(URLEncoder.encode(s, UTF_8).replace("+", "%20"));
    }
}
