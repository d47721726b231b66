// Stand-in for the app's backend server and for the Aliyun OSS bucket it uploads to (neither is served):
// one HTTP server on loopback answering every Base_URL key (http://localhost:<port>/api/<key>) with the
// envelope {"status","status_code","message","data"} (HTTP 200 always), doing the work over data kept in
// memory and seeded from seed.json beside this file. It also takes OSS PutObject uploads (PUT of any path
// not under /api/) and serves stored bytes on GET /files/<key>, module pages on GET /page/<page>, and the
// privacy and notice pages (api/privacy, api/notice/getNoticeDetails) as HTML. The pictures it makes
// (business cards, QR codes by zxing) are drawn with java.awt, headless; invoice photos are read by their QR code.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BackendServer {
    static final String BUCKET = "box-develop";
    static final int PORT = Integer.getInteger("obdevik.port", 18080);
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();
    static boolean started;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    // In-memory state (all access under the class lock)
    static Map<String, Object> seed;
    static List<Map> users, depts, notices, cloud, invoices, objectives, invites, subs, vcards, punches, overtimes, outs;
    static Map<String, String> codes;
    static Map<String, byte[]> files;
    static Set<String> jobSignUps;
    static int seq;

    public static void main(String[] args) {
        ensureStarted();
    }

    /** Starts the server once; if the port already holds one of ours (e.g. from another class loader), reuses it. */
    public static synchronized void ensureStarted() {
        if (started) return;
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (IOException e) {
            if (!get("/api/getVersion").contains("\"status_code\"")) throw new IllegalStateException("port " + PORT + " is taken", e);
            started = true;
            return;
        }
        try {
            reset0();
        } catch (IOException e) {
            s.stop(0);
            throw new IllegalStateException("seed.json not found", e);
        }
        s.createContext("/", BackendServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        started = true;
        log("listening on " + base());
    }

    /** The last code sent to a phone or email (asked from the running server, whichever class loader runs it). */
    public static String lastCode(String account) {
        return get("/test/code?account=" + enc(account));
    }

    /** Puts the running server's data back to the seed. */
    public static void reset() {
        get("/test/reset");
    }

    /** GET of a path (with query) on the running server; returns the body, or "" when it cannot be reached. */
    public static String get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base() + pathAndQuery).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return "";
        }
    }

    static String base() {
        return "http://localhost:" + PORT;
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ------------------------------------------------------------------ seed

    static synchronized void reset0() throws IOException {
        String json;
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in != null) try (InputStream i = in) {
            json = new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
        else json = new String(Files.readAllBytes(new File(System.getProperty("obdevik.seed", "stubs/backend/seed.json")).toPath()), StandardCharsets.UTF_8);
        seed = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        users = (List<Map>) seed.get("users");
        depts = (List<Map>) seed.get("departments");
        notices = (List<Map>) seed.get("notices");
        cloud = (List<Map>) seed.get("cloud");
        invoices = (List<Map>) sub("invoice").get("invoices");
        objectives = (List<Map>) sub("okr").get("objectives");
        invites = (List<Map>) sub("okr").get("invites");
        subs = (List<Map>) sub("okr").get("subscriptions");
        vcards = new ArrayList<>();
        punches = new ArrayList<>();
        overtimes = new ArrayList<>();
        outs = new ArrayList<>();
        codes = new HashMap<>();
        files = new HashMap<>();
        jobSignUps = new HashSet<>();
        seq = 1000;
        for (Map n : notices) n.put("read_by", new ArrayList<>());
        for (Map c : cloud) {
            c.put("t", 0L);
            c.put("created_at", "2024-01-01 09:00:00");
            c.put("updated_at", "2024-01-01 09:00:00");
            if ("file".equals(c.get("type"))) {
                c.put("key", "cloud/" + c.get("org_uid") + "/" + c.get("parent_id") + "/" + c.get("name"));
                byte[] b = s(c, "content").getBytes(StandardCharsets.UTF_8);
                files.put(s(c, "key"), b);
                c.put("size", String.valueOf(b.length));
            }
        }
        for (Map v : invoices) {
            v.put("key", "invoices/" + v.get("id") + ".png");
            v.put("file_name", v.get("id") + ".png");
            files.put(s(v, "key"), png(120, 80, 0xE8F0FE));
        }
        String year = String.valueOf(LocalDate.now().getYear());
        for (Map o : objectives) {
            o.putIfAbsent("year", year);
            o.putIfAbsent("okr_type", "Y");
            o.put("created_at", now());
            o.put("updated_at", now());
            for (Map k : (List<Map>) o.get("kr_list")) k.put("id", ++seq);
        }
        for (Map o : objectives) setPath(o);
        for (Map v : invites) {
            v.put("id", ++seq);
            v.put("okr_type", "Y");
            v.putIfAbsent("year", year);
            v.put("created_at", now());
            v.put("updated_at", now());
        }
        files.put("banner.png", png(320, 120, 0x3F7FE8));
        files.put(s(sub("version"), "down_url").replace("/files/", ""), "PK\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1));
        files.put("blessing.png", png(200, 260, 0xE85A4F));
        files.put("vcards/templates/vcard-bg1.png", png(320, 180, 0x2E5BBA));
        files.put("vcards/templates/vcard-bg2.png", png(320, 180, 0x1F9D8B));
    }

    static Map sub(String k) {
        return (Map) seed.get(k);
    }

    // ------------------------------------------------------------------ HTTP

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/api/")) {
                Map<String, String> p = new HashMap<>();
                Map<String, byte[]> up = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, up);
                else if (ct.contains("json")) p.put("_json", new String(body, StandardCharsets.UTF_8));
                else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
                String key = path.substring(5);
                if (key.equals("privacy")) {
                    String which = "privacy".equals(p.get("type")) ? "privacy" : "agreement";
                    send(ex, 200, "text/html; charset=utf-8", html(which.equals("privacy") ? "隐私政策" : "用户协议", s(sub("privacy"), which)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (key.equals("notice/getNoticeDetails")) {
                    Map n;
                    synchronized (BackendServer.class) {
                        n = notice(str(p, "notice_id"));
                    }
                    if (n == null) send(ex, 404, "text/plain; charset=utf-8", "公告不存在".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, "text/html; charset=utf-8", html(s(n, "title"), "<p>" + s(n, "content") + "</p>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object reply;
                synchronized (BackendServer.class) {
                    try {
                        reply = api(key, p, up);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = env(500, "服务器错误：" + e, new ArrayList<>());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("PUT")) {
                // OSS PutObject: virtual-host or custom-domain style carries the key as the path; path style starts with the bucket
                String key = path.substring(1);
                if (key.startsWith(BUCKET + "/")) key = key.substring(BUCKET.length() + 1);
                synchronized (BackendServer.class) {
                    files.put(key, body);
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5(body).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", "local-" + System.nanoTime());
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else if (path.startsWith("/files/")) {
                byte[] b;
                synchronized (BackendServer.class) {
                    b = files.get(path.substring(7));
                }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, type(path), b);
            } else if (path.startsWith("/page/") && sub("pages").containsKey(path.substring(6))) {
                Map pg = (Map) sub("pages").get(path.substring(6));
                send(ex, 200, "text/html; charset=utf-8", html(s(pg, "title"), "<p>" + s(pg, "body") + "</p>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/test/code")) {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String c;
                synchronized (BackendServer.class) {
                    c = codes.getOrDefault(p.get("account"), "");
                }
                send(ex, 200, "text/plain", c.getBytes());
            } else if (path.equals("/test/reset")) {
                reset0();
                send(ex, 200, "text/plain", "ok".getBytes());
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (p.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    static void form(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) p.put(dec(kv), "");
            else p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    /** multipart/form-data: text parts go to p, file parts to up (and their file name to p). */
    static void multipart(byte[] b, String boundary, Map<String, String> p, Map<String, byte[]> up) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, d, 0);
        while (pos >= 0) {
            int start = pos + d.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, d, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) {
                up.put(name, content);
                p.put(name, fileName);
            } else p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static String attr(String head, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ envelope and small helpers

    static Map env(int code, String msg, Object data) {
        return m("status", code == 200 ? "success" : "error", "status_code", code, "message", msg, "data", data);
    }

    static Map ok(String msg, Object data) {
        return env(200, msg, data);
    }

    static Map ok(String msg) {
        return env(200, msg, new ArrayList<>());
    }

    static Map err(String msg) {
        return env(400, msg, null);
    }

    static Map m(Object... kv) {
        Map r = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    static String s(Map o, String k) {
        Object v = o == null ? null : o.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static int i(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String str(Map<String, String> p, String k) {
        return p.getOrDefault(k, "");
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String shareUrl() {
        return base() + "/api/shareApp?type=android";
    }

    static String abs(String u) {
        return u.startsWith("/") ? base() + u : u;
    }

    static String fileUrl(String key) {
        StringBuilder b = new StringBuilder(base() + "/files");
        for (String part : key.split("/")) b.append('/').append(enc(part));
        return b.toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String accid(String uid) {
        return md5("ezsvs" + uid);
    }

    static Map user(String id) {
        for (Map u : users) if (s(u, "id").equals(id)) return u;
        return null;
    }

    static Map byAccount(String acc) {
        for (Map u : users) if (s(u, "user_phone").equals(acc) || s(u, "email").equalsIgnoreCase(acc)) return u;
        return null;
    }

    /** A person by profile id: md5("ezsvs"+id) or the id itself. */
    static Map byRelation(String rid) {
        for (Map u : users) {
            String id = s(u, "id");
            if (id.equals(rid) || accid(id).equals(rid)) return u;
        }
        return null;
    }

    static Map notice(String id) {
        for (Map n : notices) if (s(n, "id").equals(id)) return n;
        return null;
    }

    static Map dept(String id) {
        for (Map d : depts) if (s(d, "id").equals(id)) return d;
        return null;
    }

    /** Profile values by key (user fields plus department_name and company_name). */
    static String field(Map u, String key) {
        if (key.equals("department_name")) return s(dept(s(u, "department_id")), "name");
        if (key.equals("company_name")) return s(sub("company"), "name");
        return s(u, key);
    }

    static Map userJson(Map u) {
        return m("id", s(u, "id"), "name", s(u, "name"), "email", s(u, "email"), "user_phone", s(u, "user_phone"),
                "surname_lable", s(u, "surname_lable"), "avatar", "", "department_id", s(u, "department_id"),
                "department_name", field(u, "department_name"), "post_name", s(u, "post_name"),
                "yx_info", m("accid", accid(s(u, "id")), "im_token", "token-" + s(u, "id")));
    }

    static Map person(Map u) {
        return m("org_uid", s(u, "id"), "name", s(u, "name"), "user_phone", s(u, "user_phone"), "email", s(u, "email"),
                "surname_lable", s(u, "surname_lable"), "avatar", "", "accid", accid(s(u, "id")));
    }

    // ------------------------------------------------------------------ the API

    static Object api(String key, Map<String, String> p, Map<String, byte[]> up) {
        // the acting user: the org_uid a request names, else the user_id that every signed-in request carries
        String uid = p.containsKey("org_uid") ? str(p, "org_uid") : str(p, "user_id");
        // a signed-in user (the app's common user_id) whose account is gone: the login has expired
        if (!str(p, "user_id").isEmpty() && user(str(p, "user_id")) == null) return env(403, "登录已失效，请重新登录", null);
        if (key.startsWith("system/") && !key.equals("system/getVersionMessage") && !key.equals("system/getSystemUser")) {
            String page = key.substring(7);
            if (!sub("pages").containsKey(page)) return err("应用不存在");
            return ok("ok", m("url", base() + "/page/" + page));
        }
        switch (key) {
            // ---- account
            case "login": {
                Map u = byAccount(str(p, "username"));
                if (u == null || !s(u, "password").equals(str(p, "password"))) return err("账号或密码错误");
                return ok("登录成功", userJson(u));
            }
            case "getSmsCode":
            case "sendCode": {
                String acc = key.equals("sendCode") ? str(p, "Identification") : str(p, "mobile");
                if (byAccount(acc) == null) return err("账号不存在");
                String code = String.format("%06d", new java.util.Random().nextInt(1000000));
                codes.put(acc, code);
                log("code for " + acc + ": " + code);
                return ok("验证码获取成功");
            }
            case "mobileAuthenticate": {
                String acc = str(p, "mobile");
                Map u = byAccount(acc);
                if (u == null || !str(p, "sms_code").equals(codes.get(acc))) return err("验证码错误");
                codes.remove(acc);
                return ok("登录成功", userJson(u));
            }
            case "savePass": {
                String acc = str(p, "Identification");
                Map u = byAccount(acc);
                if (u == null) return err("账号不存在");
                if (str(p, "code").isEmpty() || !str(p, "code").equals(codes.get(acc))) return err("验证码错误");
                if (str(p, "pass").isEmpty() || !str(p, "pass").equals(str(p, "checkPass"))) return err("新密码与确认密码不一致");
                u.put("password", str(p, "pass"));
                codes.remove(acc);
                return ok("密码修改成功", userJson(u));
            }
            case "logout":
                return ok("退出成功");
            case "getVersion":
            case "system/getVersionMessage": {
                Map v = new LinkedHashMap(sub("version"));
                v.put("down_url", abs(s(v, "down_url")));
                return ok("ok", v);
            }
            case "system/getSystemUser":
                return ok("ok", sub("system_user"));
            case "userInfo": {
                Map u = user(uid);
                return u == null ? err("用户不存在") : ok("ok", profile(u));
            }
            case "shareApp": {
                Map sh = sub("share");
                return ok("ok", m("title", s(sh, "title"), "content", s(sh, "content"), "icon", abs(s(sh, "icon")), "url", shareUrl()));
            }
            case "refreshQrCodeStatus":
                return str(p, "sign_key").isEmpty() ? err("二维码无效") : ok("扫码成功");
            case "user/appQrcode": {
                if (user(uid) == null) return err("用户不存在");
                files.computeIfAbsent("qrcode/" + uid + ".png", k -> png(qrcode(shareUrl() + "&user_id=" + uid, 168)));
                return ok("ok", m("qrcode", fileUrl("qrcode/" + uid + ".png")));
            }

            // ---- home and contacts
            case "getWorkModules": {
                Map w = sub("work_modules");
                List<String> logos = new ArrayList<>();
                for (Object l : (List) w.get("logo_img")) logos.add(abs(String.valueOf(l)));
                return ok("ok", m("logo_img", logos, "data", w.get("data")));
            }
            case "blessing/getBlessingCard": {
                List r = new ArrayList();
                for (Map c : (List<Map>) seed.get("blessing_cards")) {
                    List to = (List) c.get("to");
                    if (to.contains("all") || to.contains(uid))
                        r.add(m("id", s(c, "id"), "type", s(c, "type"), "title", s(c, "title"), "content", s(c, "content"), "img_url", abs(s(c, "img_url"))));
                }
                return ok("ok", r);
            }
            case "relation/contacts": {
                Map root = new LinkedHashMap(sub("company"));
                root.put("children", deptTree("0"));
                return ok("ok", List.of(root));
            }
            case "relation/getOftenRelation": {
                List org = new ArrayList(), rel = new ArrayList();
                for (Map d : depts) org.add(m("id", s(d, "id"), "name", s(d, "name")));
                for (Map u : users)
                    if (!s(u, "id").equals(uid))
                        rel.add(m("name", s(u, "name"), "org_uid", s(u, "id"), "avatar", "", "surname_lable", s(u, "surname_lable"), "post", m("name", s(u, "post_name"))));
                return ok("ok", m("organization", m("list", org), "relation", m("list", rel)));
            }
            case "relation/getMemberData":
            case "relation/personalDetail": {
                Map u = byRelation(str(p, "relation_id"));
                return u == null ? err("用户不存在") : ok("ok", profile(u));
            }
            case "card/getPunchCard": {
                Map u = user(uid);
                return u == null ? err("用户不存在") : ok("ok", m("is_punch_card", i(u.get("is_punch_card"))));
            }
            case "notice/getInformationList": {
                List r = new ArrayList();
                for (Map c : (List<Map>) seed.get("information")) {
                    Map x = new LinkedHashMap(c);
                    if ("message_icon_notice_default".equals(c.get("icon"))) {
                        int unread = 0;
                        for (Map n : notices) if (!((List) n.get("read_by")).contains(uid)) unread++;
                        x.put("count", unread);
                        x.put("title", notices.isEmpty() ? "" : s(notices.get(notices.size() - 1), "title"));
                    }
                    r.add(x);
                }
                return ok("ok", r);
            }
            case "notice/getNoticeList": {
                List r = new ArrayList();
                for (Map n : notices)
                    r.add(0, m("id", s(n, "id"), "notice_id", s(n, "id"), "title", s(n, "title"), "shortContent", s(n, "shortContent"),
                            "from_name", s(n, "from_name"), "createDate", s(n, "createDate"), "is_read", ((List) n.get("read_by")).contains(uid) ? 1 : 0));
                return ok("ok", r);
            }
            case "notice/readNoticeFirst": {
                Map n = notice(str(p, "notice_id"));
                if (n == null) return err("公告不存在");
                List rb = (List) n.get("read_by");
                if (!rb.contains(uid)) rb.add(uid);
                return ok("已读");
            }
            case "warning/list":
                return ok("ok", seed.get("warnings"));
            case "yx/userPhone":
                for (Map u : users)
                    if (accid(s(u, "id")).equals(str(p, "accid"))) return ok("ok", m("tel_phone", s(u, "tel_phone"), "user_phone", s(u, "user_phone")));
                return err("用户不存在");
            case "jobHomeDetails":
                for (Map j : (List<Map>) seed.get("jobs"))
                    if (s(j, "job_id").equals(str(p, "id"))) {
                        Map r = new LinkedHashMap(j);
                        r.put("is_sign_up", jobSignUps.contains(uid + "/" + s(j, "job_id")) ? "1" : "0");
                        return ok("ok", r);
                    }
                return err("活动不存在");
            case "jobSignUp":
                for (Map j : (List<Map>) seed.get("jobs"))
                    if (s(j, "job_id").equals(str(p, "jobs_id"))) {
                        if (!jobSignUps.add(uid + "/" + s(j, "job_id"))) return err("您已报名");
                        return ok("报名成功");
                    }
                return err("活动不存在");

            // ---- business cards
            case "user/vcards": {
                Map u = user(uid);
                if (u == null) return err("用户不存在");
                List tpl = new ArrayList(), list = new ArrayList();
                for (Map t : (List<Map>) sub("vcards").get("templates")) tpl.add(m("template", s(t, "template"), "card_name", abs(s(t, "card_name"))));
                for (Map c : vcards)
                    if (s(c, "org_uid").equals(uid))
                        list.add(m("id", c.get("id"), "template", s(c, "template"), "card_name", fileUrl(s(c, "key")), "group", cardGroups(u, (Map) c.get("values"))));
                return ok("ok", m("templates", tpl, "form", m("group", cardGroups(u, null)), "list", list));
            }
            case "user/vcards/store":
            case "user/vcards/update":
            case "user/vcards/delete": {
                Map u = user(uid);
                if (u == null) return err("用户不存在");
                Map c = null;
                if (!key.endsWith("store")) {
                    for (Map x : vcards) if (s(x, "id").equals(str(p, "id")) && s(x, "org_uid").equals(uid)) c = x;
                    if (c == null) return err("名片不存在");
                    if (key.endsWith("delete")) {
                        vcards.remove(c);
                        files.remove(s(c, "key"));
                        return ok("删除成功");
                    }
                }
                String template = p.getOrDefault("template", s(c, "template"));
                if (!files.containsKey("vcards/templates/" + template)) return err("名片模板不存在");
                if (c == null) {
                    c = m("id", ++seq, "org_uid", uid, "values", new LinkedHashMap());
                    vcards.add(c);
                }
                c.put("template", template);
                for (List<Map> g : (List<List<Map>>) sub("vcards").get("form"))
                    for (Map item : g) if (p.containsKey(s(item, "key"))) ((Map) c.get("values")).put(s(item, "key"), p.get(s(item, "key")));
                // each picture gets its own address (by its content), so an edited card is never shown from an old cached copy
                byte[] picture = cardPng(u, c);
                files.remove(s(c, "key"));
                c.put("key", "vcards/" + c.get("id") + "/" + md5(picture) + ".png");
                files.put(s(c, "key"), picture);
                return ok(key.endsWith("store") ? "添加成功" : "修改成功");
            }

            // ---- attendance
            case "card/getLocationInfo":
            case "card/getLocationOvertimeCard": {
                Map u = user(uid);
                if (u == null) return err("用户不存在");
                Map r = m("bs_userid", uid, "name", s(u, "name"), "post_id", s(u, "post_id"), "post_name", s(u, "post_name"),
                        "department_id", s(u, "department_id"), "department_name", field(u, "department_name"), "facebind", s(u, "face").isEmpty() ? "0" : "1", "is_out", "0");
                r.putAll(sub("attendance"));
                r.put("on_date", today());
                if (key.endsWith("OvertimeCard")) {
                    Map open = openOvertime(uid);
                    r.put("types", open == null ? "1" : "2");
                    r.put("on_time", open == null ? "" : s(open, "on_datetime"));
                } else {
                    Map on = punch(uid, "1");
                    r.put("types", on == null ? "1" : "2");
                    r.put("on_time", on == null ? "" : s(on, "datetime").substring(11));
                    Map off = punch(uid, "2");
                    r.put("off_time", off == null ? "" : s(off, "datetime").substring(11));
                }
                return ok("ok", r);
            }
            case "card/submitAttendenceRecord": {
                Map u = user(uid);
                if (u == null) return err("用户不存在");
                // the punch with the face check sends "face"; the plain punch (no front camera) does not
                Map refused = p.containsKey("face") ? faceRefusal(u, p) : null;
                if (refused != null) return refused;
                String type = str(p, "type").matches("[12]") ? str(p, "type") : punch(uid, "1") == null ? "1" : "2";
                Map old = punch(uid, type);
                if (old != null) punches.remove(old);
                punches.add(m("user_id", uid, "type", type, "datetime", now(), "address", str(p, "address"), "longitude", str(p, "longitude"),
                        "latitude", str(p, "latitude"), "is_out", p.getOrDefault("is_out", "0")));
                return ok(type.equals("1") ? "上班打卡成功" : "下班打卡成功");
            }
            case "card/submitOvertimeCard": {
                Map u = user(uid);
                if (u == null) return err("用户不存在");
                Map refused = faceRefusal(u, p);
                if (refused != null) return refused;
                Map open = openOvertime(uid);
                if (open != null) {
                    open.put("off_datetime", now());
                    return ok("加班签退成功");
                }
                overtimes.add(m("id", ++seq, "user_id", uid, "on_datetime", now(), "off_datetime", "", "address", str(p, "address")));
                return ok("加班签到成功");
            }
            case "card/resetOvertimeCard": {
                Map open = openOvertime(uid);
                if (open == null) return err("没有进行中的加班签到");
                overtimes.remove(open);
                return ok("重置成功");
            }
            case "card/faceRegister": {
                Map u = user(uid);
                if (u == null) return err("用户不存在");
                if (str(p, "face").isEmpty()) return err("注册人脸失败");
                u.put("face", str(p, "face"));
                return ok("人脸注册成功");
            }
            case "card/createOutBills": {
                if (user(uid) == null) return err("用户不存在");
                int id = ++seq;
                String photo = "";
                if (up.containsKey("first_affix")) {
                    String k = "outbills/" + id + "/" + str(p, "first_affix");
                    files.put(k, up.get("first_affix"));
                    photo = fileUrl(k);
                }
                outs.add(m("id", id, "user_id", uid, "datetime", System.currentTimeMillis() / 1000, "type", str(p, "type"), "address", str(p, "address"),
                        "remark", str(p, "remark"), "longitude", str(p, "longitude"), "latitude", str(p, "latitude"), "first_affix", photo));
                return ok("外勤打卡成功");
            }
            case "card/getOutCardList":
            case "card/getOvertimeList": {
                List r = new ArrayList();
                for (Map o : key.endsWith("OutCardList") ? outs : overtimes) if (s(o, "user_id").equals(uid)) r.add(0, o);
                return ok("ok", r);
            }

            // ---- cloud disk
            case "cloud/folderTree": {
                String parent = p.getOrDefault("parent_id", "0").isEmpty() ? "0" : p.get("parent_id");
                String kw = str(p, "keyword");
                List r = new ArrayList();
                for (Map c : cloud)
                    if (s(c, "org_uid").equals(uid) && (kw.isEmpty() ? s(c, "parent_id").equals(parent) : s(c, "name").contains(kw))) r.add(cloudJson(c));
                return ok("ok", m("file_path", "cloud/" + uid + "/" + parent + "/", "total", r.size(), "list", r));
            }
            case "cloud/createFolder": {
                if (str(p, "file_name").isEmpty()) return err("文件夹名称不能为空");
                cloud.add(cloudItem(uid, p.getOrDefault("parent_id", "0"), str(p, "file_name"), "folder", "", null, "0"));
                return ok("创建成功");
            }
            case "cloud/uploadFile": {
                String k = str(p, "file_url");
                if (k.contains("/files/")) k = dec(k.substring(k.indexOf("/files/") + 7));
                if (k.isEmpty() || str(p, "file_name").isEmpty()) return err("文件信息不完整");
                cloud.add(cloudItem(uid, p.getOrDefault("parent_id", "0"), str(p, "file_name"), "file", str(p, "suffix"), k, str(p, "size")));
                return ok("上传成功");
            }
            case "cloud/refilename": {
                Map c = cloudById(uid, str(p, "file_id"));
                if (c == null) return err("文件不存在");
                String name = str(p, "new_name");
                if (name.isEmpty()) return err("名称不能为空");
                if (!s(c, "suffix").isEmpty() && !name.endsWith("." + s(c, "suffix"))) name += "." + s(c, "suffix");
                c.put("name", name);
                touch(c);
                return ok("修改成功");
            }
            case "cloud/removeFile": {
                Map c = cloudById(uid, str(p, "file_id"));
                String to = str(p, "to_file_id").isEmpty() ? "0" : str(p, "to_file_id");
                if (c == null) return err("文件不存在");
                for (String a = to; !a.equals("0"); ) {
                    Map t = cloudById(uid, a);
                    if (t == null || !"folder".equals(t.get("type"))) return err("目标文件夹不存在");
                    if (a.equals(s(c, "id"))) return err("不能移动到自身或其子文件夹");
                    a = s(t, "parent_id");
                }
                c.put("parent_id", to);
                touch(c);
                return ok("移动成功");
            }
            case "cloud/deleteFile": {
                Map c = cloudById(uid, str(p, "file_id"));
                if (c == null) return err("文件不存在");
                deleteCloud(c);
                return ok("删除成功");
            }
            case "cloud/getLatelyFileList": {
                List<Map> fs = new ArrayList<>();
                for (Map c : cloud) if (s(c, "org_uid").equals(uid) && "file".equals(c.get("type"))) fs.add(c);
                fs.sort((a, b) -> Long.compare(((Number) b.get("t")).longValue(), ((Number) a.get("t")).longValue()));
                List r = new ArrayList();
                for (Map c : fs.subList(0, Math.min(20, fs.size()))) r.add(cloudJson(c));
                return ok("ok", r);
            }

            // ---- invoices
            case "applications/selectDropDown": {
                Map iv = sub("invoice");
                return ok("ok", m("tips", s(iv, "tips"), "invoice_type", iv.get("invoice_type"), "select_invoice_type", iv.get("select_invoice_type")));
            }
            case "applications/invoiceVerification": {
                if (user(uid) == null) return err("用户不存在");
                if (!up.containsKey("file")) return err("请上传发票图片");
                if (typeName(str(p, "type")).isEmpty()) return err("发票类型错误");
                // the invoice's QR code: version, type, invoice code, number, amount, date yyyyMMdd, check code, ...
                String[] q = qrText(up.get("file")).split(",");
                if (q.length < 7 || !q[5].matches("\\d{8}")) return err("未识别到发票二维码，请重新拍摄");
                for (Map x : invoices) if (s(x, "invoice_code").equals(q[2]) && s(x, "InvoiceCode").equals(q[3])) return err("该发票已存在");
                int id = ++seq;
                String k = "invoices/" + id + "/" + str(p, "file");
                files.put(k, up.get("file"));
                Map v = m("id", String.valueOf(id), "org_uid", uid, "type", str(p, "type"), "invoice_code", q[2], "InvoiceCode", q[3], "TotalAmount", q[4],
                        "invoice_date", q[5].substring(0, 4) + "-" + q[5].substring(4, 6) + "-" + q[5].substring(6), "check_code", q[6],
                        "is_use", "0", "key", k, "file_name", str(p, "file"));
                invoices.add(v);
                return ok("发票识别成功", invoiceJson(v));
            }
            case "applications/myInvoiceList": {
                String t = str(p, "invoicetype"), use = str(p, "invoice_use");
                int from = day(str(p, "start_time")), to = day(str(p, "end_time"));
                List r = new ArrayList();
                for (Map v : invoices) {
                    int d = day(s(v, "invoice_date"));
                    if (s(v, "org_uid").equals(uid) && (t.isEmpty() || t.equals("0") || t.equals(s(v, "type"))) && (use.isEmpty() || use.equals(s(v, "is_use")))
                            && (from < 0 || d >= from) && (to < 0 || d <= to)) r.add(0, invoiceJson(v));
                }
                return ok("ok", r);
            }
            case "applications/myInvoiceDetail":
                for (Map v : invoices)
                    if (s(v, "id").equals(str(p, "id")) && s(v, "org_uid").equals(uid))
                        return ok("ok", m("url", fileUrl(s(v, "key")), "file_name", s(v, "file_name"), "is_use", s(v, "is_use"),
                                "new_data", List.of(m("name", "发票类型", "value", typeName(s(v, "type"))), m("name", "发票号码", "value", s(v, "InvoiceCode")),
                                        m("name", "开票日期", "value", s(v, "invoice_date")), m("name", "价税合计", "value", s(v, "TotalAmount")))));
                return err("发票不存在");

            // ---- OKR
            case "okr/tips":
                return ok("ok", sub("okr").get("tips"));
            case "okr/objective/mine": {
                List mine = new ArrayList();
                for (Map o : objectives)
                    if (s(o, "org_uid").equals(uid) && yearOk(o, p) && s(o, "okr_type").equals(p.getOrDefault("okr_type", "Y"))) mine.add(objJson(o));
                return ok("ok", m("topLevel", uid.equals(s(sub("company"), "chief_leader")), "invites", pendingInvites(uid), "objectives", mine));
            }
            case "okr/aligment/toAlign":
                return ok("ok", pendingInvites(uid));
            case "okr/objective/invited": {
                List r = new ArrayList();
                Set<Integer> seen = new HashSet<>();
                for (Map v : invites) {
                    Map o = obj(i(v.get("obj_id")));
                    if (s(v, "to_org_uid").equals(uid) && i(v.get("align")) <= 1 && o != null && yearOk(o, p) && seen.add(i(o.get("id")))) r.add(inviteJson(v));
                }
                for (Map o : objectives)
                    if (i(o.get("top_level")) == 1 && !s(o, "org_uid").equals(uid) && yearOk(o, p) && seen.add(i(o.get("id"))))
                        r.add(m("id", 0, "obj_id", o.get("id"), "year", s(o, "year"), "okr_type", s(o, "okr_type"), "objective", objJson(o), "from", person(user(s(o, "org_uid")))));
                return ok("ok", r);
            }
            case "okr/objective":
            case "okr/objective/update": {
                JsonObject b = GSON.fromJson(str(p, "_json"), JsonObject.class);
                if (b == null) return err("参数错误");
                Map pb = GSON.fromJson(b, Map.class);
                Map ob = (Map) pb.get("obj");
                String owner = s(pb, "org_uid");
                if (user(owner) == null) return err("用户不存在");
                if (ob == null || s(ob, "objective").isEmpty()) return err("Objective不能为空");
                Map o;
                if (key.endsWith("update")) {
                    o = obj(i(pb.get("obj_id")));
                    if (o == null) return err("目标不存在");
                    if (!s(o, "org_uid").equals(owner)) return err("无权修改该目标");
                } else {
                    o = m("id", ++seq, "org_uid", owner, "created_at", now());
                }
                int pid = pb.get("pid") == null ? i(o.getOrDefault("pid", 0)) : i(pb.get("pid"));
                if (pid == 0 && !owner.equals(s(sub("company"), "chief_leader"))) return err("只有公司负责人可以创建公司目标");
                if (pid != 0 && (obj(pid) == null || pid == i(o.get("id")))) return err("对齐的目标不存在");
                o.put("pid", pid);
                o.put("top_level", pid == 0 ? 1 : 0);
                o.put("year", pb.get("year") != null ? s(pb, "year") : s(o, "year"));
                o.put("okr_type", pb.get("okr_type") != null ? s(pb, "okr_type") : "Y");
                o.put("objective", s(ob, "objective"));
                o.put("obj_keywords", s(ob, "obj_keywords"));
                o.put("auth_type", pb.get("auth_type") == null ? 1 : i(pb.get("auth_type")));
                o.put("authorized_org_uids", s(pb, "authorized_org_uids"));
                o.put("updated_at", now());
                List krs = new ArrayList();
                if (ob.get("kr_list") != null)
                    for (Map k : (List<Map>) ob.get("kr_list")) krs.add(m("id", ++seq, "objective", s(k, "objective"), "obj_keywords", s(k, "obj_keywords")));
                o.put("kr_list", krs);
                if (!objectives.contains(o)) objectives.add(o);
                for (Map x : objectives) setPath(x);
                for (Map v : invites)
                    if (s(v, "to_org_uid").equals(owner) && i(v.get("obj_id")) == pid && i(v.get("align")) == 0) {
                        v.put("align", 1);
                        v.put("updated_at", now());
                    }
                return ok(key.endsWith("update") ? "修改成功" : "创建成功");
            }
            case "okr/objective/delete": {
                Map o = obj(i(p.get("id")));
                if (o == null) return err("目标不存在");
                if (!s(o, "org_uid").equals(uid)) return err("无权删除该目标");
                List<Map> gone = new ArrayList<>(List.of(o));
                for (int n = 0; n < gone.size(); n++)
                    for (Map c : objectives) if (i(c.get("pid")) == i(gone.get(n).get("id")) && !gone.contains(c)) gone.add(c);
                objectives.removeAll(gone);
                for (Map g : gone) invites.removeIf(v -> i(v.get("obj_id")) == i(g.get("id")));
                return ok("删除成功");
            }
            case "okr/objective/kr/delete":
                for (Map o : objectives)
                    for (Map k : (List<Map>) o.get("kr_list"))
                        if (i(k.get("id")) == i(p.get("kr_id"))) {
                            if (!s(o, "org_uid").equals(uid)) return err("无权删除");
                            ((List) o.get("kr_list")).remove(k);
                            return ok("删除成功");
                        }
                return err("KR不存在");
            case "okr/objective/preLevel": {
                Map o = obj(i(p.get("obj_id")));
                Map parent = o == null ? null : obj(i(o.get("pid")));
                if (parent == null) return err("无上一级目标");
                return ok("ok", m("parentObjective", objJson(parent), "users", byOwner(i(parent.get("id")))));
            }
            case "okr/objective/nextLevel":
                if (obj(i(p.get("obj_id"))) == null) return err("目标不存在");
                return ok("ok", byOwner(i(p.get("obj_id"))));
            case "okr/aligment/invite": {
                Map o = obj(i(p.get("obj_id")));
                if (o == null) return err("目标不存在");
                for (String to : str(p, "to_org_uids").split(",")) {
                    if (user(to.trim()) == null) continue;
                    Map v = invite(i(o.get("id")), to.trim());
                    if (v == null) invites.add(m("id", ++seq, "from_org_uid", str(p, "from_org_uid"), "to_org_uid", to.trim(), "obj_id", o.get("id"), "align", 0,
                            "okr_type", p.getOrDefault("okr_type", "Y"), "year", str(p, "year"), "created_at", now(), "updated_at", now()));
                    else if (i(v.get("align")) >= 2) v.put("align", 0);
                }
                return ok("邀请成功");
            }
            case "okr/aligment/unInvite":
            case "okr/aligment/handover":
            case "okr/aligment/remind": {
                Map v = invite(i(p.get("obj_id")), key.endsWith("handover") ? str(p, "from_org_uid") : str(p, "to_org_uid"));
                if (v == null) return err("邀请不存在");
                v.put("updated_at", now());
                if (key.endsWith("unInvite")) v.put("align", 4);
                if (key.endsWith("handover")) {
                    if (user(str(p, "to_org_uid")) == null) return err("用户不存在");
                    v.put("to_org_uid", str(p, "to_org_uid"));
                    v.put("align", 0);
                }
                return ok(key.endsWith("unInvite") ? "已取消邀请" : key.endsWith("handover") ? "替换成功" : "提醒成功");
            }
            case "okr/subscribe":
            case "okr/unsubscribe": {
                String sub = str(p, "sub_org_uid"), pub = str(p, "pub_org_uid");
                if (user(sub) == null || user(pub) == null) return err("用户不存在");
                Map found = null;
                for (Map x : subs) if (s(x, "sub_org_uid").equals(sub) && s(x, "pub_org_uid").equals(pub)) found = x;
                if (key.equals("okr/unsubscribe")) {
                    if (found == null) return err("未订阅该用户");
                    subs.remove(found);
                    return ok("取消订阅成功");
                }
                if (sub.equals(pub)) return err("不可订阅自己");
                if (found != null) return err("已订阅该用户");
                subs.add(m("sub_org_uid", sub, "pub_org_uid", pub));
                return ok("订阅成功");
            }
            case "okr/subscribe/users": {
                List r = new ArrayList();
                for (Map x : subs)
                    if (s(x, "sub_org_uid").equals(uid)) {
                        Map u = user(s(x, "pub_org_uid"));
                        r.add(m("org_uid", s(u, "id"), "name", s(u, "name"), "id", i(u.get("id")), "avatar", "", "surname_lable", s(u, "surname_lable")));
                    }
                return ok("ok", m("invites", pendingInvites(uid), "users", r));
            }
            case "okr/objective/getObjectivesByOrgUid": {
                String viewer = str(p, "user_id"), owner = str(p, "org_uid");
                List r = new ArrayList();
                for (Map o : objectives)
                    if (s(o, "org_uid").equals(owner) && yearOk(o, p) && (i(o.get("auth_type")) != 3 || viewer.equals(owner)
                            || Arrays.asList(s(o, "authorized_org_uids").split(",")).contains(viewer))) r.add(objJson(o));
                return ok("ok", r);
            }
        }
        return env(404, "接口不存在：" + key, new ArrayList<>());
    }

    // ------------------------------------------------------------------ contacts and profiles

    static List deptTree(String parent) {
        List r = new ArrayList();
        for (Map d : depts) {
            if (!s(d, "parent_id").equals(parent)) continue;
            List members = new ArrayList();
            for (Map u : users)
                if (s(u, "department_id").equals(s(d, "id")))
                    members.add(m("id", i(u.get("id")), "surname_lable", s(u, "surname_lable"), "name", s(u, "name"), "avatar", "", "user_phone", s(u, "user_phone"),
                            "accid", accid(s(u, "id")), "org_uid", s(u, "id"), "org_department_id", i(d.get("id")), "org_post_id", i(u.get("post_id")),
                            "post", m("post_id", i(u.get("post_id")), "name", s(u, "post_name"))));
            int deep = deepCount(s(d, "id"));
            r.add(m("id", i(d.get("id")), "org_account_id", "1", "name", s(d, "name"), "department_id", s(d, "id"), "department_str", s(d, "name"),
                    "parent_path", parent, "path", parent + "-" + s(d, "id"), "type", "department", "status", 1, "is_enabled", 1, "is_show", 1,
                    "members_sum", deep, "mem_num_deep", deep, "sort_id", i(d.get("id")), "children", deptTree(s(d, "id")), "members", members));
        }
        return r;
    }

    static int deepCount(String deptId) {
        int n = 0;
        for (Map u : users) if (s(u, "department_id").equals(deptId)) n++;
        for (Map d : depts) if (s(d, "parent_id").equals(deptId)) n += deepCount(s(d, "id"));
        return n;
    }

    static Map profile(Map u) {
        String dn = field(u, "department_name");
        return m("members_list", m("avatar_lable", "", "name_lable", s(u, "name"), "org_department_id_lable", dn, "org_post_id_lable", s(u, "post_name"),
                        "email_lable", s(u, "email"), "user_phone_lable", s(u, "user_phone")),
                "members", List.of(
                        m("group_name", "基本信息", "personal_group", List.of(pg("姓名", s(u, "name"), "addbook_detail_name_default"),
                                pg("手机", s(u, "user_phone"), "addbook_detail_phone_default"), pg("邮箱", s(u, "email"), "addbook_detail_email_default"))),
                        m("group_name", "工作信息", "personal_group", List.of(pg("部门", dn, "addbook_detail_bumen_default"),
                                pg("职位", s(u, "post_name"), "addbook_detail_zhiji_default"), pg("工号", s(u, "job_number"), "addbook_detail_renyuanbianma_default"),
                                pg("办公电话", s(u, "tel_phone"), "addbook_detail_bangong_default")))));
    }

    static Map pg(String name, String value, String icon) {
        return m("personal", m("name", name, "lable_value", value, "icon", icon));
    }

    static List cardGroups(Map u, Map values) {
        List r = new ArrayList();
        for (List<Map> g : (List<List<Map>>) sub("vcards").get("form")) {
            List row = new ArrayList();
            for (Map item : g) {
                String k = s(item, "key");
                row.add(m("label", s(item, "label"), "key", k, "editable", s(item, "editable"),
                        "value", values != null && values.containsKey(k) ? values.get(k) : field(u, k)));
            }
            r.add(row);
        }
        return r;
    }

    /** A card's picture: its template with the card's editable fields (name, title, phone, e-mail) as shown, name first and larger. */
    static byte[] cardPng(Map u, Map c) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(files.get("vcards/templates/" + s(c, "template"))));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        int y = 16;
        for (List<Map> row : (List<List<Map>>) cardGroups(u, (Map) c.get("values")))
            for (Map item : row)
                if ("true".equals(item.get("editable"))) {
                    g.drawString(s(item, "value"), 24, y += g.getFontMetrics().getHeight() + 6);
                    g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 15));
                }
        g.dispose();
        return png(img);
    }

    // ------------------------------------------------------------------ attendance

    static Map punch(String uid, String type) {
        for (Map x : punches) if (s(x, "user_id").equals(uid) && s(x, "type").equals(type) && s(x, "datetime").startsWith(today())) return x;
        return null;
    }

    /** Why a punch with the face check is refused (no face in it, or none registered for the user); null when it is taken. */
    static Map faceRefusal(Map u, Map<String, String> p) {
        if (str(p, "face").isEmpty()) return err("未检测到人脸，请重新打卡");
        return s(u, "face").isEmpty() ? err("尚未注册人脸，请先注册人脸") : null;
    }

    static Map openOvertime(String uid) {
        for (Map x : overtimes) if (s(x, "user_id").equals(uid) && s(x, "off_datetime").isEmpty()) return x;
        return null;
    }

    // ------------------------------------------------------------------ cloud

    static Map cloudItem(String uid, String parent, String name, String type, String suffix, String key, String size) {
        Map c = m("id", String.valueOf(++seq), "org_uid", uid, "parent_id", parent.isEmpty() ? "0" : parent, "name", name, "type", type,
                "suffix", suffix, "key", key, "size", size, "created_at", now());
        touch(c);
        return c;
    }

    static void touch(Map c) {
        c.put("updated_at", now());
        c.put("t", System.nanoTime());
    }

    static Map cloudById(String uid, String id) {
        for (Map c : cloud) if (s(c, "id").equals(id) && s(c, "org_uid").equals(uid)) return c;
        return null;
    }

    static void deleteCloud(Map c) {
        for (Map x : new ArrayList<>(cloud)) if (s(x, "org_uid").equals(s(c, "org_uid")) && s(x, "parent_id").equals(s(c, "id"))) deleteCloud(x);
        cloud.remove(c);
        if (c.get("key") != null) files.remove(s(c, "key"));
    }

    static Map cloudJson(Map c) {
        return m("id", s(c, "id"), "parent_id", s(c, "parent_id"), "name", s(c, "name"), "type", s(c, "type"), "suffix", s(c, "suffix"),
                "file_url", c.get("key") == null ? "" : fileUrl(s(c, "key")), "size", s(c, "size"), "created_at", s(c, "created_at"), "updated_at", s(c, "updated_at"));
    }

    // ------------------------------------------------------------------ invoices

    static String typeName(String value) {
        for (Map t : (List<Map>) sub("invoice").get("invoice_type")) if (s(t, "value").equals(value)) return s(t, "name");
        return "";
    }

    static Map invoiceJson(Map v) {
        return m("id", s(v, "id"), "type_name", typeName(s(v, "type")), "TotalAmount", s(v, "TotalAmount"), "invoice_date", s(v, "invoice_date"),
                "InvoiceCode", s(v, "InvoiceCode"), "invoice_code", s(v, "invoice_code"), "check_code", s(v, "check_code"), "is_use", s(v, "is_use"), "is_true", "1", "log_id", s(v, "id"));
    }

    /** "2023-5-1" or "2023-05-01" as 20230501 (so "2023-2-31" ends February); -1 when empty. */
    static int day(String d) {
        String[] a = d.trim().split("-");
        if (a.length != 3) return -1;
        return i(a[0]) * 10000 + i(a[1]) * 100 + i(a[2].length() > 2 ? a[2].substring(0, 2) : a[2]);
    }

    // ------------------------------------------------------------------ OKR

    static Map obj(int id) {
        for (Map o : objectives) if (i(o.get("id")) == id) return o;
        return null;
    }

    static void setPath(Map o) {
        Map parent = obj(i(o.get("pid")));
        o.put("parent_path", parent == null ? "0" : s(parent, "path"));
        o.put("path", s(o, "parent_path") + "-" + o.get("id"));
    }

    static boolean yearOk(Map o, Map<String, String> p) {
        return str(p, "year").isEmpty() || str(p, "year").equals(s(o, "year"));
    }

    static Map invite(int objId, String to) {
        for (Map v : invites) if (i(v.get("obj_id")) == objId && s(v, "to_org_uid").equals(to) && i(v.get("align")) != 4) return v;
        return null;
    }

    static List pendingInvites(String uid) {
        List r = new ArrayList();
        for (Map v : invites) if (s(v, "to_org_uid").equals(uid) && i(v.get("align")) == 0 && obj(i(v.get("obj_id"))) != null) r.add(inviteJson(v));
        return r;
    }

    static Map inviteJson(Map v) {
        return m("id", v.get("id"), "obj_id", v.get("obj_id"), "from_org_uid", s(v, "from_org_uid"), "to_org_uid", s(v, "to_org_uid"), "align", i(v.get("align")),
                "okr_type", s(v, "okr_type"), "year", s(v, "year"), "created_at", s(v, "created_at"), "updated_at", s(v, "updated_at"),
                "objective", objJson(obj(i(v.get("obj_id")))), "from", person(user(s(v, "from_org_uid"))));
    }

    /** Children of an objective, grouped by owner: [{org_uid, name, objectives:[...]}]. */
    static List byOwner(int pid) {
        Map<String, Map> groups = new LinkedHashMap<>();
        for (Map o : objectives)
            if (i(o.get("pid")) == pid) {
                Map u = user(s(o, "org_uid"));
                groups.computeIfAbsent(s(u, "id"), k -> m("org_uid", s(u, "id"), "name", s(u, "name"), "objectives", new ArrayList()));
                ((List) groups.get(s(u, "id")).get("objectives")).add(objJson(o));
            }
        return new ArrayList(groups.values());
    }

    static Map objJson(Map o) {
        String owner = s(o, "org_uid"), uname = s(user(owner), "name");
        int at = i(o.get("auth_type"));
        String authValue = at == 2 ? "分支可见" : at == 3 ? "自定义" : "公开";
        List authUsers = new ArrayList();
        for (String a : s(o, "authorized_org_uids").split(",")) {
            Map u = user(a.trim());
            if (u != null) authUsers.add(m("org_uid", s(u, "id"), "name", s(u, "name"), "surname_lable", s(u, "surname_lable")));
        }
        List krs = new ArrayList();
        for (Map k : (List<Map>) o.get("kr_list"))
            krs.add(m("id", k.get("id"), "top_level", 0, "org_uid", owner, "org_uname", uname, "obj_type", "KR", "okr_type", s(o, "okr_type"), "year", s(o, "year"),
                    "pid", o.get("id"), "path", s(o, "path") + "-" + k.get("id"), "parent_path", s(o, "path"), "objective", s(k, "objective"), "obj_keywords", s(k, "obj_keywords")));
        List invitedUsers = new ArrayList(), invited = new ArrayList();
        for (Map v : invites)
            if (i(v.get("obj_id")) == i(o.get("id")) && i(v.get("align")) != 4) {
                Map u = user(s(v, "to_org_uid"));
                invitedUsers.add(m("accid", accid(s(u, "id")), "org_uid", s(u, "id"), "name", s(u, "name"), "avatar", "", "surname_lable", s(u, "surname_lable")));
                invited.add(m("id", v.get("id"), "from_org_uid", s(v, "from_org_uid"), "to_org_uid", s(v, "to_org_uid"), "obj_id", v.get("obj_id"), "align", i(v.get("align")),
                        "okr_type", s(v, "okr_type"), "year", s(v, "year"), "created_at", s(v, "created_at"), "updated_at", s(v, "updated_at")));
            }
        Map parent = obj(i(o.get("pid")));
        return m("id", i(o.get("id")), "top_level", i(o.get("top_level")), "org_uid", owner, "org_uid_path", owner, "org_uname", uname, "obj_type", "O",
                "okr_type", s(o, "okr_type"), "year", s(o, "year"), "pid", i(o.get("pid")), "path", s(o, "path"), "parent_path", s(o, "parent_path"),
                "objective", s(o, "objective"), "obj_keywords", s(o, "obj_keywords"), "parent_objective", parent == null ? "" : s(parent, "objective"),
                "sort", 0, "is_del", 0, "created_at", s(o, "created_at"), "updated_at", s(o, "updated_at"), "auth_value", authValue,
                "authorize", m("id", i(o.get("id")), "obj_id", i(o.get("id")), "auth_type", at, "auth_value", authValue,
                        "authorized_org_uids", s(o, "authorized_org_uids"), "auth_users", authUsers),
                "kr_list", krs, "invited_users", invitedUsers, "invited", invited);
    }

    // ------------------------------------------------------------------ images (java.awt, headless)

    /** A one-colour PNG. */
    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return png(img);
    }

    /** A picture as PNG. */
    public static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A black-on-white QR code of text, size pixels square. */
    public static BufferedImage qrcode(String text, int size) {
        try {
            BitMatrix q = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, q.get(x, y) ? 0 : 0xFFFFFF);
            return img;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the QR code in a picture; "" when it is no picture or holds no readable code. */
    public static String qrText(byte[] picture) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(picture));
            if (img == null) return "";
            int w = img.getWidth(), h = img.getHeight();
            BinaryBitmap b = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w))));
            return new QRCodeReader().decode(b, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (IOException | ReaderException e) {
            return "";
        }
    }
}
