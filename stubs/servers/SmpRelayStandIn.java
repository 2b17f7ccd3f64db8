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

/**
 * Keeps users, cameras, media and event logs in static maps that the command methods, stdin lines
 * and HTTP handlers share. Camera changes are logged and pushed at once as text frames to every
 * websocket open for that user. Each accepted connection gets its own daemon thread, and HTTP
 * requests are handled one at a time under the class lock, while websocket readers run outside it.
 * Login hands out random tokens that stay valid until stop, and every image is a generated JPEG,
 * not a camera frame.
 */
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
        ServerSocket listener = server;
        new Thread(() -> {
            while (!listener.isClosed()) try {
                Socket client = listener.accept();
                Thread worker = new Thread(() -> serve(client));
                worker.setDaemon(true);
                worker.start();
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
        String[] words = line.trim().split("\\s+");
        String rest = words.length > 3 ? String.join(" ", Arrays.copyOfRange(words, 3, words.length)) : "";
        switch (words[0]) {
            case "user" -> addUser(words[1], words[2]);
            case "add" -> addCamera(words[1], words[2], rest);
            case "modify" -> modifyCamera(words[1], words[2], rest);
            case "remove" -> removeCamera(words[1], words[2]);
            case "capture" -> setCapture(words[1], words[2], words[3].equals("on"));
            case "media" -> addMedia(words[1], words[2], words[3], Long.parseLong(words[4]), words.length > 5 ? words[5] : "");
            case "offline" -> setOffline(true);
            case "online" -> setOffline(false);
            default -> { if (!words[0].isEmpty() && !words[0].startsWith("#")) System.out.println("unknown command: " + line); }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i < args.length; i++)
            for (String line : Files.isRegularFile(Path.of(args[i])) ? Files.readAllLines(Path.of(args[i])) : List.of(args[i])) command(line);
        System.out.println("SmpRelayStandIn http://127.0.0.1:" + port + "/wcapi/  ws://127.0.0.1:" + port + "/ws/<username>");
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = stdin.readLine()) != null; )
            try { command(line); } catch (RuntimeException e) { System.out.println("error: " + e); }
    }

    // Records the change in the user's event log and pushes it to the user's sockets.
    static void change(String user, Cam c, String event, String what) {
        User u = users.get(user.toLowerCase());
        u.events.add(new Event(event, System.currentTimeMillis() / 1000, c.name + " : " + what, c.id));
        byte[] frame = ("{\"type\":\"notification\",\"username\":" + quote(user) + ",\"data\":{\"event\":" + quote(event)
                + ",\"camera\":" + cam(c) + "}}").getBytes(UTF_8);
        for (Socket s : u.sockets) try { frame(s, 1, frame); } catch (IOException e) { u.sockets.remove(s); }
    }

    static String cam(Cam c) {
        return "{\"id\":" + quote(c.id) + ",\"cameraName\":" + quote(c.name) + ",\"thumbnailUrl\":\"/snapshot/" + c.id
                + "\",\"liveStreamUrl\":\"/live/" + c.id + "\",\"recordingStatus\":\"Stopped\",\"isRecording\":false,"
                + "\"isSelected\":false,\"isMonitoring\":false,\"broadcastingStatus\":\"Stopped\",\"monitoringStatus\":\"Stopped\","
                + "\"captureStatus\":\"" + (c.capturing ? "Started" : "Stopped") + "\",\"audioCaptureStatus\":\"Stopped\","
                + "\"captureFailureReason\":\"\",\"isAudioPlaybackEnabled\":false,\"supportsPan\":false,\"supportsTilt\":false,"
                + "\"supportsZoom\":false,\"supportsReset\":false,\"isCameraDisabled\":false,\"currentResolution\":\"640x480\"}";
    }

    /**
     * Handles exactly one request per connection and then closes it, so keep-alive and pipelined
     * requests are not served. The body is read only by Content-Length, so a chunked body reads as
     * empty.
     */
    static void serve(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String[] requestLine = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String headerLine; !(headerLine = line(in)).isEmpty(); ) {
                int colon = headerLine.indexOf(':');
                headers.put(headerLine.substring(0, colon).trim().toLowerCase(), headerLine.substring(colon + 1).trim());
            }
            String body = new String(in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0"))), UTF_8);
            URI uri = URI.create(requestLine[1]);
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && uri.getPath().startsWith("/ws/")) {
                socket(client, in, uri.getPath().substring(4), headers.get("sec-websocket-key"));
                return;
            }
            Resp resp;
            synchronized (SmpRelayStandIn.class) { resp = handle(requestLine[0], uri.getPath(), uri.getQuery(), headers, body); }
            // The status line says OK below 300 and Error otherwise, so a 401 or 404 carries Error
            // rather than its standard reason phrase.
            StringBuilder head = new StringBuilder("HTTP/1.1 " + resp.code + (resp.code < 300 ? " OK" : " Error") + "\r\nContent-Type: "
                    + resp.type + "\r\nContent-Length: " + resp.body.length + "\r\nConnection: close\r\n");
            resp.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
            OutputStream out = client.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(UTF_8));
            if (!requestLine[0].equals("HEAD")) out.write(resp.body);
            out.flush();
        } catch (Exception e) { /* client went away or sent garbage */ }
    }

    static Resp handle(String method, String path, String query, Map<String, String> headers, String body) throws IOException {
        if (!path.startsWith("/wcapi/")) return text(404, "Not found");
        String[] parts = path.substring(7).split("/");
        if (method.equals("POST") && path.equals("/wcapi/login/mobile")) {
            Map<?, ?> login = new com.google.gson.Gson().fromJson(body, Map.class);
            String name = String.valueOf(login.get("username")).toLowerCase();
            User u = users.get(name);
            if (u == null) return json(401, "{\"reason\":\"UserNotFound\"}");
            if (!u.pass.equals(login.get("password"))) return json(401, "{\"reason\":\"WrongPassword\"}");
            String newToken = UUID.randomUUID().toString().replace("-", "");
            tokens.put(newToken, name);
            return json(200, "{\"message\":\"OK\",\"token\":" + quote(newToken) + "}");
        }
        String auth = headers.getOrDefault("authorization", ""), token = auth.startsWith("Bearer ") ? auth.substring(7) : null;
        if (token == null && query != null)
            for (String kv : query.split("&")) if (kv.startsWith("authorization=")) token = kv.substring(14);
        User u = token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
        if (u == null) return json(401, "{\"reason\":\"Unauthorized\"}");
        if (offline) return text(400, parts[0].equals("media") ? "Security Monitor Pro not connected" : "SMP not connected.");
        Cam c = parts.length > 1 ? u.cams.get(parts[1]) : null;
        if (parts.length > 1 && c == null && !parts[0].equals("static") && !parts[0].equals("thumb")) return json(404, "{\"reason\":\"CameraNotFound\"}");
        switch (parts[0]) {
            case "camera": {
                if (c != null) return json(200, cam(c));
                StringJoiner list = new StringJoiner(",", "[", "]");
                for (Cam other : u.cams.values()) list.add(cam(other));
                return json(200, list.toString());
            }
            case "timestamp": return json(200, "{\"timestamp\":" + System.currentTimeMillis() / 1000 + "}");
            case "stream": return json(200, c.capturing ? "{\"errorCode\":\"0\",\"error\":\"\"}"
                    : "{\"errorCode\":\"CaptureStopped\",\"error\":\"Capture is stopped for " + c.name.replace("\"", "") + "\"}");
            case "cameracommand": {
                commands.add(c.id + " " + (new com.google.gson.Gson().fromJson(body, Map.class)).get("command"));
                return json(200, "{\"message\":\"OK\",\"token\":" + quote(token) + "}");
            }
            case "eventlog": {
                StringJoiner list = new StringJoiner(",", "[", "]");
                for (Event e : u.events) if (c == null || e.cam.equals(c.id))
                    list.add("{\"entryType\":" + quote(e.type) + ",\"timestamp\":\"" + e.ts + "\",\"description\":" + quote(e.desc)
                            + ",\"cameraId\":" + quote(e.cam) + "}");
                return json(200, list.toString());
            }
            case "media": return media(u, headers);
            case "static": case "thumb": {
                for (Media m : u.media) if (parts.length == 3 && m.cam.equals(parts[1]) && m.name.equals(parts[2]))
                    return new Resp(200, "image/jpeg", parts[0].equals("thumb") ? jpeg(m.name, 160, 120) : jpeg(m.name, 640, 480), Map.of());
                return text(404, "Not found");
            }
            // Snapshot and live both answer with one still JPEG whose colours follow the camera
            // id, the name and the current second, so the picture changes at most once a second
            // and no stream is sent.
            case "snapshot": case "live": return new Resp(200, "image/jpeg", jpeg(c.id + c.name + System.currentTimeMillis() / 1000, 640, 480), Map.of());
        }
        return text(404, "Not found");
    }

    static Resp media(User u, Map<String, String> headers) {
        String cam = headers.get("camera-id"), type = headers.get("media-type");
        long from = Long.parseLong(headers.getOrDefault("start-date", "0")), to = Long.parseLong(headers.getOrDefault("end-date", "" + Long.MAX_VALUE));
        List<Media> all = new ArrayList<>();
        for (Media m : u.media) if ((cam == null || cam.equals(m.cam)) && (type == null || type.equals(m.type))) all.add(m);
        String first = all.stream().map(m -> "" + m.ts).min(Comparator.comparingLong(Long::parseLong)).orElse("");
        String last = all.stream().map(m -> "" + m.ts).max(Comparator.comparingLong(Long::parseLong)).orElse("");
        all.removeIf(m -> m.ts < from || m.ts > to);
        all.sort(Comparator.comparingLong(Media::ts).reversed());
        int pageLength = Integer.parseInt(headers.getOrDefault("page-length", "30")), page = Integer.parseInt(headers.getOrDefault("page", "1"));
        int pages = Math.max(1, (all.size() + pageLength - 1) / pageLength);
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (Media m : all.subList(Math.min(all.size(), (page - 1) * pageLength), Math.min(all.size(), page * pageLength)))
            list.add("{\"name\":" + quote(m.name) + ",\"type\":" + quote(m.type) + ",\"timeStamp\":\"" + m.ts + "\",\"length\":" + quote(m.length)
                    + ",\"mediaUrl\":\"/static/" + m.cam + "/" + m.name + "\",\"cameraName\":" + quote(m.camName) + ",\"cameraId\":" + m.cam + "}");
        return new Resp(200, "application/json", list.toString().getBytes(UTF_8),
                Map.of("page", page + "/" + pages, "Media-First-Date", first, "Media-Last-Date", last));
    }

    /**
     * The handshake is accepted without checking Sec-WebSocket-Version or Origin. Client frames
     * are read whether masked or not, unlike RFC 6455, which requires the server to close on an
     * unmasked client frame. FIN bits and fragmentation are ignored: text and binary messages are
     * read and dropped, a ping gets a pong with the same payload, and a close is echoed before the
     * loop ends.
     */
    static void socket(Socket client, InputStream in, String user, String key) throws Exception {
        User u = users.get(URLDecoder.decode(user, UTF_8).toLowerCase());
        OutputStream out = client.getOutputStream();
        if (u == null || key == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(UTF_8));
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(UTF_8)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(UTF_8));
        out.flush();
        u.sockets.add(client);
        try {
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b1 < 0) break;
                long length = b1 & 127;
                if (length == 126) length = (in.read() << 8) | in.read();
                else if (length == 127) length = ByteBuffer.wrap(in.readNBytes(8)).getLong();
                byte[] mask = (b1 & 128) != 0 ? in.readNBytes(4) : new byte[4], data = in.readNBytes((int) length);
                for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                if ((b0 & 15) == 8) { frame(client, 8, data); break; }
                if ((b0 & 15) == 9) frame(client, 10, data);
            }
        } finally { u.sockets.remove(client); }
    }

    static void frame(Socket client, int op, byte[] payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x80 | op);
        if (payload.length < 126) out.write(payload.length);
        else if (payload.length < 65536) { out.write(126); out.write(payload.length >> 8); out.write(payload.length & 255); }
        else { out.write(127); out.write(ByteBuffer.allocate(8).putLong(payload.length).array()); }
        out.write(payload);
        synchronized (client) { client.getOutputStream().write(out.toByteArray()); client.getOutputStream().flush(); }
    }

    static byte[] jpeg(String key, int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = key.hashCode();
        g.setColor(new Color(hash & 0xffffff));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillRect(Math.floorMod(hash, width / 2), Math.floorMod(hash >> 8, height / 2), width / 4, height / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    static String line(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') text.append((char) c);
        return text.toString();
    }

    static Resp json(int code, String body) { return new Resp(code, "application/json", body.getBytes(UTF_8), Map.of()); }

    static Resp text(int code, String body) { return new Resp(code, "text/plain", body.getBytes(UTF_8), Map.of()); }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        return out.append('"').toString();
    }
}
