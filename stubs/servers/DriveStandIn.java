// Stand-in for the Google Drive v3 REST service as the app's Drive client uses it: about (storageQuota), files.list
// (q forms: mimeType =/!= '...', name = '...', '<id>' in parents, trashed = false; orderBy, pageSize, pageToken),
// files.create (folder metadata; multipart and resumable uploads), files.get (metadata or alt=media), files.delete.
// Files live in memory. Plain HTTP on 127.0.0.1; point the client's root URL at http://127.0.0.1:<port>/.
// Run (Gson parses the JSON): java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/servers/DriveStandIn.java <port|0> [quota-limit-bytes]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;
import java.util.zip.GZIPInputStream;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class DriveStandIn {
    public static final String FOLDER = "application/vnd.google-apps.folder";
    public static final class F {
        public String id, name, mimeType;
        public List<String> parents = new ArrayList<>();
        public Instant created = Instant.now(), modified = created;
        public byte[] content = new byte[0];
    }
    /** All files and folders by id, in creation order. */
    public static final Map<String, F> files = Collections.synchronizedMap(new LinkedHashMap<>());
    static final Map<String, Object[]> uploads = new ConcurrentHashMap<>(); // upload_id -> {metadata json, received bytes}
    static final DateTimeFormatter RFC3339 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final Pattern CLAUSE = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents|(\\w+)\\s*(!=|=)\\s*(?:'((?:[^'\\\\]|\\\\.)*)'|(\\w+))");
    static long limit = 15L << 30;
    static HttpServer server;

    public static synchronized int start(int port, long quotaLimit) throws IOException {
        limit = quotaLimit;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try { handle(ex); } catch (RuntimeException e) { send(ex, 400, error(400, String.valueOf(e))); } finally { ex.close(); }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        files.clear();
        uploads.clear();
    }

    public static void main(String[] a) throws IOException {
        int port = start(a.length > 0 ? Integer.parseInt(a[0]) : 0, a.length > 1 ? Long.parseLong(a[1]) : 15L << 30);
        System.out.println("DriveStandIn root URL http://127.0.0.1:" + port + "/");
    }

    static void handle(HttpExchange ex) throws IOException {
        String m = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes(); // the client gzips bodies unless told not to
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        synchronized (files) {
            if (path.equals("/drive/v3/about")) {
                long usage = 0;
                for (F f : files.values()) usage += f.content.length;
                send(ex, 200, "{\"kind\":\"drive#about\",\"storageQuota\":{\"limit\":\"" + limit + "\",\"usage\":\"" + usage
                        + "\",\"usageInDrive\":\"" + usage + "\",\"usageInDriveTrash\":\"0\"}}");
            } else if (path.equals("/drive/v3/files") && m.equals("GET")) {
                list(ex, q);
            } else if (path.equals("/drive/v3/files") && m.equals("POST")) {
                send(ex, 200, json(create(new String(body, UTF_8), new byte[0])));
            } else if (path.equals("/upload/drive/v3/files") && q.containsKey("upload_id")) {
                Object[] up = uploads.get(q.get("upload_id"));
                if (up == null) { send(ex, 404, error(404, "Upload not found")); return; }
                ByteArrayOutputStream got = (ByteArrayOutputStream) up[1];
                got.write(body);
                String range = ex.getRequestHeaders().getFirst("Content-Range"), total = range == null ? "" + got.size() : range.replaceAll(".*/", "");
                if (total.equals("*") || got.size() < Long.parseLong(total)) {
                    if (got.size() > 0) ex.getResponseHeaders().set("Range", "bytes=0-" + (got.size() - 1));
                    ex.sendResponseHeaders(308, -1);
                    return;
                }
                uploads.remove(q.get("upload_id"));
                send(ex, 200, json(create((String) up[0], got.toByteArray())));
            } else if (path.equals("/upload/drive/v3/files") && "resumable".equals(q.get("uploadType"))) {
                String id = UUID.randomUUID().toString().replace("-", "");
                uploads.put(id, new Object[]{body.length == 0 ? "{}" : new String(body, UTF_8), new ByteArrayOutputStream()});
                ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host")
                        + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
                ex.sendResponseHeaders(200, -1);
            } else if (path.equals("/upload/drive/v3/files") && "multipart".equals(q.get("uploadType"))) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String[] parts = new String(body, ISO_8859_1).split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")));
                send(ex, 200, json(create(new String(part(parts[1]).getBytes(ISO_8859_1), UTF_8), part(parts[2]).getBytes(ISO_8859_1))));
            } else if (path.startsWith("/drive/v3/files/")) {
                F f = files.get(path.substring(16));
                if (f == null) send(ex, 404, error(404, "File not found: " + path.substring(16)));
                else if (m.equals("DELETE")) {
                    files.values().removeIf(c -> c == f || c.parents.contains(f.id));
                    ex.sendResponseHeaders(204, -1);
                } else if ("media".equals(q.get("alt"))) media(ex, f);
                else send(ex, 200, json(f));
            } else send(ex, 404, error(404, "Not found"));
        }
    }

    static void list(HttpExchange ex, Map<String, String> q) throws IOException {
        List<F> out = new ArrayList<>();
        for (F f : files.values()) if (matches(f, q.getOrDefault("q", ""))) out.add(f);
        String order = q.getOrDefault("orderBy", "");
        if (!order.isEmpty()) {
            Comparator<F> c = order.startsWith("name") ? Comparator.comparing(f -> f.name)
                    : order.startsWith("createdTime") ? Comparator.comparing(f -> f.created) : Comparator.comparing(f -> f.modified);
            out.sort(order.endsWith(" desc") ? c.reversed() : c);
        }
        int from = Integer.parseInt(q.getOrDefault("pageToken", "0")), size = Integer.parseInt(q.getOrDefault("pageSize", "100"));
        StringJoiner j = new StringJoiner(",", "{\"kind\":\"drive#fileList\",\"incompleteSearch\":false,"
                + (from + size < out.size() ? "\"nextPageToken\":\"" + (from + size) + "\"," : "") + "\"files\":[", "]}");
        for (F f : out.subList(Math.min(from, out.size()), Math.min(from + size, out.size()))) j.add(json(f));
        send(ex, 200, j.toString());
    }

    // Every clause of q must hold (the app joins its clauses with "and").
    static boolean matches(F f, String q) {
        Matcher mt = CLAUSE.matcher(q);
        while (mt.find()) {
            if (mt.group(1) != null) { if (!f.parents.contains(unescape(mt.group(1)))) return false; continue; }
            String v = mt.group(4) != null ? unescape(mt.group(4)) : mt.group(5);
            String have = switch (mt.group(2)) { case "name" -> f.name; case "mimeType" -> f.mimeType; case "trashed" -> "false"; default -> null; };
            if (Objects.equals(have, v) != mt.group(3).equals("=")) return false;
        }
        return true;
    }

    static F create(String metadata, byte[] content) {
        Map<?, ?> meta = new com.google.gson.Gson().fromJson(metadata, Map.class);
        F f = new F();
        f.id = UUID.randomUUID().toString().replace("-", "");
        f.name = meta.get("name") == null ? "Untitled" : (String) meta.get("name");
        f.mimeType = meta.get("mimeType") == null ? "application/octet-stream" : (String) meta.get("mimeType");
        if (meta.get("parents") != null) for (Object p : (List<?>) meta.get("parents")) f.parents.add((String) p);
        else f.parents.add("root");
        f.content = content;
        files.put(f.id, f);
        return f;
    }

    static void media(HttpExchange ex, F f) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Content-Type", f.mimeType);
        if (range == null || f.content.length == 0) { ex.sendResponseHeaders(200, f.content.length == 0 ? -1 : f.content.length); ex.getResponseBody().write(f.content); return; }
        String[] r = range.replace("bytes=", "").split("-", -1);
        int a = Integer.parseInt(r[0]), b = r[1].isEmpty() ? f.content.length - 1 : (int) Math.min(Long.parseLong(r[1]), f.content.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + f.content.length);
        ex.sendResponseHeaders(206, b - a + 1);
        ex.getResponseBody().write(f.content, a, b - a + 1);
    }

    static String part(String p) { return p.substring(p.indexOf("\r\n\r\n") + 4, p.length() - 2); }

    static String json(F f) {
        StringJoiner parents = new StringJoiner(",", "[", "]");
        for (String p : f.parents) parents.add(q(p));
        return "{\"kind\":\"drive#file\",\"id\":" + q(f.id) + ",\"name\":" + q(f.name) + ",\"mimeType\":" + q(f.mimeType)
                + ",\"parents\":" + parents + ",\"createdTime\":\"" + RFC3339.format(f.created) + "\",\"modifiedTime\":\""
                + RFC3339.format(f.modified) + "\",\"trashed\":false" + (FOLDER.equals(f.mimeType) ? "" : ",\"size\":\"" + f.content.length + "\"") + "}";
    }

    static String error(int code, String msg) {
        return "{\"error\":{\"code\":" + code + ",\"message\":" + q(msg) + ",\"errors\":[{\"message\":" + q(msg) + ",\"reason\":\""
                + (code == 404 ? "notFound" : "badRequest") + "\"}]}}";
    }

    static void send(HttpExchange ex, int code, String s) throws IOException {
        byte[] b = s.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    static String unescape(String s) { return s.replaceAll("\\\\(.)", "$1"); }

    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        return b.append('"').toString();
    }
}
