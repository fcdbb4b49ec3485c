// Stand-in server (stubs/): takes the place of the app's server (api.sample-app.example and
// abacus.example) on 127.0.0.1, for the app and its tests. It serves the endpoints that the
// client in com.meldadex.ledger.data calls, keeps all state in memory, and hands sign-in and
// billing to SignInStub and BillingStub; announcements come from stubs/announcements.json.
// Start: java ledgerstub.StubServer <port> [announcements file]; then run the app with
// -Dledger.api.base=http://127.0.0.1:<port>. Tests: StubServer.start(0) picks a free port.
package ledgerstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    private static final String LOGIN_FIRST = "请先登录";

    private final HttpServer http;
    private final List<?> announcements;
    private final SignInStub signIn = new SignInStub();
    private final BillingStub billing = new BillingStub();
    // userId -> localId -> transaction as uploaded, with isAllocated as a boolean and its syncTime.
    private final Map<Long, Map<Long, Map<String, Object>>> transactions = new HashMap<>();

    private StubServer(int port, Path announcementsFile) throws IOException {
        Map<?, ?> file = (Map<?, ?>) Json.parse(Files.readString(announcementsFile, StandardCharsets.UTF_8));
        announcements = (List<?>) file.get("announcements");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return start(port, Path.of("stubs", "announcements.json"));
    }

    public static StubServer start(int port, Path announcementsFile) throws IOException {
        return new StubServer(port, announcementsFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("Ledger stand-in server on " + server.baseUrl()
                + " (run the app with -Dledger.api.base=" + server.baseUrl() + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to a phone (tests cannot read the console). */
    public synchronized String smsCode(String phone) {
        return signIn.code(phone);
    }

    /** An order as billing holds it, or null. */
    public synchronized BillingStub.Order order(String orderId) {
        return billing.order(orderId);
    }

    static Map<String, Object> ok(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("message", message);
        return reply;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("message", message);
        return reply;
    }

    private static Map<String, Object> withData(Map<String, Object> reply, Object data) {
        reply.put("data", data);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/pay")) {
            BillingStub.Order order = order(query.get("orderId"));
            String html = order == null ? "<html><body><p>订单不存在</p></body></html>"
                    : "<html><body><h3>收银台（演示）</h3><p>订单 " + order.orderId + " ¥" + order.amount
                    + " 待支付</p></body></html>";
            respond(exchange, "text/html; charset=utf-8", html);
            return;
        }
        Map<String, Object> reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            @SuppressWarnings("unchecked")
            Map<String, Object> body = text.isBlank() ? Map.of() : (Map<String, Object>) Json.parse(text);
            synchronized (this) {
                reply = route(path, query, body, signIn.userOf(exchange.getRequestHeaders().getFirst("Authorization")));
            }
        } catch (RuntimeException e) {
            reply = fail("请求格式错误");
        }
        respond(exchange, "application/json; charset=utf-8", Json.write(reply));
    }

    private Map<String, Object> route(String path, Map<String, String> query, Map<String, Object> body, Long caller) {
        switch (path) {
            case "/api/sms/send":
                return signIn.send((String) body.get("phone"));
            case "/api/user/login":
                return signIn.login((String) body.get("phone"), (String) body.get("code"));
            case "/api/transactions/sync":
                return upload(caller, number(body.get("userId")), (List<?>) body.get("transactions"));
            case "/api/transactions/download":
                return download(caller, Long.parseLong(query.get("userId")), Long.parseLong(query.getOrDefault("lastSyncTime", "0")));
            case "/api/transactions/delete": {
                long userId = number(body.get("userId"));
                if (caller == null || caller != userId) return fail(LOGIN_FIRST);
                transactions.getOrDefault(userId, new HashMap<>()).remove(number(body.get("localId")));
                return ok("删除成功");
            }
            case "/api/user/delete": {
                long userId = number(body.get("userId"));
                if (caller == null || caller != userId) return fail(LOGIN_FIRST);
                transactions.remove(userId);
                billing.forget(userId);
                signIn.forget(userId);
                return ok("账号已注销");
            }
            case "/api/user/update": {
                long userId = number(body.get("userId"));
                if (caller == null || caller != userId) return fail(LOGIN_FIRST);
                String nickname = (String) body.get("nickname");
                if (nickname == null || nickname.isBlank()) return fail("昵称不能为空");
                signIn.rename(userId, nickname);
                return ok("昵称已更新");
            }
            case "/api/member/order/create":
                return createOrder(caller, number(body.get("userId")), (int) number(body.get("productType")), (String) body.get("deviceId"));
            case "/api/member/order/status":
                return orderStatus(caller, billing.order(query.get("orderId")));
            case "/api/member/status":
                return memberStatus(caller, Long.parseLong(query.get("userId")));
            case "/api/announcements":
                return withData(ok("ok"), Map.of("announcements", announcements));
            default:
                return fail("未知接口: " + path);
        }
    }

    private Map<String, Object> upload(Long caller, long userId, List<?> rows) {
        if (caller == null || caller != userId) return fail(LOGIN_FIRST);
        Map<Long, Map<String, Object>> stored = transactions.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        long now = System.currentTimeMillis() / 1000;
        for (Object item : rows) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) item);
            Object allocated = row.get("isAllocated");
            row.put("isAllocated", Boolean.TRUE.equals(allocated) || (allocated instanceof Number n && n.longValue() != 0));
            row.put("syncTime", now);
            stored.put(number(row.get("localId")), row);
        }
        Map<String, Object> reply = ok("同步成功");
        reply.put("syncedCount", rows.size());
        return reply;
    }

    /** Rows uploaded at or after lastSyncTime (seconds); syncTime is the server's time now. */
    private Map<String, Object> download(Long caller, long userId, long lastSyncTime) {
        if (caller == null || caller != userId) return fail(LOGIN_FIRST);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> row : transactions.getOrDefault(userId, Map.of()).values()) {
            if (number(row.get("syncTime")) >= lastSyncTime) rows.add(row);
        }
        Map<String, Object> reply = withData(ok("ok"), rows);
        reply.put("syncTime", System.currentTimeMillis() / 1000);
        return reply;
    }

    private Map<String, Object> createOrder(Long caller, long userId, int productType, String deviceId) {
        if (caller == null || caller != userId) return fail(LOGIN_FIRST);
        BillingStub.Order order = billing.create(userId, productType, deviceId);
        if (order == null) return fail("无效的套餐");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("amount", order.amount);
        data.put("payUrl", baseUrl() + "/pay?orderId=" + order.orderId);
        data.put("productType", order.productType);
        return withData(ok("订单已创建"), data);
    }

    private Map<String, Object> orderStatus(Long caller, BillingStub.Order order) {
        if (order == null) return fail("订单不存在");
        if (caller == null || caller != order.userId) return fail(LOGIN_FIRST);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("status", order.status);
        data.put("amount", order.amount);
        data.put("productType", order.productType);
        if (order.status == 1) {
            data.put("memberInfo", Map.of("memberType", order.productType, "expireTime", order.expireTime()));
        }
        return withData(ok("ok"), data);
    }

    private Map<String, Object> memberStatus(Long caller, long userId) {
        if (caller == null || caller != userId) return fail(LOGIN_FIRST);
        BillingStub.Order paid = billing.latestPaid(userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isMember", paid != null && (paid.productType == 4 || paid.expireTime() > System.currentTimeMillis()));
        data.put("memberType", paid == null ? 0 : paid.productType);
        data.put("expireTime", paid == null ? null : paid.expireTime());
        data.put("archivedCount", 0);
        return withData(ok("ok"), data);
    }

    private static long number(Object value) {
        return ((Number) value).longValue();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void respond(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
