/*
 * Holds one waybill record: the sender's and receiver's contact and region data, the origin and
 * destination stations, package size and weight, settlement, cash-on-delivery, insurance, fees and
 * totals, signing status and picture URLs. Most members are private fields with get/set pairs that
 * store and return values unchanged, alongside a few public fields that callers read and write
 * directly. Only four accessors compute anything. getSenderMobilePhone and getReceiverMobilePhone
 * fall back to the landline when the mobile is empty, isInsured turns the stored flag into a
 * boolean, and getHandicraftFee picks one of two fee doubles. Most sizes, weights and amounts are
 * kept as unparsed strings, so callers must convert them. No method depends on call order.
 */
package com.obreno.salesman.message.greendao.bean;

import android.text.TextUtils;

import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.salesman.base.http.HttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * The class passes itself as the type argument of HttpResult and implements Serializable. Java
 * serialization only succeeds when the runtime value of every non-transient field is serializable.
 * That holds for the String, int and double fields. For the Object fields couponAmount and tax,
 * the lists and the AddressBean elements, it depends on what has been stored in them.
 */
public class FreightModel extends HttpResult<FreightModel> implements Serializable {

    /**
     * signId, signCode and signName, like total, current, isSign and the picture fields further
     * down, are public and have no accessors, so callers use the fields directly. centerName is
     * also public but has getCenterName and setCenterName at the end of the class, and both paths
     * reach the same field.
     */
    public String signId;           // 签名ID
    public String signCode;
    public String signName;
    public String centerName;       // 派送中心
    /**
     * abnormalPieceName can be read through getAbnormalPieceName, but the class has no setter for
     * it, so its value must come from outside the accessors.
     */
    private String abnormalPieceName;

    /**
     * total and current are plain ints that start at 0. Nothing in this class relates them to each
     * other or checks their range, for example that current stays at or below total.
     */
    public int total;
    public int current;
    private String id;
    private String waybillNo;
    private String isPaper;

    private String pickNetworkName;

    private String deliveryTime;
    private String collectStaffCode;
    private String collectStaffName;

    private String customerId;
    private String customerCode;
    private String customerName;

    private String expressTypeId;
    private String expressTypeCode;
    private String expressTypeName;

    private String dispatchCode;
    private String dispatchName;
    private String terminalDispatchCode;
    /**
     * Both SMS flags are stored as raw strings and returned unchanged. The class never interprets
     * them, so null, empty and any other value pass straight through to the caller.
     */
    private String senderSmsNotify; // 寄件人是否短信通知
    private String signSmsNotify; // 收件人是否短信通知

    private String senderName;
    /**
     * The class has no setter for senderMobilePhone or senderTelphone. Their values reach the
     * caller through getSenderMobilePhone, which substitutes the landline when the mobile is
     * empty, and through getSenderTelphone.
     */
    private String senderMobilePhone;//寄件人手机
    private String senderTelphone;//寄件人固话

    private String senderPostalCode;//寄件人邮编
    private String senderCountryId;//寄件国别ID
    private String senderCountryName;//寄件国别名称

    //寄件省市区
    private String senderProvinceId;//寄件省份ID
    private String senderProvinceName;//寄件省份名称
    private String senderCityId;//寄件城市ID
    private String senderCityName;//寄件城市名称
    private String senderAreaId;//寄件区县ID
    private String senderAreaName;//寄件区县名称
    private String senderTownship;//寄件乡镇
    private String senderStreet;//寄件街道

    private String senderDetailedAddress;//寄件详细地址
    private String receiptNo;   // 回单号


    private String originId;
    private String originCode;   //始发站编码
    private String originName;  //始发站
    private String isRealName;


    /**
     * idNo has a getter and a setter. idNoType, sex and realName below have getters only. The two
     * ints default to 0, so a record that never had them filled reports 0 for both.
     */
    private String idNo;       // 身份证号
    private int idNoType;       // 证件类型

    private int sex;          // 性别
    private String realName;

    private String receiverName;
    private String receiverMobilePhone;//收件人手机
    private String receiverTelphone;//收件人固话

    private String receiverPostalCode;//收件人邮编
    private String receiverCountryId;//收件国别ID
    private String receiverCountryName;//收件国别名称

    //收件省市区
    private String receiverProvinceId;//收件省份ID
    private String receiverProvinceName;//收件省份名称
    private String receiverCityId;//收件城市ID
    private String receiverCityName;//收件城市名称
    private String receiverAreaId;//收件区县ID
    private String receiverAreaName;//收件区县名称
    private String receiverTownship;//收件乡镇
    private String receiverStreet;//收件街道
    /**
     * receiverSortingCode is reached through getReceiverSortingCode and setReceiverSortingCode
     * near the end of the class.
     */
    private String receiverSortingCode;//收件邮政区号

    private String receiverDetailedAddress;//收件详细地址

    private String destinationId;//目的站ID
    private String destinationCode;//目的站编码
    private String destinationName;//目的站

    private String goodsTypeId;//物品类型ID
    private String goodsTypeCode;//物品类型编码
    private String goodsTypeName;  //物品类型
    private String goodsName;//产品名称

    /**
     * These package quantities are strings. Nothing here parses or validates them, so a caller
     * doing arithmetic must handle null, empty or non-numeric text itself, for example by catching
     * NumberFormatException from Double.parseDouble.
     */
    private String packageNumber;//包裹数量
    private String packageLength;//包裹长 cm
    private String packageWide;//包裹宽 cm
    private String packageHigh;//包裹高 cm
    private String packageChargeWeight;//计费重量 Kg
    private String packageTotalWeight;//包裹总重 Kg
    private String packageTotalVolume;//包裹总体积 体积
    private String packageVolume;//包裹体积
    private String boxStandardId;//包装箱规格ID
    private String boxStandardCode;//包装箱规格编码
    private String boxStandardName;//包装箱规格
    private String boxNumber; // 包装箱数

    private String boxPrice; // 包装箱单价

    private String settlementId;//结算方式ID
    private String settlementCode;//结算方式编码
    private String settlementName;//结算方式
    private String paidModeName;// 付款方式
    private String invoiceNo;//单联普通运单号

    private String codNeed;//是否需要代收货款
    private String codMoney;//代收货款金额
    private String codFee;//代收货款手续费

    private String isCodReceive;//是否代收货款收款

    private String currencyCode;//币种编码
    private String currencyName;//币种
    private String insured;//是否需要投保
    private String insuredAmount;//保价金额

    private String insuredFee;//保险费

    private String isNeedReceipt;//是否需要返单
    private String couponCode;//优惠券卷码
    /**
     * couponAmount is typed Object, so its getter hands back whatever was stored. A caller must
     * check the runtime type before casting, or a mismatched cast throws ClassCastException.
     */
    private Object couponAmount;//优惠金额

    private String packageCost;//运费
    private String freight;//校正后运费
    /**
     * tax is typed Object for the same reason as couponAmount, and reading it needs the same
     * runtime type check.
     */
    private Object tax;//税费
    /**
     * receivePayFee and handicraftFee are doubles that default to 0.0. Neither has a getter of its
     * own; both are read only through getHandicraftFee, which returns one or the other.
     */
    private double receivePayFee;//地配代收金额 元
    private double handicraftFee;//手工录单费 元
    private String otherFee;//其他费用 元
    private String afterTaxFreight;//税后运费

    private String totalFreight;//最后应收运费
    private String remarks;//备注
    private String waybillSourceCode;//运单来源
    private String waybillSourceName;	//来源名称
    /**
     * The accessors for this field keep the underscore in their names, getOrder_id and
     * setOrder_id.
     */
    private String order_id;
    private String customerOrderId;//客户订单号


    private String senderFullAddress;//寄件人地址
    private String receiverFullAddress;//收件人详细地址

    /**
     * Because the field is an int, a freshly created object reads as 0, which is unsigned under
     * the 0/1 scheme, until something sets it to 1.
     */
    public int isSign;       // 是否签收 0未签收  1已签收

    public String sigPicUrl;// 普通签收 url
    /**
     * sigPicUrlList is stored separately from sigPicUrl, and nothing in this class keeps the two
     * consistent. The same applies to electronicSignaturePicUrl and its list.
     */
    public List<String> sigPicUrlList;

    public String electronicSignaturePicUrl;// 电子签名 url
    public List<String> electronicSignaturePicUrlList;



    /**
     * goodsUrl holds the comma-separated form and goodsUrlList a list form. setGoodsUrl writes
     * only the string, so splitting it and filling goodsUrlList is left to callers.
     */
    private String goodsUrl;//实货图片地址，逗号分割
    public List<String> goodsUrlList;

    /**
     * The AddressBean lists are public and are not initialized here, so they stay null until a
     * caller assigns them.
     */
    public List<AddressBean> senderAddressInfos;
    public List<AddressBean> recvAddressInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(String isPaper) {
        this.isPaper = isPaper;
    }

    public String getPickNetworkName() {
        return pickNetworkName;
    }

    public void setPickNetworkName(String pickNetworkName) {
        this.pickNetworkName = pickNetworkName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getCollectStaffCode() {
        return collectStaffCode;
    }

    public void setCollectStaffCode(String collectStaffCode) {
        this.collectStaffCode = collectStaffCode;
    }

    public String getCollectStaffName() {
        return collectStaffName;
    }

    public void setCollectStaffName(String collectStaffName) {
        this.collectStaffName = collectStaffName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getExpressTypeId() {
        return expressTypeId;
    }

    public void setExpressTypeId(String expressTypeId) {
        this.expressTypeId = expressTypeId;
    }

    public String getExpressTypeCode() {
        return expressTypeCode;
    }

    public void setExpressTypeCode(String expressTypeCode) {
        this.expressTypeCode = expressTypeCode;
    }

    public String getExpressTypeName() {
        return expressTypeName;
    }

    public void setExpressTypeName(String expressTypeName) {
        this.expressTypeName = expressTypeName;
    }

    public String getDispatchCode() {
        return dispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        this.dispatchCode = dispatchCode;
    }

    public String getDispatchName() {
        return dispatchName;
    }

    public void setDispatchName(String dispatchName) {
        this.dispatchName = dispatchName;
    }

    public String getSenderSmsNotify() {
        return senderSmsNotify;
    }

    public void setSenderSmsNotify(String senderSmsNotify) {
        this.senderSmsNotify = senderSmsNotify;
    }

    public String getSignSmsNotify() {
        return signSmsNotify;
    }

    public void setSignSmsNotify(String signSmsNotify) {
        this.signSmsNotify = signSmsNotify;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Returns the mobile number unless TextUtils.isEmpty reports it null or of length 0, in which
     * case it returns the landline. For example, mobile "" and landline "X" yields "X". If both
     * are empty, the landline value, possibly null, is what comes back.
     */
    public String getSenderMobilePhone() {
        if (TextUtils.isEmpty(senderMobilePhone)) {
            return senderTelphone;
        }
        return senderMobilePhone;
    }

    /**
     * Returns the landline as stored, even when a mobile number exists. A caller wanting only the
     * landline uses this rather than getSenderMobilePhone.
     */
    public String getSenderTelphone() {
        return senderTelphone;
    }

    public String getSenderPostalCode() {
        return senderPostalCode;
    }

    public void setSenderPostalCode(String senderPostalCode) {
        this.senderPostalCode = senderPostalCode;
    }

    public String getSenderCountryId() {
        return senderCountryId;
    }

    public void setSenderCountryId(String senderCountryId) {
        this.senderCountryId = senderCountryId;
    }

    public String getSenderCountryName() {
        return senderCountryName;
    }

    public void setSenderCountryName(String senderCountryName) {
        this.senderCountryName = senderCountryName;
    }

    public String getSenderProvinceId() {
        return senderProvinceId;
    }

    public void setSenderProvinceId(String senderProvinceId) {
        this.senderProvinceId = senderProvinceId;
    }

    public String getSenderProvinceName() {
        return senderProvinceName;
    }

    public void setSenderProvinceName(String senderProvinceName) {
        this.senderProvinceName = senderProvinceName;
    }

    public String getSenderCityId() {
        return senderCityId;
    }

    public void setSenderCityId(String senderCityId) {
        this.senderCityId = senderCityId;
    }

    public String getSenderCityName() {
        return senderCityName;
    }

    public void setSenderCityName(String senderCityName) {
        this.senderCityName = senderCityName;
    }

    public String getSenderAreaId() {
        return senderAreaId;
    }

    public void setSenderAreaId(String senderAreaId) {
        this.senderAreaId = senderAreaId;
    }

    public String getSenderAreaName() {
        return senderAreaName;
    }

    public void setSenderAreaName(String senderAreaName) {
        this.senderAreaName = senderAreaName;
    }

    public String getSenderTownship() {
        return senderTownship;
    }

    public void setSenderTownship(String senderTownship) {
        this.senderTownship = senderTownship;
    }

    public String getSenderStreet() {
        return senderStreet;
    }

    public void setSenderStreet(String senderStreet) {
        this.senderStreet = senderStreet;
    }

    public String getSenderDetailedAddress() {
        return senderDetailedAddress;
    }

    public void setSenderDetailedAddress(String senderDetailedAddress) {
        this.senderDetailedAddress = senderDetailedAddress;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    /**
     * Returns 0 when the value was never filled, because the int field's default is 0.
     */
    public int getIdNoType() {
        return idNoType;
    }

    public int getSex() {
        return sex;
    }

    public String getRealName() {
        return realName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * Works like getSenderMobilePhone: a null or empty receiverMobilePhone makes it return
     * receiverTelphone instead. Mobile "M" gives "M", while mobile null with landline "L" gives
     * "L".
     */
    public String getReceiverMobilePhone() {
        if (TextUtils.isEmpty(receiverMobilePhone)) {
            return receiverTelphone;
        }
        return receiverMobilePhone;
    }

    public String getReceiverTelphone() {
        return receiverTelphone;
    }

    /**
     * Passing null or "" here does not make getReceiverMobilePhone return empty when a landline
     * exists, because the getter then falls back to receiverTelphone. The class has no setter for
     * receiverTelphone.
     */
    public void setReceiverMobilePhone(String receiverMobilePhone) {
        this.receiverMobilePhone = receiverMobilePhone;
    }

    public String getReceiverPostalCode() {
        return receiverPostalCode;
    }

    public void setReceiverPostalCode(String receiverPostalCode) {
        this.receiverPostalCode = receiverPostalCode;
    }

    public String getReceiverCountryId() {
        return receiverCountryId;
    }

    public void setReceiverCountryId(String receiverCountryId) {
        this.receiverCountryId = receiverCountryId;
    }

    public String getReceiverCountryName() {
        return receiverCountryName;
    }

    public void setReceiverCountryName(String receiverCountryName) {
        this.receiverCountryName = receiverCountryName;
    }

    public String getReceiverProvinceId() {
        return receiverProvinceId;
    }

    public void setReceiverProvinceId(String receiverProvinceId) {
        this.receiverProvinceId = receiverProvinceId;
    }

    public String getReceiverProvinceName() {
        return receiverProvinceName;
    }

    public void setReceiverProvinceName(String receiverProvinceName) {
        this.receiverProvinceName = receiverProvinceName;
    }

    public String getReceiverCityId() {
        return receiverCityId;
    }

    public void setReceiverCityId(String receiverCityId) {
        this.receiverCityId = receiverCityId;
    }

    public String getReceiverCityName() {
        return receiverCityName;
    }

    public void setReceiverCityName(String receiverCityName) {
        this.receiverCityName = receiverCityName;
    }

    public String getReceiverAreaId() {
        return receiverAreaId;
    }

    public void setReceiverAreaId(String receiverAreaId) {
        this.receiverAreaId = receiverAreaId;
    }

    public String getReceiverAreaName() {
        return receiverAreaName;
    }

    public void setReceiverAreaName(String receiverAreaName) {
        this.receiverAreaName = receiverAreaName;
    }

    public String getReceiverTownship() {
        return receiverTownship;
    }

    public void setReceiverTownship(String receiverTownship) {
        this.receiverTownship = receiverTownship;
    }

    public String getReceiverStreet() {
        return receiverStreet;
    }

    public void setReceiverStreet(String receiverStreet) {
        this.receiverStreet = receiverStreet;
    }

    public String getReceiverDetailedAddress() {
        return receiverDetailedAddress;
    }

    public void setReceiverDetailedAddress(String receiverDetailedAddress) {
        this.receiverDetailedAddress = receiverDetailedAddress;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getPackageLength() {
        return packageLength;
    }

    public void setPackageLength(String packageLength) {
        this.packageLength = packageLength;
    }

    public String getPackageWide() {
        return packageWide;
    }

    public void setPackageWide(String packageWide) {
        this.packageWide = packageWide;
    }

    public String getPackageHigh() {
        return packageHigh;
    }

    public void setPackageHigh(String packageHigh) {
        this.packageHigh = packageHigh;
    }

    public String getPackageChargeWeight() {
        return packageChargeWeight;
    }

    public void setPackageChargeWeight(String packageChargeWeight) {
        this.packageChargeWeight = packageChargeWeight;
    }

    public String getPackageTotalWeight() {
        return packageTotalWeight;
    }

    public void setPackageTotalWeight(String packageTotalWeight) {
        this.packageTotalWeight = packageTotalWeight;
    }

    public String getPackageTotalVolume() {
        return packageTotalVolume;
    }

    public void setPackageTotalVolume(String packageTotalVolume) {
        this.packageTotalVolume = packageTotalVolume;
    }

    public String getPackageVolume() {
        return packageVolume;
    }

    public void setPackageVolume(String packageVolume) {
        this.packageVolume = packageVolume;
    }

    public String getBoxStandardId() {
        return boxStandardId;
    }

    public void setBoxStandardId(String boxStandardId) {
        this.boxStandardId = boxStandardId;
    }

    public String getBoxStandardCode() {
        return boxStandardCode;
    }

    public void setBoxStandardCode(String boxStandardCode) {
        this.boxStandardCode = boxStandardCode;
    }

    public String getBoxStandardName() {
        return boxStandardName;
    }

    public void setBoxStandardName(String boxStandardName) {
        this.boxStandardName = boxStandardName;
    }

    public String getBoxNumber() {
        return boxNumber;
    }

    public void setBoxNumber(String boxNumber) {
        this.boxNumber = boxNumber;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public String getSettlementCode() {
        return settlementCode;
    }

    public void setSettlementCode(String settlementCode) {
        this.settlementCode = settlementCode;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }

    /**
     * paidModeName has a getter but no setter, so its value must be filled in outside the
     * accessors.
     */
    public String getPaidModeName() {
        return paidModeName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCodNeed() {
        return codNeed;
    }

    public void setCodNeed(String codNeed) {
        this.codNeed = codNeed;
    }

    public String getCodMoney() {
        return codMoney;
    }

    public void setCodMoney(String codMoney) {
        this.codMoney = codMoney;
    }

    public String getCodFee() {
        return codFee;
    }

    public void setCodFee(String codFee) {
        this.codFee = codFee;
    }

    public String getIsCodReceive() {
        return isCodReceive;
    }

    public void setIsCodReceive(String isCodReceive) {
        this.isCodReceive = isCodReceive;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * Returns true only when the stored string equals "1" exactly. null, "0", " 1" and "true" all
     * give false. The raw string has no getter, only setInsured.
     */
    public boolean isInsured() {
        return "1".equals(insured);
    }

    /**
     * Stores the raw value without checking it. Only the exact string "1" later makes isInsured
     * return true.
     */
    public void setInsured(String insured) {
        this.insured = insured;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getInsuredFee() {
        return insuredFee;
    }

    public void setInsuredFee(String insuredFee) {
        this.insuredFee = insuredFee;
    }

    public String getIsNeedReceipt() {
        return isNeedReceipt;
    }

    public void setIsNeedReceipt(String isNeedReceipt) {
        this.isNeedReceipt = isNeedReceipt;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Returns the stored Object as it is. Its runtime type depends entirely on what was passed to
     * setCouponAmount.
     */
    public Object getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Object couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getPackageCost() {
        return packageCost;
    }

    public void setPackageCost(String packageCost) {
        this.packageCost = packageCost;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public Object getTax() {
        return tax;
    }

    public void setTax(Object tax) {
        this.tax = tax;
    }

    /**
     * Returns receivePayFee when it is strictly greater than 0, otherwise handicraftFee, formatted
     * with String.valueOf(double). For example, receivePayFee 5.0 and handicraftFee 2.0 give
     * "5.0". receivePayFee 0.0, a negative value or NaN gives "2.0". With both untouched the
     * result is "0.0", never null or empty.
     */
    public String getHandicraftFee() {
        if (receivePayFee > 0.00) {
            return String.valueOf(receivePayFee);
        }
        return String.valueOf(handicraftFee);
    }

    public void setHandicraftFee(double handicraftFee) {
        this.handicraftFee = handicraftFee;
    }

    /**
     * A positive value here takes priority over handicraftFee in getHandicraftFee. Setting it back
     * to 0 or below makes that getter return handicraftFee again.
     */
    public void setReceivePayFee(double receivePayFee) {
        this.receivePayFee = receivePayFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getAfterTaxFreight() {
        return afterTaxFreight;
    }

    public void setAfterTaxFreight(String afterTaxFreight) {
        this.afterTaxFreight = afterTaxFreight;
    }

    /**
     * Returns the stored string. It is not computed from packageCost, freight, tax or the other
     * fee fields, so changing those leaves this value unchanged.
     */
    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getWaybillSourceCode() {
        return waybillSourceCode;
    }

    public void setWaybillSourceCode(String waybillSourceCode) {
        this.waybillSourceCode = waybillSourceCode;
    }

    public String getWaybillSourceName() {
        return waybillSourceName;
    }

    public void setWaybillSourceName(String waybillSourceName) {
        this.waybillSourceName = waybillSourceName;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCustomerOrderId() {
        return customerOrderId;
    }

    public void setCustomerOrderId(String customerOrderId) {
        this.customerOrderId = customerOrderId;
    }

    public String getSenderFullAddress() {
        return senderFullAddress;
    }

    public void setSenderFullAddress(String senderFullAddress) {
        this.senderFullAddress = senderFullAddress;
    }

    public String getReceiverFullAddress() {
        return receiverFullAddress;
    }

    public void setReceiverFullAddress(String receiverFullAddress) {
        this.receiverFullAddress = receiverFullAddress;
    }

    public String getReceiverSortingCode() {
        return receiverSortingCode;
    }

    public void setReceiverSortingCode(String receiverSortingCode) {
        this.receiverSortingCode = receiverSortingCode;
    }

    /**
     * Replaces only the comma-separated string. The public goodsUrlList is not touched, so it can
     * disagree with this value until a caller updates it.
     */
    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getAbnormalPieceName() {
        return abnormalPieceName;
    }

    public String getTerminalDispatchCode() {
        return terminalDispatchCode;
    }

    public void setTerminalDispatchCode(String terminalDispatchCode) {
        this.terminalDispatchCode = terminalDispatchCode;
    }

    /**
     * Reads the same public centerName field that callers may also access directly. This accessor
     * pair adds no checks or conversion.
     */
    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }
}
