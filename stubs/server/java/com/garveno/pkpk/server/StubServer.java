// Stand-in for the game portal's servers (signed API, content API, update file and downloads), run in-process on loopback.
package com.garveno.pkpk.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Answers every endpoint the app calls, from the data in stubs/server/data/portal.json and the files
 * beside it, keeping accounts, comments, reservations, received codes and reports while it runs.
 * <p>
 * Signed API: {@code /Account|Forum|Game|Package|game/<action>} (GET query, POST form or multipart),
 * checked for {@code sign}. Content API: {@code /service/?action=...}, {@code /service//searchGame/},
 * {@code /service//module}, {@code /Push/ReservationsPushQuery}. Update file: {@code /appupdate.htm}.
 * Files: {@code /files/<name>} (with Range; {@code _s}/{@code _y} thumbnails fall back to the image),
 * uploads under {@code /files/up/}, article pages {@code /appin/<id>.htm}. The data directory is the system property {@code pkpk.server.data}, or
 * {@code stubs/server/data} found above the working directory or the class files. Seeded account:
 * {@code tester} / {@code 123456} (uid 10001). Rows per page: {@code pagesize}, else 5.
 */
public class StubServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    /** Rows per page when the request names no pagesize. */
    private static final int PAGE_SIZE = 5;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final File dir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private final JsonObject data;
    private final Map<Integer, JsonObject> games = new LinkedHashMap<Integer, JsonObject>();
    private final Map<Integer, JsonObject> cards = new LinkedHashMap<Integer, JsonObject>();
    private final Map<Integer, List<String>> codes = new HashMap<Integer, List<String>>();
    private final Map<Integer, List<String>> issued = new HashMap<Integer, List<String>>();
    private final Map<Integer, JsonObject> accounts = new LinkedHashMap<Integer, JsonObject>();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final Map<Integer, List<JsonObject>> reservations = new HashMap<Integer, List<JsonObject>>();
    private final Map<Integer, List<JsonObject>> boxes = new HashMap<Integer, List<JsonObject>>();
    /** "gid:uid" to 1 (praised) or 2 (despised). */
    private final Map<String, Integer> ratings = new HashMap<String, Integer>();
    private final List<JsonObject> comments = new ArrayList<JsonObject>();
    private final Map<Integer, List<JsonObject>> replies = new HashMap<Integer, List<JsonObject>>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** Feedback and download reports (Account/Opinion), in arrival order. */
    public final List<Map<String, String>> opinions = new ArrayList<Map<String, String>>();
    /** Version checks (game/updateVersion), in arrival order, with apps decoded to its JSON text. */
    public final List<Map<String, String>> versionChecks = new ArrayList<Map<String, String>>();
    private int nextUid = 20001;
    private int nextCommentId = 1;
    private int nextReplyId = 1;
    private int nextUpload = 1;

    private StubServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), configuredPort()), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(new File(dir, "portal.json").toPath()), UTF8);
        data = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        load();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** The port of the pkpk.server setting when it names one on this machine, else 0 (a free port). */
    private static int configuredPort() {
        String setting = System.getProperty("pkpk.server");
        return setting == null ? 0 : java.net.URI.create(setting).getPort();
    }

    /** Starts a server on the setting's port or a free loopback port, with the data found as the class comment says. */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer(findDataDir());
        s.server.start();
        return s;
    }

    /** {@code http://127.0.0.1:<port>/}, ending in '/'. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private static File findDataDir() {
        String path = System.getProperty("pkpk.server.data");
        if (path != null) {
            return new File(path);
        }
        List<File> starts = new ArrayList<File>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignore) {
        }
        for (File start : starts) {
            for (File d = start; d != null; d = d.getParentFile()) {
                File candidate = new File(d, "stubs/server/data");
                if (new File(candidate, "portal.json").isFile()) {
                    return candidate;
                }
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dpkpk.server.data");
    }

    private void load() {
        for (JsonElement e : data.getAsJsonArray("games")) {
            games.put(e.getAsJsonObject().get("gid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            cards.put(id, c);
            codes.put(id, strings(c.getAsJsonArray("codes")));
            issued.put(id, strings(c.getAsJsonArray("issued")));
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            int uid = a.get("uid").getAsInt();
            accounts.put(uid, a);
            reservations.put(uid, objects(a.getAsJsonArray("reservations")));
            boxes.put(uid, objects(a.getAsJsonArray("box")));
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.add(c);
            replies.put(c.get("id").getAsInt(), objects(c.getAsJsonArray("replies")));
            nextCommentId = Math.max(nextCommentId, c.get("id").getAsInt() + 1);
            for (JsonObject r : replies.get(c.get("id").getAsInt())) {
                nextReplyId = Math.max(nextReplyId, r.get("id").getAsInt() + 1);
            }
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<String>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- transport

    /** One request: its path, its string params (query and body) and its file parts. */
    static class Req {
        String path;
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final Map<String, String> fileNames = new LinkedHashMap<String, String>();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        String get(String key) {
            return params.get(key);
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            String p = r.path;
            if (p.startsWith("/files/")) {
                serveFile(ex, p.substring("/files/".length()));
            } else if (p.startsWith("/appin/")) {
                articlePage(ex, intOf(p.substring("/appin/".length()).replace(".htm", "")));
            } else if (p.equals("/appupdate.htm")) {
                send(ex, 200, "text/html; charset=utf-8", gson.toJson(data.get("update")).getBytes(UTF8));
            } else if (p.startsWith("/service/")) {
                answer(ex, content(r, p.substring("/service".length()).replace("/", "")));
            } else if (p.equals("/Push/ReservationsPushQuery")) {
                answer(ex, pushQuery(r));
            } else if (p.matches("/(Account|Forum|Game|Package|game)/\\w+")) {
                answer(ex, signed(r, p.substring(1)));
            } else {
                send(ex, 404, "text/plain", ("no such path " + p).getBytes(UTF8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""), r);
        } else if (body.length > 0) {
            parseForm(new String(body, LATIN1), r.params);
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Multipart as async-http writes it: text parts become params, parts with a filename files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, LATIN1);
        String delimiter = "--" + boundary;
        for (String part : all.split(java.util.regex.Pattern.quote(delimiter))) {
            if (part.startsWith("--") || part.trim().isEmpty()) {
                continue;
            }
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = new String(part.substring(0, end).getBytes(LATIN1), UTF8);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerAttribute(headers, "name");
            String fileName = headerAttribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                r.fileNames.put(name, fileName);
                r.files.put(name, content.getBytes(LATIN1));
            } else {
                r.params.put(name, new String(content.getBytes(LATIN1), UTF8));
            }
        }
    }

    private static String headerAttribute(String headers, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void answer(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Data files and uploads, with a single "bytes=N-" range as the download provider asks. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        // thumbnails: a_s.png / a_y.png are served from a.png
        for (String n : new String[]{name, name.replaceAll("_[sy](\\.\\w+)$", "$1")}) {
            File f = new File(dir, "files/" + n);
            if (bytes == null) {
                bytes = uploads.containsKey(n) ? uploads.get(n)
                        : !n.contains("..") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", ("no such file " + name).getBytes(UTF8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") ? "image/jpeg"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : lower.endsWith(".zip") ? "application/zip" : lower.endsWith(".amr") ? "audio/amr"
                : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= bytes.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            byte[] rest = new byte[bytes.length - from];
            System.arraycopy(bytes, from, rest, 0, rest.length);
            send(ex, 206, type, rest);
            return;
        }
        send(ex, 200, type, bytes);
    }

    private void articlePage(HttpExchange ex, int id) throws IOException {
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsInt() == id) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + str(a, "title") + "</title></head><body><h3>"
                        + str(a, "title") + "</h3><p>" + str(a, "addtime") + "</p><p>" + str(a, "body") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF8));
                return;
            }
        }
        send(ex, 404, "text/plain", "no such article".getBytes(UTF8));
    }

    // ---------------------------------------------------------------- envelopes and helpers

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        o.add("Message", JsonNull.INSTANCE);
        o.add("data", payload == null ? new JsonObject() : payload);
        return o;
    }

    private static JsonObject fail(String code, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("Code", code);
        message.addProperty("Content", content);
        JsonObject o = new JsonObject();
        o.addProperty("Success", false);
        o.add("Message", message);
        return o;
    }

    /** The page of rows that pageindex (or PageIndex) and pagesize ask for. */
    private static JsonArray page(List<? extends JsonElement> rows, Req r) {
        int page = Math.max(1, r.getInt("pageindex", r.getInt("PageIndex", 1)));
        int size = r.getInt("pagesize", PAGE_SIZE);
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            array.add(rows.get(i));
        }
        return array;
    }

    /** ListResponse: {Success, Message, data: {total, Rows}}. */
    private static JsonObject listPage(List<? extends JsonElement> rows, Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("total", rows.size());
        d.add("Rows", page(rows, r));
        return ok(d);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key));
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void bump(JsonObject o, String key, int delta) {
        o.addProperty(key, o.get(key).getAsInt() + delta);
    }

    // ---------------------------------------------------------------- model rows

    /** Game as the app's Game model reads it (downUrl/appDataUrl are "title,url" lines). */
    private JsonObject gameRow(JsonObject g) {
        JsonObject o = copy(g, "gameName", "gid", "icon", "packageName", "versionNumber", "packageSize", "iType",
                "intro", "praise", "despise", "downloads", "language", "versions");
        o.addProperty("downUrl", "本地下载," + str(g, "apk"));
        if (g.has("data")) {
            o.addProperty("appDataUrl", "数据包," + str(g, "data"));
        }
        return o;
    }

    private List<JsonObject> gameRows(List<Integer> ids) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (int id : ids) {
            if (games.containsKey(id)) {
                rows.add(gameRow(games.get(id)));
            }
        }
        return rows;
    }

    private List<Integer> listIds(String name) {
        List<Integer> ids = new ArrayList<Integer>();
        JsonArray array = data.getAsJsonObject("lists").getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    private JsonObject searchRow(JsonObject g) {
        return copy(g, "gid", "gameName", "icon", "packageSize", "praise", "despise", "downloads");
    }

    private JsonObject cardRow(JsonObject c) {
        JsonObject o = copy(c, "id", "gid", "cardName", "ServerRange", "status", "eTime", "sTime", "cType");
        JsonObject g = games.get(c.get("gid").getAsInt());
        o.addProperty("gameName", str(g, "gameName"));
        o.addProperty("icon", str(g, "icon"));
        int id = c.get("id").getAsInt();
        o.addProperty("cardCount", codes.get(id).size() + issued.get(id).size());
        o.addProperty("lostCount", codes.get(id).size());
        return o;
    }

    private JsonObject subjectRow(JsonObject c) {
        JsonObject o = copy(c, "id", "columnid", "avatar", "username", "rType", "postTime", "fromCity", "contents",
                "replyContent", "voiceFile", "voiceTime", "attachment", "praise", "despise");
        o.addProperty("reply", replies.get(c.get("id").getAsInt()).size());
        return o;
    }

    private JsonObject accountInfo(JsonObject a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.get("uid").getAsInt());
        o.addProperty("account", str(a, "account"));
        o.addProperty("nickname", str(a, "nickname"));
        o.addProperty("groupid", 1);
        o.addProperty("avatar", str(a, "avatar"));
        o.addProperty("PKB", 0);
        o.addProperty("integration", 0);
        o.addProperty("Email", str(a, "Email"));
        o.addProperty("gender", a.has("gender") ? a.get("gender").getAsInt() : 0);
        o.addProperty("signature", str(a, "signature"));
        o.addProperty("isLock", false);
        o.addProperty("isTemp", a.get("isTemp").getAsBoolean());
        o.addProperty("loginNumber", a.has("loginNumber") ? a.get("loginNumber").getAsInt() : 0);
        o.addProperty("lastLoginTime", str(a, "lastLoginTime"));
        o.addProperty("lastLoginIPaddress", "127.0.0.1");
        o.addProperty("isReceiveServerMeg", true);
        o.addProperty("isReceiveMemberMeg", true);
        o.addProperty("isRing", true);
        JsonObject info = new JsonObject();
        info.addProperty("realName", "");
        info.addProperty("cardNumber", "");
        info.addProperty("telphone", str(a, "telphone"));
        info.addProperty("address", "");
        info.addProperty("intro", str(a, "summary"));
        info.addProperty("registerTime", str(a, "registerTime"));
        info.addProperty("registerIPaddress", "127.0.0.1");
        info.addProperty("registerType", a.get("isTemp").getAsBoolean() ? 0 : 1);
        o.add("info", info);
        o.addProperty("token", token);
        return o;
    }

    // ---------------------------------------------------------------- signed API

    /** sign = md5(k=v&k=v&) over every string param but sign, keys sorted (ApiParams.sign). */
    private static boolean signOk(Req r) {
        String sign = r.get("sign");
        if (sign == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(r.params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        return sign.equalsIgnoreCase(md5(sb.toString()));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account of the request's token; null when the token is missing, unknown, or not accountid's. */
    private JsonObject user(Req r) {
        Integer uid = r.get("token") == null ? null : tokens.get(r.get("token"));
        if (uid == null) {
            return null;
        }
        int accountId = r.getInt("accountid", -1);
        return accountId > 0 && accountId != uid ? null : accounts.get(uid);
    }

    private String newToken(int uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    private JsonObject findAccount(String name) {
        for (JsonObject a : accounts.values()) {
            if (!a.get("isTemp").getAsBoolean() && name.equals(str(a, "account"))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject newAccount(boolean temp) {
        int uid = nextUid++;
        JsonObject a = new JsonObject();
        a.addProperty("uid", uid);
        a.addProperty("isTemp", temp);
        a.addProperty("account", temp ? "temp" + uid : "");
        a.addProperty("nickname", "玩家" + uid);
        a.addProperty("gender", 0);
        a.addProperty("signature", "sig-" + uid);
        a.addProperty("registerTime", now());
        accounts.put(uid, a);
        reservations.put(uid, new ArrayList<JsonObject>());
        boxes.put(uid, new ArrayList<JsonObject>());
        return a;
    }

    private String storeUpload(String prefix, String fileName, byte[] bytes) {
        String name = "up/" + (nextUpload++) + "_" + prefix + (fileName == null ? "file" : fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, bytes);
        return base + "files/" + name;
    }

    private JsonObject signed(Req r, String action) throws IOException {
        if (!signOk(r)) {
            return fail("1001", "签名错误");
        }
        JsonObject u = user(r);
        String token = r.get("token");
        switch (action) {
            case "Account/tempAccount": {
                JsonObject a = null;
                for (JsonObject x : accounts.values()) {
                    if (x.get("isTemp").getAsBoolean() && r.get("imei") != null && r.get("imei").equals(str(x, "imei"))) {
                        a = x;
                    }
                }
                if (a == null) {
                    a = newAccount(true);
                    a.addProperty("imei", r.get("imei"));
                }
                return ok(accountInfo(a, newToken(a.get("uid").getAsInt())));
            }
            case "Account/register":
            case "Account/tempToformal": {
                boolean bind = action.endsWith("tempToformal");
                if (bind && u == null) {
                    return fail("1002", "请先登录");
                }
                if (bind && !u.get("isTemp").getAsBoolean()) {
                    return fail("1005", "该账号已是正式账号");
                }
                String name = r.get("account");
                if (isEmpty(name) || isEmpty(r.get("password"))) {
                    return fail("1004", "账号和密码不能为空");
                }
                if (findAccount(name) != null) {
                    return fail("1006", "账号已存在");
                }
                JsonObject a = bind ? u : newAccount(false);
                a.addProperty("isTemp", false);
                a.addProperty("account", name);
                a.addProperty("password", r.get("password"));
                a.addProperty("Email", r.get("email"));
                a.addProperty("imei", r.get("imei"));
                return ok(accountInfo(a, bind ? token : newToken(a.get("uid").getAsInt())));
            }
            case "Account/login": {
                JsonObject a = r.get("account") == null ? null : findAccount(r.get("account"));
                if (a == null || !str(a, "password").equals(r.get("password"))) {
                    return fail("1003", "账号或密码错误");
                }
                a.addProperty("loginNumber", (a.has("loginNumber") ? a.get("loginNumber").getAsInt() : 0) + 1);
                a.addProperty("lastLoginTime", now());
                return ok(accountInfo(a, newToken(a.get("uid").getAsInt())));
            }
            case "Account/Opinion": {
                if (isEmpty(r.get("content"))) {
                    return fail("1004", "内容不能为空");
                }
                Map<String, String> opinion = new LinkedHashMap<String, String>(r.params);
                opinion.remove("sign");
                opinion.put("time", now());
                opinions.add(opinion);
                return ok(null);
            }
            case "Forum/topicPraise":
            case "Forum/topicDespise": {
                JsonObject c = comment(r.getInt("id", -1));
                if (c == null) {
                    return fail("1007", "评论不存在");
                }
                bump(c, action.endsWith("Praise") ? "praise" : "despise", 1);
                return ok(null);
            }
            case "Forum/topicQuery": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (comments.get(i).get("columnid").getAsInt() == r.getInt("columnid", -1)) {
                        rows.add(subjectRow(comments.get(i)));
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", rows.size());
                d.add("Topic", page(rows, r));
                return ok(d);
            }
            case "Forum/replyQuery": {
                JsonObject c = comment(r.getInt("subjectid", -1));
                if (c == null) {
                    return fail("1007", "评论不存在");
                }
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject x : replies.get(c.get("id").getAsInt())) {
                    rows.add(copy(x, "id", "username", "replyName", "rType", "avatar", "contents", "replyTime", "fromCity",
                            "voiceFile", "voiceTime", "attachment"));
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", rows.size());
                d.add("Reply", page(rows, r));
                return ok(d);
            }
            case "Game/download": {
                JsonObject g = games.get(r.getInt("gameid", -1));
                if (g == null) {
                    return fail("1008", "游戏不存在");
                }
                bump(g, "downloads", 1);
                return ok(null);
            }
            case "game/updateVersion":
                return updateVersion(r);
            default:
                break;
        }
        // everything below acts on the caller's account
        if (u == null) {
            return fail("1002", "请先登录");
        }
        int uid = u.get("uid").getAsInt();
        switch (action) {
            case "Account/updateAccount":
                for (String key : new String[]{"nickname", "summary", "telphone", "imei"}) {
                    if (r.get(key) != null) {
                        u.addProperty(key, r.get(key));
                    }
                }
                if (r.getInt("gender", -1) >= 0) {
                    u.addProperty("gender", r.getInt("gender", 0));
                }
                return ok(accountInfo(u, token));
            case "Account/uploadAvatar": {
                if (!r.files.containsKey("photo")) {
                    return fail("1004", "请选择头像");
                }
                u.addProperty("avatar", storeUpload("avatar" + uid + "_", r.fileNames.get("photo"), r.files.get("photo")));
                JsonObject d = new JsonObject();
                d.addProperty("avatar", str(u, "avatar"));
                return ok(d);
            }
            case "Forum/topicAdd":
            case "Forum/replyAdd": {
                boolean isReply = action.endsWith("replyAdd");
                JsonObject topic = isReply ? comment(r.getInt("topicid", -1)) : null;
                if (isReply ? topic == null : !games.containsKey(r.getInt("columnid", -1))) {
                    return fail("1007", isReply ? "评论不存在" : "游戏不存在");
                }
                if (isEmpty(r.get("content")) && !r.files.containsKey("voice_file")) {
                    return fail("1004", "内容不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", isReply ? nextReplyId++ : nextCommentId++);
                c.addProperty("uid", uid);
                c.addProperty("username", isEmpty(str(u, "nickname")) ? str(u, "account") : str(u, "nickname"));
                c.addProperty("avatar", str(u, "avatar"));
                c.addProperty("rType", r.getInt("rtype", 1));
                c.addProperty("fromCity", "本地");
                c.addProperty("contents", r.get("content") == null ? "" : r.get("content"));
                c.addProperty(isReply ? "replyTime" : "postTime", now());
                StringBuilder pictures = new StringBuilder();
                for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                    String url = storeUpload("", r.fileNames.get(f.getKey()), f.getValue());
                    if (f.getKey().equals("voice_file")) {
                        c.addProperty("voiceFile", url);
                        c.addProperty("voiceTime", r.getInt("voicetime", 0));
                    } else {
                        pictures.append(pictures.length() > 0 ? "," : "").append(url);
                    }
                }
                if (pictures.length() > 0) {
                    c.addProperty("attachment", pictures.toString());
                }
                if (isReply) {
                    c.addProperty("replyName", r.get("replyname") == null ? "" : r.get("replyname"));
                    replies.get(topic.get("id").getAsInt()).add(c);
                } else {
                    c.addProperty("columnid", r.getInt("columnid", -1));
                    c.addProperty("praise", 0);
                    c.addProperty("despise", 0);
                    comments.add(c);
                    replies.put(c.get("id").getAsInt(), new ArrayList<JsonObject>());
                }
                return ok(null);
            }
            case "Game/Reservations": {
                JsonObject g = games.get(r.getInt("gameid", -1));
                if (g == null) {
                    return fail("1008", "游戏不存在");
                }
                if (reservation(uid, g.get("gid").getAsInt()) != null) {
                    return fail("1009", "已预约过该游戏");
                }
                JsonObject x = new JsonObject();
                x.addProperty("gameid", g.get("gid").getAsInt());
                x.addProperty("Status", 0);
                reservations.get(uid).add(x);
                return ok(null);
            }
            case "Game/ReservationsQuery": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject x : reservations.get(uid)) {
                    JsonObject g = games.get(x.get("gameid").getAsInt());
                    JsonObject o = new JsonObject();
                    o.addProperty("GameId", g.get("gid").getAsInt());
                    o.addProperty("ApkUrl", str(g, "apk"));
                    o.addProperty("GameName", str(g, "gameName"));
                    o.addProperty("IcoUrl", str(g, "icon"));
                    int votes = g.get("praise").getAsInt() + g.get("despise").getAsInt();
                    o.addProperty("GameSource", votes == 0 ? 0 : Math.round(g.get("praise").getAsInt() * 100f / votes) / 10f);
                    o.addProperty("Status", x.get("Status").getAsInt());
                    rows.add(o);
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", rows.size());
                d.add("reserveList", page(rows, r));
                return ok(d);
            }
            case "Game/updateReservationsStatus":
            case "Game/delReservations": {
                JsonObject x = reservation(uid, r.getInt("gameid", -1));
                if (x == null) {
                    return fail("1010", "未预约该游戏");
                }
                if (action.endsWith("Status")) {
                    x.addProperty("Status", r.getInt("status", 0));
                } else {
                    reservations.get(uid).remove(x);
                }
                return ok(null);
            }
            case "Package/Receive": {
                JsonObject c = cards.get(r.getInt("packageid", -1));
                if (c == null) {
                    return fail("1011", "礼包不存在");
                }
                int id = c.get("id").getAsInt();
                if (c.get("status").getAsInt() == 3) {
                    return fail("1012", "活动已结束");
                }
                for (JsonObject x : boxes.get(uid)) {
                    if (x.get("packageid").getAsInt() == id) {
                        return fail("1013", "您已领取过该礼包");
                    }
                }
                if (codes.get(id).isEmpty()) {
                    return fail("1014", "礼包已领完");
                }
                String key = codes.get(id).remove(0);
                issued.get(id).add(key);
                JsonObject x = new JsonObject();
                x.addProperty("packageid", id);
                x.addProperty("key", key);
                x.addProperty("time", now());
                boxes.get(uid).add(x);
                JsonObject d = new JsonObject();
                d.addProperty("key", key);
                return ok(d);
            }
            case "Package/RandomPackage": {
                JsonObject c = cards.get(r.getInt("packageid", -1));
                if (c == null) {
                    return fail("1011", "礼包不存在");
                }
                List<String> handedOut = issued.get(c.get("id").getAsInt());
                if (handedOut.isEmpty()) {
                    return fail("1015", "暂无可淘的号");
                }
                JsonObject d = new JsonObject();
                d.addProperty("key", handedOut.get(random.nextInt(handedOut.size())));
                return ok(d);
            }
            case "Package/delReceive": {
                for (JsonObject x : boxes.get(uid)) {
                    if (x.get("packageid").getAsInt() == r.getInt("packageid", -1)) {
                        boxes.get(uid).remove(x);
                        return ok(null);
                    }
                }
                return fail("1016", "卡箱中没有该礼包");
            }
            case "Package/ReceiveQuery": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                List<JsonObject> box = boxes.get(uid);
                for (int i = box.size() - 1; i >= 0; i--) {
                    JsonObject o = cardRow(cards.get(box.get(i).get("packageid").getAsInt()));
                    o.addProperty("cardNumber", str(box.get(i), "key"));
                    rows.add(o);
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", rows.size());
                d.add("packages", page(rows, r));
                return ok(d);
            }
            default:
                return fail("1000", "未知接口 " + action);
        }
    }

    private JsonObject comment(int id) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    private JsonObject reservation(int uid, int gid) {
        for (JsonObject x : reservations.get(uid)) {
            if (x.get("gameid").getAsInt() == gid) {
                return x;
            }
        }
        return null;
    }

    /**
     * apps is JSON [{appTitle, packageName, versionNumber}] URL-encoded once more than the wire. Known
     * games among them come back as SGame rows: all of them when isfull=1, else those with a newer
     * version; none for rtype=1 (the app was removed).
     */
    private JsonObject updateVersion(Req r) throws UnsupportedEncodingException {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        String apps = r.get("apps");
        Map<String, String> check = new LinkedHashMap<String, String>(r.params);
        check.remove("sign");
        if (apps != null) {
            check.put("apps", URLDecoder.decode(apps, "UTF-8"));
        }
        versionChecks.add(check);
        if (r.getInt("rtype", 0) != 1 && apps != null) {
            for (JsonElement e : new JsonParser().parse(URLDecoder.decode(apps, "UTF-8")).getAsJsonArray()) {
                JsonObject app = e.getAsJsonObject();
                for (JsonObject g : games.values()) {
                    int latest = intOf(str(g, "versionNumber"));
                    if (str(g, "packageName").equals(str(app, "packageName"))
                            && (r.getInt("isfull", 0) == 1 || latest > app.get("versionNumber").getAsInt())) {
                        JsonObject o = copy(g, "gid", "gameName", "icon", "packageSize", "versions");
                        o.addProperty("pn", str(g, "packageName"));
                        o.addProperty("vn", latest);
                        o.addProperty("downUrl", "本地下载," + str(g, "apk"));
                        rows.add(o);
                    }
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", rows.size());
        d.add("Rows", new Gson().toJsonTree(rows));
        return ok(d);
    }

    // ---------------------------------------------------------------- content API

    private JsonElement content(Req r, String sub) {
        int mid = r.getInt("mid", -1);
        if (sub.equals("searchGame")) {
            String k = r.get("k") == null ? "" : r.get("k").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject g : games.values()) {
                if (!k.isEmpty() && (str(g, "gameName").toLowerCase().contains(k) || str(g, "normalName").toLowerCase().contains(k))) {
                    rows.add(searchRow(g));
                }
            }
            return listPage(rows, r);
        }
        if (sub.equals("module")) {
            return ok(new Gson().toJsonTree(gameRows(listIds(String.valueOf(mid)))));
        }
        String action = r.get("action") == null ? "" : r.get("action");
        switch (action) {
            case "index_jp":
            case "index_dj": {
                List<JsonObject> rows = gameRows(listIds(action));
                if (r.get("pageindex") != null) {
                    return listPage(rows, r);
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", rows.size());
                d.add("slide", data.getAsJsonObject("slides").get(action));
                List<Integer> recomm = new ArrayList<Integer>();
                for (JsonElement e : data.getAsJsonObject("recomm").getAsJsonArray(action)) {
                    recomm.add(e.getAsInt());
                }
                d.add("recomm", new Gson().toJsonTree(gameRows(recomm)));
                d.add("Rows", page(rows, r));
                return ok(d);
            }
            case "getJson":
                return mid == 81 ? data.get("tj") : new JsonArray();
            case "listPage": {
                if (mid == 79) {
                    List<JsonObject> rows = new ArrayList<JsonObject>();
                    for (int id : listIds("79")) {
                        rows.add(searchRow(games.get(id)));
                    }
                    return listPage(rows, r);
                }
                if (mid == 195) {
                    return listPage(objects(data.getAsJsonArray("topics")), r);
                }
                if (mid == 90) {
                    return listPage(objects(data.getAsJsonObject("slides").getAsJsonArray("90")), r);
                }
                return listPage(gameRows(listIds(String.valueOf(mid))), r);
            }
            case "listConfig": {
                JsonArray categories = new JsonArray();
                if ("Category".equals(r.get("name"))) {
                    JsonArray titles = data.getAsJsonArray("categories");
                    for (int i = 0; i < titles.size(); i++) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", i + 1);
                        o.add("Title", titles.get(i));
                        categories.add(o);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("data", categories);
                return o;
            }
            case "cate_game": {
                // mid 69: online games (iType 2), 68: the others, 98: all
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject g : games.values()) {
                    boolean online = g.get("iType").getAsInt() == 2;
                    if (g.get("categoryid").getAsInt() == r.getInt("cid", -1)
                            && (mid == 69 ? online : mid != 68 || !online)) {
                        rows.add(gameRow(g));
                    }
                }
                return listPage(rows, r);
            }
            case "about_game": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject g : games.values()) {
                    if (str(g, "normalName").equalsIgnoreCase(r.get("normalName") == null ? "" : r.get("normalName"))) {
                        rows.add(gameRow(g));
                    }
                }
                return listPage(rows, r);
            }
            case "game":
                return gameDetail(r.getInt("id", -1), r.getInt("accountid", -1));
            case "game_Praises":
            case "game_Despise": {
                JsonObject g = games.get(r.getInt("gid", -1));
                int accountId = r.getInt("accountid", -1);
                if (g == null) {
                    return fail("1008", "游戏不存在");
                }
                if (!accounts.containsKey(accountId)) {
                    return fail("1002", "请先登录");
                }
                String key = g.get("gid").getAsInt() + ":" + accountId;
                int vote = action.equals("game_Praises") ? 1 : 2;
                Integer old = ratings.get(key);
                if (old == null || old != vote) {
                    if (old != null) {
                        bump(g, old == 1 ? "praise" : "despise", -1);
                    }
                    bump(g, vote == 1 ? "praise" : "despise", 1);
                    ratings.put(key, vote);
                }
                return ok(null);
            }
            case "game_server": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                boolean byGame = r.get("gid") != null;
                for (JsonObject s : objects(data.getAsJsonArray("servers"))) {
                    if (!byGame || s.get("gid").getAsInt() == r.getInt("gid", -1)) {
                        JsonObject o = copy(s, "gid", "ServerRange", "sTime");
                        o.addProperty("gameName", str(games.get(s.get("gid").getAsInt()), "gameName"));
                        o.addProperty("icon", str(games.get(s.get("gid").getAsInt()), "icon"));
                        rows.add(o);
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return str(b, "sTime").compareTo(str(a, "sTime"));
                    }
                });
                if (r.getInt("top", 0) > 0 && rows.size() > r.getInt("top", 0)) {
                    rows = rows.subList(0, r.getInt("top", 0));
                }
                // a game without servers fails, so the app shows the top servers instead
                return byGame && rows.isEmpty() ? fail("1017", "暂无开服信息") : listPage(rows, r);
            }
            case "listArticle": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                boolean byGame = r.get("gid") != null;
                List<JsonObject> articles = objects(data.getAsJsonArray("articles"));
                for (int i = articles.size() - 1; i >= 0; i--) {
                    JsonObject a = articles.get(i);
                    if (a.get("cid").getAsInt() == r.getInt("cid", -1)
                            && (!byGame || a.get("gid").getAsInt() == r.getInt("gid", -1))) {
                        rows.add(copy(a, "id", "title", "addtime"));
                    }
                }
                // a game without articles fails, so the app shows the general list instead
                return byGame && rows.isEmpty() ? fail("1018", "暂无文章") : listPage(rows, r);
            }
            case "listCard":
            case "listCardAmoyNo": {
                String name = r.get("name") == null ? "" : r.get("name").trim().toLowerCase();
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : cards.values()) {
                    JsonObject row = cardRow(c);
                    boolean match = action.equals("listCardAmoyNo") ? !issued.get(c.get("id").getAsInt()).isEmpty()
                            : mid == 183 ? !name.isEmpty() && (str(row, "cardName").toLowerCase().contains(name)
                                    || str(row, "gameName").toLowerCase().contains(name))
                            : (r.get("cType") == null || c.get("cType").getAsInt() == r.getInt("cType", -1))
                                    && (r.get("gid") == null || c.get("gid").getAsInt() == r.getInt("gid", -1));
                    if (match) {
                        rows.add(row);
                    }
                }
                return listPage(rows, r);
            }
            case "card_2": {
                JsonObject c = cards.get(r.getInt("id", -1));
                JsonObject o = new JsonObject();
                if (c != null) {
                    JsonObject card = cardRow(c);
                    for (String key : new String[]{"amoyNoTime", "Intro", "addtime"}) {
                        card.add(key, c.get(key));
                    }
                    card.addProperty("isUsed", "0");
                    JsonArray list = new JsonArray();
                    list.add(gameRow(games.get(c.get("gid").getAsInt())));
                    card.add("game", list);
                    o.add("data", card);
                }
                return o;
            }
            default:
                return fail("1000", "未知接口 " + action);
        }
    }

    private JsonObject gameDetail(int gid, int accountId) {
        JsonObject g = games.get(gid);
        if (g == null) {
            return fail("1008", "游戏不存在");
        }
        JsonObject d = copy(g, "gid", "gameName", "normalName", "addtime", "versions", "language", "icon", "categoryid",
                "praise", "despise", "packageSize", "Stars", "developers", "themes", "intro", "iType", "uri", "lastUpdate");
        d.addProperty("status", 1);
        d.addProperty("edition", intOf(str(g, "versionNumber")));
        d.addProperty("apkUrl", str(g, "apk"));
        String downUrl = "本地下载," + str(g, "apk");
        if (g.has("data")) {
            d.addProperty("zipUrl", str(g, "data"));
            d.addProperty("appDataUrl", "数据包," + str(g, "data"));
            JsonObject pack = new JsonObject();
            pack.addProperty("id", gid);
            pack.addProperty("packageSize", str(g, "dataSize"));
            pack.addProperty("downUrl", str(g, "data"));
            pack.addProperty("packagePath", "pkpkdata/" + str(g, "packageName"));
            pack.addProperty("Intro", "数据包");
            d.add("Package", pack);
        }
        boolean news = false, guides = false, servers = false;
        for (JsonObject a : objects(data.getAsJsonArray("articles"))) {
            if (a.get("gid").getAsInt() == gid) {
                news |= a.get("cid").getAsInt() == 111;
                guides |= a.get("cid").getAsInt() == 110;
            }
        }
        for (JsonObject s : objects(data.getAsJsonArray("servers"))) {
            servers |= s.get("gid").getAsInt() == gid;
        }
        d.addProperty("ThereNews", news);
        d.addProperty("ThereGL", guides);
        d.addProperty("ThereServer", servers);
        Integer vote = ratings.get(gid + ":" + accountId);
        d.addProperty("Praises_Despise_status", vote == null ? 0 : vote);
        JsonObject info = new JsonObject();
        info.addProperty("englishName", str(g, "normalName"));
        info.addProperty("versionNumber", str(g, "versionNumber"));
        info.addProperty("lastUpdate", str(g, "lastUpdate"));
        info.addProperty("packageName", str(g, "packageName"));
        info.addProperty("downUrl", downUrl);
        StringBuilder shots = new StringBuilder();
        for (String s : strings(g.getAsJsonArray("shots"))) {
            shots.append(shots.length() > 0 ? "," : "").append(s);
        }
        info.addProperty("attachments", shots.toString());
        info.addProperty("downIntro", "");
        info.addProperty("isNetwork", g.get("iType").getAsInt() == 2);
        d.add("info", info);
        return ok(d);
    }

    /** Member messages of games the account reserved with notice on, system messages for all; only ids above sid. */
    private JsonObject pushQuery(Req r) {
        int sid = r.getInt("sid", 0);
        List<JsonObject> reserved = reservations.get(r.getInt("accountid", -1));
        JsonArray member = new JsonArray();
        JsonArray system = new JsonArray();
        for (JsonObject m : objects(data.getAsJsonArray("push"))) {
            if (m.get("id").getAsInt() <= sid) {
                continue;
            }
            JsonObject o = copy(m, "id", "contents");
            JsonObject g = games.get(m.get("gid").getAsInt());
            o.addProperty("gameName", g != null ? str(g, "gameName") : str(m, "gameName"));
            if (str(m, "kind").equals("System")) {
                system.add(o);
            } else if (reserved != null) {
                for (JsonObject x : reserved) {
                    if (x.get("gameid").getAsInt() == m.get("gid").getAsInt() && x.get("Status").getAsInt() == 1) {
                        member.add(o);
                    }
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("Member", member);
        d.add("System", system);
        return ok(d);
    }
}
