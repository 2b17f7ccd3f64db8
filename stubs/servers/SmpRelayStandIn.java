// Stand-in for the remote-access relay the app reaches under /wcapi/ (login, cameras, camera commands, timestamp,
// event log, media list and media/thumbnail/snapshot files) and for its websocket that pushes camera events.
// Plain HTTP and ws on 127.0.0.1, one port. Websocket address: ws://127.0.0.1:<port>/ws/<username>.
// Run (Gson parses the JSON): java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/servers/SmpRelayStandIn.java <port|0> [command-line | file of command lines]...
// then type commands on stdin (camera ids are numbers):
//   user <name> <password> | add <user> <id> <name> | modify <user> <id> <name> | remove <user> <id>
//   capture <user> <id> on|off | media <user> <id> image|video <unix-seconds> [length] | offline | online
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SmpRelayStandIn {
    static final class Cam { String id, name; boolean capturing = true; }
    record Media(String cam, String camName, String type, long ts, String length, String name) {}
    record Event(String type, long ts, String desc, String cam) {}
    static final class User {
        String pass; final Map<String, Cam> cams = new LinkedHashMap<>(); final List<Media> media = new ArrayList<>();
        final List<Event> events = new ArrayList<>(); final List<Socket> sockets = new CopyOnWriteArrayList<>();
    }
    record Resp(int code, String type, byte[] body, Map<String, String> headers) {}

    static final Map<String, User> users = new ConcurrentHashMap<>();
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "<cameraId> <command>" for every cameracommand received. */
    public static final List<String> commands = new CopyOnWriteArrayList<>();
    static volatile boolean offline;
    static ServerSocket server;

    public static synchronized int start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket ss = server;
        new Thread(() -> {
            while (!ss.isClosed()) try {
                Socket s = ss.accept();
                Thread t = new Thread(() -> serve(s));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) { /* closed */ }
        }).start();
        return server.getLocalPort();
    }

    public static synchronized void stop() throws IOException {
        if (server != null) server.close();
        for (User u : users.values()) for (Socket s : u.sockets) s.close();
        users.clear(); tokens.clear(); commands.clear(); offline = false;
    }

    public static synchronized void addUser(String name, String password) {
        users.computeIfAbsent(name.toLowerCase(), k -> new User()).pass = password;
    }

    public static synchronized void addCamera(String user, String id, String name) {
        Cam c = new Cam(); c.id = id; c.name = name;
        users.get(user.toLowerCase()).cams.put(id, c);
        change(user, c, "CameraAdded", "Camera added");
    }

    public static synchronized void modifyCamera(String user, String id, String name) {
        Cam c = users.get(user.toLowerCase()).cams.get(id); c.name = name;
        change(user, c, "CameraModified", "Camera modified");
    }

    public static synchronized void removeCamera(String user, String id) {
        change(user, users.get(user.toLowerCase()).cams.remove(id), "CameraRemoved", "Camera removed");
    }

    public static synchronized void setCapture(String user, String id, boolean on) {
        Cam c = users.get(user.toLowerCase()).cams.get(id); c.capturing = on;
        change(user, c, on ? "CaptureStarted" : "CaptureStopped", on ? "Capture started" : "Capture stopped");
    }

    public static synchronized void addMedia(String user, String id, String type, long ts, String length) {
        User u = users.get(user.toLowerCase());
        String name = (type.equals("image") ? "img_" : "vid_") + ts + (type.equals("image") ? ".jpg" : ".mp4");
        u.media.add(new Media(id, u.cams.get(id).name, type, ts, length, name));
    }

    public static void setOffline(boolean off) { offline = off; }

    /** Applies one command line (the same forms as stdin). */
    public static void command(String line) {
        String[] w = line.trim().split("\\s+");
        String rest = w.length > 3 ? String.join(" ", Arrays.copyOfRange(w, 3, w.length)) : "";
        switch (w[0]) {
            case "user" -> addUser(w[1], w[2]);
            case "add" -> addCamera(w[1], w[2], rest);
            case "modify" -> modifyCamera(w[1], w[2], rest);
            case "remove" -> removeCamera(w[1], w[2]);
            case "capture" -> setCapture(w[1], w[2], w[3].equals("on"));
            case "media" -> addMedia(w[1], w[2], w[3], Long.parseLong(w[4]), w.length > 5 ? w[5] : "");
            case "offline" -> setOffline(true);
            case "online" -> setOffline(false);
            default -> { if (!w[0].isEmpty() && !w[0].startsWith("#")) System.out.println("unknown command: " + line); }
        }
    }

    public static void main(String[] a) throws Exception {
        int port = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        for (int i = 1; i < a.length; i++)
            for (String l : Files.isRegularFile(Path.of(a[i])) ? Files.readAllLines(Path.of(a[i])) : List.of(a[i])) command(l);
        System.out.println("SmpRelayStandIn http://127.0.0.1:" + port + "/wcapi/  ws://127.0.0.1:" + port + "/ws/<username>");
        BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
        for (String l; (l = r.readLine()) != null; )
            try { command(l); } catch (RuntimeException e) { System.out.println("error: " + e); }
    }

    // Records the change in the user's event log and pushes it to the user's sockets.
    static void change(String user, Cam c, String event, String what) {
        User u = users.get(user.toLowerCase());
        u.events.add(new Event(event, System.currentTimeMillis() / 1000, c.name + " : " + what, c.id));
        byte[] frame = ("{\"type\":\"notification\",\"username\":" + q(user) + ",\"data\":{\"event\":" + q(event)
                + ",\"camera\":" + cam(c) + "}}").getBytes(UTF_8);
        for (Socket s : u.sockets) try { frame(s, 1, frame); } catch (IOException e) { u.sockets.remove(s); }
    }

    static String cam(Cam c) {
        return "{\"id\":" + q(c.id) + ",\"cameraName\":" + q(c.name) + ",\"thumbnailUrl\":\"/snapshot/" + c.id
                + "\",\"liveStreamUrl\":\"/live/" + c.id + "\",\"recordingStatus\":\"Stopped\",\"isRecording\":false,"
                + "\"isSelected\":false,\"isMonitoring\":false,\"broadcastingStatus\":\"Stopped\",\"monitoringStatus\":\"Stopped\","
                + "\"captureStatus\":\"" + (c.capturing ? "Started" : "Stopped") + "\",\"audioCaptureStatus\":\"Stopped\","
                + "\"captureFailureReason\":\"\",\"isAudioPlaybackEnabled\":false,\"supportsPan\":false,\"supportsTilt\":false,"
                + "\"supportsZoom\":false,\"supportsReset\":false,\"isCameraDisabled\":false,\"currentResolution\":\"640x480\"}";
    }

    static void serve(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] rl = line(in).split(" ");
            Map<String, String> h = new HashMap<>();
            for (String l; !(l = line(in)).isEmpty(); ) {
                int i = l.indexOf(':');
                h.put(l.substring(0, i).trim().toLowerCase(), l.substring(i + 1).trim());
            }
            String body = new String(in.readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0"))), UTF_8);
            URI uri = URI.create(rl[1]);
            if ("websocket".equalsIgnoreCase(h.get("upgrade")) && uri.getPath().startsWith("/ws/")) {
                socket(s, in, uri.getPath().substring(4), h.get("sec-websocket-key"));
                return;
            }
            Resp r;
            synchronized (SmpRelayStandIn.class) { r = handle(rl[0], uri.getPath(), uri.getQuery(), h, body); }
            StringBuilder b = new StringBuilder("HTTP/1.1 " + r.code + (r.code < 300 ? " OK" : " Error") + "\r\nContent-Type: "
                    + r.type + "\r\nContent-Length: " + r.body.length + "\r\nConnection: close\r\n");
            r.headers.forEach((k, v) -> b.append(k).append(": ").append(v).append("\r\n"));
            OutputStream out = s.getOutputStream();
            out.write(b.append("\r\n").toString().getBytes(UTF_8));
            if (!rl[0].equals("HEAD")) out.write(r.body);
            out.flush();
        } catch (Exception e) { /* client went away or sent garbage */ }
    }

    static Resp handle(String method, String path, String query, Map<String, String> h, String body) throws IOException {
        if (!path.startsWith("/wcapi/")) return text(404, "Not found");
        String[] p = path.substring(7).split("/");
        if (method.equals("POST") && path.equals("/wcapi/login/mobile")) {
            Map<?, ?> m = new com.google.gson.Gson().fromJson(body, Map.class);
            String name = String.valueOf(m.get("username")).toLowerCase();
            User u = users.get(name);
            if (u == null) return json(401, "{\"reason\":\"UserNotFound\"}");
            if (!u.pass.equals(m.get("password"))) return json(401, "{\"reason\":\"WrongPassword\"}");
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, name);
            return json(200, "{\"message\":\"OK\",\"token\":" + q(t) + "}");
        }
        String auth = h.getOrDefault("authorization", ""), token = auth.startsWith("Bearer ") ? auth.substring(7) : null;
        if (token == null && query != null)
            for (String kv : query.split("&")) if (kv.startsWith("authorization=")) token = kv.substring(14);
        User u = token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
        if (u == null) return json(401, "{\"reason\":\"Unauthorized\"}");
        if (offline) return text(400, p[0].equals("media") ? "Security Monitor Pro not connected" : "SMP not connected.");
        Cam c = p.length > 1 ? u.cams.get(p[1]) : null;
        if (p.length > 1 && c == null && !p[0].equals("static") && !p[0].equals("thumb")) return json(404, "{\"reason\":\"CameraNotFound\"}");
        switch (p[0]) {
            case "camera": {
                if (c != null) return json(200, cam(c));
                StringJoiner j = new StringJoiner(",", "[", "]");
                for (Cam x : u.cams.values()) j.add(cam(x));
                return json(200, j.toString());
            }
            case "timestamp": return json(200, "{\"timestamp\":" + System.currentTimeMillis() / 1000 + "}");
            case "stream": return json(200, c.capturing ? "{\"errorCode\":\"0\",\"error\":\"\"}"
                    : "{\"errorCode\":\"CaptureStopped\",\"error\":\"Capture is stopped for " + c.name.replace("\"", "") + "\"}");
            case "cameracommand": {
                commands.add(c.id + " " + (new com.google.gson.Gson().fromJson(body, Map.class)).get("command"));
                return json(200, "{\"message\":\"OK\",\"token\":" + q(token) + "}");
            }
            case "eventlog": {
                StringJoiner j = new StringJoiner(",", "[", "]");
                for (Event e : u.events) if (c == null || e.cam.equals(c.id))
                    j.add("{\"entryType\":" + q(e.type) + ",\"timestamp\":\"" + e.ts + "\",\"description\":" + q(e.desc)
                            + ",\"cameraId\":" + q(e.cam) + "}");
                return json(200, j.toString());
            }
            case "media": return media(u, h);
            case "static": case "thumb": {
                for (Media m : u.media) if (p.length == 3 && m.cam.equals(p[1]) && m.name.equals(p[2]))
                    return new Resp(200, "image/jpeg", p[0].equals("thumb") ? jpeg(m.name, 160, 120) : jpeg(m.name, 640, 480), Map.of());
                return text(404, "Not found");
            }
            case "snapshot": case "live": return new Resp(200, "image/jpeg", jpeg(c.id + c.name + System.currentTimeMillis() / 1000, 640, 480), Map.of());
        }
        return text(404, "Not found");
    }

    static Resp media(User u, Map<String, String> h) {
        String cam = h.get("camera-id"), type = h.get("media-type");
        long from = Long.parseLong(h.getOrDefault("start-date", "0")), to = Long.parseLong(h.getOrDefault("end-date", "" + Long.MAX_VALUE));
        List<Media> all = new ArrayList<>();
        for (Media m : u.media) if ((cam == null || cam.equals(m.cam)) && (type == null || type.equals(m.type))) all.add(m);
        String first = all.stream().map(m -> "" + m.ts).min(Comparator.comparingLong(Long::parseLong)).orElse("");
        String last = all.stream().map(m -> "" + m.ts).max(Comparator.comparingLong(Long::parseLong)).orElse("");
        all.removeIf(m -> m.ts < from || m.ts > to);
        all.sort(Comparator.comparingLong(Media::ts).reversed());
        int len = Integer.parseInt(h.getOrDefault("page-length", "30")), page = Integer.parseInt(h.getOrDefault("page", "1"));
        int pages = Math.max(1, (all.size() + len - 1) / len);
        StringJoiner j = new StringJoiner(",", "[", "]");
        for (Media m : all.subList(Math.min(all.size(), (page - 1) * len), Math.min(all.size(), page * len)))
            j.add("{\"name\":" + q(m.name) + ",\"type\":" + q(m.type) + ",\"timeStamp\":\"" + m.ts + "\",\"length\":" + q(m.length)
                    + ",\"mediaUrl\":\"/static/" + m.cam + "/" + m.name + "\",\"cameraName\":" + q(m.camName) + ",\"cameraId\":" + m.cam + "}");
        return new Resp(200, "application/json", j.toString().getBytes(UTF_8),
                Map.of("page", page + "/" + pages, "Media-First-Date", first, "Media-Last-Date", last));
    }

    static void socket(Socket s, InputStream in, String user, String key) throws Exception {
        User u = users.get(URLDecoder.decode(user, UTF_8).toLowerCase());
        OutputStream out = s.getOutputStream();
        if (u == null || key == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(UTF_8));
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(UTF_8)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(UTF_8));
        out.flush();
        u.sockets.add(s);
        try {
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b1 < 0) break;
                long n = b1 & 127;
                if (n == 126) n = (in.read() << 8) | in.read();
                else if (n == 127) n = ByteBuffer.wrap(in.readNBytes(8)).getLong();
                byte[] mask = (b1 & 128) != 0 ? in.readNBytes(4) : new byte[4], data = in.readNBytes((int) n);
                for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                if ((b0 & 15) == 8) { frame(s, 8, data); break; }
                if ((b0 & 15) == 9) frame(s, 10, data);
            }
        } finally { u.sockets.remove(s); }
    }

    static void frame(Socket s, int op, byte[] d) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0x80 | op);
        if (d.length < 126) b.write(d.length);
        else if (d.length < 65536) { b.write(126); b.write(d.length >> 8); b.write(d.length & 255); }
        else { b.write(127); b.write(ByteBuffer.allocate(8).putLong(d.length).array()); }
        b.write(d);
        synchronized (s) { s.getOutputStream().write(b.toByteArray()); s.getOutputStream().flush(); }
    }

    static byte[] jpeg(String key, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int x = key.hashCode();
        g.setColor(new Color(x & 0xffffff));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(Math.floorMod(x, w / 2), Math.floorMod(x >> 8, h / 2), w / 4, h / 4);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", b);
        return b.toByteArray();
    }

    static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') b.append((char) c);
        return b.toString();
    }

    static Resp json(int code, String s) { return new Resp(code, "application/json", s.getBytes(UTF_8), Map.of()); }

    static Resp text(int code, String s) { return new Resp(code, "text/plain", s.getBytes(UTF_8), Map.of()); }

    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        return b.append('"').toString();
    }
}
