// Stand-in server (stubs/): the sign-in service. A plain stand-in that issues a 6-digit code per
// phone, prints it on the console and logs in only with that code, answering a stable user id,
// the phone, a nickname and a token. Users, nicknames and tokens live in memory.
package ledgerstub;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class SignInStub {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> userIds = new HashMap<>();
    private final Map<Long, String> nicknames = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private long nextUserId = 10001;

    Map<String, Object> send(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) return StubServer.fail("请输入正确的11位手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[sign-in stand-in] code for " + phone + ": " + code);
        return StubServer.ok("验证码已发送");
    }

    Map<String, Object> login(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) return StubServer.fail("验证码错误");
        codes.remove(phone);
        long userId = userIds.computeIfAbsent(phone, p -> nextUserId++);
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        data.put("phone", phone);
        data.put("nickname", nicknames.getOrDefault(userId, "用户" + phone.substring(7)));
        data.put("token", token);
        Map<String, Object> reply = StubServer.ok("登录成功");
        reply.put("data", data);
        return reply;
    }

    String code(String phone) {
        return codes.get(phone);
    }

    /** The user an "Authorization: Bearer <token>" header belongs to, or null. */
    Long userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return tokens.get(authorization.substring("Bearer ".length()));
    }

    void rename(long userId, String nickname) {
        nicknames.put(userId, nickname);
    }

    /** Account deletion: the phone signs in as a new user afterwards. */
    void forget(long userId) {
        userIds.values().remove(userId);
        tokens.values().removeIf(id -> id == userId);
        nicknames.remove(userId);
    }
}
