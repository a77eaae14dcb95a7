// Stand-in for the app's HTTP back end (the real service is not available). A small in-memory server that
// answers the calls of app.net.ApiService (path = call tag, form/query/multipart parameters, the token in the
// Authorization header), the version check, the qiniu form upload (POST "/"), GET of uploaded files and the two
// protocol pages. Runs on the JDK only: java.*, com.sun.net.httpserver.* and Gson.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    static final String VERSION_PATH = "app/v2/appVersionUpdate";
    static final String VERSION_TAG = "appVersionUpdate";
    static final Set<String> OPEN_CALLS = Set.of("login", "register", "reset");
    static final Set<String> AUTHED_CALLS = Set.of("logout", "cancel", "my", "user/edit", "qiniu/token",
            "client/customer", "client/customer/list", "client/customer/show", "client/customer/delete",
            "client/contact", "client/task", "client/task/list", "client/task/delete", "client/finance",
            "client/finance/list", "company", "company/show", "company/join", "company/colleague", "feedback");
    static final String[] CUSTOMER_FIELDS = {"name", "phone", "city", "address", "qq", "email", "wechat",
            "company_name", "job", "remark"};
    static final String[] CUSTOMER_LIST_FIELDS = {"id", "name", "phone", "city", "address", "company_name"};
    static final String[] TASK_FIELDS = {"title", "content", "address", "start_time", "end_time"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A business failure: answered as {"code":code,"msg":msg}. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        int id;
        String account, email, password, nickname, avatar = "", phone = "";
        Integer companyId;
    }

    static final class Company {
        int id;
        String name, phone, address, password;
    }

    /** A customer, task or expense claim of one user; data holds the JSON fields (id first). */
    static final class Row {
        final int id, userId;
        final Map<String, Object> data = new LinkedHashMap<>();

        Row(int id, int userId) {
            this.id = id;
            this.userId = userId;
            data.put("id", id);
        }
    }

    /** One part of a multipart body (uploaded files are kept as their part). */
    static final class Part {
        String name, filename, type = "application/octet-stream";
        byte[] data;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Company> companies = new LinkedHashMap<>();
    private final Map<Integer, Row> customers = new LinkedHashMap<>();
    private final Map<Integer, Row> tasks = new LinkedHashMap<>();
    private final Map<Integer, Row> expenses = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, Part> uploads = new HashMap<>();
    private Map<String, Object> appVersion;
    private int nextId = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sets the record the version check answers with (none set: data is null, which the app shows as up to date). */
    public synchronized void setAppVersion(String versionName, String versionDesc, String downloadUrl, int mustUpdate) {
        appVersion = obj("versionName", versionName, "versionDesc", versionDesc, "downloadUrl", downloadUrl,
                "mustUpdate", mustUpdate);
    }

    /** Arguments: port, then optionally the version record (version name, description, download URL, mustUpdate). */
    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 4) s.setAppVersion(args[1], args[2], args[3], Integer.parseInt(args[4]));
        System.out.println("Back-end stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params = new HashMap<>();
            List<Part> parts = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (type.toLowerCase().startsWith("multipart/")) {
                parts = parseMultipart(body, boundary(type));
                for (Part part : parts) {
                    if (part.filename == null) params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8).trim(), params);
            }

            Part stored = method.equals("GET") ? storedFile(path) : null;
            if (path.isEmpty() && method.equals("POST")) {
                upload(ex, params, parts);
            } else if (stored != null) {
                send(ex, 200, stored.type, stored.data);
            } else if (path.equals(VERSION_PATH)) {
                Map<String, Object> reply = obj("code", 2000, "msg", "ok", "interfaceName", VERSION_TAG,
                        "api", VERSION_TAG, "data", currentAppVersion());
                sendJson(ex, reply);
            } else if (OPEN_CALLS.contains(path) || AUTHED_CALLS.contains(path)) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth == null) auth = "";
                Map<String, Object> reply;
                try {
                    Object data = call(path, params, auth.trim());
                    reply = obj("code", 200, "msg", "操作成功", "interfaceName", path, "api", path, "data", data);
                } catch (Fail f) {
                    reply = obj("code", f.code, "msg", f.getMessage(), "interfaceName", path, "api", path);
                }
                System.out.println(method + " /" + path + " -> " + reply.get("code"));
                sendJson(ex, reply);
            } else if (path.equals("yinsixieyi.html") || path.equals("fuwuxieyi.html")) {
                String title = path.startsWith("yinsi") ? "隐私协议" : "服务协议";
                String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                        + "</h3><p>本页由测试用的后端替身提供，内容仅作占位说明。</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: /" + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized Part storedFile(String key) {
        return uploads.get(key);
    }

    private synchronized Map<String, Object> currentAppVersion() {
        return appVersion;
    }

    /** qiniu form upload: parts token, key (optional), file; answers {"key","hash"} with an X-Reqid header. */
    private void upload(HttpExchange ex, Map<String, String> params, List<Part> parts) throws IOException {
        Part file = null;
        for (Part part : parts) {
            if ("file".equals(part.name)) file = part;
        }
        int status;
        Map<String, Object> reply;
        synchronized (this) {
            // Only membership in uploadTokens is checked, and tokens are never removed, so a
            // token's deadline is never enforced; qiniu rejects expired or wrongly signed upload
            // tokens.
            if (!uploadTokens.contains(params.get("token"))) {
                status = 401;
                reply = obj("error", "invalid upload token");
            } else if (file == null) {
                status = 400;
                reply = obj("error", "file is required");
            } else {
                // The hash is the plain hex SHA-1 of the file, whereas qiniu answers with its
                // etag, a URL-safe Base64 string built from SHA-1 digests.
                String hash = sha1Hex(file.data);
                String key = params.getOrDefault("key", "");
                if (key.isEmpty()) key = hash;
                uploads.put(key, file);
                status = 200;
                reply = obj("key", key, "hash", hash);
            }
        }
        System.out.println("POST / (upload) -> " + status);
        ex.getResponseHeaders().set("X-Reqid", randomHex(8));
        send(ex, status, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- calls

    private synchronized Object call(String tag, Map<String, String> p, String token) throws Fail {
        switch (tag) {
            case "login": {
                User u = findUser(p.get("account"));
                if (u == null || !u.password.equals(p.get("password"))) throw new Fail(400, "账号或密码错误");
                String apiToken = randomHex(16);
                tokens.put(apiToken, u.id);
                return obj("api_token", apiToken, "user_info", userJson(u));
            }
            case "register": {
                String account = required(p, "account", "请输入账号");
                String email = required(p, "email", "请输入邮箱");
                String password = checkPasswords(p);
                if (findUser(account) != null) throw new Fail(400, "该账号已被注册");
                User u = new User();
                u.id = nextId++;
                u.account = account;
                u.email = email;
                u.password = password;
                u.nickname = account;
                if (account.matches("1\\d{10}")) u.phone = account; // a mobile number as account is the user's phone
                users.put(u.id, u);
                return null;
            }
            case "reset": {
                User u = findUser(required(p, "account", "请输入账号"));
                if (u == null || !u.email.equalsIgnoreCase(required(p, "email", "请输入邮箱"))) {
                    throw new Fail(400, "账号与邮箱不匹配");
                }
                u.password = checkPasswords(p);
                return null;
            }
            default:
                break;
        }

        Integer userId = tokens.get(token);
        User me = userId == null ? null : users.get(userId);
        if (me == null) throw new Fail(403, "登录已失效，请重新登录");

        switch (tag) {
            case "logout":
                tokens.remove(token);
                return null;
            case "cancel":
                users.remove(me.id);
                tokens.values().removeIf(id -> id == me.id);
                return null;
            case "my":
                return obj("userInfo", userJson(me));
            case "user/edit": {
                String key = p.getOrDefault("key", "");
                String value = p.get("value");
                if (key.equals("nickname")) {
                    if (value == null || value.trim().isEmpty()) throw new Fail(400, "昵称不能为空");
                    me.nickname = value.trim();
                } else if (key.equals("avatar")) {
                    if (value == null || value.isEmpty()) throw new Fail(400, "头像地址不能为空");
                    me.avatar = value;
                } else {
                    throw new Fail(400, "不支持修改该项");
                }
                return null;
            }
            case "qiniu/token": {
                // Same shape as a real qiniu token (accessKey:sign:policy); the SDK parses the policy part.
                String policy = "{\"scope\":\"stand-in\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
                String b64 = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
                // The middle part is random bytes, not the HMAC-SHA1 signature of the encoded
                // policy that a qiniu token carries.
                String upToken = "stand-in:" + Base64.getUrlEncoder().encodeToString(randomBytes(20)) + ":" + b64;
                uploadTokens.add(upToken);
                return upToken;
            }
            case "client/customer": {
                required(p, "name", "请输入客户名称");
                required(p, "phone", "请输入客户电话");
                Row c = p.getOrDefault("id", "").isEmpty() ? add(customers, me) : own(customers, me, p.get("id"), "客户不存在");
                for (String f : CUSTOMER_FIELDS) c.data.put(f, p.getOrDefault(f, ""));
                c.data.putIfAbsent("contents", new ArrayList<Map<String, Object>>());
                return null;
            }
            case "client/customer/list": {
                String keyword = p.getOrDefault("keyword", "").trim();
                List<Map<String, Object>> list = new ArrayList<>();
                for (Row c : newestFirst(customers, me)) {
                    if (keyword.isEmpty() || contains(c, "name", keyword) || contains(c, "phone", keyword)
                            || contains(c, "company_name", keyword)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        for (String f : CUSTOMER_LIST_FIELDS) item.put(f, c.data.get(f));
                        list.add(item);
                    }
                }
                return obj("list", list);
            }
            case "client/customer/show":
                return obj("info", own(customers, me, p.get("id"), "客户不存在").data);
            case "client/customer/delete":
                customers.remove(own(customers, me, p.get("id"), "客户不存在").id);
                return null;
            case "client/contact": {
                Row c = own(customers, me, p.get("customer_id"), "客户不存在");
                String content = required(p, "content", "请输入跟进内容");
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> contents = (List<Map<String, Object>>) c.data.get("contents");
                contents.add(0, obj("content", content, "created_at", LocalDateTime.now().format(TIME)));
                return null;
            }
            case "client/task": {
                required(p, "title", "请输入任务名称");
                Row t = add(tasks, me);
                for (String f : TASK_FIELDS) t.data.put(f, p.getOrDefault(f, ""));
                return null;
            }
            case "client/task/list":
                return obj("list", dataOf(newestFirst(tasks, me)));
            case "client/task/delete":
                tasks.remove(own(tasks, me, p.get("id"), "任务不存在").id);
                return null;
            case "client/finance": {
                String title = required(p, "title", "请输入报销标题");
                BigDecimal cost;
                try {
                    cost = new BigDecimal(required(p, "cost", "请输入报销金额").trim());
                } catch (NumberFormatException e) {
                    throw new Fail(400, "报销金额格式不正确");
                }
                if (cost.signum() <= 0) throw new Fail(400, "报销金额必须大于0");
                if (cost.compareTo(BigDecimal.valueOf(10000)) > 0) throw new Fail(400, "报销金额不能超过10000");
                Row e = add(expenses, me);
                e.data.put("title", title);
                e.data.put("cost", cost.setScale(2, RoundingMode.HALF_UP).toPlainString());
                e.data.put("remark", p.getOrDefault("remark", ""));
                e.data.put("img", p.getOrDefault("img", ""));
                e.data.put("created_at", LocalDateTime.now().format(TIME));
                return null;
            }
            case "client/finance/list":
                return obj("list", dataOf(newestFirst(expenses, me)));
            case "company": {
                String name = required(p, "name", "请输入公司名称");
                Company same = findCompany(name);
                Company c;
                if (p.getOrDefault("id", "").isEmpty()) {
                    if (same != null) throw new Fail(400, "该公司名称已存在");
                    c = new Company();
                    c.id = nextId++;
                    c.password = required(p, "password", "请输入公司密码");
                    companies.put(c.id, c);
                    me.companyId = c.id;
                } else {
                    c = companies.get(parseId(p.get("id")));
                    if (c == null || me.companyId == null || me.companyId != c.id) throw new Fail(400, "您不属于该公司，无法修改");
                    if (same != null && same != c) throw new Fail(400, "该公司名称已存在");
                    if (!p.getOrDefault("password", "").isEmpty()) c.password = p.get("password");
                }
                c.name = name;
                c.phone = p.getOrDefault("phone", "");
                c.address = p.getOrDefault("address", "");
                return null;
            }
            case "company/show": {
                Company c = me.companyId == null ? null : companies.get(me.companyId);
                return obj("info", c == null ? null : obj("id", c.id, "name", c.name, "phone", c.phone, "address", c.address));
            }
            case "company/join": {
                Company c = findCompany(required(p, "name", "请输入公司名称"));
                if (c == null || !c.password.equals(p.get("password"))) throw new Fail(400, "公司名称或密码错误");
                me.companyId = c.id;
                return null;
            }
            case "company/colleague": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (User u : users.values()) {
                    if (me.companyId != null && me.companyId.equals(u.companyId)) {
                        list.add(obj("id", u.id, "user_info", obj("nickname", u.nickname, "phone", u.phone, "avatar", u.avatar)));
                    }
                }
                return obj("list", list);
            }
            case "feedback":
                feedback.add(obj("user_id", me.id, "classify", p.getOrDefault("classify", ""),
                        "content", required(p, "content", "请输入反馈内容"), "created_at", LocalDateTime.now().format(TIME)));
                return null;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private static String required(Map<String, String> p, String name, String msg) throws Fail {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, msg);
        return v;
    }

    private static String checkPasswords(Map<String, String> p) throws Fail {
        String password = required(p, "password", "请输入密码");
        if (!password.equals(p.get("password_confirmation"))) throw new Fail(400, "两次输入的密码不一致");
        return password;
    }

    private User findUser(String account) {
        for (User u : users.values()) {
            if (u.account.equals(account)) return u;
        }
        return null;
    }

    private Company findCompany(String name) {
        for (Company c : companies.values()) {
            if (c.name.equals(name)) return c;
        }
        return null;
    }

    private static Map<String, Object> userJson(User u) {
        return obj("id", u.id, "account", u.account, "email", u.email, "nickname", u.nickname, "avatar", u.avatar,
                "phone", u.phone);
    }

    private Row add(Map<Integer, Row> table, User owner) {
        Row r = new Row(nextId++, owner.id);
        table.put(r.id, r);
        return r;
    }

    /** The caller's own row with that id, else a 400 with msg. */
    private static Row own(Map<Integer, Row> table, User me, String id, String msg) throws Fail {
        Row r = table.get(parseId(id));
        if (r == null || r.userId != me.id) throw new Fail(400, msg);
        return r;
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(String.valueOf(id).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<Row> newestFirst(Map<Integer, Row> table, User me) {
        List<Row> rows = new ArrayList<>();
        for (Row r : table.values()) {
            if (r.userId == me.id) rows.add(0, r);
        }
        return rows;
    }

    private static List<Map<String, Object>> dataOf(List<Row> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row r : rows) list.add(r.data);
        return list;
    }

    private static boolean contains(Row r, String field, String keyword) {
        return String.valueOf(r.data.get(field)).contains(keyword);
    }

    // ---------------------------------------------------------------- parsing and helpers

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=(\"[^\"]*\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
        return m.find() ? m.group(1).replace("\"", "") : "";
    }

    /** Splits a multipart body at "--boundary" lines; each part is headers, an empty line, then the data. */
    static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && !boundary.isEmpty()) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) break;
            int end = indexOf(body, nextDelimiter, headersEnd + 4);
            if (end < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            if (part.name != null) parts.add(part);
            pos = end + 2;
        }
        return parts;
    }

    private static String headerParam(String line, String name) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private void sendJson(HttpExchange ex, Map<String, Object> reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private String randomHex(int n) {
        return hex(randomBytes(n));
    }

    private static String sha1Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
