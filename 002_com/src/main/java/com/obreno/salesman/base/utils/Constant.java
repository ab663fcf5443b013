/*
 * Holds shared constants: regular expressions that sort scanned barcodes into waybills, packages,
 * task numbers, car signs and vehicle plates; type tags for each scan operation; keys for bundles
 * and stored settings; base-data version keys; and upload limits. Most values are compile-time
 * literals, but SCAN_WAYBILL_REGULAR and BASE_IN_URL are read from RePluginSupport.BuildConfig
 * when the interface is initialised. Every pattern built from SCAN_WAYBILL_REGULAR therefore
 * follows the build.
 */
package com.obreno.salesman.base.utils;

import com.obreno.salesman.base.RePluginSupport;

/**
 * 系统常量配置
 *
 */

public interface Constant {

    /**
     * Sixteen digits beginning with 10 or 20, e.g. 1012345678901234; the pattern has no anchors,
     * so it depends on the caller whether the whole input must match.
     */
    String CYCLEPACK_REGULAR = "(10\\d{14})|(20\\d{14})";

    String EXTRA_QUERY_ABNORMAL = "ABNORMAL";

    String AVIATIONSEND = "aviationsend";
    String AVIATIONTO = "aviationto";
    String PACK = "pack";
    String UNPACKING = "unpacking";
    String ENTRUCKING_SEND = "entrucking_send";
    String INVENTORY = "inventory";
    String ENTRUCKING = "entrucking";
    String UNLOAD = "unload";
    String UNLOAD_ARRIAL = "unload_arrial";
    String COLLECTION_SCAN = "collection_scan";
    String INTERCEPT = "intercept";
    String RETURNSCAN = "returnscan";
    String PROBLEM = "problemscan";
    String SENDSGOOD = "sendgoods";
    String ONE_PACKAGE = "one_package";
    String STATION = "stationscan";
    String UNTIE = "untie";



    String DELIVER_OPERATOR_RECORD_SERVICE = "DELIVER_OPERATOR_RECORD_SERVICE";

    /**
     * Thirteen digits whose first two are a repeated digit from 22 to 99, e.g. 8812345678901.
     */
    String NATIONAL_WAYBILL = "(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})";

    //客户扫描
    String CUSTOMERSCAN = "customer";
    //到件扫描
    String ARRRIALSCAN = "arrial";
    //到件至签收
    String ARRRIVAL_TO_SIGN = "arrival_to_scan";
    String ARRIVAL_LEVEL2 = "arrival_level2";
    String DELIVERY = "deliveryscan";
    //集货
    String CYCLEPACK_ALLCATION = "cyclepack_allocation";
    //集货扫描
    String CYCLEPACK = "cyclepack";
    String SIGNFOR = "signfor";
    //到件中心扫描
    String ARRIVAL_CENTER = "arrival_center";
    //三截封车
    String SEAL_UP_CAR = "seal_up_car";
    String COMPLETE_VEHICLE = " complete_vehicle";
    //派费预提单扫描
    String DPYTSCAN = "dpyt";
    //到付预提单扫描
    String DFYTSCAN = "dfyt";
    //收件预提单扫描
    String SRJSCAN = "srj";
    //寄件预提单扫描
    String SRFSCAN = "srf";
    //大客户扫描
    String DCDKSCAN = "dcdk";
    String RECEIPT = "receiptscan";


    String SCAN_CAR_NO = "^(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z](([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))" +
            "|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))$";

    String SCAN_ONE = "SCAN_ONE";

    String SCAN_MUTI = "SCAN_MUTI";

    /**
     * Thirteen or more letters, digits, underscores or hyphens.
     */
    String SCAN_PACKAGE_REGULAR = "([\\w-]{13,})";

    String SCAN_UN_LIMIT = "\\w+";


    //车签号
    String SCAN_CARSIGN_REGULAR = "(C\\d{9})";
    String SCAN_WAYBILL_REGULAR_UT = "(UT\\d{13})|(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})";

    /**
     * isPro() is evaluated once, at initialisation: true gives the JT-prefixed pattern, false
     * gives SCAN_WAYBILL_REGULAR_UT.
     */
    String SCAN_WAYBILL_REGULAR = RePluginSupport.BuildConfig.isPro() ? "(JT\\d{13})|(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})":SCAN_WAYBILL_REGULAR_UT;

    /**
     * The package alternative accepts any run of 13 or more word characters, so the combined
     * pattern also accepts every waybill form listed after it.
     */
    String SCAN_WAYBILL_PACKAGE_REGULAR = SCAN_PACKAGE_REGULAR + "|" + SCAN_WAYBILL_REGULAR;
    // 运单号+分拨任务号+包裹
    String SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR = SCAN_WAYBILL_PACKAGE_REGULAR + "|" + Constant.SCAN_TASK_NO;
    String SCAN_ORDER_REGULAR = "\\d{17,19}";

    String SCAN_WAYBILL_ORDER_REGULAR = SCAN_WAYBILL_REGULAR + "|" + "(\\d{17,19})";

    /**
     * Four letters followed by eleven digits.
     */
    String SCAN_TASK_NO = "([a-zA-Z]{4}\\d{11})";

    String CYCLEPACK_ALLOCATION_REGULAR = "(XHD\\d{7})";

    String SCAN_BLUTOOTH = "888";



    String STORAGESCAN = "storange";


    String SCAN_REGULAR = "SCAN_REGULAR";

    String SCAN_RESULT = "SCAN_RESULT";

    String SCAN_TYPE = "SCAN_TYPE";

    String SCAN_SAVE_PARMS = "data";

    String BASE_IN_URL = RePluginSupport.BuildConfig.baseUrl();

    String BASE_95CALL_LOG = "http://test-rec.example/api/record/";

    String SECRET_KEY_95 = "SECRET_KEY_PLACEHOLDER";

    String DEBUG_BASE_IN_URL = "aHR0cCUzQS8vZGV2YmMuam1zLmNvbS9iYy8=";

    String TEST_BASE_IN_URL = "aHR0cCUzQS8vdGVzdGJjLmptcy5jb20vYmMv";

    String UAT_BASE_IN_URL = "aHR0cHMlM0EvL3VhdC1iYy5qdGV4cHJlc3MuY29tLmNuL2JjLw==";

    String versionCode = "version_code";
    //基础数据版本号
    String BASISC_VERSION_BASEDATA = "baseData";
    //用户表数据版本号
    String BASISC_VERSION_USER = "user";
    //民族表数据版本号
    String BASISC_VERSION_NATIONAL = "national";
    //小语种表数据版本号
    String BASISC_VERSION_LANGUAGE = "language";
    //网点数据版本号
    String BASISC_VERSION_NETWORK = "network";
    //支付类型数据版本号
    String BASISC_VERSION_PAYTYPE = "payType";
    //保存类型数据版本号
    String BASISC_VERSION_RETENTION = "storageType";
    //付款方式数据版本号
    String BASISC_VERSION_PAYMENTMANNER = "paymentManner";
    //异常件版本号
    String BASISC_VERSION_ABNORMALPIECE = "abnormalPiece";
    //结算目的地版本号
    String BASISC_VERSION_SETTLMENTDESTINATION = "settlementDestination";
    //员工数据版本号
    String BASISC_VERSION_STAFF = "staff";
    //拨货区域桌面版本号
    String BASISC_VERSION_AREA_RECEIVER = "areaOnlineConfigDispatch";
    //发货区域桌面版本号
    String BASISC_VERSION_AREA_SEND="areaOnlineConfigSend";
    //客户基础数据版本号
    String BASISC_VERSION_CUSTOMER = "customer";

    //车辆信息基础数据版本号
    String BASISC_VERSION_VEHICLE = "vehicle";

    int UPLOAD_LITMIT = 150;

    /**
     * This has the same value as the default that DataSave.getAutoUpLoadTime returns when nothing
     * is stored, but that default is a separate literal.
     */
    int UPLOAD_MINUTE_INTERVAL = 3;

    String BUNDLE_PARMS = "Bundle";

    String LOAT = "lot";
    String LAT = "lat";

    String USER_CUSTOMER_CHANGE = "USER_CUSTOMER_CHANGE";

    String USER_STAFF_CHANGE = "USER_STAFF_CHANGE";

    String RETENTION = "zhiscan";

    String OLD_NETWORK_ID = "OLD_NETWORK_ID";

    String SP_UPLOAD_INTERVAL = "SP_UPLOAD_INTERVAL";

}
