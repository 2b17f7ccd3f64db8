// Stand-in for the vendor's feedback service: POST /android takes the app's FeedbackPojo JSON (rating, comment, appId,
// appVer, appLang, subStatus, osVer, buildNo, userAgent, emailAddress), keeps it and answers it back as FeedbackPojo JSON.
// Plain HTTP on 127.0.0.1. Run: java stubs/servers/FeedbackStandIn.java <port|0>
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import static java.nio.charset.StandardCharsets.UTF_8;

public class FeedbackStandIn {
    /** Every feedback body received, in order. */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    static HttpServer server;

    public static synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/android", ex -> {
            try (ex) {
                byte[] body = ex.getRequestBody().readAllBytes();
                if (!ex.getRequestMethod().equals("POST")) {
                    ex.sendResponseHeaders(400, -1);
                    return;
                }
                received.add(new String(body, UTF_8));
                System.out.println("feedback: " + new String(body, UTF_8));
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        received.clear();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("FeedbackStandIn http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0) + "/android");
    }
}
