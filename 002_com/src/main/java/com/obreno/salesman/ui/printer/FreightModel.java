/*
 * Holds one waybill's data for printing and payment: sender and receiver contacts and addresses,
 * package measures, settlement and fee fields, and signing and print-state values. Most members
 * hand back the stored value unchanged, but a few getters transform on read. Phone getters decrypt
 * through HttpEncryptUtils, falling back from the mobile field to the Telphone field. Money
 * getters used by the payment interface format through U.formatMoneyDefault, and township and
 * street getters pass through StringUtils.wrapNull. Payment state lives in isReceive:
 * setPaySuccess sets it to 1, after which isPay reports false, while checkPayAmount combines the
 * settlement code with the formatted total freight.
 */
package com.obreno.salesman.ui.printer;

import android.text.TextUtils;

import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.salesman.base.http.HttpEncryptUtils;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.utils.StringUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.protocol.IPayServiceProtocol;
import com.obreno.salesman.protocol.entity.IPaymentMannerInfo;

import java.util.List;

/**
 * Extends HttpResult parameterized with itself and implements IPayServiceProtocol.IPayInfo. The
 * overridden getters (waybill number, settlement code, paid mode, freight and fee amounts, isPay)
 * are what payment code reads from a waybill. Nearly every field is a String, including numeric
 * amounts and yes/no flags, so callers parse or compare them as text.
 */
public class FreightModel extends HttpResult<FreightModel> implements IPayServiceProtocol.IPayInfo {
    /**
     * Record identifier, kept apart from waybillNo; nothing in this class links the two.
     */
    private String id;
    /**
     * Waybill number, also exposed to payment code through the overridden getWaybillNo.
     */
    private String waybillNo;
    /**
     * Flag kept as raw text; no boolean helper in this class interprets it.
     */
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
    /**
     * Both SMS-notify flags are raw strings and are not converted to booleans here.
     */
    private String senderSmsNotify;
    private String signSmsNotify;
    private String senderName;
    /**
     * Read back decrypted by getSenderMobilePhone when senderMobilePhone is empty, but
     * getSenderTelphone returns it as stored, without decryption.
     */
    private String senderTelphone;
    /**
     * Only ever returned after HttpEncryptUtils.decrypt, so it must hold a value that decrypt
     * accepts.
     */
    private String senderMobilePhone;
    private String senderPostalCode;
    private String senderCountryId;
    private String senderCountryName;
    private String senderProvinceId;
    private String senderProvinceName;
    private String senderCityId;
    private String senderCityName;
    private String senderAreaId;
    private String senderAreaName;
    /**
     * Township and street are returned through StringUtils.wrapNull, unlike the other sender
     * address parts, which are returned as stored.
     */
    private String senderTownship;
    private String senderStreet;
    private String senderDetailedAddress;
    private String originId;
    private String originCode;
    private String originName;
    private String isRealName;
    private String idNo;
    /**
     * Primitive int, so it reads 0 when never assigned; this class exposes only a getter for it.
     */
    private int idNoType;
    private String receiverName;
    /**
     * Same pattern as the sender: used as the encrypted fallback in getReceiverMobilePhone and
     * returned raw by getReceiverTelphone.
     */
    private String receiverTelphone;
    private String receiverMobilePhone;
    private String receiverPostalCode;
    private String receiverCountryId;
    private String receiverCountryName;
    private String receiverProvinceId;
    private String receiverProvinceName;
    private String receiverCityId;
    private String receiverCityName;
    private String receiverAreaId;
    private String receiverAreaName;
    private String receiverTownship;
    private String receiverStreet;
    private String receiverDetailedAddress;
    private String destinationId;
    private String destinationCode;
    private String destinationName;
    private String goodsTypeId;
    private String goodsTypeCode;
    private String goodsTypeName;
    private String goodsName;
    private String packageNumber;
    private String packageLength;
    private String packageWide;
    private String packageHigh;
    private String packageCollectWeight;
    private String packageChargeWeight;
    private String packageTotalWeight;
    private String packageTotalVolume;
    private String packageVolume;
    private String boxStandardId;
    private String boxStandardCode;
    private String boxStandardName;
    private String boxNumber;
    private String boxPrice;
    private String settlementId;
    private String settlementCode;
    private String settlementName;
    private String paidModeId;
    private String paidModeCode;
    private String paidModeName;
    private String invoiceNo;
    /**
     * Cash-on-delivery values (need flag, amount, fee, receive flag) are all raw strings with
     * plain accessors; none is formatted or validated here.
     */
    private String codNeed;
    private String codMoney;
    private String codFee;
    private String isCodReceive;
    private String currencyCode;
    private String currencyName;
    /**
     * Stored as text; isInsured turns it into a boolean by comparing with "1", and there is no
     * getter for the raw value.
     */
    private String insured;
    private String insuredAmount;
    private String insuredFee;
    /**
     * Text flag behind both isNeedReceipt() and the raw getIsNeedReceipt().
     */
    private String isNeedReceipt;
    private String receiptNo;
    private String couponCode;
    /**
     * Typed as Object, so it can hold any value; callers must check its runtime type before using
     * it as a number or string.
     */
    private Object couponAmount;
    private String isBusiness;
    private String printNetworkName;
    private String printDateTime;
    private String rebackNetworkName;
    /**
     * Public and also wrapped by getPrintsNumber/setPrintsNumber, so writes can bypass the setter.
     */
    public int printsNumber;
    /**
     * Returned raw by getPackageCost but formatted by getPacketFreight, so the two getters may
     * give different text for the same value.
     */
    private String packageCost;
    /**
     * Returned unformatted by getFreight, unlike totalFreight and insuredFee.
     */
    private String freight;
    /**
     * Object-typed like couponAmount; its runtime type is whatever was assigned.
     */
    private Object tax;
    private String otherFee;
    private String afterTaxFreight;
    /**
     * Formatted on read by getTotalFreight, and that formatted text is what checkPayAmount parses.
     */
    private String totalFreight;
    private String remarks;
    private String isPrivacy;//是否隐私单
    private String virtualNo;//隐私号码
    private String isRefund;//是否退货面单

    private String waybillSourceCode;//是否是签回单   签回单的为：8
    private String waybillSourceName;


    /**
     * Only the exact string "1" counts as true; null and empty short-circuit to false, and values
     * such as "01" or " 1" are also false.
     */
    public boolean isNeedReceipt() {
        if (TextUtils.isEmpty(isNeedReceipt)) {
            return false;
        }
        return isNeedReceipt.equals("1");
    }


    /**
     * True only for the exact code "8". Null or empty returns false before equals is reached, so
     * an unset source never throws.
     */
    public boolean isSignBackNo() {
        if (TextUtils.isEmpty(waybillSourceCode)) {
            return false;
        }
        return waybillSourceCode.equals("8");
    }


    /**
     * Kept with an underscore in its name; its accessors are getOrder_id/setOrder_id, which
     * differs from customerOrderId.
     */
    private String order_id;
    private String customerOrderId;
    private String senderFullAddress;
    private String receiverFullAddress;

    public String getPrintNetworkName() {
        return printNetworkName;
    }

    public void setPrintNetworkName(String printNetworkName) {
        this.printNetworkName = printNetworkName;
    }

    public String getPrintDateTime() {
        return printDateTime;
    }

    public void setPrintDateTime(String printDateTime) {
        this.printDateTime = printDateTime;
    }

    public String getRebackNetworkName() {
        return rebackNetworkName;
    }

    public void setRebackNetworkName(String rebackNetworkName) {
        this.rebackNetworkName = rebackNetworkName;
    }

    public int getPrintsNumber() {
        return printsNumber;
    }

    public void setPrintsNumber(int printsNumber) {
        this.printsNumber = printsNumber;
    }

    public String getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(String isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Part of the IPayInfo contract and returns the stored waybill number unchanged.
     */
    @Override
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
     * Prefers the mobile number and falls back to senderTelphone only when the mobile field is
     * null or empty. Whichever is chosen passes through HttpEncryptUtils.decrypt. For example,
     * with mobile "" and telphone set, the decrypted telphone is returned.
     */
    public String getSenderMobilePhone() {
        if (TextUtils.isEmpty(senderMobilePhone)) {
            return HttpEncryptUtils.decrypt(senderTelphone);
        }
        return HttpEncryptUtils.decrypt(senderMobilePhone);
    }

    /**
     * Returns the stored text without decrypting it, unlike getSenderMobilePhone.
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

    /**
     * Passed through StringUtils.wrapNull, so callers get that helper's substitute rather than the
     * raw null.
     */
    public String getSenderTownship() {
        return StringUtils.wrapNull(senderTownship);
    }

    public void setSenderTownship(String senderTownship) {
        this.senderTownship = senderTownship;
    }

    /**
     * Same wrapping as the township getter.
     */
    public String getSenderStreet() {
        return StringUtils.wrapNull(senderStreet);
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

    public int getIdNoType() {
        return idNoType;
    }

    /**
     * Both are exposed only through getters in this class; sex is a primitive and reads 0 when
     * unset.
     */
    private int sex;
    private String realName;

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
     * Mirrors getSenderMobilePhone: the mobile field is used if non-empty, otherwise
     * receiverTelphone, and the result is always decrypted.
     */
    public String getReceiverMobilePhone() {
        if (TextUtils.isEmpty(receiverMobilePhone)) {
            return HttpEncryptUtils.decrypt(receiverTelphone);
        }
        return HttpEncryptUtils.decrypt(receiverMobilePhone);
    }

    /**
     * Raw stored text, not decrypted.
     */
    public String getReceiverTelphone() {
        return receiverTelphone;
    }

    /**
     * Stores the value as given. Because getReceiverMobilePhone decrypts on read, whatever is
     * stored here is passed to HttpEncryptUtils.decrypt later.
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

    /**
     * Wrapped through StringUtils.wrapNull like the sender township and street.
     */
    public String getReceiverTownship() {
        return StringUtils.wrapNull(receiverTownship);
    }

    public void setReceiverTownship(String receiverTownship) {
        this.receiverTownship = receiverTownship;
    }

    /**
     * Same wrapping as getReceiverTownship.
     */
    public String getReceiverStreet() {
        return StringUtils.wrapNull(receiverStreet);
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

    public String getPackageCollectWeight() {
        return packageCollectWeight;
    }

    public String getPackageChargeWeight() {
        return packageChargeWeight;
    }

    public void setPackageChargeWeight(String packageChargeWeight) {
        this.packageChargeWeight = packageChargeWeight;
    }

    public void setPackageCollectWeight(String packageCollectWeight) {
        this.packageCollectWeight = packageCollectWeight;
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

    /**
     * Part of IPayInfo. checkPayAmount passes this code to IPaymentMannerInfo.isPPCash to decide
     * whether an amount may be entered.
     */
    @Override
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
     * The three paid-mode setters store raw text. The matching getters for id, code and name are
     * IPayInfo overrides and return the stored values unchanged.
     */
    public void setPaidModeCode(String paidModeCode) {
        this.paidModeCode = paidModeCode;
    }

    public void setPaidModeId(String paidModeId) {
        this.paidModeId = paidModeId;
    }

    public void setPaidModeName(String paidModeName) {
        this.paidModeName = paidModeName;
    }

    /**
     * Returned as stored, with no formatting.
     */
    @Override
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
     * Comparing from the literal side makes a null insured flag return false instead of throwing.
     */
    public boolean isInsured() {
        return "1".equals(insured);
    }

    public void setInsured(String insured) {
        this.insured = insured;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    /**
     * Formatted through U.formatMoneyDefault on every read; setInsuredFee keeps the unformatted
     * text.
     */
    @Override
    public String getInsuredFee() {
        return U.formatMoneyDefault(insuredFee);
    }

    /**
     * Reads packageCost, not a separate field, and formats it as money; getPackageCost returns the
     * same field raw.
     */
    @Override
    public String getPacketFreight() {
        return U.formatMoneyDefault(packageCost);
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

    public Object getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Object couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Raw counterpart of getPacketFreight.
     */
    public String getPackageCost() {
        return packageCost;
    }

    public void setPackageCost(String packageCost) {
        this.packageCost = packageCost;
    }

    /**
     * IPayInfo override that, unlike the total and insured-fee getters, does no money formatting.
     */
    @Override
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Returns the Object as stored; callers must handle its runtime type.
     */
    public Object getTax() {
        return tax;
    }

    public void setTax(Object tax) {
        this.tax = tax;
    }

    /**
     * Both fees are doubles that read 0.0 until set; getHandicraftFee picks between them.
     */
    private double handicraftFee;
    private double receivePayFee;

    /**
     * Returns receivePayFee when it is positive, otherwise handicraftFee.
     */
    public String getHandicraftFee() {
        // The check is strictly greater than zero. For example, receivePayFee 12.5 gives "12.5";
        // receivePayFee 0 with handicraftFee 5 gives "5.0"; a negative receivePayFee also falls
        // through to handicraftFee. Both unset gives "0.0".
        if (receivePayFee > 0) {
            return String.valueOf(receivePayFee);
        } else {
            return String.valueOf(handicraftFee);
        }
    }

    public void setHandicraftFee(double handicraftFee) {
        this.handicraftFee = handicraftFee;
    }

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
     * Formatted through U.formatMoneyDefault on each call. checkPayAmount parses this formatted
     * text back into a double, so the formatter's output must stay parseable by
     * StringUtils.parseDouble.
     */
    @Override
    public String getTotalFreight() {
        return U.formatMoneyDefault(totalFreight);
    }


    /**
     * IPayInfo override returning the stored id unchanged.
     */
    @Override
    public String getPaidModeId() {
        return paidModeId;
    }

    /**
     * IPayInfo override returning the stored code unchanged.
     */
    @Override
    public String getPaidModeCode() {
        return paidModeCode;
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

    /**
     * Accessor names keep the field's underscore.
     */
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

    /**
     * The accessors appear before the field; field position has no effect in Java.
     */
    public String getReceiverSortingCode() {
        return receiverSortingCode;
    }

    public void setReceiverSortingCode(String receiverSortingCode) {
        this.receiverSortingCode = receiverSortingCode;
    }

    private String receiverSortingCode;
    private String goodsUrl;

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    /**
     * Public nested FreightModel of the same type, so one waybill can carry another. It is null
     * unless something assigns it.
     */
    public FreightModel waybillPrintVo;

    /**
     * Only a getter exists here, so this value is never changed through this class's methods.
     */
    private String abnormalPieceName;

    public String getAbnormalPieceName() {
        return abnormalPieceName;
    }

    /**
     * Raw text with a plain getter and setter.
     */
    private String terminalDispatchCode;

    public String getTerminalDispatchCode() {
        return terminalDispatchCode;
    }

    public void setTerminalDispatchCode(String terminalDispatchCode) {
        this.terminalDispatchCode = terminalDispatchCode;
    }


    /**
     * Public list with no accessor; it is null until assigned, so callers must check before
     * iterating.
     */
    public List<AddressBean> senderAddressInfos;// 寄件人地址信息集合[国家、省、市、区、乡镇、街道]


    /**
     * Same as the sender list: public, unwrapped and possibly null.
     */
    public List<AddressBean> recvAddressInfos;// 收件人地址信息集合[国家、省、市、区、乡镇、街道]
    /**
     * The three photo URL lists are public and can be null when not filled in.
     */
    public List<String> sigPicUrlList; // 签收照片url
    public List<String> electronicSignaturePicUrlList; // 电子签收照片
    public List<String> goodsUrlList; // 物品照片
    /**
     * Public fields that also have getters and setters, so both access paths reach the same
     * values.
     */
    public String centerName;
    public String collectTime;

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    /**
     * Public int with accessors; reads 0 when never set.
     */
    public int printerCounterfoil;

    public int getPrinterCounterfoil() {
        return printerCounterfoil;
    }

    public void setPrinterCounterfoil(int printerCounterfoil) {
        this.printerCounterfoil = printerCounterfoil;
    }


    /**
     * The signing fields are public with no accessors, apart from setIsSign for isSign.
     */
    public String signId;
    // 签收
    public String signCode;
    public String signName;
    public String sigPicUrl; // 用于签收照片url
    public String electronicSignaturePicUrl; // 电子签收URL
    /**
     * Primitive int with only a setter here; it reads 0 when unset.
     */
    public int isSign;

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    /**
     * Returns the receipt fee raw; unlike the insured fee it is not formatted.
     */
    public String getReceiptFee() {
        return receiptFee;
    }

    public void setReceiptFee(String receiptFee) {
        this.receiptFee = receiptFee;
    }

    private String receiptFee;//回执运费

    /**
     * Sets the receive state to 1, which makes isPay() return false. Nothing in this class sets it
     * back, so the change is one-way for the object's lifetime.
     */
    public void setPaySuccess() {
        isReceive = 1;
    }

    /**
     * Any value other than 1 counts as unpaid, so a fresh object (isReceive 0) reports true, and
     * only setPaySuccess or an external assignment of 1 turns it false.
     */
    @Override
    public boolean isPay() {
        return isReceive != 1;
    }

    /**
     * Primitive int, so an unset value is 0, which isPay treats the same as not received.
     */
    private int isReceive;//  	是否收款 0：未收款 1：已收款

    /**
     * 检查是否可以输入支付金额
     */
    public boolean checkPayAmount() {
        // Both conditions must hold. For example, a settlement code that isPPCash accepts, with a
        // formatted total that parses to 25.0, gives true. The same code with a total that parses
        // to 0.0 gives false, as does any non-PP-cash code whatever the total.
        return IPaymentMannerInfo.isPPCash(getSettlementCode()) && StringUtils.parseDouble(getTotalFreight()) > 0.0d;
    }

    /**
     * Privacy flag and virtual number are returned as raw strings, with no boolean conversion or
     * decryption.
     */
    public String getIsPrivacy() {
        return isPrivacy;
    }

    public void setIsPrivacy(String isPrivacy) {
        this.isPrivacy = isPrivacy;
    }

    public String getVirtualNo() {
        return virtualNo;
    }

    public void setVirtualNo(String virtualNo) {
        this.virtualNo = virtualNo;
    }

    /**
     * Refund flag is stored and returned as raw text.
     */
    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public String getIsRefund() {
        return isRefund;
    }

    /**
     * Boolean field whose setter is named setForward, not setIsForward.
     */
    private boolean isForward;

    public boolean isForward() {
        return isForward;
    }

    public void setForward(boolean forward) {
        isForward = forward;
    }

    /**
     * Raw text with plain accessors.
     */
    private String firstCodeName;

    public String getFirstCodeName() {
        return firstCodeName;
    }

    public void setFirstCodeName(String firstCodeName) {
        this.firstCodeName = firstCodeName;
    }

    /**
     * Public, no accessor, and false until some caller sets it.
     */
    public boolean isPrintSuccess;

    /**
     * Public counters that read 0 until assigned; nothing in this class updates or relates them.
     */
    public int current;
    public int total;

}
