/*
 * Part of the stand-in for the app's back-end server (see StubServer): log in, password change,
 * log out, push registration, the app-version record and the training's questions and answers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Account paths. The app's code has no login call (its login screen is missing), so the login
 * path is "login", beside the API's own "logout" and "changePassword": POST {"account": staff
 * number, "password": lower-case hex MD5 of the password} answers a LoginBean.
 */
final class AccountApi {

    /** The cloud storage bucket the app's log and database backups go to (OssUtils). */
    static final String LOG_BUCKET = "jt-app-log";

    /** How many questions one training draws. */
    private static final int TRAINING_SIZE = 3;

    private AccountApi() {
    }

    /** Records an uploaded backup object ("logBackup": its key and size); the file itself is kept by the caller. */
    static void logObject(Store st, StubServer.Req r, String key) {
        if ("PUT".equals(r.method)) {
            synchronized (st) {
                st.add("logBackup", Json.of("bucket", LOG_BUCKET, "key", key, "size", r.body.length), new JsonObject());
            }
        }
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.onOpen("POST", "login", r -> login(st, r));
        // a training's questions: a random selection of the seed's
        s.on("GET", "examSubject/listByRandom", r -> {
            List<JsonElement> questions = new ArrayList<>();
            st.list("trainingQuestions").forEach(questions::add);
            Collections.shuffle(questions);
            JsonArray out = new JsonArray();
            questions.stream().limit(TRAINING_SIZE).forEach(out::add);
            return out;
        });
        // a finished training's answers
        s.on("POST", "examSubject/uploadAnswer", r -> {
            for (JsonElement e : r.json().getAsJsonArray()) {
                st.add("trainingAnswer", e.getAsJsonObject(), r.user);
            }
            return null;
        });
        // the statistics log of the host part: stores each event as it comes (no login)
        s.onOpen("POST", "stat/log", r -> {
            for (JsonElement e : new JsonParser().parse(new String(r.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray()) {
                st.add("statLog", e.getAsJsonObject(), new JsonObject());
            }
            return null;
        });
        s.on("POST", "changePassword", r -> {
            JsonObject body = r.obj();
            String staffNo = Json.s(r.user, "staffNo");
            if (!Json.s(body, "oldPassword").equals(st.passwordMd5(staffNo))) {
                throw new StubServer.Fail("原密码错误");
            }
            if (Json.s(body, "password").isEmpty()) {
                throw new StubServer.Fail("新密码不能为空");
            }
            st.setPassword(staffNo, Json.s(body, "password"));
            return null;
        });
        // a logout needs no valid token: there may be none left to drop (the administrator
        // centre's restore logs out without a login)
        s.onOpen("POST", "logout", r -> {
            for (String t : r.headers.getOrDefault("authToken", new ArrayList<>())) {
                st.dropToken(t);
            }
            return null;
        });
        s.on("GET", "msg/collectMsg", r -> {
            st.add("pushRegister", Json.of("deviceId", first(r, "Device-ID"), "registerTime", Json.now()), r.user);
            st.save();
            return null;
        });
        s.on("GET", "appUpgraded/detailByAppId", r -> {
            JsonObject v = Json.obj(st.seed, "appVersion");
            if (v == null) {
                throw new StubServer.Fail("未找到版本信息");
            }
            return v;
        });
    }

    private static JsonElement login(Store st, StubServer.Req r) {
        JsonObject body = r.obj();
        String account = Json.s(body, "account").trim();
        if (account.isEmpty() || Json.s(body, "password").isEmpty()) {
            throw new StubServer.Fail("请输入账号和密码");
        }
        JsonObject user = st.find("users", "staffNo", account);
        if (user == null) {
            throw new StubServer.Fail("账号不存在");
        }
        if (!Json.s(body, "password").equalsIgnoreCase(st.passwordMd5(account))) {
            throw new StubServer.Fail("密码错误，请重新输入");
        }
        JsonObject net = st.network(Json.s(user, "networkCode"));
        if (net == null) {
            throw new StubServer.Fail("账号所属网点不存在");
        }
        // status 2 = still on the default password (the app opens the password change); a
        // changed password counts as status 1.
        int status = (int) Json.d(user, "status");
        if (status == 2 && !Store.md5(Json.s(user, "password")).equals(st.passwordMd5(account))) {
            status = 1;
        }
        String token = st.issueToken(account);
        return Json.of(
                "id", user.get("id"),
                "staffNo", account,
                "name", Json.s(user, "name"),
                "mobile", Json.s(user, "mobile"),
                "phone", Json.s(user, "mobile"),
                "token", token,
                "networkId", (int) Json.d(net, "id"),
                "networkCode", Json.s(net, "code"),
                "networkName", Json.s(net, "name"),
                "networkCity", Json.s(net, "cityDesc"),
                "networkProvince", Json.s(net, "providerDesc"),
                "networkContact", Json.s(net, "contact"),
                "networkTypeId", Json.s(net, "typeId"),
                "networkTypeName", Json.s(net, "typeDesc"),
                "isEntrepot", Json.s(net, "isEntrepot"),
                "financialCenterId", Json.s(net, "financialCenterId"),
                "roles", user.has("roles") ? user.get("roles") : new JsonArray(),
                "sysResourceTree", user.has("sysResourceTree") ? user.get("sysResourceTree") : new JsonArray(),
                "regular", st.seed.get("regular"),
                "loginTime", Json.now(),
                "status", status,
                "isEnable", user.get("isEnable"),
                "exceedClosedAmount", user.get("exceedClosedAmount"),
                "exceedWarnAmount", user.get("exceedWarnAmount"),
                "encryptSecretKey", st.sealedSecret(token));
    }

    private static String first(StubServer.Req r, String header) {
        List<String> v = r.headers.get(header);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }
}
