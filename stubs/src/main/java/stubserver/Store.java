/*
 * Part of the stand-in for the app's back-end server (see StubServer): its data. The seed file
 * stubserver/seed.json (class path) holds users, networks, staff, customers, vehicles, areas,
 * waybills, intercepts, tasks, prices and the other reference data; what the app uploads is kept
 * here as rows, with the issued login tokens, changed passwords and stored files.
 */
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Seed data plus stored uploads. Every uploaded row is kept as the app sent it, stamped with
 * "_kind" (what kind of scan or record), "_staffNo", "_networkCode", "_networkName" (who sent it)
 * and "_seq" (arrival order). With a data dir the rows, tokens, passwords and files survive a
 * restart (rows.json, state.json, files/).
 */
final class Store {
    final JsonObject seed;
    final List<JsonObject> rows = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** The request signing secret of each issued token. */
    private final Map<String, String> secrets = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final File dataDir;
    private long seq;

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IOException("stubserver/seed.json is not on the class path");
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : list("intercepts")) {
            dateFromToday(e.getAsJsonObject(), "registrationTime");
            dateFromToday(e.getAsJsonObject(), "cancalTime");
        }
        for (JsonElement u : list("users")) {
            passwords.put(Json.s(u.getAsJsonObject(), "staffNo"), md5(Json.s(u.getAsJsonObject(), "password")));
        }
        if (dataDir != null) {
            load();
        }
    }

    // ---- seed ----

    /** A seed array, e.g. "networks". */
    JsonArray list(String key) {
        return Json.arr(seed, key);
    }

    /** The first object of a seed array whose field equals the value (as text), or null. */
    JsonObject find(String key, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : list(key)) {
            if (value.equals(Json.s(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject network(String code) {
        return find("networks", "code", code);
    }

    JsonObject waybill(String no) {
        return find("waybills", "waybillNo", no);
    }

    // ---- login ----

    String passwordMd5(String staffNo) {
        return passwords.get(staffNo);
    }

    void setPassword(String staffNo, String md5) {
        passwords.put(staffNo, md5);
        save();
    }

    String issueToken(String staffNo) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, staffNo);
        secrets.put(token, UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        save();
        return token;
    }

    /** The signing secret of a token, or null. */
    String secretOf(String token) {
        return secrets.get(token);
    }

    /**
     * The token's signing secret sealed with the seed's private key (RSA, PKCS#1 padding, Base64),
     * as the app opens it with the public key of its key library.
     */
    String sealedSecret(String token) {
        try {
            java.security.PrivateKey key = java.security.KeyFactory.getInstance("RSA").generatePrivate(
                    new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(Json.s(seed, "signingKey"))));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key);
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(secrets.get(token).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void dropToken(String token) {
        tokens.remove(token);
        save();
    }

    /** The seed user of the first issued token among the given header values, or null. */
    JsonObject userOfToken(List<String> values) {
        for (String t : values) {
            String staffNo = tokens.get(t);
            if (staffNo != null) {
                return find("users", "staffNo", staffNo);
            }
        }
        return null;
    }

    // ---- uploads ----

    /** Stores one uploaded row of the given kind, sent by the user. */
    JsonObject add(String kind, JsonObject row, JsonObject user) {
        JsonObject net = network(Json.s(user, "networkCode"));
        row.addProperty("_kind", kind);
        row.addProperty("_staffNo", Json.s(user, "staffNo"));
        row.addProperty("_networkCode", Json.s(net, "code"));
        row.addProperty("_networkName", Json.s(net, "name"));
        row.addProperty("_seq", ++seq);
        rows.add(row);
        return row;
    }

    List<JsonObject> rows(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (!r.has("_deleted") && test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    // ---- files ----

    void putFile(String path, byte[] data, String type) {
        files.put(path, data);
        fileTypes.put(path, type == null || type.isEmpty() ? "application/octet-stream" : type);
        if (dataDir != null) {
            try {
                File f = new File(new File(dataDir, "files"), path);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    byte[] file(String path) throws IOException {
        byte[] data = files.get(path);
        if (data == null && dataDir != null) {
            File f = new File(new File(dataDir, "files"), path);
            if (f.isFile() && f.getCanonicalPath().startsWith(new File(dataDir, "files").getCanonicalPath())) {
                data = Files.readAllBytes(f.toPath());
            }
        }
        return data;
    }

    String fileType(String path) {
        String t = fileTypes.get(path);
        if (t == null) {
            t = URLConnection.guessContentTypeFromName(path);
        }
        return t == null ? "application/octet-stream" : t;
    }

    // ---- persistence ----

    /** Writes rows and state to the data dir, when there is one. */
    void save() {
        if (dataDir == null) {
            return;
        }
        try {
            dataDir.mkdirs();
            JsonArray all = new JsonArray();
            for (JsonObject r : rows) {
                all.add(r);
            }
            JsonObject state = new JsonObject();
            state.add("tokens", new GsonBuilder().create().toJsonTree(tokens));
            state.add("secrets", new GsonBuilder().create().toJsonTree(secrets));
            state.add("passwords", new GsonBuilder().create().toJsonTree(passwords));
            state.addProperty("seq", seq);
            Files.write(new File(dataDir, "rows.json").toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
            Files.write(new File(dataDir, "state.json").toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load() throws IOException {
        File rowsFile = new File(dataDir, "rows.json");
        if (rowsFile.isFile()) {
            for (JsonElement e : new JsonParser().parse(new String(Files.readAllBytes(rowsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                rows.add(e.getAsJsonObject());
            }
        }
        File stateFile = new File(dataDir, "state.json");
        if (stateFile.isFile()) {
            JsonObject state = new JsonParser().parse(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("tokens").entrySet()) {
                tokens.put(e.getKey(), e.getValue().getAsString());
            }
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("secrets").entrySet()) {
                secrets.put(e.getKey(), e.getValue().getAsString());
            }
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("passwords").entrySet()) {
                passwords.put(e.getKey(), e.getValue().getAsString());
            }
            seq = state.get("seq").getAsLong();
        }
    }

    /**
     * The seed dates intercepts relative to the day the server starts ("-3d 08:30:00": three days
     * ago at 08:30), since the app drops intercepts older than two weeks.
     */
    private static void dateFromToday(JsonObject o, String field) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-(\\d+)d (\\d\\d:\\d\\d:\\d\\d)").matcher(Json.s(o, field));
        if (m.matches()) {
            String day = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).minusDays(Long.parseLong(m.group(1))).toString();
            o.addProperty(field, day + " " + m.group(2));
        }
    }

    /** Lower-case hex MD5, as the app's MD5Utils.MD5Encode sends passwords. */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
