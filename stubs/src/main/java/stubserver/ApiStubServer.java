// Stand-in for the app's own REST server (www.api-host.example:5883, the AppConfig URLs, help/report pages, the lottery page, Aliyun log posts).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the app's REST server (see UrlProvider / AppConfig), on 127.0.0.1. Lists, prices,
 * coupons and help pages come from stubs/server/data.json, where "{base}" stands for this server's
 * base URL; media files are served from stubs/server/files/, the web-font service's fonts from
 * target/fonts/ (build/fonts.sh). Logins, orders, feedback, error
 * reports and posted log groups are kept in memory and can be read back (accessors, or GET
 * /stub/logins, /stub/orders, /stub/feedback, /stub/errors, /stub/logs).
 * The enc/ and mmList answers carry the JSON of data.json's user info, cartoons and voice effects
 * as strings, unencrypted: the native stand-in (stubs/native) hands them on as it reads them.
 * The user is not VIP, unless a test's own call to setVipForNextLogins makes the next logins VIP.
 */
public final class ApiStubServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String baseUrl;
    private static File dir;
    private static JsonObject data;
    private static volatile boolean errorAnswers;
    private static volatile long vipExpireTime;

    private static final List<Map<String, String>> logins = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> errorReports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** token -> openid of every session not logged out, and openid -> its newest token. */
    private static final Map<String, String> sessions = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private static final Map<String, String> newestToken = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** token -> user info of each session that logged in as a VIP. */
    private static final Map<String, JsonObject> vipUsers = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());

    private ApiStubServer() {
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the data in stubs/server (or -Dstubserver.dir); returns the base URL. */
    public static String start(int port) throws IOException {
        return start(port, new File(System.getProperty("stubserver.dir", "stubs/server")));
    }

    public static synchronized String start(int port, File dataDir) throws IOException {
        stop();
        dir = dataDir;
        Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, "data.json").toPath()), UTF8);
        try {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        errorAnswers = false;
        vipExpireTime = 0;
        vipUsers.clear();
        logins.clear();
        orders.clear();
        feedback.clear();
        errorReports.clear();
        logs.clear();
        sessions.clear();
        newestToken.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    if (errorAnswers) {
                        send(exchange, 500, "application/json", bytes(reply(-1, "server error", null)));
                        return;
                    }
                    dispatch(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "application/json", bytes(reply(-1, String.valueOf(e), null)));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A test's own call: every request gets an error answer (HTTP 500, ret -1) until the next start. */
    public static void answerErrors(boolean on) {
        errorAnswers = on;
    }

    /**
     * A test's own call: every login from now until the next start is of a VIP user whose
     * membership began at the login and ends at expireTime (ms since 1970); 0 ends it.
     */
    public static void setVipForNextLogins(long expireTime) {
        vipExpireTime = expireTime;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static List<Map<String, String>> getLogins() {
        return copy(logins);
    }

    public static List<Map<String, String>> getOrders() {
        return copy(orders);
    }

    public static List<Map<String, String>> getFeedback() {
        return copy(feedback);
    }

    public static List<Map<String, String>> getErrorReports() {
        return copy(errorReports);
    }

    /** Each entry: logstore, contentType, body (text of the posted bytes). */
    public static List<Map<String, String>> getLogs() {
        return copy(logs);
    }

    /** Usage: ApiStubServer [port, default 5883] [data dir, default stubs/server]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5883;
        String url = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("ApiStubServer listening on " + url);
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        synchronized (list) {
            return new ArrayList<Map<String, String>>(list);
        }
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readBody(exchange);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(new String(body, UTF8)));
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host == null ? baseUrl : "http://" + host + "/";
        boolean post = "POST".equals(exchange.getRequestMethod());

        if (path.startsWith("files/")) {
            File file = new File(new File(dir, "files"), path.substring("files/".length()));
            if (path.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", bytes("not found"));
            } else {
                send(exchange, 200, mediaType(file.getName()), Files.readAllBytes(file.toPath()));
            }
            return;
        }
        if (path.startsWith("pageCode/")) {
            JsonObject page = data.getAsJsonObject("helpPages").getAsJsonObject(path.substring("pageCode/".length()));
            if (page == null) {
                send(exchange, 404, "text/html; charset=utf-8", bytes("<html><body>not found</body></html>"));
            } else {
                String title = page.get("title").getAsString();
                send(exchange, 200, "text/html; charset=utf-8", bytes("<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + page.get("body").getAsString() + "</p></body></html>"));
            }
            return;
        }
        if ("index.html".equals(path)) {
            // The lottery page (UrlProvider.getLotteryUrl): its button hands the page's refer and code to the app.
            JsonObject page = data.getAsJsonObject("lotteryPage");
            String title = page.get("title").getAsString();
            send(exchange, 200, "text/html; charset=utf-8", bytes("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>" + page.get("body").getAsString()
                    + "</p><button onclick='PayJsBridge.goPayAct(" + page.get("refer") + ", " + page.get("lotteryCode") + ")'>"
                    + page.get("button").getAsString() + "</button></body></html>"));
            return;
        }
        if (path.startsWith("logstores/")) {
            String logstore = path.split("/")[1];
            if (post) {
                Map<String, String> entry = new LinkedHashMap<String, String>();
                entry.put("logstore", logstore);
                entry.put("contentType", type);
                entry.put("body", new String(body, UTF8));
                logs.add(entry);
                json(exchange, base, reply(0, "ok", null));
            } else {
                List<Map<String, String>> found = new ArrayList<Map<String, String>>();
                for (Map<String, String> entry : getLogs()) {
                    if (logstore.equals(entry.get("logstore"))) {
                        found.add(entry);
                    }
                }
                json(exchange, base, GSON.toJsonTree(found));
            }
            return;
        }

        if (path.startsWith("fonts/")) {
            File font = new File(fontDir(), path.substring("fonts/".length()));
            if (path.contains("..") || !font.isFile()) {
                send(exchange, 404, "text/plain", bytes("not found"));
            } else {
                send(exchange, 200, "font/ttf", Files.readAllBytes(font.toPath()));
            }
            return;
        }
        if ("fontFace".equals(path)) {
            // The web-font service (GalnonexConfig): the address, without scheme, of fonts/<AccessKey>.ttf.
            String key = params.get("AccessKey");
            File font = new File(fontDir(), key + ".ttf");
            JsonObject face = new JsonObject();
            if (key == null || key.isEmpty() || key.contains("..") || !font.isFile()) {
                face.addProperty("Code", "404");
                face.addProperty("ErrorMessage", "no font " + key);
            } else {
                face.addProperty("Code", "200");
                face.addProperty("FontFace", base.substring("http://".length()) + "fonts/" + key + ".ttf");
                face.addProperty("FontFamily", key);
                face.addProperty("Tag", params.get("Tag"));
            }
            json(exchange, base, face);
            return;
        }

        JsonObject result = new JsonObject();
        if ("report".equals(path)) {
            result = data.getAsJsonObject("report");
        } else if ("banner/list".equals(path)) {
            result.add("dataList", data.get("banners"));
        } else if ("background/list".equals(path)) {
            result.add("dataList", data.get("backgrounds"));
        } else if ("cover/list".equals(path)) {
            result.add("dataList", data.get("covers"));
        } else if ("dialogue/list".equals(path)) {
            result.add("dataList", data.get("dialogues"));
        } else if ("mmList".equals(path)) {
            result.add("mmList", payloads(data.getAsJsonArray("mmList")));
        } else if ("enc/animProduct/list".equals(path)) {
            result.add("dataList", payloads(data.getAsJsonArray("animProducts")));
        } else if ("user/freeVip".equals(path)) {
            result.add("freeVip", data.get("freeVip"));
            result.add("isFreeVip", data.get("freeVip"));
        } else if ("checkLogin".equals(path)) {
            String openid = sessions.get(params.get("token"));
            if (openid == null) {
                result.addProperty("otherDeviceLogin", false);
                result.addProperty("isOtherDeviceLogin", false);
                json(exchange, base, reply(-1, "not logged in", result));
                return;
            }
            boolean other = !params.get("token").equals(newestToken.get(openid));
            result.addProperty("otherDeviceLogin", other);
            result.addProperty("isOtherDeviceLogin", other);
        } else if ("enc/user/userInfo".equals(path)) {
            JsonElement user = vipUsers.containsKey(params.get("token")) ? vipUsers.get(params.get("token")) : data.get("userInfo");
            result.addProperty("userInfo", sessions.containsKey(params.get("token")) ? GSON.toJson(user) : "");
        } else if ("user/login".equals(path)) {
            String openid = params.get("openid");
            if (!post || openid == null || openid.isEmpty()) {
                json(exchange, base, reply(-1, "openid missing", null));
                return;
            }
            String token = "tk-" + UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, openid);
            newestToken.put(openid, token);
            if (vipExpireTime > 0) {
                JsonObject user = data.getAsJsonObject("userInfo").deepCopy();
                JsonObject info = user.getAsJsonObject("info");
                info.addProperty("isVip", true);
                info.addProperty("vipCreatedTime", System.currentTimeMillis());
                info.addProperty("vipExpireTime", vipExpireTime);
                vipUsers.put(token, user);
            }
            params.put("token", token);
            logins.add(params);
            result.addProperty("token", token);
        } else if ("user/logout".equals(path)) {
            if (sessions.remove(params.get("token")) == null) {
                json(exchange, base, reply(-1, "not logged in", null));
                return;
            }
        } else if ("feedback".equals(path)) {
            String content = params.get("content");
            if (!post || content == null || content.isEmpty()) {
                json(exchange, base, reply(-1, "content missing", null));
                return;
            }
            feedback.add(params);
        } else if ("report/authError".equals(path)) {
            errorReports.add(params);
        } else if ("config/coupon".equals(path)) {
            JsonObject coupon = coupon(params.get("code"));
            if (coupon == null) {
                result.addProperty("name", "");
                result.addProperty("discount", "10");
                result.addProperty("status", -1);
                result.addProperty("expireTime", 0);
            } else {
                for (String key : new String[]{"name", "discount", "status", "expireTime"}) {
                    result.add(key, coupon.get(key));
                }
            }
        } else if ("pay/price".equals(path)) {
            result.add("dataList", data.get("prices"));
        } else if ("pay/order".equals(path)) {
            order(exchange, base, params);
            return;
        } else if (path.startsWith("stub/")) {
            String kind = path.substring("stub/".length());
            List<Map<String, String>> list = "logins".equals(kind) ? getLogins() : "orders".equals(kind) ? getOrders()
                    : "feedback".equals(kind) ? getFeedback() : "errors".equals(kind) ? getErrorReports()
                    : "logs".equals(kind) ? getLogs() : null;
            if (list == null) {
                send(exchange, 404, "application/json", bytes(reply(404, "not found", null)));
            } else {
                json(exchange, base, GSON.toJsonTree(list));
            }
            return;
        } else {
            send(exchange, 404, "application/json", bytes(reply(404, "not found", null)));
            return;
        }
        json(exchange, base, reply(0, "ok", result));
    }

    /** Creates an unpaid order for a price item (VIP) or a cartoon (ANIM), a valid coupon taking its discount. */
    private static void order(HttpExchange exchange, String base, Map<String, String> params) throws IOException {
        String openid = sessions.get(params.get("token"));
        if (openid == null) {
            json(exchange, base, reply(-1, "not logged in", null));
            return;
        }
        String price = null;
        boolean anim = "ANIM".equals(params.get("orderItemType"));
        for (JsonElement item : data.getAsJsonArray(anim ? "animProducts" : "prices")) {
            JsonObject o = anim ? item.getAsJsonObject().getAsJsonObject("eff") : item.getAsJsonObject();
            if (o.get(anim ? "cartoon_id" : "id").getAsString().equals(params.get("objectId"))) {
                price = o.get("price").getAsString();
            }
        }
        if (price == null) {
            json(exchange, base, reply(-1, "unknown product " + params.get("objectId"), null));
            return;
        }
        float amount = Float.parseFloat(price) * parseInt(params.get("buyNum"), 1);
        JsonObject coupon = coupon(params.get("lotteryCode"));
        if (coupon != null && coupon.get("status").getAsInt() == 0
                && coupon.get("expireTime").getAsLong() > System.currentTimeMillis()) {
            amount = amount * Float.parseFloat(coupon.get("discount").getAsString()) / 10f;
        }
        String orderNo = "ord-" + System.currentTimeMillis() + "-" + (orders.size() + 1);
        Map<String, String> order = new LinkedHashMap<String, String>(params);
        order.put("orderNo", orderNo);
        order.put("openidOfToken", openid);
        order.put("amount", String.format(Locale.US, "%.2f", amount));
        order.put("status", "UNPAID");
        orders.add(order);

        JsonObject result = new JsonObject();
        result.addProperty("orderNo", orderNo);
        result.addProperty("amount", order.get("amount"));
        result.addProperty("status", "UNPAID");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String payment = params.get("paymentType");
        if ("ALIPAY".equals(payment)) {
            result.addProperty("payParam", "out_trade_no=" + orderNo + "&total_amount=" + order.get("amount") + "&sign=stub");
        } else {
            JsonObject pay = new JsonObject();
            if ("QQ".equals(payment)) {
                pay.addProperty("tokenId", orderNo);
                pay.addProperty("pubAcc", "");
                pay.addProperty("nonce", nonce);
                pay.addProperty("bargainorId", "stub-bargainor");
                pay.addProperty("sig", "stub");
            } else {
                pay.addProperty("partnerid", "stub-partner");
                pay.addProperty("prepayid", orderNo);
                pay.addProperty("noncestr", nonce);
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("package", "Sign=WXPay");
                pay.addProperty("sign", "stub");
            }
            result.add("payParam", pay);
        }
        json(exchange, base, reply(0, "ok", result));
    }

    /** The web-font service's fonts, <key>.ttf: copies of a font the machine has, made by build/fonts.sh. */
    private static File fontDir() {
        return new File("target/fonts");
    }

    /** Each entry's JSON as one string: the payload the app hands to the native decMM. */
    private static JsonArray payloads(JsonArray entries) {
        JsonArray list = new JsonArray();
        for (JsonElement entry : entries) {
            list.add(GSON.toJson(entry));
        }
        return list;
    }

    private static JsonObject coupon(String code) {
        for (JsonElement item : data.getAsJsonArray("coupons")) {
            if (item.getAsJsonObject().get("code").getAsString().equals(code)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject reply(int ret, String msg, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", ret);
        reply.addProperty("msg", msg);
        if (result != null) {
            reply.add("result", result);
        }
        return reply;
    }

    private static void json(HttpExchange exchange, String base, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", bytes(GSON.toJson(body).replace("{base}", base)));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] bytes(Object text) {
        return String.valueOf(text).getBytes(UTF8);
    }

    /** The app's form posts carry "Content-Encoding: gzip" with or without a gzipped body. */
    private static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        byte[] body = out.toByteArray();
        if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            return readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        return body;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String mediaType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".wav")) {
            return "audio/wav";
        }
        return "application/octet-stream";
    }
}
