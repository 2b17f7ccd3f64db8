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

/**
 * Requests need no OAuth bearer token here, while Drive answers 401 without one. The fields
 * parameter is ignored, so every file comes back with all the keys json writes, whereas Drive v3
 * returns only the requested fields and by default just kind, id, name and mimeType.
 */
public class DriveStandIn {
    public static final String FOLDER = "application/vnd.google-apps.folder";
    public static final class DriveFile {
        public String id, name, mimeType;
        public List<String> parents = new ArrayList<>();
        public Instant created = Instant.now(), modified = created;
        public byte[] content = new byte[0];
    }
    /** All files and folders by id, in creation order. */
    public static final Map<String, DriveFile> files = Collections.synchronizedMap(new LinkedHashMap<>());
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

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Long.parseLong(args[1]) : 15L << 30);
        System.out.println("DriveStandIn root URL http://127.0.0.1:" + port + "/");
    }

    static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> params = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes(); // the client gzips bodies unless told not to
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        synchronized (files) {
            if (path.equals("/drive/v3/about")) {
                long usage = 0;
                for (DriveFile f : files.values()) usage += f.content.length;
                send(ex, 200, "{\"kind\":\"drive#about\",\"storageQuota\":{\"limit\":\"" + limit + "\",\"usage\":\"" + usage
                        + "\",\"usageInDrive\":\"" + usage + "\",\"usageInDriveTrash\":\"0\"}}");
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(ex, params);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                send(ex, 200, json(create(new String(body, UTF_8), new byte[0])));
            } else if (path.equals("/upload/drive/v3/files") && params.containsKey("upload_id")) {
                Object[] upload = uploads.get(params.get("upload_id"));
                if (upload == null) { send(ex, 404, error(404, "Upload not found")); return; }
                ByteArrayOutputStream got = (ByteArrayOutputStream) upload[1];
                got.write(body);
                String range = ex.getRequestHeaders().getFirst("Content-Range"), total = range == null ? "" + got.size() : range.replaceAll(".*/", "");
                if (total.equals("*") || got.size() < Long.parseLong(total)) {
                    if (got.size() > 0) ex.getResponseHeaders().set("Range", "bytes=0-" + (got.size() - 1));
                    ex.sendResponseHeaders(308, -1);
                    return;
                }
                uploads.remove(params.get("upload_id"));
                send(ex, 200, json(create((String) upload[0], got.toByteArray())));
            } else if (path.equals("/upload/drive/v3/files") && "resumable".equals(params.get("uploadType"))) {
                String id = UUID.randomUUID().toString().replace("-", "");
                uploads.put(id, new Object[]{body.length == 0 ? "{}" : new String(body, UTF_8), new ByteArrayOutputStream()});
                ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host")
                        + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
                ex.sendResponseHeaders(200, -1);
            } else if (path.equals("/upload/drive/v3/files") && "multipart".equals(params.get("uploadType"))) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String[] parts = new String(body, ISO_8859_1).split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")));
                send(ex, 200, json(create(new String(part(parts[1]).getBytes(ISO_8859_1), UTF_8), part(parts[2]).getBytes(ISO_8859_1))));
            } else if (path.startsWith("/drive/v3/files/")) {
                DriveFile f = files.get(path.substring(16));
                if (f == null) send(ex, 404, error(404, "File not found: " + path.substring(16)));
                else if (method.equals("DELETE")) {
                    // Only the file and its direct children are removed, and nothing goes to
                    // trash; Drive's delete also removes every descendant of a deleted folder that
                    // the user owns.
                    files.values().removeIf(c -> c == f || c.parents.contains(f.id));
                    ex.sendResponseHeaders(204, -1);
                } else if ("media".equals(params.get("alt"))) media(ex, f);
                else send(ex, 200, json(f));
            } else send(ex, 404, error(404, "Not found"));
        }
    }

    static void list(HttpExchange ex, Map<String, String> params) throws IOException {
        List<DriveFile> out = new ArrayList<>();
        for (DriveFile f : files.values()) if (matches(f, params.getOrDefault("q", ""))) out.add(f);
        String order = params.getOrDefault("orderBy", "");
        if (!order.isEmpty()) {
            // Only the start of orderBy counts, so a key list such as folder,name, or any other
            // key, sorts by modified time; Drive sorts by each comma-separated key in turn.
            Comparator<DriveFile> byOrder = order.startsWith("name") ? Comparator.comparing(f -> f.name)
                    : order.startsWith("createdTime") ? Comparator.comparing(f -> f.created) : Comparator.comparing(f -> f.modified);
            out.sort(order.endsWith(" desc") ? byOrder.reversed() : byOrder);
        }
        // pageToken is read as a plain offset into the sorted list, e.g. 100 after a first page of
        // 100, where Drive hands out opaque tokens.
        int from = Integer.parseInt(params.getOrDefault("pageToken", "0")), size = Integer.parseInt(params.getOrDefault("pageSize", "100"));
        StringJoiner page = new StringJoiner(",", "{\"kind\":\"drive#fileList\",\"incompleteSearch\":false,"
                + (from + size < out.size() ? "\"nextPageToken\":\"" + (from + size) + "\"," : "") + "\"files\":[", "]}");
        for (DriveFile f : out.subList(Math.min(from, out.size()), Math.min(from + size, out.size()))) page.add(json(f));
        send(ex, 200, page.toString());
    }

    // Every clause of q must hold (the app joins its clauses with "and").
    static boolean matches(DriveFile f, String query) {
        // Text that fits no CLAUSE branch, such as contains, not or has, is skipped, or is read
        // like and, trashed is always false, and fields other than name and mimeType compare as
        // null; Drive honours all of these.
        Matcher clause = CLAUSE.matcher(query);
        while (clause.find()) {
            if (clause.group(1) != null) { if (!f.parents.contains(unescape(clause.group(1)))) return false; continue; }
            String want = clause.group(4) != null ? unescape(clause.group(4)) : clause.group(5);
            String have = switch (clause.group(2)) { case "name" -> f.name; case "mimeType" -> f.mimeType; case "trashed" -> "false"; default -> null; };
            if (Objects.equals(have, want) != clause.group(3).equals("=")) return false;
        }
        return true;
    }

    static DriveFile create(String metadata, byte[] content) {
        Map<?, ?> meta = new com.google.gson.Gson().fromJson(metadata, Map.class);
        DriveFile f = new DriveFile();
        f.id = UUID.randomUUID().toString().replace("-", "");
        f.name = meta.get("name") == null ? "Untitled" : (String) meta.get("name");
        f.mimeType = meta.get("mimeType") == null ? "application/octet-stream" : (String) meta.get("mimeType");
        if (meta.get("parents") != null) for (Object p : (List<?>) meta.get("parents")) f.parents.add((String) p);
        else f.parents.add("root");
        f.content = content;
        files.put(f.id, f);
        return f;
    }

    static void media(HttpExchange ex, DriveFile f) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Content-Type", f.mimeType);
        if (range == null || f.content.length == 0) { ex.sendResponseHeaders(200, f.content.length == 0 ? -1 : f.content.length); ex.getResponseBody().write(f.content); return; }
        String[] bounds = range.replace("bytes=", "").split("-", -1);
        // A suffix range such as bytes=-500 leaves the first bound empty and fails to parse,
        // giving a 400, where Drive returns the last bytes.
        int first = Integer.parseInt(bounds[0]), last = bounds[1].isEmpty() ? f.content.length - 1 : (int) Math.min(Long.parseLong(bounds[1]), f.content.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + f.content.length);
        ex.sendResponseHeaders(206, last - first + 1);
        ex.getResponseBody().write(f.content, first, last - first + 1);
    }

    static String part(String section) { return section.substring(section.indexOf("\r\n\r\n") + 4, section.length() - 2); }

    static String json(DriveFile f) {
        StringJoiner parents = new StringJoiner(",", "[", "]");
        for (String p : f.parents) parents.add(quote(p));
        return "{\"kind\":\"drive#file\",\"id\":" + quote(f.id) + ",\"name\":" + quote(f.name) + ",\"mimeType\":" + quote(f.mimeType)
                + ",\"parents\":" + parents + ",\"createdTime\":\"" + RFC3339.format(f.created) + "\",\"modifiedTime\":\""
                + RFC3339.format(f.modified) + "\",\"trashed\":false" + (FOLDER.equals(f.mimeType) ? "" : ",\"size\":\"" + f.content.length + "\"") + "}";
    }

    static String error(int code, String msg) {
        return "{\"error\":{\"code\":" + code + ",\"message\":" + quote(msg) + ",\"errors\":[{\"message\":" + quote(msg) + ",\"reason\":\""
                + (code == 404 ? "notFound" : "badRequest") + "\"}]}}";
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
        return params;
    }

    static String unescape(String text) { return text.replaceAll("\\\\(.)", "$1"); }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        return out.append('"').toString();
    }
}
