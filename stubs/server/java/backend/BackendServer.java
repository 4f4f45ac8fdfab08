/*
 * Stand-in for the app's backend: the "url" host (/api/...), the H5 pages (htmlurl, /h5/), the robot
 * host (ROOTURL, /robot/), the address service (/uedByName), the upload address (/upload) and the
 * WeChat web API (/sns/...), all on one JDK http server bound to 127.0.0.1. Its data is the seed in
 * stubs/server/data/backend, held in memory; reset() drops every change and reloads the seed.
 * Run alone: java -cp <classes>:<gson.jar> backend.BackendServer [port]   (default port 18080).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;

    /** Live data: copies of the seed files, changed by the requests. */
    JsonObject content, members, robot, locations;
    /** Last SMS code per "phone|type", and per phone whatever the type. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Map<String, String> lastSms = new HashMap<String, String>();
    /** WeChat: codes already exchanged, access_token -> openid. */
    final Map<String, String> wxUsedCodes = new HashMap<String, String>();
    final Map<String, String> wxTokens = new HashMap<String, String>();
    /** Uploaded files by name. */
    final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
    final Random random = new Random();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        reset();
    }

    public static synchronized BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized void reset() {
        content = load("content.json");
        members = load("members.json");
        robot = load("robot.json");
        locations = load("locations.json");
        smsCodes.clear();
        lastSms.clear();
        wxUsedCodes.clear();
        wxTokens.clear();
        uploads.clear();
    }

    /** The last SMS code issued to this phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The last SMS code issued to this phone for this type ("_register", "_findPassword"...), or null. */
    public synchronized String lastSmsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + smsType(type));
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer b = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + b.getPort()
                + "  (url /api, htmlurl /h5/, ROOTURL /robot/, /uedByName, /upload, /sns)");
        Thread.currentThread().join();
    }

    private static JsonObject load(String file) {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + file);
        if (in == null) throw new IllegalStateException("seed /backend/" + file + " not on the class path");
        try {
            return JsonParser.parseReader(new InputStreamReader(in, UTF8)).getAsJsonObject();
        } finally {
            try { in.close(); } catch (IOException ignored) { }
        }
    }

    // ------------------------------------------------------------------ requests and replies

    /** One parsed request: query string, form body and multipart fields merged into params. */
    static class Req {
        String method, path, base;
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        final Map<String, String> cookies = new HashMap<String, String>();

        /** The value sent under key, trimmed; absent, "null" and "undefined" read as "". */
        String p(String key) {
            String v = params.get(key);
            if (v == null) return "";
            v = v.trim();
            return "null".equals(v) || "undefined".equals(v) ? "" : v;
        }
    }

    /** A reply: status, type, body and an optional redirect. */
    static class Res {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;
        String location;

        static Res json(JsonElement e) {
            Res r = new Res();
            r.body = GSON.toJson(e).getBytes(UTF8);
            return r;
        }

        static Res html(String s) {
            Res r = new Res();
            r.type = "text/html;charset=utf-8";
            r.body = s.getBytes(UTF8);
            return r;
        }

        static Res redirect(String to) {
            Res r = new Res();
            r.status = 303;
            r.location = to;
            r.type = "text/plain;charset=utf-8";
            r.body = new byte[0];
            return r;
        }

        static Res notFound(String path) {
            Res r = new Res();
            r.status = 404;
            r.type = "text/plain;charset=utf-8";
            r.body = ("no such path: " + path).getBytes(UTF8);
            return r;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = parse(ex);
            synchronized (this) {
                res = route(req);
            }
            if (res.type.startsWith("application/json") && res.body != null) {
                // Seed paths such as "/img/x.png" become full addresses on the host the client used.
                String s = new String(res.body, UTF8);
                for (String prefix : new String[]{"/img/", "/h5/", "/upload/files/"}) {
                    s = s.replace("\"" + prefix, "\"" + req.base + prefix);
                }
                res.body = s.getBytes(UTF8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res();
            res.status = 500;
            res.type = "text/plain;charset=utf-8";
            res.body = String.valueOf(e).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        if (res.location != null) ex.getResponseHeaders().set("Location", res.location);
        byte[] body = res.body == null ? new byte[0] : res.body;
        ex.sendResponseHeaders(res.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
        ex.close();
    }

    private Res route(Req r) {
        String path = r.path;
        if (path.startsWith("/api/")) {
            JsonObject o = ContentApi.handle(this, r);
            if (o == null) o = MemberApi.handle(this, r);
            return o == null ? Res.notFound(path) : Res.json(o);
        }
        if (path.startsWith("/h5/")) return H5Pages.handle(this, r);
        return OtherHosts.handle(this, r);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        r.base = "http://" + host;
        form(ex.getRequestURI().getRawQuery(), r.params);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && ct != null && ct.toLowerCase().startsWith("multipart/")) {
            multipart(body, ct, r);
        } else if (body.length > 0) {
            form(new String(body, UTF8), r.params);
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to params, file parts to files (name -> bytes, plus name + ".filename"). */
    private static void multipart(byte[] body, String ct, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, UTF8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    r.files.put(name, data);
                    r.params.put(name + ".filename", filename);
                } else {
                    r.params.put(name, new String(data, UTF8));
                }
            }
            pos = next;
        }
    }

    /** A quoted attribute of the Content-Disposition header; "name" does not match "filename". */
    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ shared helpers

    static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = reply(0, "成功");
        o.add("data", data);
        return o;
    }

    /** A list reply for one page: page from "page" (from 1), size from "limitPage". */
    static JsonObject paged(List<JsonObject> all, Req r, int defaultLimit) {
        int page = Math.max(1, toInt(r.p("page"), 1));
        int limit = toInt(r.p("limitPage"), defaultLimit);
        if (limit <= 0) limit = defaultLimit;
        int total = all.size();
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(total, page * limit); i++) datas.add(all.get(i));
        JsonObject o = reply(0, total == 0 ? "暂无数据" : "成功");
        o.add("datas", datas);
        JsonObject pg = new JsonObject();
        pg.addProperty("currPage", page);
        pg.addProperty("limitPage", limit);
        pg.addProperty("total", total);
        pg.addProperty("totalPage", (total + limit - 1) / limit);
        o.add("page", pg);
        return o;
    }

    static JsonObject all(List<JsonObject> items) {
        JsonArray datas = new JsonArray();
        for (JsonObject o : items) datas.add(o);
        JsonObject o = reply(0, items.isEmpty() ? "暂无数据" : "成功");
        o.add("datas", datas);
        return o;
    }

    static List<JsonObject> list(JsonObject from, String key) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        JsonArray a = from.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return toInt(s(o, k), 0);
    }

    static int toInt(String v, int def) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double toDouble(String v, double def) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Great-circle distance in km (haversine, mean earth radius). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String km2(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    /** Region codes: 520100 covers 5201xx, 520000 covers 52xxxx; "" covers all. */
    static boolean inRegion(String filter, String region) {
        if (filter.isEmpty()) return true;
        String prefix = filter;
        while (prefix.length() > 2 && prefix.endsWith("00")) prefix = prefix.substring(0, prefix.length() - 2);
        return region.startsWith(prefix);
    }

    static boolean has(String text, String part) {
        return part.isEmpty() || text.toLowerCase().contains(part.toLowerCase());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static int nextId(List<JsonObject> items, int floor) {
        int max = floor - 1;
        for (JsonObject o : items) max = Math.max(max, i(o, "id"));
        return max + 1;
    }

    static String smsType(String type) {
        return type == null ? "" : type.replace("_", "").trim().toLowerCase();
    }

    String newToken() {
        return "tk" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    // ------------------------------------------------------------------ the places of the store

    /** Kinds of place: robot/NearResource type, seed key, sourceType code, label. */
    static final String[][] KINDS = {
            {"scenery", "scenics", "sourceType_1", "景区"},
            {"hotel", "hotels", "sourceType_2", "酒店"},
            {"dining", "foods", "sourceType_6", "美食"},
            {"shopping", "shops", "sourceType_4", "购物"},
            {"recreation", "recreations", "sourceType_5", "娱乐"},
    };

    static String[] kind(String kindOrSourceType) {
        for (String[] k : KINDS) if (k[0].equals(kindOrSourceType) || k[2].equals(kindOrSourceType)) return k;
        return null;
    }

    List<JsonObject> places(String kind) {
        String[] k = kind(kind);
        return k == null ? new ArrayList<JsonObject>() : list(content, k[1]);
    }

    static JsonObject byId(List<JsonObject> items, String idKey, String id) {
        for (JsonObject o : items) if (s(o, idKey).equals(id)) return o;
        return null;
    }

    /** The item a sourceType/reId pair names: places, "line", "activity" (strategy), "news". */
    JsonObject item(String sourceType, String reId) {
        if ("line".equals(sourceType)) return byId(list(content, "lines"), "productId", reId);
        if ("activity".equals(sourceType)) return byId(list(content, "strategies"), "id", reId);
        if ("news".equals(sourceType)) return byId(list(content, "news"), "id", reId);
        String[] k = kind(sourceType);
        return k == null ? null : byId(places(k[0]), "id", reId);
    }

    static String label(String sourceType) {
        if ("line".equals(sourceType)) return "线路";
        if ("activity".equals(sourceType)) return "旅游攻略";
        if ("news".equals(sourceType)) return "新闻资讯";
        String[] k = kind(sourceType);
        return k == null ? sourceType : k[3];
    }

    static String itemName(JsonObject it) {
        String n = s(it, "name");
        if (n.isEmpty()) n = s(it, "productName");
        return n.isEmpty() ? s(it, "title") : n;
    }

    static String itemImage(JsonObject it) {
        for (String k : new String[]{"picture", "cover", "logo"}) if (!s(it, k).isEmpty()) return s(it, k);
        JsonArray imgs = it.getAsJsonArray("productImages");
        return imgs != null && imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "source") : "";
    }

    /** Lowest room price of a hotel, "" when it has no rooms. */
    static String minPrice(JsonObject hotel) {
        int min = Integer.MAX_VALUE;
        for (JsonObject room : list(hotel, "rooms")) min = Math.min(min, i(room, "price"));
        return min == Integer.MAX_VALUE ? "" : String.valueOf(min);
    }

    static String itemPrice(JsonObject it) {
        if (it.has("rooms")) return minPrice(it);
        if (it.has("ticketPrice")) return s(it, "ticketPrice");
        if (it.has("minSellPrice")) return s(it, "minSellPrice");
        return s(it, "price");
    }
}
