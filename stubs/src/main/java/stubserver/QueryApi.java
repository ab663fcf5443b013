/*
 * Part of the stand-in for the app's back-end server (see StubServer): query paths (tracking,
 * waybill details and photos, freight from the seed's price table, three-segment codes,
 * contraband, notices, problem records, problem-registration prefill, bills) and the signed
 * upload URLs for photos.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Answers computed from the seed and the stored rows.
 */
final class QueryApi {

    private QueryApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // tracking and waybill details
        s.on("GET", "logisticsTracking/queryPod", r -> {
            String no = r.q("waybillId");
            JsonArray details = ScanApi.tracking(st, no);
            if (details.size() == 0 && st.waybill(no) == null) {
                throw new StubServer.Fail("运单" + no + "不存在");
            }
            return Json.of("waybillNo", no, "details", details);
        });
        s.on("GET", "command/search", r -> {
            JsonArray found = ScanApi.tracking(st, r.q("waybillNo").isEmpty() ? r.q("waybillId") : r.q("waybillNo"));
            return Json.of("records", found, "total", found.size());
        });
        s.on("GET", "logisticsTracking/queryWaybillDetailForPod", r -> {
            JsonObject wb = st.waybill(r.q("waybillNo"));
            if (wb == null) {
                throw new StubServer.Fail("运单" + r.q("waybillNo") + "不存在");
            }
            String code = Json.s(wb, "terminalDispatchCode");
            return Json.of("terminalDispatchCode", code.isEmpty() ? dispatchCode(st, Json.s(wb, "receiverAreaId")) : code,
                    "receiverName", Json.s(wb, "receiverName"), "receiverMobilePhone", Json.s(wb, "receiverMobilePhone"),
                    "receiverDetailedAddress", Json.s(wb, "receiverDetailedAddress"));
        });
        s.on("POST", "logisticsTracking/reviewImage", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : Json.arr(r.obj(), "pathList")) {
                out.add(url(r, p.getAsString()));
            }
            return out;
        });
        s.on("POST", "logisticsTracking/podImgs", r -> {
            JsonObject body = r.obj();
            String no = Json.s(body, "waybillNo");
            String time = Json.s(body, "scanTime");
            JsonArray out = new JsonArray();
            for (JsonObject x : st.rows(x -> no.equals(ScanApi.waybillOf(x)) && (time.isEmpty() || time.equals(Json.s(x, "scanTime"))))) {
                for (String p : Json.first(x, "paths", "imgUrl").split(",")) {
                    if (!p.trim().isEmpty()) {
                        out.add(url(r, p.trim()));
                    }
                }
            }
            return out;
        });
        s.on("GET", "waybillOrder/getReceiverPhone", r -> Json.of(r.q("waybillNo"), Json.s(st.waybill(r.q("waybillNo")), "receiverMobilePhone")));

        // freight and three-segment codes
        s.on("POST", "costCalculation/standardShippingQuote/destinationAndCostAndWeight", r -> {
            JsonObject b = r.obj();
            return freight(st, place(st, b, "sender"), place(st, b, "receiver"), Json.s(b, "value"), null);
        });
        s.on("POST", "costCalculation/standardShippingQuote/comCostAndWeight", r -> {
            JsonObject b = r.obj();
            return freight(st, st.find("destinations", "id", Json.s(b, "startPointId")), st.find("destinations", "id", Json.s(b, "terminalPointId")),
                    Json.s(b, "value"), null);
        });
        s.on("POST", "costCalculation/customerShippingQuote/destinationAndCostAndWeight", r -> {
            JsonObject b = r.obj();
            return freight(st, place(st, b, "sender"), place(st, b, "receiver"), Json.s(b, "number"), st.find("customers", "id", Json.s(b, "customerId")));
        });
        s.on("POST", "costCalculation/customerShippingQuote/comCostAndWeight", r -> {
            JsonObject b = r.obj();
            return freight(st, st.find("destinations", "id", Json.s(b, "startAddressId")), st.find("destinations", "id", Json.s(b, "endAddressId")),
                    Json.s(b, "number"), st.find("customers", "id", Json.s(b, "customerId")));
        });
        s.on("POST", "dispatchCode/fetchCode", r -> {
            JsonObject b = r.obj();
            String code = dispatchCode(st, Json.s(b, "areaId"));
            if (code.isEmpty()) {
                code = dispatchCode(st, Json.s(b, "cityId"));
            }
            if (code.isEmpty()) {
                throw new StubServer.Fail("该地址暂无三段码");
            }
            return Json.of("full", code);
        });

        // contraband
        s.on("GET", "contraband/cgTypes", r -> st.list("contrabandTypes"));
        s.on("POST", "contraband/getPage", r -> {
            JsonObject b = r.obj();
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : st.list("contraband")) {
                JsonObject c = e.getAsJsonObject();
                if (Json.s(c, "goodsName").contains(Json.s(b, "goodsName")) && same(b, c, "contrabandTypeId")
                        && same(b, c, "limitType") && same(b, c, "transportType")) {
                    hits.add(c);
                }
            }
            return page(hits, b);
        });

        // notices: the inner paths serve pushSetting 3, the outer ones 2
        for (String scope : new String[]{"inner", "outer"}) {
            String base = "announcement/" + scope + "Notice/";
            s.on("POST", base + "mainPage", r -> {
                JsonArray out = new JsonArray();
                notices(st, r.obj(), scope).forEach(out::add);
                return out;
            });
            s.on("POST", base + "page", r -> page(notices(st, r.obj(), scope), r.obj()));
        }
        s.on("POST", "announcement/outerNotice/detail", r -> {
            JsonObject n = st.find("notices", "id", Json.s(r.obj(), "noticeId"));
            if (n == null) {
                throw new StubServer.Fail("公告不存在");
            }
            String id = Json.s(n, "id");
            JsonObject copy = n.deepCopy();
            copy.addProperty("readCount", st.rows(x -> ScanApi.kind(x).equals("noticeRead") && id.equals(Json.s(x, "noticeId"))).size());
            return copy;
        });

        // problem records and registration prefill, from stored problem uploads; a record is
        // reviewed by no served path, so each stays unreviewed (1); its size (长*宽*高) is the one
        // the waybill's last 入仓扫描 upload (a receipt with isProtocol 0) sent, else empty
        s.on("GET", "problemExpress/getByWaybillNo", r -> {
            JsonArray out = new JsonArray();
            JsonObject size = last(st.rows(y -> ScanApi.kind(y).equals("receipt") && "0".equals(Json.s(y, "isProtocol"))
                    && r.q("waybillNo").equals(ScanApi.waybillOf(y)) && y.has("length")));
            String volume = size == null ? "" : Json.s(size, "length") + "*" + Json.s(size, "wide") + "*" + Json.s(size, "high");
            for (JsonObject x : st.rows(x -> ScanApi.kind(x).equals("abnormal") && r.q("waybillNo").equals(ScanApi.waybillOf(x)))) {
                out.add(Json.of("recordStatus", "1", "recordAlias", Json.s(x, "probleTypeName"), "archiveDate", Json.s(x, "scanTime"),
                        "recordDeadline", plusDays(Json.s(x, "scanTime"), 30), "volume", volume));
            }
            return out;
        });
        s.on("GET", "order/abnormalByOrderId", r -> {
            JsonObject x = last(st.rows(y -> ScanApi.kind(y).equals("orderAbnormal") && r.q("orderId").equals(Json.s(y, "orderId"))));
            return x == null ? null : Json.of("orderId", Json.s(x, "orderId"), "exceptionRegTypeCode", Json.s(x, "exceptionRegTypeCode"),
                    "exceptionRegTypeName", Json.s(x, "exceptionRegTypeName"), "remarks", Json.s(x, "remarks"),
                    "exceptionRegUrlList", urls(r, Json.s(x, "exceptionRegUrl")));
        });
        s.on("GET", "waybillOrder/latest", r -> {
            JsonObject x = last(st.rows(y -> ScanApi.kind(y).equals("abnormal") && r.q("waybillNo").equals(ScanApi.waybillOf(y))));
            return x == null ? null : Json.of("waybillNo", ScanApi.waybillOf(x), "probleTypeSubjectId", Json.s(x, "probleTypeSubjectId"),
                    "probleTypeSubjectCode", Json.s(x, "probleTypeSubjectCode"), "probleTypeSubjectName", Json.s(x, "probleTypeSubjectName"),
                    "probleDescription", Json.s(x, "probleDescription"), "urls", urls(r, Json.s(x, "paths")));
        });

        // signed upload URLs: a PUT to the URL stores the file, a GET gives it back
        s.on("GET", "file/getBatchUploadSignedUrl", r -> {
            JsonArray out = new JsonArray();
            String day = Json.time("yyyyMMdd", new Date());
            for (String name : r.qs("fileNames")) {
                String path = r.q("projectName") + "/" + r.q("moduleName") + "/" + day + "/" + UUID.randomUUID().toString().substring(0, 8) + "_" + name;
                out.add(Json.of("path", path, "url", url(r, path)));
            }
            return out;
        });

        // the courier's receipts of a day
        s.on("GET", "bill/pageBySalemanCode", r -> {
            String day = r.q("operationTime").length() >= 10 ? r.q("operationTime").substring(0, 10) : r.q("operationTime");
            String staffNo = Json.s(r.user, "staffNo");
            JsonArray records = new JsonArray();
            for (JsonObject x : st.rows(x -> staffNo.equals(Json.s(x, "_staffNo")) && Json.s(x, "scanTime").startsWith(day)
                    && (ScanApi.kind(x).equals("receipt") || ScanApi.kind(x).equals("srf") || ScanApi.kind(x).equals("srj")))) {
                records.add(Json.of("waybillNo", ScanApi.waybillOf(x), "scanTime", Json.s(x, "scanTime"), "customerName", Json.s(x, "customerName"),
                        "weight", Json.s(x, "weight"), "billType", r.q("billType")));
            }
            return Json.of("records", records, "total", records.size());
        });
    }

    /** The price of a weight from origin to destination, from the seed's price table. */
    private static JsonElement freight(Store st, JsonObject from, JsonObject to, String weightText, JsonObject customer) {
        if (from == null || to == null) {
            throw new StubServer.Fail("该地址暂未开通结算目的地");
        }
        double weight = Json.num(weightText);
        if (weight <= 0) {
            throw new StubServer.Fail("请输入正确的重量");
        }
        JsonObject price = null;
        for (JsonElement e : st.list("prices")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.s(p, "originId").equals(Json.s(from, "id")) && Json.s(p, "destinationId").equals(Json.s(to, "id"))) {
                price = p;
            }
        }
        if (price == null) {
            throw new StubServer.Fail("未找到" + Json.s(from, "name") + "到" + Json.s(to, "name") + "的价格");
        }
        double extra = Math.ceil(Math.max(0, weight - Json.d(price, "firstWeight")));
        double cost = Json.d(price, "firstPrice") + extra * Json.d(price, "extraPrice");
        if (customer != null && Json.d(customer, "discount") > 0) {
            cost = cost * Json.d(customer, "discount");
        }
        return Json.of("cost", Json.money(cost), "setWeight", Json.money(weight),
                "originId", from.get("id"), "originCode", Json.s(from, "code"), "originName", Json.s(from, "name"),
                "destinationId", to.get("id"), "destinationCode", Json.s(to, "code"), "destinationName", Json.s(to, "name"),
                "startDestination", Json.of("id", from.get("id"), "code", Json.s(from, "code"), "name", Json.s(from, "name")),
                "endDestination", Json.of("id", to.get("id"), "code", Json.s(to, "code"), "name", Json.s(to, "name")));
    }

    /** The settlement destination of an address ({side}AreaId, CityId, ProvinceId; most exact first). */
    private static JsonObject place(Store st, JsonObject body, String side) {
        for (String level : new String[]{"AreaId", "CityId", "ProvinceId"}) {
            String id = Json.s(body, side + level);
            for (JsonElement e : st.list("destinations")) {
                for (JsonElement a : Json.arr(e.getAsJsonObject(), "areaIds")) {
                    if (!id.isEmpty() && id.equals(a.getAsString())) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The seed area's three-segment code, or "". */
    private static String dispatchCode(Store st, String areaId) {
        return Json.s(st.find("areas", "id", areaId), "dispatchCode");
    }

    private static List<JsonElement> notices(Store st, JsonObject body, String scope) {
        String push = Json.s(body, "pushSetting").isEmpty() ? (scope.equals("inner") ? "3" : "2") : Json.s(body, "pushSetting");
        JsonArray menus = Json.arr(body, "menuTypes");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : st.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (push.equals(Json.s(n, "pushSetting")) && (menus.size() == 0 || menus.contains(n.get("menuType")))) {
                out.add(n);
            }
        }
        out.sort((a, b) -> Json.s(b.getAsJsonObject(), "publishTime").compareTo(Json.s(a.getAsJsonObject(), "publishTime")));
        return out;
    }

    /** One page {records, total} by the body's current (from 1) and size. */
    private static JsonElement page(List<JsonElement> all, JsonObject body) {
        int size = Json.d(body, "size") > 0 ? (int) Json.d(body, "size") : 10;
        int current = Math.max(1, (int) Json.d(body, "current"));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        return Json.of("records", records, "total", all.size());
    }

    /** The row matches the query's filter; an empty filter or "0" (the app's "全部") matches all. */
    private static boolean same(JsonObject query, JsonObject row, String field) {
        String want = Json.s(query, field);
        return want.isEmpty() || want.equals("0") || want.equals(Json.s(row, field));
    }

    private static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** The GET address of a stored file path (addresses are kept as they are). */
    private static String url(StubServer.Req r, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        StringBuilder sb = new StringBuilder(r.root).append("/oss");
        try {
            for (String part : path.split("/")) {
                sb.append('/').append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static JsonArray urls(StubServer.Req r, String paths) {
        JsonArray out = new JsonArray();
        for (String p : paths.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(url(r, p.trim()));
            }
        }
        return out;
    }

    private static String plusDays(String time, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            c.setTime(f.parse(time));
            c.add(Calendar.DAY_OF_MONTH, days);
            return Json.time("yyyy-MM-dd HH:mm:ss", c.getTime());
        } catch (ParseException e) {
            return time;
        }
    }
}
