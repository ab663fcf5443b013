/*
 * Part of the stand-in for the app's back-end server (see StubServer): scan uploads and the
 * checks and queries computed from the stored scans (tracking, task state and weight, packages,
 * online verification, sign checks, printing data, aviation lists, scan deletion).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every upload path stores the rows it receives (nested package and aviation bodies are flattened
 * to one row per waybill); the other paths answer from those rows and the seed.
 */
final class ScanApi {
    /** Upload path -> kind of the stored rows. */
    static final String[][] UPLOADS = {
            {"scanList/uploadArrivalData", "arrival"},
            {"scanList/uploadSendData", "send"},
            {"scanList/uploadPackData", "pack"},
            {"scanList/uploadUnpackData", "unpack"},
            {"scanList/uploadUnpacking", "unpack"},
            {"scanList/uploadLoadingData", "loading"},
            {"scanList/uploadLoadingSendData", "loadingSend"},
            {"scanList/uploadUnLoadingData", "unloading"},
            {"scanList/uploadUnloadingArrivalData", "unloadArrival"},
            {"scanList/uploadDeliveryOutStockData", "delivery"},
            {"scanList/uploadSigningData", "sign"},
            {"scanList/uploadReceiptData", "receipt"},
            {"scanList/uploadCRLSData", "srf"},
            {"scanList/uploadCRPData", "srj"},
            {"scanList/uploadUnloadingArrivalDeliveryData", "dpyt"},
            {"scanList/uploadLSULAData", "dfyt"},
            {"scanList/uploadCycleTransferData", "cycleTransfer"},
            {"scanList/uploadPackSendData", "sealUp"},
            {"scanList/uploadUnCarData", "untie"},
            {"scanList/uploadVehicleArrivalData", "vehicleArrival"},
            {"scanList/uploadUnloadArrivalDeliverySignData", "arrivalToSign"},
            {"scanList/uploadAirSendData", "airSend"},
            {"scanList/uploadAirArrivalData", "airArrival"},
            {"clockInCar/uploadData", "clockIn"},
            {"invertoryScan/uploadData", "inventory"},
            {"scanList/uploadAbnormalPieceData", "abnormal"},
            {"scanList/uploadRemainStorageData", "retention"},
            {"scanList/uploadVehicleRemainStorage", "retention"},
            {"interceptorPiece/batchUploadInterceptor", "interceptRecord"},
            {"interceptorPiece/batchUploadInterceptorPiece", "interceptRecord"},
            {"scanList/uploadCollectionData", "collection"},
            {"order/abnormalSign", "orderAbnormal"},
            {"announcement/innerNotice/viewNoticeList", "noticeRead"},
            {"announcement/outerNotice/viewNoticeList", "noticeRead"},
    };

    /** Kind -> tracking step: operationTypeEnum, scanTypeName, text ({field} = row field, {_net} = network). */
    static final Map<String, String[]> TRACK = new LinkedHashMap<>();

    static {
        track("arrival", "ARRIVAL_SCAN", "到件扫描", "快件已到达【{_networkName}】，上一站：{previousStopName}");
        track("send", "SEND_SCAN", "发件扫描", "快件已从【{_networkName}】发出，下一站：{nextStopName}");
        track("pack", "PACK_SCAN", "建包扫描", "快件已在【{_networkName}】装包，包号：{packageNumber}");
        track("unpack", "UNPACK_SCAN", "拆包扫描", "快件已在【{_networkName}】拆包，包号：{packageNumber}");
        track("loading", "LOADING_SCAN", "装车扫描", "快件已在【{_networkName}】装车，任务单号：{taskCode}");
        track("loadingSend", "LOADING_SCAN", "装车发件扫描", "快件已在【{_networkName}】装车发往：{nextStopName}，任务单号：{taskCode}");
        track("unloading", "UNLOADING_SCAN", "卸车扫描", "快件已在【{_networkName}】卸车，上一站：{preStopName}");
        track("unloadArrival", "ARRIVAL_SCAN", "卸车到件扫描", "快件已到达【{_networkName}】，上一站：{preStopName}");
        track("delivery", "DELIVERY_OUT", "出仓扫描", "【{_networkName}】派件员：{deliveryName}，电话：{deliveryMobile}，正在为您派件");
        track("sign", "SIGNING_SCAN", "签收扫描", "快件已签收，签收类型：{signName}，签收人：{signer}");
        track("receipt", "EXPRESS_COLLECTION", "收件扫描", "【{_networkName}】已收件，收件员：{salesmanName}");
        track("srf", "EXPRESS_COLLECTION", "收发一体扫描", "【{_networkName}】已收件并发往：{nextStopName}");
        track("srj", "EXPRESS_COLLECTION", "收件建包扫描", "【{_networkName}】已收件并装包，包号：{packageNumber}");
        track("dpyt", "DELIVERY_OUT", "卸车到件至派件扫描", "快件已到达【{_networkName}】，派件员：{deliveryName}，正在为您派件");
        track("dfyt", "SEND_SCAN", "短驳发车扫描", "快件已从【{_networkName}】短驳发车，下一站：{nextStopName}");
        track("arrivalToSign", "SIGNING_SCAN", "卸车到件至派件签收", "快件已到达【{_networkName}】并签收");
        track("airSend", "SEND_SCAN", "航空发件扫描", "快件已从【{_networkName}】航空发出，航班：{flightNumber}");
        track("airArrival", "ARRIVAL_SCAN", "航空到件扫描", "快件已航空到达【{_networkName}】，航班：{flightNumber}");
        track("abnormal", "ABNORMAL_PIECE_SCAN", "问题件扫描", "快件在【{_networkName}】登记问题件：{probleTypeName}");
        track("retention", "ABNORMAL_PIECE_SCAN", "留仓扫描", "快件在【{_networkName}】留仓：{remainStorageTypeName}");
        track("interceptRecord", "ABNORMAL_PIECE_SCAN", "拦截件扫描", "快件在【{_networkName}】被拦截");
        track("collection", "REMAIN_STORAGE_SCAN", "代理点收入", "快件已到达代理点【{proxyAddress}】，取件码：{pickupCode}");
    }

    static final Set<String> ARRIVALS = new HashSet<>(Arrays.asList("arrival", "unloadArrival", "dpyt", "arrivalToSign", "airArrival"));
    static final Set<String> SIGNS = new HashSet<>(Arrays.asList("sign", "arrivalToSign"));
    static final Set<String> DELIVERIES = new HashSet<>(Arrays.asList("delivery", "dpyt"));
    static final Set<String> PACKS = new HashSet<>(Arrays.asList("pack", "srj"));
    static final Set<String> LOADS = new HashSet<>(Arrays.asList("loading", "loadingSend", "dfyt", "srf"));
    static final Set<String> FINISHES = new HashSet<>(Arrays.asList("vehicleArrival", "untie"));

    private ScanApi() {
    }

    private static void track(String kind, String type, String name, String text) {
        TRACK.put(kind, new String[]{type, name, text});
    }

    static void register(StubServer s) {
        Store st = s.store;
        for (String[] u : UPLOADS) {
            s.on("POST", u[0], r -> upload(st, r, u[1]));
        }
        s.on("POST", "scanList/uploadExpressOnlineCheck", r -> {
            JsonArray list = r.json().isJsonArray() ? r.json().getAsJsonArray() : new JsonArray();
            for (JsonElement e : list) {
                String no = waybillOf(e.getAsJsonObject());
                if (intercept(st, no) != null) {
                    throw new StubServer.Fail("运单" + no + "是拦截件，不能收件");
                }
                if (signed(st, no)) {
                    throw new StubServer.Fail("运单" + no + "已签收，不能收件");
                }
            }
            upload(st, r, "expressCheck");
            return new JsonPrimitive(true);
        });

        // tasks: finished once a vehicle-arrival or untie scan is stored for it
        s.on("GET", "transport/getTaskCode", r -> new JsonPrimitive(
                !st.rows(x -> FINISHES.contains(kind(x)) && r.q("taskCode").equals(taskOf(x))).isEmpty()));
        s.on("GET", "transport/checkTaskWeight", r -> taskWeight(st, r.q("taskCode")));

        // packages
        s.on("POST", "electronicpackagelist/getCenterName", r -> {
            String pkg = Json.s(r.obj(), "packageNumber");
            JsonObject master = null;
            for (JsonObject x : packRows(st, pkg)) {
                master = x;
            }
            String center = Json.s(master, "unpackingNetworkName");
            if (center.isEmpty()) {
                center = Json.s(st.network(packageCenter(st, pkg)), "name");
            }
            return Json.of("centerName", center, "number", String.valueOf(packedWaybills(st, pkg).size()));
        });
        s.on("POST", "electronicpackagelist/checkIsCanPack", r -> {
            String pkg = Json.s(r.obj(), "packageNumber");
            String net = Json.s(r.user, "networkCode");
            boolean unpacked = !st.rows(x -> kind(x).equals("unpack") && pkg.equals(Json.s(x, "packageNumber"))).isEmpty();
            boolean otherNetwork = false;
            for (JsonObject x : packRows(st, pkg)) {
                otherNetwork |= !net.equals(Json.s(x, "_networkCode"));
            }
            return Json.of("isCanPack", !unpacked, "isCheckPrintNetwork", !otherNetwork);
        });
        StubServer.Handler packCheck = r -> packageCheck(st, r.obj());
        s.on("POST", "electronicpackagelist/checkPackageCode", packCheck);
        s.on("POST", "electronicpackagelist/checkFirstCode", packCheck);
        s.on("POST", "electronicpackagelist/checkFirstCodeByOrderNo", packCheck);

        // online checks of one waybill before a delivery scan
        s.on("POST", "waybillScan/onlineVerify", r -> verify(st, Json.s(r.obj(), "waybillId"), r.user));
        s.on("POST", "waybillScan/onlineCheck", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement no : Json.arr(r.obj(), "waybillIds")) {
                out.add(verify(st, no.getAsString(), r.user));
            }
            return out;
        });
        // a waybill without order data is neither freight-collect nor changed to cash
        s.on("GET", "waybillScan/freightCollect", r -> verify(st, r.q("waybillNo"), r.user));

        // sign checks
        s.on("GET", "logisticsTracking/getSignCustomerWaybill", r -> {
            String no = r.q("waybillNo");
            return Json.of("waybillNo", signed(st, no) ? no : "", "customerName", Json.s(st.waybill(no), "customerName"));
        });
        s.on("POST", "logisticsTracking/getSignWaybillNos", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement no : r.json().isJsonArray() ? r.json().getAsJsonArray() : new JsonArray()) {
                if (signed(st, no.getAsString())) {
                    out.add(no.getAsString());
                }
            }
            return out;
        });

        // printing
        s.on("POST", "interceptorPiece/interceptorRecordAndReback", r -> {
            JsonObject body = r.obj();
            String no = Json.s(body, "waybillNo");
            String net = Json.s(body, "interceptNetworkCode");
            JsonObject ic = intercept(st, no);
            boolean record = (ic != null && net.equals(Json.s(ic, "networkCode")))
                    || !st.rows(x -> kind(x).equals("interceptRecord") && no.equals(waybillOf(x)) && net.equals(Json.s(x, "_networkCode"))).isEmpty();
            return Json.of("isRebackTransfer", Json.s(ic, "rebackTransfer"), "isInterceptRecord", record ? "1" : "0");
        });
        s.on("POST", "waybillOrder/getPrintInfoByNos", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement no : r.json().isJsonArray() ? r.json().getAsJsonArray() : new JsonArray()) {
                JsonObject wb = st.waybill(no.getAsString());
                if (wb != null) {
                    out.add(printCopy(st, wb, r.user));
                }
            }
            if (out.size() == 0) {
                throw new StubServer.Fail("未找到运单打印信息");
            }
            return out;
        });
        s.on("POST", "waybillOrder/rebackTransferExpressPrint", r -> {
            String no = Json.s(r.obj(), "waybillId");
            JsonObject wb = st.waybill(no);
            JsonObject ic = intercept(st, no);
            if (wb == null || ic == null) {
                throw new StubServer.Fail("运单" + no + "无退转件信息");
            }
            JsonObject copy = printCopy(st, wb, r.user);
            copy.addProperty("rebackNetworkName", Json.s(st.network(Json.s(r.user, "networkCode")), "name"));
            JsonObject forward = Json.obj(ic, "forwardTo");
            if ("5".equals(Json.s(ic, "rebackTransfer")) && forward != null) {
                for (Map.Entry<String, JsonElement> e : forward.entrySet()) {
                    copy.add(e.getKey(), e.getValue());
                }
            } else {
                for (String f : new String[]{"Name", "MobilePhone", "Telphone", "ProvinceId", "ProvinceName", "CityId", "CityName", "AreaId", "AreaName", "Township", "Street", "DetailedAddress"}) {
                    JsonElement sender = copy.remove("sender" + f);
                    JsonElement receiver = copy.remove("receiver" + f);
                    if (receiver != null) {
                        copy.add("sender" + f, receiver);
                    }
                    if (sender != null) {
                        copy.add("receiver" + f, sender);
                    }
                }
            }
            return copy;
        });

        // aviation
        s.on("POST", "aviation/appAviationSentList", r -> {
            JsonObject body = r.obj();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("bookingSpaces")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (!matches(body, b, "destinationAirport") || !matches(body, b, "destinationCenterCode")) {
                    continue;
                }
                List<JsonObject> sent = st.rows(x -> kind(x).equals("airSend") && Json.s(b, "bookingSpaceNo").equals(Json.s(x, "airNumber")));
                b.addProperty("goodsQuantity", String.valueOf(sent.size()));
                // every row of a booking carries its confirmed total weight: one, not a sum
                b.addProperty("goodsWeight", Json.money(sent.isEmpty() ? 0 : Json.d(sent.get(sent.size() - 1), "totalWeight")));
                out.add(b);
            }
            return out;
        });
        s.on("GET", "aviation/appAviationArrivalList", r -> {
            Map<String, JsonObject> byNo = new LinkedHashMap<>();
            for (JsonObject x : st.rows(x -> kind(x).equals("airSend"))) {
                String no = Json.s(x, "airNumber");
                JsonObject b = st.find("bookingSpaces", "bookingSpaceNo", no);
                if (b != null && !Json.s(b, "destinationCenterCode").equals(Json.s(r.user, "networkCode"))) {
                    continue;
                }
                JsonObject a = byNo.get(no);
                if (a == null) {
                    int arrived = st.rows(y -> kind(y).equals("airArrival") && no.equals(Json.s(y, "airNumber"))).size();
                    a = Json.of("bookingSpaceNo", no, "goodsQuantity", 0, "flightNo", Json.first(x, "flightNumber"),
                            "originAirport", Json.first(b, "originAirport"), "destinationAirport", Json.first(b, "destinationAirport"),
                            "num", String.valueOf(arrived));
                    byNo.put(no, a);
                }
                a.addProperty("goodsQuantity", a.get("goodsQuantity").getAsInt() + 1);
            }
            JsonArray out = new JsonArray();
            byNo.values().forEach(out::add);
            return out;
        });

        // deleting a wrong scan at the server ("30" = scans other than loading-send, "40" = loading-send)
        s.on("POST", "scanDelete/listPage", r -> {
            JsonObject body = r.obj();
            JsonArray out = new JsonArray();
            for (JsonObject x : deletable(st, body, r.user)) {
                out.add(Json.of("billcode", waybillOf(x), "scanTime", Json.s(x, "scanTime"), "isDeleted", false));
            }
            return out;
        });
        s.on("POST", "scanDelete/optional", r -> {
            JsonObject body = r.obj();
            List<JsonObject> found = deletable(st, body, r.user);
            found.removeIf(x -> !Json.s(x, "scanTime").equals(Json.s(body, "scanTime")));
            if (found.isEmpty()) {
                throw new StubServer.Fail("未找到该扫描记录");
            }
            found.forEach(x -> x.addProperty("_deleted", true));
            st.save();
            return null;
        });
    }

    /** Stores the body's rows (a list, or one object), one row per waybill. */
    static JsonElement upload(Store st, StubServer.Req r, String kind) {
        JsonElement body = r.json();
        JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonObject()) {
            items.add(body);
        }
        for (JsonElement e : items) {
            if (!e.isJsonObject()) {
                throw new StubServer.Fail("数据格式错误");
            }
            JsonObject o = e.getAsJsonObject();
            JsonObject master = Json.obj(o, "master");
            JsonArray details = o.has("items") ? Json.arr(o, "items") : Json.arr(o, "detailList");
            if (master == null && !o.has("items")) {
                st.add(kind, o.deepCopy(), r.user);
                continue;
            }
            JsonObject head = master != null ? master : o;
            if (details.size() == 0 && master != null) {
                st.add(kind, master.deepCopy(), r.user);
            }
            for (JsonElement d : details) {
                JsonObject row = d.getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> f : head.entrySet()) {
                    if (!f.getKey().equals("items") && (!row.has(f.getKey()) || Json.s(row, f.getKey()).isEmpty())) {
                        row.add(f.getKey(), f.getValue());
                    }
                }
                st.add(kind, row, r.user);
            }
        }
        st.save();
        return null;
    }

    /** Tracking of a waybill: its stored scans (and those of the packages it was packed in), in time order. */
    static JsonArray tracking(Store st, String no) {
        Set<String> pkgs = new HashSet<>();
        for (JsonObject x : st.rows(x -> PACKS.contains(kind(x)) && no.equals(waybillOf(x)))) {
            pkgs.add(Json.s(x, "packageNumber"));
        }
        List<JsonObject> steps = st.rows(x -> TRACK.containsKey(kind(x)) && (no.equals(waybillOf(x))
                || (pkgs.contains(Json.s(x, "packageNumber")) && !PACKS.contains(kind(x))
                && (waybillOf(x).isEmpty() || waybillOf(x).equals(Json.s(x, "packageNumber"))))));
        steps.sort(Comparator.comparing((JsonObject x) -> Json.s(x, "scanTime")).thenComparing(x -> Json.d(x, "_seq")));
        JsonArray out = new JsonArray();
        for (JsonObject x : steps) {
            String[] t = TRACK.get(kind(x));
            out.add(Json.of("waybillNo", no, "scanTime", Json.s(x, "scanTime"), "scanByCode", Json.s(x, "_staffNo"),
                    "operationTypeEnum", t[0], "scanTypeName", t[1], "waybillTrackingContent", fill(t[2], x),
                    "abnormalImages", Json.first(x, "paths", "imgUrl")));
        }
        return out;
    }

    /** The task's stored loaded items, their weight summed against the task's load. */
    private static JsonElement taskWeight(Store st, String code) {
        JsonObject task = st.find("tasks", "taskCode", code);
        if (task == null) {
            throw new StubServer.Fail("任务单号" + code + "不存在");
        }
        Set<String> items = new LinkedHashSet<>();
        for (JsonObject x : st.rows(x -> LOADS.contains(kind(x)) && code.equals(taskOf(x)))) {
            items.add(waybillOf(x).isEmpty() ? Json.s(x, "packageNumber") : waybillOf(x));
        }
        double sum = 0;
        for (String item : items) {
            sum += weightOf(st, item);
        }
        double load = Json.d(task, "loadWeight");
        return Json.of("isWeightMatching", sum <= load ? "1" : "0", "weight", Json.money(sum),
                "exceedWeight", Json.money(Math.max(0, sum - load)), "loadWeight", Json.money(load));
    }

    /** Weight of a waybill (last stored weight, else the seed's) or of a package (its waybills). */
    static double weightOf(Store st, String code) {
        Set<String> packed = packedWaybills(st, code);
        if (!packed.isEmpty()) {
            double w = 0;
            for (String no : packed) {
                w += weightOf(st, no);
            }
            return w;
        }
        List<JsonObject> scans = st.rows(x -> code.equals(waybillOf(x)) && Json.d(x, "weight") > 0);
        if (!scans.isEmpty()) {
            return Json.d(scans.get(scans.size() - 1), "weight");
        }
        return Json.d(st.waybill(code), "packageChargeWeight");
    }

    private static List<JsonObject> packRows(Store st, String pkg) {
        return st.rows(x -> PACKS.contains(kind(x)) && pkg.equals(Json.s(x, "packageNumber")));
    }

    private static Set<String> packedWaybills(Store st, String pkg) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject x : packRows(st, pkg)) {
            if (!waybillOf(x).isEmpty() && !waybillOf(x).equals(pkg)) {
                out.add(waybillOf(x));
            }
        }
        return out;
    }

    /** The center a network's parcels are sorted at (a center is its own). */
    static String centerOf(Store st, String networkCode) {
        String c = Json.s(st.network(networkCode), "centerCode");
        return c.isEmpty() ? networkCode : c;
    }

    /** The center the package goes to: that of its first packed waybill's destination. */
    private static String packageCenter(Store st, String pkg) {
        for (String no : packedWaybills(st, pkg)) {
            String dest = Json.s(st.waybill(no), "destinationCode");
            if (!dest.isEmpty()) {
                return centerOf(st, dest);
            }
        }
        return "";
    }

    /** A waybill fits a package when it goes to the package's center. */
    private static JsonElement packageCheck(Store st, JsonObject body) {
        String dest = Json.s(st.waybill(Json.s(body, "waybillNo")), "destinationCode");
        String center = dest.isEmpty() ? "" : centerOf(st, dest);
        String code = Json.s(body, "packageCode");
        if (code.isEmpty()) {
            code = packageCenter(st, Json.s(body, "packageNumber"));
        }
        if (code.isEmpty()) {
            code = center;
        }
        return Json.of("checkResult", center.isEmpty() || center.equals(code), "packageCode", code, "checkType", 1);
    }

    private static JsonObject verify(Store st, String no, JsonObject user) {
        JsonObject wb = st.waybill(no);
        String net = Json.s(user, "networkCode");
        boolean arrived = !st.rows(x -> ARRIVALS.contains(kind(x)) && no.equals(waybillOf(x)) && net.equals(Json.s(x, "_networkCode"))).isEmpty();
        boolean out = !st.rows(x -> DELIVERIES.contains(kind(x)) && no.equals(waybillOf(x))).isEmpty();
        boolean collect = "true".equals(Json.s(wb, "freightCollect"));
        boolean toCash = "true".equals(Json.s(wb, "freightToCash"));
        return Json.of("waybillNo", no, "interceptorFlag", intercept(st, no) != null ? 1 : 0, "signFlag", signed(st, no) ? 1 : 0,
                "arrivalFlag", arrived ? "1" : "0", "freightcollectFlag", collect ? 1 : 0, "freightToCashFlag", toCash ? 1 : 0,
                "freightcollect", collect, "freightToCash", toCash, "deliveryOutFlag", out ? 1 : 0);
    }

    /** The seed's intercept of a waybill that is not cancelled, or null. */
    static JsonObject intercept(Store st, String no) {
        for (JsonElement e : st.list("intercepts")) {
            JsonObject ic = e.getAsJsonObject();
            if (no.equals(Json.s(ic, "waybillNo")) && Json.s(ic, "cancalTime").isEmpty()) {
                return ic;
            }
        }
        return null;
    }

    /** Signed in the seed, or a signing scan is stored for it. */
    static boolean signed(Store st, String no) {
        return "true".equals(Json.s(st.waybill(no), "signed"))
                || !st.rows(x -> SIGNS.contains(kind(x)) && no.equals(waybillOf(x))).isEmpty();
    }

    private static JsonObject printCopy(Store st, JsonObject wb, JsonObject user) {
        JsonObject copy = wb.deepCopy();
        copy.addProperty("printNetworkName", Json.s(st.network(Json.s(user, "networkCode")), "name"));
        copy.addProperty("printDateTime", Json.now());
        double w = weightOf(st, Json.s(wb, "waybillNo"));
        if (w > 0) {
            copy.addProperty("packageCollectWeight", Json.money(w));
        }
        return copy;
    }

    /** The waybill's scans stored by the user's network, of the asked type. */
    private static List<JsonObject> deletable(Store st, JsonObject body, JsonObject user) {
        String no = Json.s(body, "waybillId");
        String net = Json.s(user, "networkCode");
        boolean loadingSend = "40".equals(Json.s(body, "scanTypeCode"));
        return st.rows(x -> no.equals(waybillOf(x)) && net.equals(Json.s(x, "_networkCode")) && TRACK.containsKey(kind(x))
                && kind(x).equals("loadingSend") == loadingSend);
    }

    private static boolean matches(JsonObject query, JsonObject row, String field) {
        String want = Json.s(query, field);
        return want.isEmpty() || want.equals(Json.s(row, field));
    }

    private static String fill(String text, JsonObject row) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('{', i);
            int close = open < 0 ? -1 : text.indexOf('}', open);
            if (close < 0) {
                sb.append(text.substring(i));
                break;
            }
            sb.append(text, i, open).append(Json.s(row, text.substring(open + 1, close)));
            i = close + 1;
        }
        return sb.toString();
    }

    static String kind(JsonObject row) {
        return Json.s(row, "_kind");
    }

    static String waybillOf(JsonObject row) {
        return Json.first(row, "waybillId", "waybillNo");
    }

    static String taskOf(JsonObject row) {
        return Json.first(row, "taskCode", "taskNo");
    }
}
