// Stand-in for the Bmob REST backend (/1/classes/<Table>): tables in memory, kept in a file when one is given; only the calls cn.lorrolix.bmob.service makes.
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;

/**
 * A small HTTP server that answers the backend's REST calls: create (POST /1/classes/T), read one
 * (GET /1/classes/T/id), list (GET /1/classes/T with where, order, limit, skip, count), update (PUT) and
 * delete (DELETE). Every request must carry the application id and REST key it was given. Like a lenient
 * production server it takes query strings as they come, encoded or not. Given a data file, it reads its tables
 * from it when it starts and writes them back after each change.
 */
public class BackendServer {
    private static final String PREFIX = "/1/classes/";

    private final String applicationId;
    private final String restApiKey;
    private final Map<String, List<JsonValue>> tables = new HashMap<String, List<JsonValue>>();
    private ServerSocket serverSocket;
    private ExecutorService workers;
    private long nextId = System.currentTimeMillis();
    private File dataFile;

    public BackendServer(String applicationId, String restApiKey) {
        this.applicationId = applicationId;
        this.restApiKey = restApiKey;
    }

    /** Keeps the tables in this file: reads the rows it holds now and writes all rows back after each change. */
    public void keepIn(File file) throws IOException {
        dataFile = file;
        if (!file.exists()) return;
        JsonValue saved = new JsonReader().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        synchronized (tables) {
            for (JsonValue table = saved.child; table != null; table = table.next) {
                List<JsonValue> rows = new ArrayList<JsonValue>();
                for (JsonValue row = table.child, next; row != null; row = next) {
                    next = row.next;
                    row.next = null;
                    row.prev = null;
                    row.parent = null;
                    rows.add(row);
                }
                tables.put(table.name, rows);
            }
        }
    }

    private void save() throws IOException {
        if (dataFile == null) return;
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, List<JsonValue>> table : tables.entrySet()) {
            json.append(json.length() > 1 ? ",\"" : "\"").append(table.getKey()).append("\":[");
            for (int i = 0; i < table.getValue().size(); i++) {
                json.append(i > 0 ? "," : "").append(table.getValue().get(i).toJson(OutputType.json));
            }
            json.append(']');
        }
        File temp = new File(dataFile.getPath() + ".tmp");
        Files.write(temp.toPath(), json.append('}').toString().getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Listens on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        // Binds only the loopback address and speaks plain HTTP without TLS, so only clients on
        // this machine reach it, unlike the hosted Bmob service.
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        workers = Executors.newCachedThreadPool();
        final ServerSocket socket = serverSocket;
        workers.execute(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        workers.execute(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        });
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        });
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        if (workers != null) workers.shutdownNow();
    }

    /**
     * Runs the server with the settings of config.properties (args[0], or ./config.properties); its tables are kept
     * in the file that backend_data_file names (relative to the settings file's folder).
     */
    public static void main(String[] args) throws IOException {
        File config = new File(args.length > 0 ? args[0] : "config.properties");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(config)) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        int port = URI.create(p.getProperty("URL_USER")).getPort();
        BackendServer server = new BackendServer(p.getProperty("bmob_application_id"), p.getProperty("bmob_rest_api_key"));
        File data = new File(config.getAbsoluteFile().getParentFile(), p.getProperty("backend_data_file"));
        server.keepIn(data);
        server.start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + PREFIX + ", data in " + data.getCanonicalPath());
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            Map<String, String> headers = new HashMap<String, String>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
            for (int off = 0, n; off < body.length; off += n) {
                n = in.read(body, off, body.length - off);
                if (n < 0) return;
            }
            String[] parts = requestLine.split(" ");
            String[] reply = answer(parts[0], parts.length > 1 ? parts[1] : "/", headers, new String(body, StandardCharsets.UTF_8));
            byte[] out = reply[1].getBytes(StandardCharsets.UTF_8);
            OutputStream os = s.getOutputStream();
            os.write(("HTTP/1.1 " + reply[0] + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            os.write(out);
            os.flush();
        } catch (IOException e) {
            // client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    /** Returns {status line, JSON body}. */
    private String[] answer(String method, String target, Map<String, String> headers, String body) {
        if (!applicationId.equals(headers.get("x-bmob-application-id")) || !restApiKey.equals(headers.get("x-bmob-rest-api-key"))) {
            return error("401 Unauthorized", 401, "unauthorized");
        }
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        // Only the /1/classes/ data endpoints exist in this stub; other Bmob REST paths such as
        // /1/users or /1/login get a 404 here.
        if (!path.startsWith(PREFIX)) return error("404 Not Found", 404, "unknown path " + path);
        String[] names = path.substring(PREFIX.length()).split("/");
        String table = names[0];
        String id = names.length > 1 ? names[1] : null;
        try {
            Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
            synchronized (tables) {
                List<JsonValue> rows = tables.get(table);
                if (rows == null) tables.put(table, rows = new ArrayList<JsonValue>());
                if (id == null && "POST".equals(method)) return saved(create(rows, body));
                if (id == null && "GET".equals(method)) return list(rows, query);
                JsonValue row = find(rows, id);
                if (id == null || row == null) return error("404 Not Found", 101, "object not found for " + id);
                if ("GET".equals(method)) return new String[] {"200 OK", row.toJson(OutputType.json)};
                if ("PUT".equals(method)) return saved(update(row, body));
                if ("DELETE".equals(method)) {
                    rows.remove(row);
                    return saved(new String[] {"200 OK", "{\"msg\":\"ok\"}"});
                }
                return error("405 Method Not Allowed", 405, method + " not allowed");
            }
        } catch (RuntimeException e) {
            return error("400 Bad Request", 107, String.valueOf(e.getMessage()));
        }
    }

    /** Writes the tables to the data file after a change; a reply that reports a failure changed nothing. */
    private String[] saved(String[] reply) {
        if (!reply[0].startsWith("2")) return reply;
        try {
            save();
            return reply;
        } catch (IOException e) {
            return error("500 Internal Server Error", 500, "data not kept: " + e.getMessage());
        }
    }

    private String[] create(List<JsonValue> rows, String body) {
        JsonValue row = new JsonReader().parse(body);
        if (row == null || !row.isObject()) return error("400 Bad Request", 107, "body is not a JSON object");
        String now = now();
        set(row, "objectId", new JsonValue(Long.toString(nextId++, 36)));
        set(row, "createdAt", new JsonValue(now));
        set(row, "updatedAt", new JsonValue(now));
        rows.add(row);
        return new String[] {"201 Created", "{\"createdAt\":\"" + now + "\",\"objectId\":\"" + row.getString("objectId") + "\"}"};
    }

    private String[] update(JsonValue row, String body) {
        JsonValue changes = new JsonReader().parse(body);
        if (changes == null || !changes.isObject()) return error("400 Bad Request", 107, "body is not a JSON object");
        for (JsonValue field = changes.child, next; field != null; field = next) {
            next = field.next;
            field.next = null;
            field.prev = null;
            // Each field is stored as sent, so a Bmob operation object such as
            // {"__op":"Increment"} is kept as plain data rather than applied as it would be by
            // Bmob.
            if (!"objectId".equals(field.name) && !"createdAt".equals(field.name)) set(row, field.name, field);
        }
        String now = now();
        set(row, "updatedAt", new JsonValue(now));
        return new String[] {"200 OK", "{\"updatedAt\":\"" + now + "\"}"};
    }

    private String[] list(List<JsonValue> rows, Map<String, String> query) {
        JsonValue where = query.containsKey("where") ? new JsonReader().parse(query.get("where")) : null;
        List<JsonValue> found = new ArrayList<JsonValue>();
        for (JsonValue row : rows) {
            if (where == null || matches(row, where)) found.add(row);
        }
        if (query.containsKey("order")) {
            final String[] keys = query.get("order").split(",");
            found.sort((a, b) -> {
                for (String key : keys) {
                    boolean desc = key.startsWith("-");
                    String name = desc ? key.substring(1) : key;
                    int c = compare(a.get(name), b.get(name));
                    if (c != 0) return desc ? -c : c;
                }
                return 0;
            });
        }
        int skip = query.containsKey("skip") ? Integer.parseInt(query.get("skip")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 100;
        StringBuilder json = new StringBuilder("{");
        if ("1".equals(query.get("count"))) json.append("\"count\":").append(found.size()).append(',');
        json.append("\"results\":[");
        for (int i = skip, n = 0; i < found.size() && n < limit; i++, n++) {
            json.append(n > 0 ? "," : "").append(found.get(i).toJson(OutputType.json));
        }
        return new String[] {"200 OK", json.append("]}").toString()};
    }

    /** Equality per key, or an object of $gt, $gte, $lt, $lte, $ne conditions. */
    private static boolean matches(JsonValue row, JsonValue where) {
        for (JsonValue cond = where.child; cond != null; cond = cond.next) {
            JsonValue value = row.get(cond.name);
            // Only the five comparison operators below are understood; others that Bmob accepts,
            // such as $in or $exists, throw, and the catch in answer turns that into a 400 reply
            // with code 107.
            if (cond.isObject() && cond.child != null && cond.child.name.startsWith("$")) {
                for (JsonValue op = cond.child; op != null; op = op.next) {
                    int c = value == null ? 0 : compare(value, op);
                    boolean ok;
                    switch (op.name) {
                        case "$ne": ok = value == null || c != 0; break;
                        case "$gt": ok = value != null && c > 0; break;
                        case "$gte": ok = value != null && c >= 0; break;
                        case "$lt": ok = value != null && c < 0; break;
                        case "$lte": ok = value != null && c <= 0; break;
                        default: throw new IllegalArgumentException("unknown operator " + op.name);
                    }
                    if (!ok) return false;
                }
            } else if (value == null || compare(value, cond) != 0) {
                return false;
            }
        }
        return true;
    }

    /** Numbers by value, everything else by its text; missing values sort first. */
    private static int compare(JsonValue a, JsonValue b) {
        boolean aNone = a == null || a.isNull(), bNone = b == null || b.isNull();
        if (aNone || bNone) return aNone == bNone ? 0 : aNone ? -1 : 1;
        if (a.isNumber() && b.isNumber()) return Double.compare(a.asDouble(), b.asDouble());
        return a.asString().compareTo(b.asString());
    }

    private static JsonValue find(List<JsonValue> rows, String id) {
        for (JsonValue row : rows) {
            if (row.getString("objectId").equals(id)) return row;
        }
        return null;
    }

    private static void set(JsonValue row, String name, JsonValue value) {
        row.remove(name);
        row.addChild(name, value);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String[] error(String status, int code, String message) {
        return new String[] {status, "{\"code\":" + code + ",\"error\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"};
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
