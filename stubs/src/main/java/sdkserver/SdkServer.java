// Stands in for the game SDK's account/payment server: a small in-process HTTP server on loopback
// that keeps accounts, tokens, SMS codes, orders and role reports in memory and serves its init
// configuration from a data file (configFile) that a test can replace.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torrora.android.sdk.net.ApiHosts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SdkServer {
    /** The init configuration, read at each /init call; a relative "webUrl" ("/x") is served under the base URL. */
    public static volatile File configFile = new File("stubs/sdkserver/init.json");

    private static SdkServer instance;
    private static final SecureRandom random = new SecureRandom();

    private final String base;
    private int nextUid = 100001;
    private int nextOrder = 1;
    // uid -> account fields (uid, account, password, isGuest, openType, phone, trash)
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<String, String> uidByAccount = new HashMap<>();
    private final Map<String, String> uidByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    private final Map<String, String> orderByPurchaseToken = new HashMap<>();
    private final Map<String, Map<String, String>> roles = new HashMap<>();

    public static synchronized SdkServer start() {
        if (instance == null) {
            try {
                instance = new SdkServer(ApiHosts.baseUrls[0]);
            } catch (IOException e) {
                throw new IllegalStateException("SDK server could not start", e);
            }
        }
        return instance;
    }

    private SdkServer(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        base = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return base;
    }

    // ---- test accessors (what a phone or the game's backend would see) ----

    /** Creates a password account and returns its uid. */
    public synchronized String addAccount(String account, String password) {
        return createUser(account, password, "0", "1");
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized Map<String, String> roleReport(String uid) {
        return roles.get(uid);
    }

    public synchronized String phoneOf(String uid) {
        Map<String, String> u = users.get(uid);
        return u == null ? null : u.get("phone");
    }

    public synchronized boolean isPaid(String orderNo) {
        Map<String, String> o = orders.get(orderNo);
        return o != null && "1".equals(o.get("paid"));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        String type;
        if ("POST".equals(ex.getRequestMethod())) {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject reply;
            try {
                synchronized (this) {
                    reply = answer(path, form);
                }
            } catch (Exception e) {
                reply = fail(path, "server error: " + e.getMessage());
            }
            body = reply.toString();
            type = "application/json; charset=utf-8";
        } else {
            body = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>"
                    + path.substring(1) + "</h3><p>SDK server page</p></body></html>";
            type = "text/html; charset=utf-8";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private JSONObject answer(String path, Map<String, String> f) throws Exception {
        // SdkConfig.getBackupUrl posts no fields
        if (path.equals("/backupHost")) {
            return new JSONObject().put("host", base);
        }
        if (f.getOrDefault("productCode", "").isEmpty()) {
            return fail(path, "missing productCode");
        }
        JSONObject config = readConfig();
        switch (path) {
            case "/init": {
                if (!config.optBoolean("result")) {
                    return fail(path, config.optString("error", "init refused"));
                }
                JSONObject data = config.getJSONObject("data");
                if (data.optString("webUrl").startsWith("/")) {
                    data.put("webUrl", base + data.getString("webUrl"));
                }
                return ok().put("data", data.toString());
            }
            case "/checkBlist": {
                JSONArray list = config.optJSONArray("blacklist");
                int hit = 0;
                for (int i = 0; list != null && i < list.length(); i++) {
                    if (list.optString(i).equals(f.get("deviceId"))) {
                        hit = 1;
                    }
                }
                return ok().put("data", new JSONObject().put("isBlist", hit));
            }
            case "/getNotice": {
                JSONObject notice = config.getJSONObject("notice");
                return ok().put("data", new JSONObject().put("content", notice.optString("content"))
                        .put("showNode", notice.optInt("showNode")));
            }
            case "/getNewPayment":
                if (empty(f, "goodsId")) {
                    return fail(path, "missing goodsId");
                }
                return ok().put("data", config.getJSONObject("payment").toString());
            case "/setGameRoleInfo": {
                if (empty(f, "uid") || empty(f, "gameRoleId") || empty(f, "gameRoleName") || empty(f, "serverName")) {
                    return fail(path, "uid, gameRoleId, gameRoleName and serverName are required");
                }
                if (!users.containsKey(f.get("uid"))) {
                    return fail(path, "unknown uid");
                }
                Map<String, String> role = new HashMap<>();
                for (String k : new String[] {"gameRoleId", "gameRoleName", "serverName", "gameRoleLevel",
                        "vipLevel", "partyName", "gameRoleBalance"}) {
                    role.put(k, f.getOrDefault(k, ""));
                }
                roles.put(f.get("uid"), role);
                return ok();
            }
            case "/login": {
                String uid = uidByAccount.get(f.getOrDefault("account", ""));
                if (uid == null || empty(f, "password") || !f.get("password").equals(users.get(uid).get("password"))) {
                    return fail(path, "wrong account or password");
                }
                return userReply(uid, false);
            }
            case "/guestLogin": {
                if (empty(f, "deviceId")) {
                    return fail(path, "missing deviceId");
                }
                return login("guest:" + f.get("deviceId"), "1", "0");
            }
            case "/thirdLogin": {
                String openType = f.getOrDefault("openType", "");
                if (!openType.matches("6|8|9|10|11|14") || empty(f, "openId") || empty(f, "openToken")) {
                    return fail(path, "bad openType, openId or openToken");
                }
                return login("open" + openType + ":" + f.get("openId"), "0", openType);
            }
            case "/tokenLogin": {
                String uid = uidByToken.get(f.getOrDefault("token", ""));
                return uid == null ? fail(path, "invalid token") : userReply(uid, false);
            }
            case "/sendCode": {
                if (!f.getOrDefault("phone", "").matches("\\+?[0-9]{5,20}")) {
                    return fail(path, "bad phone number");
                }
                codes.put(f.get("phone"), String.format("%06d", random.nextInt(1000000)));
                return ok();
            }
            case "/register": {
                String phone = f.getOrDefault("phone", "");
                if (uidByAccount.containsKey(phone)) {
                    return fail(path, "account already exists");
                }
                if (!useCode(phone, f.get("code"))) {
                    return fail(path, "wrong code");
                }
                String uid = createUser(phone, "", "0", "1");
                users.get(uid).put("phone", phone);
                return userReply(uid, true);
            }
            case "/resetPassword": {
                String phone = f.getOrDefault("phone", "");
                String uid = uidByAccount.get(phone);
                for (Map<String, String> u : users.values()) {
                    if (uid == null && phone.equals(u.get("phone"))) {
                        uid = u.get("uid");
                    }
                }
                if (uid == null || empty(f, "password")) {
                    return fail(path, uid == null ? "unknown phone" : "missing password");
                }
                if (!useCode(phone, f.get("code"))) {
                    return fail(path, "wrong code");
                }
                users.get(uid).put("password", f.get("password"));
                return ok();
            }
            case "/bindPhone": {
                Map<String, String> u = users.get(f.getOrDefault("uid", ""));
                if (u == null || empty(f, "phone")) {
                    return fail(path, u == null ? "unknown uid" : "missing phone");
                }
                u.put("phone", f.get("phone"));
                return ok();
            }
            case "/agreement": {
                JSONArray list = config.optJSONArray("agreements");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject a = list.getJSONObject(i);
                    if (a.optString("id").equals(f.get("agmId"))) {
                        JSONObject agreement = new JSONObject().put("title", a.optString("title"))
                                .put("content", a.optString("content"));
                        return ok().put("data", new JSONObject().put("agreement", agreement));
                    }
                }
                return fail(path, "unknown agreement");
            }
            case "/userAgreement":
                return ok().put("data", new JSONObject().put("agreement", config.optString("userAgreement")));
            case "/userTrash": {
                Map<String, String> u = users.get(f.getOrDefault("uid", ""));
                if (u == null || empty(f, "tStatus")) {
                    return fail(path, u == null ? "unknown uid" : "missing tStatus");
                }
                u.put("trash", "1".equals(f.get("tStatus")) ? "1" : "0");
                return ok();
            }
            case "/secent/uorderCent": {
                if (!users.containsKey(f.getOrDefault("uid", ""))) {
                    return fail(path, "unknown uid");
                }
                if (empty(f, "goodsId")) {
                    return fail(path, "missing goodsId");
                }
                String orderNo = "QG" + System.currentTimeMillis() + String.format("%04d", nextOrder++);
                Map<String, String> order = new HashMap<>(f);
                order.put("paid", "0");
                orders.put(orderNo, order);
                return ok().put("data", new JSONObject().put("orderNo", orderNo));
            }
            case "/verifyGooglePlay": {
                Map<String, String> order = orders.get(f.getOrDefault("orderNum", ""));
                if (order == null) {
                    return fail(path, "unknown order");
                }
                JSONObject purchase = new JSONObject(f.getOrDefault("purchaseData", "{}"));
                String token = purchase.optString("purchaseToken");
                if (!purchase.optString("productId").equals(order.get("goodsId")) || token.isEmpty()) {
                    return fail(path, "purchase does not match the order");
                }
                String owner = orderByPurchaseToken.putIfAbsent(token, f.get("orderNum"));
                if (owner != null && !owner.equals(f.get("orderNum"))) {
                    return fail(path, "purchase already used");
                }
                order.put("paid", "1");
                return ok().put("data", new JSONObject().put("message", "AsyRequestSuccess").put("orderNo", f.get("orderNum")));
            }
            default:
                return fail(path, "unknown path " + path);
        }
    }

    private static JSONObject readConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
    }

    private static boolean empty(Map<String, String> f, String key) {
        return f.getOrDefault(key, "").isEmpty();
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("result", true);
    }

    /** The payment endpoints answer errors as {"message":..} objects, the others as strings. */
    private static JSONObject fail(String path, String message) {
        try {
            boolean pay = path.equals("/secent/uorderCent") || path.equals("/verifyGooglePlay");
            return new JSONObject().put("result", false)
                    .put("error", pay ? new JSONObject().put("message", message) : message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Matches the phone's last code and uses it up. */
    private boolean useCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private String createUser(String account, String password, String guest, String openType) {
        String uid = String.valueOf(nextUid++);
        Map<String, String> u = new HashMap<>();
        u.put("uid", uid);
        u.put("account", account);
        u.put("password", password);
        u.put("isGuest", guest);
        u.put("openType", openType);
        users.put(uid, u);
        uidByAccount.put(account, uid);
        return uid;
    }

    /** Logs in the guest or third-party account named key, creating it on first use. */
    private JSONObject login(String key, String guest, String openType) throws Exception {
        String uid = uidByAccount.get(key);
        boolean created = uid == null;
        if (created) {
            uid = createUser(key, "", guest, openType);
        }
        return userReply(uid, created);
    }

    private JSONObject userReply(String uid, boolean newUser) throws Exception {
        Map<String, String> u = users.get(uid);
        String token = UUID.randomUUID().toString().replace("-", "");
        uidByToken.put(token, uid);
        // A deleted account's next login restores it and says so once.
        boolean trash = "1".equals(u.remove("trash"));
        String account = u.get("account");
        String userName = account.contains(":") ? ("1".equals(u.get("isGuest")) ? "guest" : "user") + uid : account;
        JSONObject data = new JSONObject().put("uid", uid).put("displayUid", uid).put("userName", userName)
                .put("token", token).put("isGuest", Integer.parseInt(u.get("isGuest")))
                .put("newUser", newUser ? 1 : 0).put("isTrash", trash ? 1 : 0)
                .put("openType", Integer.parseInt(u.get("openType")));
        return ok().put("data", data);
    }
}
