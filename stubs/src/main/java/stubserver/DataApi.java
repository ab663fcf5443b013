/*
 * Part of the stand-in for the app's back-end server (see StubServer): basic-data downloads
 * (versions, networks, staff, customers, vehicles, areas, townships, abnormal-piece types, base
 * sets, materials, arrears networks) and the intercept lists, the file one built as a real 7z
 * archive with commons-compress.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the seed's reference data. Staff, customers, vehicles and townships are those of the
 * asked (or the user's) network; network changes since a time come from the networks' times.
 */
final class DataApi {

    private DataApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("GET", "version/list", r -> st.list("versions"));
        s.on("GET", "abnormalPiece/getAbnormalPieces", r -> st.list("abnormalPieces"));
        s.on("GET", "network/list/pull", r -> networks(st, r.q("startTime")));
        s.on("GET", "network/getNetworkFranchiseeCode", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("networks")) {
                JsonObject n = e.getAsJsonObject();
                if (Json.d(n, "isFirstFranchisee") == 1 || Json.d(n, "isSecondFranchisee") == 1) {
                    out.add(Json.s(n, "code"));
                }
            }
            return out;
        });
        s.on("GET", "staff/list", r -> ofNetwork(st.list("staff"), r.q("networkId")));
        s.on("GET", "customer/list", r -> ofNetwork(st.list("customers"), r.q("networkId")));
        s.on("GET", "customer/outerlist", r -> ofNetwork(st.list("customers"), r.q("networkId")));
        s.on("GET", "vehicle/list", r -> ofNetwork(st.list("vehicles"), r.q("networkId")));
        s.on("GET", "baseData/list", r -> st.seed.get("baseSets"));
        s.on("GET", "baseData/materialSalesPrice", r -> {
            JsonArray all = st.list("materials");
            int size = r.q("size").isEmpty() ? 10 : Integer.parseInt(r.q("size"));
            int page = Math.max(1, r.q("current").isEmpty() ? 1 : Integer.parseInt(r.q("current")));
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                records.add(all.get(i));
            }
            return Json.of("records", records, "total", all.size());
        });
        s.on("GET", "area/send", r -> st.list("areas"));
        s.on("GET", "area/dispatch", r -> st.list("areas"));
        s.on("GET", "specialTime/specialTimeInfo", r -> ofNetwork(st.list("townships"), Json.s(st.network(Json.s(r.user, "networkCode")), "id")));
        s.on("POST", "getArrearsNetwork", r -> st.list("arrearsNetworks"));

        // intercept lists
        s.on("GET", "interceptorPiece/validateOnline", r -> new JsonPrimitive(ScanApi.intercept(st, r.q("waybillNo")) != null ? 1 : 0));
        s.on("POST", "interceptorPiece/validateOnlineBatch", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                for (JsonElement no : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray()) {
                    if (ScanApi.intercept(st, no.getAsString()) != null) {
                        out.add(no.getAsString());
                    }
                }
            }
            return out;
        });
        s.on("POST", "interceptorPiece/getInterceptorPieceList", r -> {
            String since = Json.s(r.obj(), "startTime");
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("intercepts")) {
                JsonObject ic = e.getAsJsonObject();
                int type = changeType(ic, since);
                if (type != 0) {
                    list.add(Json.of("waybillNo", Json.s(ic, "waybillNo"), "registrationTime", Json.s(ic, "registrationTime"),
                            "cancalTime", Json.s(ic, "cancalTime"), "status", type));
                }
            }
            return Json.of("isAll", since.isEmpty() ? 1 : 0, "interceptorPieceList", list, "pullDataInterval", st.seed.get("interceptPullInterval"));
        });
        s.on("POST", "oss/interceptor/getDownloadSignedUrl", r -> {
            String since = Json.s(r.obj(), "startTime");
            boolean all = since.isEmpty();
            Date now = new Date();
            String path = "interceptor/" + Json.time("yyyyMMddHHmmss", now) + "-" + UUID.randomUUID().toString().substring(0, 8) + ".7z";
            st.putFile(path, sevenZ(all ? "allInterceptors" : "deltaInterceptors", interceptFile(st, since, now)), "application/octet-stream");
            return Json.of("isAll", all ? 1 : 0, "path", r.root + "/oss/" + path, "pullDataInterval", st.seed.get("interceptPullInterval"));
        });
    }

    /** Full list (type 0) without a start time; otherwise the networks changed after it (type 1). */
    private static JsonElement networks(Store st, String since) {
        if (since.isEmpty()) {
            return Json.of("type", 0, "networks", st.list("networks"));
        }
        JsonArray histories = new JsonArray();
        for (JsonElement e : st.list("networks")) {
            JsonObject n = e.getAsJsonObject();
            if (Json.s(n, "updateTime").compareTo(since) > 0) {
                int opr = Json.d(n, "isEnable") == 2 ? 3 : Json.s(n, "createTime").compareTo(since) > 0 ? 1 : 2;
                histories.add(Json.of("opr", opr, "isEnable", n.get("isEnable"), "network", n));
            }
        }
        return Json.of("type", 1, "histories", histories);
    }

    /** Rows whose networkId is the given one (all rows when none is given). */
    private static JsonArray ofNetwork(JsonArray rows, String networkId) {
        if (networkId == null || networkId.isEmpty() || networkId.equals("null")) {
            return rows;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (networkId.equals(Json.s(e.getAsJsonObject(), "networkId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * What an intercept is to a client that last pulled at "since": 1 = add, 3 = delete, 0 =
     * nothing. A full pull (no since) adds every intercept not cancelled.
     */
    private static int changeType(JsonObject ic, String since) {
        String cancel = Json.s(ic, "cancalTime");
        if (since.isEmpty()) {
            return cancel.isEmpty() ? 1 : 0;
        }
        if (!cancel.isEmpty()) {
            return cancel.compareTo(since) > 0 && Json.s(ic, "registrationTime").compareTo(since) <= 0 ? 3 : 0;
        }
        return Json.s(ic, "registrationTime").compareTo(since) > 0 ? 1 : 0;
    }

    /**
     * The record file the app parses: 14 ASCII bytes yyyyMMddHHmmss (the time of this list, the
     * client's next start time), then 22-byte records: 8 bytes yyyyMMdd (registration date), the
     * last 13 characters of the waybill number, 1 digit record type (1 add, 3 delete).
     */
    static byte[] interceptFile(Store st, String since, Date now) {
        StringBuilder sb = new StringBuilder(Json.time("yyyyMMddHHmmss", now));
        for (JsonElement e : st.list("intercepts")) {
            JsonObject ic = e.getAsJsonObject();
            int type = changeType(ic, since);
            String no = Json.s(ic, "waybillNo");
            if (type != 0 && no.length() >= 13) {
                sb.append(Json.s(ic, "registrationTime").replaceAll("[^0-9]", "").substring(0, 8))
                        .append(no.substring(no.length() - 13)).append(type);
            }
        }
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 7z archive holding one entry, Deflate-compressed (commons-compress needs org.tukaani:xz on the class path for any 7z). */
    static byte[] sevenZ(String name, byte[] content) throws IOException {
        File tmp = File.createTempFile("intercepts", ".7z");
        try {
            try (SevenZOutputFile out = new SevenZOutputFile(tmp)) {
                out.setContentCompression(SevenZMethod.DEFLATE);
                SevenZArchiveEntry entry = new SevenZArchiveEntry();
                entry.setName(name);
                entry.setSize(content.length);
                entry.setLastModifiedDate(new Date());
                out.putArchiveEntry(entry);
                out.write(content);
                out.closeArchiveEntry();
            }
            return Files.readAllBytes(tmp.toPath());
        } finally {
            tmp.delete();
        }
    }
}
