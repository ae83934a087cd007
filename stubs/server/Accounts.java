/*
 * Part of the stand-in server (see StandInServer): users and sessions, SMS/mail codes, profile,
 * passwords, red envelopes, messages, feedback, invitation codes, app versions and the billing
 * side, which always stays unpaid.
 */
package server;

import static server.StandInServer.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Accounts {
    private static final Map<String, Object[]> codes = new HashMap<>(); // to -> {code, sent ms}
    private static final Random random = new Random();
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private static final String PHONE = "\\+?\\d{5,15}";

    private Accounts() {
    }

    static void reset() {
        codes.clear();
    }

    static String codeFor(String to) {
        Object[] c = codes.get(to);
        return c == null ? null : (String) c[0];
    }

    static Object route(Call c) {
        String uid = c.seg(1);
        if (c.is("POST", "login")) return login(c);
        if (c.is("POST", "login", "phone")) return verifyPhoneLogin(c);
        if (c.is("POST", "login", "*")) return thirdPartyLogin(c, c.seg(1));
        if (c.is("POST", "register", "phone")) return registerByPhone(c);
        if (c.is("POST", "register", "email")) return registerByEmail(c);
        if (c.is("POST", "code", "phone")) return sendPhoneCode(c);
        if (c.is("POST", "code", "email")) return sendCode(c.need("email"), "code", c);
        if (c.is("POST", "password", "code")) return sendResetCode(c);
        if (c.is("POST", "password", "mail")) return sendResetMail(c);
        if (c.is("POST", "password", "reset")) return resetByPhone(c);
        if (c.is("GET", "_codes", "*")) return obj("to", c.seg(1), "code", codeFor(c.seg(1)));
        if (c.is("GET", "mail", "verify", "*")) return verifyMail(c);
        if (c.is("GET", "mail", "reset", "*")) return resetByMail(c);
        if (c.is("GET", "user", "*")) return userInfo(user(c, uid));
        if (c.is("PUT", "user", "*")) return updateUser(c, user(c, uid));
        if (c.is("PUT", "user", "*", "email")) return bindEmail(c, user(c, uid));
        if (c.is("PUT", "user", "*", "phone")) return bindPhone(c, user(c, uid));
        if (c.is("PUT", "user", "*", "password")) return changePassword(c, uid);
        if ((c.is("PUT", "user", "*", "avatar") || c.is("POST", "user", "*", "avatar"))) return avatar(c, user(c, uid));
        if (c.is("GET", "user", "*", "red_envelope")) return obj("balance", envelopeBalance(user(c, uid)));
        if (c.is("GET", "user", "*", "red_envelope", "records")) return envelopeRecords(c, user(c, uid));
        if (c.is("POST", "user", "*", "red_envelope")) return exchange(c, user(c, uid));
        if (c.is("GET", "message")) return messages(c, user(c, null));
        if (c.is("DELETE", "user", "*", "message", "*")) return deleteMessage(c, user(c, uid));
        if (c.is("POST", "feedback")) return feedback(c);
        if (c.is("GET", "invitation", "*")) return invitation(c.seg(1));
        if (c.is("GET", "version")) return version(c);
        if (c.is("POST", "user", "*", "order")) return createOrder(c, user(c, uid));
        if (c.is("GET", "user", "*", "order")) return orders(user(c, uid));
        if (c.is("GET", "pay", "account", "*")) return obj("account", (long) num(find("users", c.seg(2)), "balance"));
        return null;
    }

    // ---- sessions ----

    /** The user of the call's token; a missing, wrong or expired token, or another user's, is err 1. */
    static Map<String, Object> user(Call c, String uid) {
        Map<String, Object> u = userOrNull(c);
        if (u == null || (uid != null && !uid.equals(u.get("_id")))) throw err(1);
        return u;
    }

    /** The user of the call's token, or null when it has none that is valid. */
    static Map<String, Object> userOrNull(Call c) {
        Map<String, Object> t = m(map(db, "tokens").get(c.s("token")));
        if (t == null || num(t, "expires") < System.currentTimeMillis()) return null;
        return find("users", str(t, "user"));
    }

    private static Map<String, Object> session(Map<String, Object> u, boolean isNew) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long hours = (long) num(db, "tokenHours");
        map(db, "tokens").put(token, obj("user", u.get("_id"), "expires",
                System.currentTimeMillis() + (hours > 0 ? hours : 720) * 3600_000L));
        long envelope = 0;
        if (isNew && db.get("welcomeEnvelope") != null) {
            envelope = (long) num(m(db.get("welcomeEnvelope")), "amount");
            addEnvelope(u, envelope, (long) num(m(db.get("welcomeEnvelope")), "days"));
        }
        return obj("_id", u.get("_id"), "token", token, "newUser", isNew, "redEnvelope", envelope);
    }

    private static Map<String, Object> byField(String field, String value) {
        for (Object o : list(db, "users")) {
            if (value != null && value.equalsIgnoreCase(str(m(o), field))) return m(o);
        }
        return null;
    }

    private static Map<String, Object> newUser(Object... kv) {
        Map<String, Object> u = obj(kv);
        u.put("_id", newId());
        u.put("gender", -1L);
        list(db, "users").add(u);
        return u;
    }

    private static Object login(Call c) {
        String account = c.need("account");
        Map<String, Object> u = byField(account.contains("@") ? "email" : "phone", account);
        if (u == null) throw err(36);
        if (!c.need("password").equals(u.get("password"))) throw err(12);
        if (!account.contains("@") && !bool(u, "phoneVerified")) {
            try {
                sendCode(account, "SMS code", c); // the verification screen's countdown starts at once
            } catch (Fail tooSoon) {
                // a code sent in the last minute still holds
            }
            throw err(41);
        }
        return session(u, false);
    }

    /** Login after error 41: the phone's code verifies the phone. */
    private static Object verifyPhoneLogin(Call c) {
        Map<String, Object> u = byField("phone", c.need("phone"));
        if (u == null) throw err(36);
        useCode(c.need("phone"), c.s("code"));
        u.put("phoneVerified", true);
        return session(u, false);
    }

    private static Object thirdPartyLogin(Call c, String platform) {
        String openId = c.need("uid");
        for (Object o : list(db, "users")) {
            if (platform.equals(m(o).get("platform")) && openId.equals(m(o).get("openId"))) return session(m(o), false);
        }
        return session(newUser("platform", platform, "openId", openId), true);
    }

    private static Object registerByPhone(Call c) {
        String phone = c.need("phone");
        Map<String, Object> u = byField("phone", phone);
        if (u != null && bool(u, "phoneVerified")) throw err(10);
        String password = c.need("password");
        useCode(phone, c.s("code"));
        boolean isNew = u == null;
        if (isNew) u = newUser("phone", phone, "platform", "phone");
        u.put("phoneVerified", true);
        u.put("password", password);
        return session(u, isNew);
    }

    private static Object registerByEmail(Call c) {
        String email = c.need("email");
        if (!email.matches(EMAIL)) throw err(5);
        if (byField("email", email) != null) throw err(7);
        Map<String, Object> u = newUser("email", email, "emailVerified", false, "platform", "email",
                "password", c.need("password"));
        mailLink(email, "verify", c);
        return session(u, true);
    }

    // ---- codes ----

    /** Makes a code for a phone or address, at most once a minute, and shows it in the log. */
    private static Object sendCode(String to, String what, Call c) {
        Object[] last = codes.get(to);
        long wait = db.get("codeIntervalSeconds") != null ? (long) num(db, "codeIntervalSeconds") * 1000 : 60_000;
        if (last != null && System.currentTimeMillis() - (Long) last[1] < wait) throw err(26);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(to, new Object[] {code, System.currentTimeMillis()});
        System.out.println("[stand-in server] " + what + " for " + to + ": " + code
                + " (also at " + c.base + "/_codes/" + to + ")");
        return obj("stat", 1L);
    }

    private static void useCode(String to, String code) {
        Object[] c = codes.get(to);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - (Long) c[1] > 600_000) throw err(27);
        codes.remove(to);
    }

    /** Registration (no token): a verified phone is taken. Changing the phone (token): own or taken. */
    private static Object sendPhoneCode(Call c) {
        String phone = c.need("phone");
        if (!phone.matches(PHONE)) throw err(28);
        Map<String, Object> owner = byField("phone", phone);
        if (c.s("token") != null) {
            Map<String, Object> u = user(c, null);
            if (owner == u) throw err(42);
            if (owner != null) throw err(10);
        } else if (owner != null && bool(owner, "phoneVerified")) {
            throw err(10);
        }
        return sendCode(phone, "SMS code", c);
    }

    private static Object sendResetCode(Call c) {
        String phone = c.need("phone");
        if (byField("phone", phone) == null) throw err(36);
        return sendCode(phone, "SMS code", c);
    }

    private static Object resetByPhone(Call c) {
        Map<String, Object> u = byField("phone", c.need("phone"));
        if (u == null) throw err(36);
        useCode(c.need("phone"), c.s("code"));
        u.put("password", c.need("password"));
        return obj("stat", 1L);
    }

    /** A mail's link is only shown in the log: GET it to verify the address or reset the password. */
    private static void mailLink(String email, String kind, Call c) {
        String code = UUID.randomUUID().toString().replace("-", "");
        map(db, "mailLinks").put(code, obj("email", email, "kind", kind));
        System.out.println("[stand-in server] mail to " + email + ": " + c.base + "/mail/" + kind + "/" + code
                + (kind.equals("reset") ? "?password=<new password as the app sends it>" : ""));
    }

    private static Object sendResetMail(Call c) {
        String email = c.need("email");
        if (!email.matches(EMAIL)) throw err(5);
        Map<String, Object> u = byField("email", email);
        if (u == null) throw err(28);
        if (!bool(u, "emailVerified")) throw err(38);
        mailLink(email, "reset", c);
        return obj("stat", 1L);
    }

    private static Map<String, Object> mailUser(Call c, String kind) {
        Map<String, Object> link = m(map(db, "mailLinks").get(c.seg(2)));
        if (link == null || !kind.equals(link.get("kind"))) throw err(27);
        Map<String, Object> u = byField("email", str(link, "email"));
        if (u == null) throw err(28);
        return u;
    }

    private static Object verifyMail(Call c) {
        mailUser(c, "verify").put("emailVerified", true);
        map(db, "mailLinks").remove(c.seg(2));
        return obj("stat", 1L);
    }

    private static Object resetByMail(Call c) {
        mailUser(c, "reset").put("password", c.need("password"));
        map(db, "mailLinks").remove(c.seg(2));
        return obj("stat", 1L);
    }

    // ---- profile ----

    static Map<String, Object> userInfo(Map<String, Object> u) {
        return obj("_id", u.get("_id"), "username", u.get("username"), "avatarUrl", u.get("avatarUrl"),
                "gender", u.containsKey("gender") ? u.get("gender") : -1L, "job", u.get("job"), "sign", u.get("sign"),
                "region", u.get("region"), "email", u.get("email"), "emailVerified", bool(u, "emailVerified"),
                "phone", u.get("phone"), "phoneVerified", bool(u, "phoneVerified"), "platform", u.get("platform"));
    }

    private static Object updateUser(Call c, Map<String, Object> u) {
        for (String k : new String[] {"username", "avatarUrl", "sign", "job", "region"}) {
            if (c.s(k) != null) u.put(k, c.s(k));
        }
        if (c.s("gender") != null) u.put("gender", (long) c.i("gender", -1));
        return userInfo(u);
    }

    private static Object bindEmail(Call c, Map<String, Object> u) {
        String email = c.need("email");
        if (!email.matches(EMAIL)) throw err(5);
        Map<String, Object> owner = byField("email", email);
        if (owner == u && bool(u, "emailVerified")) throw err(42);
        if (owner != null && owner != u) throw err(7);
        u.put("email", email);
        u.put("emailVerified", false);
        mailLink(email, "verify", c);
        return userInfo(u);
    }

    private static Object bindPhone(Call c, Map<String, Object> u) {
        String phone = c.need("phone");
        Map<String, Object> owner = byField("phone", phone);
        if (owner != null && owner != u) throw err(38);
        useCode(phone, c.s("code"));
        u.put("phone", phone);
        u.put("phoneVerified", true);
        return userInfo(u);
    }

    /** The call carries no token: the old password is the credential, and a wrong one is err 14. */
    private static Object changePassword(Call c, String uid) {
        Map<String, Object> u = c.s("token") != null ? user(c, uid) : find("users", uid);
        if (u == null || !c.need("oldPassword").equals(u.get("password"))) throw err(14);
        u.put("password", c.need("newPassword"));
        return obj("stat", 1L);
    }

    private static Object avatar(Call c, Map<String, Object> u) {
        if (c.files.isEmpty()) throw new Fail(400, 0);
        String name = "avatar-" + u.get("_id") + "-" + newId() + ".png";
        uploads.put(name, c.files.values().iterator().next());
        u.put("avatarUrl", "/files/upload/" + name);
        return obj("avatarUrl", u.get("avatarUrl"));
    }

    // ---- red envelopes ----

    private static void addEnvelope(Map<String, Object> u, long amount, long days) {
        long now = System.currentTimeMillis();
        list(u, "envelopes").add(0, obj("amount", amount, "balance", amount, "getTime", now,
                "endTime", now + (days > 0 ? days : 30) * 86_400_000L));
    }

    private static long envelopeBalance(Map<String, Object> u) {
        long sum = 0;
        for (Object e : list(u, "envelopes")) {
            if (num(m(e), "endTime") > System.currentTimeMillis()) sum += (long) num(m(e), "balance");
        }
        return sum;
    }

    private static Object envelopeRecords(Call c, Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Object e : page(list(u, "envelopes"), c, "start", 20)) {
            Map<String, Object> r = obj();
            r.putAll(m(e));
            r.put("expired", num(m(e), "endTime") <= System.currentTimeMillis());
            out.add(r);
        }
        return obj("red_envelopes", out);
    }

    /** Each code can be exchanged once; an unknown or used one is err 43. */
    private static Object exchange(Call c, Map<String, Object> u) {
        for (Object o : list(db, "redEnvelopeCodes")) {
            Map<String, Object> code = m(o);
            if (code.get("code").equals(c.s("code")) && code.get("usedBy") == null) {
                code.put("usedBy", u.get("_id"));
                addEnvelope(u, (long) num(code, "amount"), (long) num(code, "days"));
                return obj("amount", (long) num(code, "amount"));
            }
        }
        throw err(43);
    }

    // ---- messages, feedback, invitation, version ----

    private static Object messages(Call c, Map<String, Object> u) {
        List<Object> mine = new ArrayList<>();
        for (Object o : list(db, "messages")) {
            Object to = m(o).get("to");
            if ((to == null || to.equals(u.get("_id"))) && !list(u, "deletedMessages").contains(m(o).get("_id"))) {
                Map<String, Object> msg = obj();
                msg.putAll(m(o));
                msg.remove("to");
                mine.add(msg);
            }
        }
        mine.sort((a, b) -> Double.compare(num(m(b), "time"), num(m(a), "time")));
        return obj("messages", page(mine, c, "start", 20));
    }

    private static Object deleteMessage(Call c, Map<String, Object> u) {
        Map<String, Object> msg = find("messages", c.seg(3));
        if (msg == null || (msg.get("to") != null && !msg.get("to").equals(u.get("_id")))) throw new Fail(404, 0);
        if (!list(u, "deletedMessages").contains(c.seg(3))) list(u, "deletedMessages").add(c.seg(3));
        return obj("stat", 1L);
    }

    private static Object feedback(Call c) {
        list(db, "feedback").add(obj("userId", c.s("userId"), "contact", c.s("contact"),
                "content", c.need("content"), "time", System.currentTimeMillis()));
        System.out.println("[stand-in server] feedback from " + c.s("contact") + ": " + c.s("content"));
        return obj("stat", 1L);
    }

    private static Object invitation(String code) {
        if (!list(db, "inviteCodes").contains(code)) throw err(40);
        return obj("code", code, "stat", 1L);
    }

    private static Object version(Call c) {
        Map<String, Object> v = m(map(db, "versions").get(c.need("package")));
        if (v == null) throw new Fail(404, 0);
        return v;
    }

    // ---- billing: always unpaid ----

    /** An order is kept but never paid: nothing here takes money. */
    private static Object createOrder(Call c, Map<String, Object> u) {
        Map<String, Object> course = find("courses", c.need("courseId"));
        if (course == null) throw new Fail(404, 0);
        Map<String, Object> order = obj("_id", newId(), "userId", u.get("_id"), "courseId", course.get("_id"),
                "amount", Math.round(num(course, "price") * 100), "paid", false, "time", System.currentTimeMillis());
        list(db, "orders").add(order);
        return order;
    }

    private static Object orders(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(db, "orders")) {
            if (bool(m(o), "paid") && u.get("_id").equals(m(o).get("userId"))) {
                out.add(obj("amount", m(o).get("amount"), "payTime", m(o).get("payTime"), "oType", "course"));
            }
        }
        return obj("orders", out);
    }
}
