// Stand-in for the app's cloud API (account, project and device services), which can't be had here.
// A small HTTP server on 127.0.0.1 that keeps its own state and computes every answer from the request
// and that state. Codes "sent" by SMS or mail are printed, in place of the SMS and mail gateways.
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudServer {
    /** Codes the app treats as special: 37 is shown without counting as a wrong password. */
    static final int OK = 0, FAILED = 1, WRONG_CODE = 2, NOT_LOGGED_IN = 4, NO_ACCOUNT = 37, WRONG_PASSWORD = 38;

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final List<Account> accounts = new ArrayList<>();
    /** Verification codes issued, by phone number or email address. */
    final Map<String, String> codes = new HashMap<>();
    private final HttpServer server;
    /** The collectors (heater modules) the cloud knows and its product library. */
    public final Catalog catalog = new Catalog();
    private int nextUserId = 1001;
    private int nextProjectId = 1;

    public static class Account {
        public int userId;
        public String account, phone, email, passwordDigest, token, secret;
        public final List<Map<String, Object>> projects = new ArrayList<>();
        public final List<Devices.Device> devices = new ArrayList<>();
        public String userName;
        /** Set while a cancellation of the account is pending. */
        public Map<String, Object> deletion;
    }

    public CloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app is pointed at, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** An account as sign-up would leave it; passwordDigest is what the app sends (Shutil.encryptToSHA). */
    public synchronized Account addAccount(String account, String phone, String email, String passwordDigest) {
        Account a = new Account();
        a.userId = nextUserId++;
        a.account = account;
        a.phone = phone;
        a.email = email;
        a.passwordDigest = passwordDigest;
        accounts.add(a);
        return a;
    }

    public synchronized Map<String, Object> addProject(Account owner, String name) {
        Map<String, Object> project = new LinkedHashMap<>();
        project.put("id", String.valueOf(nextProjectId++));
        project.put("groupName", name);
        project.put("isDefault", owner.projects.isEmpty() ? "1" : "0");
        owner.projects.add(project);
        return project;
    }

    /** The last code issued to a phone number or email address, as a person would read it from the message. */
    public synchronized String codeFor(String target) {
        return codes.get(target);
    }

    public synchronized Account find(String name) {
        for (Account a : accounts) {
            if (name != null && (name.equals(a.account) || name.equals(a.phone) || name.equals(a.email))) {
                return a;
            }
        }
        return null;
    }

    private Account byUserId(String userId) {
        for (Account a : accounts) {
            if (String.valueOf(a.userId).equals(userId)) {
                return a;
            }
        }
        return null;
    }

    Account byToken(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        for (Account a : accounts) {
            if (a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        Object reply;
        synchronized (this) {
            reply = route(ex, ex.getRequestMethod() + " " + path, query, body);
        }
        byte[] out = (reply == null ? "" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer to one call, or null for a path this server does not know (404). */
    Object route(HttpExchange ex, String call, Map<String, String> query, JsonObject body) {
        if (call.startsWith("GET /css/api/app/pub/collector/")) {
            String pn = call.substring("GET /css/api/app/pub/collector/".length());
            Catalog.Collector c = catalog.collectors.get(pn);
            if (c == null) {
                return reply(FAILED, "Unknown collector " + pn, null);
            }
            int devcode = c.devcode;
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("pn", pn);
            meta.put("devcode", devcode);
            meta.put("baudrate", "9600");
            meta.put("startAddress", 1);
            meta.put("bizType", 1);
            meta.put("typeName", "Solar water heater");
            meta.put("firmwareVersion", "1.0.0");
            return reply(OK, "", meta);
        }
        switch (call) {
            case "POST /ppr/app/login/pub/login":
                return login(str(body, "account"), str(body, "password"));
            case "POST /ppr/app/iotSysUser/checkUserDeleteStatus": {
                Account a = byUserId(str(body, "userId"));
                return a == null ? reply(FAILED, "Unknown user", null) : reply(OK, "", a.deletion);
            }
            case "POST /ppr/app/iotSysUser/cancelUserDelete": {
                Account a = byUserId(str(body, "userId"));
                if (a == null) {
                    return reply(FAILED, "Unknown user", null);
                }
                a.deletion = null;
                return reply(OK, "", null);
            }
            case "GET /dgm/api/dgm/app/itemseybond/auth/isHasItem": {
                Account a = byUserId(query.get("userId"));
                if (a == null) {
                    return reply(FAILED, "Unknown user", null);
                }
                Map<String, Object> data = new LinkedHashMap<>(a.projects.isEmpty() ? Map.of() : a.projects.get(0));
                data.put("isHasItem", !a.projects.isEmpty());
                return reply(OK, "", data);
            }
            case "POST /dgm/api/dgm/itemgroupeybond/lists": {
                Account a = byToken(ex);
                return a == null ? reply(NOT_LOGGED_IN, "Please log in", null) : reply(OK, "", a.projects);
            }
            case "POST /ppr/app/login/pub/checkEmailOrPhone": {
                String name = str(body, "userPhone").isEmpty() ? str(body, "userEmail") : str(body, "userPhone");
                return find(name) == null ? reply(OK, "", null) : reply(FAILED, "This account is already registered", null);
            }
            case "GET /sms/api/auth/message/sendSms":
            case "GET /auth/message/sendSms":
                return codeReply(issue(query.get("phone"), "SMS"));
            case "POST /ems/auth/mail/sendEmail":
                return codeReply(issue(str(body, "email"), "mail"));
            case "POST /ppr/app/iotSysUser/pub/registerByPhone":
                return register(str(body, "userPhone"), null, str(body, "checkCode"), str(body, "password"));
            case "POST /ppr/app/iotSysUser/pub/registerByEmail":
                return register(null, str(body, "userEmail"), str(body, "checkCode"), str(body, "password"));
            case "POST /ppr/app/retrieve/pub/checkIdentityByPhone":
                return checkIdentity(str(body, "phone"), str(body, "checkCode"));
            case "POST /ppr/app/retrieve/pub/checkIdentityByEmail":
                return checkIdentity(str(body, "email"), str(body, "checkCode"));
            case "GET /ppe/api/auth/web/downloadDevcode": {
                int devcode = number(query.get("devcode"));
                String xml = Protocols.FILES.get(devcode);
                if (xml == null) {
                    return reply(FAILED, "No protocol for device code " + devcode, null);
                }
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("data", java.util.Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
                file.put("name", Integer.toHexString(devcode).toUpperCase());
                file.put("kanbanFieldList", new ArrayList<>());
                file.put("list", new ArrayList<>());
                return reply(OK, "", file);
            }
            case "POST /ppr/app/retrieve/pub/afterCheckChangPassWord":
                return resetPassword(str(body, "userId"), str(body, "newPassword"), str(body, "checkCode"));
            default:
                return signedIn(ex, call, query, body);
        }
    }

    /** The calls that need a logged-in user, found by the token header. */
    private Object signedIn(HttpExchange ex, String call, Map<String, String> query, JsonObject body) {
        Object library = Adding.library(this, call, query);
        if (library != null) {
            return library;
        }
        Account a = byToken(ex);
        if (a == null) {
            return call.contains("/auth/") || call.contains("/dev/api/") ? reply(NOT_LOGGED_IN, "Please log in", null) : null;
        }
        Devices.Device d = device(a, query.containsKey("sn") ? query : null, body);
        switch (call) {
            case "GET /dev/api/auth/app/dev/SMKListTDeviceInfo": {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Devices.Device dev : a.devices) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("sn", dev.sn);
                    item.put("pn", dev.pn);
                    item.put("devcode", dev.devcode);
                    item.put("devaddr", dev.devaddr);
                    item.put("deviceName", dev.deviceName);
                    item.put("deviceStatus", dev.deviceStatus);
                    items.add(item);
                }
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("total", items.size());
                page.put("items", items);
                return reply(OK, "", page);
            }
            case "GET /dev/api/auth/app/dev/getDevOptionalVal":
                return d == null ? reply(FAILED, "No such device", null) : reply(OK, "", Devices.readings(d));
            case "GET /ppe/api/auth/app/queryDeviceFieldValueKey":
                return d == null ? reply(FAILED, "No such device", null) : reply(OK, "", Devices.settings(d, query.get("index")));
            case "GET /ppe/api/auth/app/ctrlSmartDevice": {
                if (d == null) {
                    return reply(FAILED, "No such device", null);
                }
                String refused = Devices.set(d, query.get("datatype"), query.getOrDefault("id", ""), query.getOrDefault("val", ""));
                return refused == null ? reply(OK, "", new LinkedHashMap<>()) : reply(FAILED, refused, null);
            }
            case "PUT /dev/api/auth/app/dev/DeviceArtificialInfo":
                if (d == null || str(body, "deviceName").isEmpty()) {
                    return reply(FAILED, "No such device", null);
                }
                d.deviceName = str(body, "deviceName");
                return reply(OK, "", null);
            case "GET /ppe/api/auth/web/restartCollector": {
                int restarted = 0;
                for (Devices.Device dev : a.devices) {
                    if (dev.pn.equals(query.get("pn"))) {
                        dev.restarts++;
                        restarted++;
                    }
                }
                return restarted == 0 ? reply(FAILED, "No such collector", null) : reply(OK, "", null);
            }
            case "POST /dev/api/auth/app/dev/deleteDevice":
                return d != null && a.devices.remove(d) ? reply(OK, "", null) : reply(FAILED, "No such device", null);
            case "POST /ppr/app/iotSysUser/auth/get": {
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("timeZone", String.valueOf(java.util.TimeZone.getDefault().getRawOffset() / 1000));
                mine.put("id", a.userId);
                mine.put("account", a.account);
                mine.put("userName", a.userName);
                mine.put("userPhone", a.phone);
                mine.put("userEmail", a.email);
                return reply(OK, "", mine);
            }
            case "POST /ppr/app/iotSysUser/resetPassword":
                if (!a.passwordDigest.equalsIgnoreCase(str(body, "oldPassword"))) {
                    return reply(WRONG_PASSWORD, "The current password is wrong", null);
                }
                a.passwordDigest = str(body, "newPassword");
                return reply(OK, "", null);
            case "POST /ppr/app/iotSysUser/userChangeEmail":
                return change(a, str(body, "userEmail"), str(body, "checkCode"), false);
            case "POST /ppr/app/iotSysUser/auth/userChangePhone":
                return change(a, str(body, "userPhone"), str(body, "checkCode"), true);
            case "POST /ppr/app/iotSysUser/auth/checkAllowlogOut":
                return reply(OK, "", a.devices.isEmpty());
            case "POST /ppr/app/iotSysUser/auth/logOut":
                if (!a.passwordDigest.equalsIgnoreCase(str(body, "password"))) {
                    return reply(WRONG_PASSWORD, "The password is wrong", null);
                }
                if (!a.devices.isEmpty()) {
                    return reply(FAILED, "Remove the account's devices first", null);
                }
                a.deletion = new LinkedHashMap<>();
                a.deletion.put("userId", a.userId);
                a.deletion.put("requestTime", System.currentTimeMillis());
                a.token = null;
                return reply(OK, "", null);
            default:
                return Adding.route(this, a, call, query, body);
        }
    }

    /** The user's device named by sn/pn/devcode/devaddr, in the query or the body. */
    private Devices.Device device(Account a, Map<String, String> query, JsonObject body) {
        String sn = query != null ? query.get("sn") : str(body, "sn");
        String pn = query != null ? query.get("pn") : str(body, "pn");
        for (Devices.Device d : a.devices) {
            if (d.sn.equals(sn) && d.pn.equals(pn)) {
                return d;
            }
        }
        return null;
    }

    private Object change(Account a, String target, String code, boolean phone) {
        if (target.isEmpty() || find(target) != null) {
            return reply(FAILED, "This account is already registered", null);
        }
        if (!consume(target, code)) {
            return reply(WRONG_CODE, "Wrong verification code", null);
        }
        if (phone) {
            a.phone = target;
        } else {
            a.email = target;
        }
        return reply(OK, "", target);
    }

    private Object login(String name, String passwordDigest) {
        Account a = find(name);
        if (a == null) {
            return reply(NO_ACCOUNT, "This account does not exist", null);
        }
        if (!a.passwordDigest.equalsIgnoreCase(passwordDigest)) {
            return reply(WRONG_PASSWORD, "Wrong account or password", null);
        }
        a.token = hex(16);
        a.secret = hex(16);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("account", a.account);
        vo.put("userId", String.valueOf(a.userId));
        vo.put("token", a.token);
        vo.put("secret", a.secret);
        return reply(OK, "", vo);
    }

    private Object register(String phone, String email, String code, String passwordDigest) {
        String target = phone != null ? phone : email;
        if (target.isEmpty() || find(target) != null) {
            return reply(FAILED, "This account is already registered", null);
        }
        if (!consume(target, code)) {
            return reply(WRONG_CODE, "Wrong verification code", null);
        }
        addAccount(target, phone, email, passwordDigest);
        return reply(OK, "", null);
    }

    /** Checks the code sent for a password reset and answers the user id; the code stays valid for the reset. */
    private Object checkIdentity(String target, String code) {
        Account a = find(target);
        if (a == null) {
            return reply(NO_ACCOUNT, "This account does not exist", null);
        }
        if (code.isEmpty() || !code.equals(codes.get(target))) {
            return reply(WRONG_CODE, "Wrong verification code", null);
        }
        return reply(OK, "", a.userId);
    }

    private Object resetPassword(String userId, String passwordDigest, String code) {
        Account a = byUserId(userId);
        if (a == null) {
            return reply(FAILED, "Unknown user", null);
        }
        String target = a.phone != null && code.equals(codes.get(a.phone)) ? a.phone : a.email;
        if (!consume(target, code)) {
            return reply(WRONG_CODE, "Wrong verification code", null);
        }
        a.passwordDigest = passwordDigest;
        a.token = null;
        return reply(OK, "", null);
    }

    private String issue(String target, String channel) {
        if (target == null || target.isEmpty()) {
            return null;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(target, code);
        System.out.println("[cloud stand-in] " + channel + " to " + target + ": your verification code is " + code);
        return code;
    }

    private boolean consume(String target, String code) {
        if (target == null || code == null || code.isEmpty() || !code.equals(codes.get(target))) {
            return false;
        }
        codes.remove(target);
        return true;
    }

    private Map<String, Object> codeReply(String code) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code == null ? FAILED : OK);
        r.put("data", code == null ? "No recipient given" : "sent");
        return r;
    }

    Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", code == OK);
        r.put("code", code);
        r.put("message", message);
        r.put("errorMessage", message);
        r.put("data", data);
        return r;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
