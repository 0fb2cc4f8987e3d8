package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server http://server.example/mob/ (and its short form http://server.example/).
 * A small HTTP server on 127.0.0.1 that answers /mob/&lt;action&gt;.php and /&lt;action&gt;.jsp with the JSON
 * set for that action, answers 404 for an action it has no answer for, and keeps the requests it got.
 * The app is pointed at it with the system properties lrjc.server and lrjc.server_short.
 */
public class StandInServer {

    /** One request as it arrived. */
    public static class Request {
        public final String method;
        public final String action;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;

        Request(String method, String action, Map<String, String> query, Map<String, String> form, String body) {
            this.method = method;
            this.action = action;
            this.query = query;
            this.form = form;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    /** Starts on 127.0.0.1 at the given port; 0 takes a free port. */
    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for lrjc.server. */
    public String serverUrl() {
        return "http://127.0.0.1:" + getPort() + "/mob/";
    }

    /** The value for lrjc.server_short. */
    public String shortUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void setAnswer(String action, String json) {
        answers.put(action, json);
    }

    public void removeAnswer(String action) {
        answers.remove(action);
    }

    public void clear() {
        answers.clear();
        requests.clear();
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    /** The last request for the action, or null. */
    public Request lastRequest(String action) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).action.equals(action)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String action = name.endsWith(".php") || name.endsWith(".jsp") ? name.substring(0, name.length() - 4) : name;
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? parse(body) : new LinkedHashMap<String, String>();
        requests.add(new Request(exchange.getRequestMethod(), action,
                parse(exchange.getRequestURI().getRawQuery()), form, body));

        String answer = (path.startsWith("/mob/") && name.endsWith(".php"))
                || (path.indexOf('/', 1) < 0 && name.endsWith(".jsp")) ? answers.get(action) : null;
        byte[] out = (answer != null ? answer : "no answer for " + action).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer != null ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(answer != null ? 200 : 404, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Map<String, String> parse(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Each &lt;action&gt;.json file of the folder is the answer for that action. */
    public void loadAnswers(File folder) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("not a folder: " + folder);
        }
        for (File f : files) {
            if (f.getName().endsWith(".json")) {
                setAnswer(f.getName().substring(0, f.getName().length() - 5),
                        new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
    }

    /** Usage: StandInServer &lt;port, 0 = free&gt; &lt;folder of action.json files&gt; */
    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) {
            s.loadAnswers(new File(args[1]));
        }
        System.out.println("stand-in server: -Dlrjc.server=" + s.serverUrl() + " -Dlrjc.server_short=" + s.shortUrl());
        System.out.println("answers for: " + s.answers.keySet());
    }
}
