/*
 * Holds one arrival scan of a package as a mutable record. It carries the package, waybill and
 * list identifiers, plus weight and dimensions kept as text. It also stores transport, previous
 * stop and product type as id/code/name strings, and details of the scanning site. It extends
 * BaseScanBean, so IScanData accessors it does not override, such as getTaskCode and
 * getCarSignNumber, return the base default of null. getOperatorName is the only method with
 * logic: it picks a localized label from scanTypeCode, and every other method reads or writes one
 * field.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

/**
 * 到件箱
 */
public class ArrialScanBillCode extends BaseScanBean implements IScanData,
        Serializable {

	/**
	 * Fixed serialization id: while it stays unchanged, compatible streams written by this class
	 * can still be read back; changing it makes reading them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5832489777007127509L;
	/**
	 * Boxed so it can be null; it stays null when the no-arg constructor is used and setId is
	 * never called, and getId then returns null just as the base class does.
	 */
	private Long id;
	private String packageNumber;//包件号码
	private String listId;//派件清单编号
	private String waybillId;//运单编号

	private String arriveScanType;//到件扫描类型
	/**
	 * Weight and the three dimensions are kept as text, and neither the constructor nor the
	 * setters parse or check them, so any string, including null or empty, is stored as given.
	 */
	private String weight;//重量(kg)

	private String length;//长
	private String wide;//宽
	private String high;//高

	/**
	 * Transport type is spread over three loose strings (id, code, name); nothing here keeps them
	 * consistent, so when one changes the other two must be set to match.
	 */
	private String transportTypeId;//运输方式编码
	private String transportTypeCode;
	private String transportTypeName;
	private String previousStopId;//上一站点编码
	private String previousStopCode;
	private String previousStopName;
	private String productTypeId;//产品类型编码
	private String productTypeCode;
	private String productTypeName;

	private String scanTime;//扫描时间
	private String scanPda;//扫描PDA
	private String scanTypeCode;//扫描类型编码
	private String scanNetworkContact;//扫描网点联系方式:某县某镇XX网点或某点XX网点(文本)
	private String scanNetworkTypeName;//扫描网点类型:分拨中心、中心部、网点、前置仓
	private String scanNetworkTypeId;//扫描网点类型编码
	private String scanNetworkCity;//扫描网点所属市
	private String scanNetworkProvince;//扫描网点所属省

	/**
	 * Plain int with no range check, so values other than 1 and 0 are stored unchanged; the no-arg
	 * constructor leaves it at 0.
	 */
	private int weightFlag;// 1可以修改重量  0 不可以修改


	/**
	 * Both isHasUpload and getHasUpload read this one field, so the two accessors always report
	 * the same value.
	 */
	private boolean hasUpload;
	/**
	 * Has no private modifier, so classes in this package can read or write it directly as well as
	 * through getHasDelete and setHasDelete.
	 */
	boolean hasDelete;
	private String userId;
	/**
	 * Boxed Long that stays null until a value reaches it through the full constructor or
	 * setUploadTime.
	 */
	private Long uploadTime;



	/**
	 * Assigns every field from the parameter of the same name, in declaration order; with so many
	 * adjacent String parameters a swapped pair still compiles, so positional callers must keep
	 * this exact order.
	 */
	public ArrialScanBillCode(Long id, String packageNumber, String listId, String waybillId,
							  String arriveScanType, String weight,String length,String wide,String high,
							  String transportTypeId, String transportTypeCode, String transportTypeName,
							  String previousStopId, String previousStopCode, String previousStopName,
							  String productTypeId, String productTypeCode, String productTypeName,
							  String scanTime, String scanPda, String scanTypeCode,
							  String scanNetworkContact, String scanNetworkTypeName,
							  String scanNetworkTypeId,
							  String scanNetworkCity, String scanNetworkProvince, int weightFlag ,boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
		this.id = id;
		this.packageNumber = packageNumber;
		this.listId = listId;
		this.waybillId = waybillId;
		this.arriveScanType = arriveScanType;
		this.weight = weight;
		this.length = length;
		this.wide = wide;
		this.high = high;
		this.transportTypeId = transportTypeId;
		this.transportTypeCode = transportTypeCode;
		this.transportTypeName = transportTypeName;
		this.previousStopId = previousStopId;
		this.previousStopCode = previousStopCode;
		this.previousStopName = previousStopName;
		this.productTypeId = productTypeId;
		this.productTypeCode = productTypeCode;
		this.productTypeName = productTypeName;
		this.scanTime = scanTime;
		this.scanPda = scanPda;
		this.scanTypeCode = scanTypeCode;
		this.scanNetworkContact = scanNetworkContact;
		this.scanNetworkTypeName = scanNetworkTypeName;
		this.scanNetworkTypeId = scanNetworkTypeId;
		this.scanNetworkCity = scanNetworkCity;
		this.scanNetworkProvince = scanNetworkProvince;
		this.weightFlag = weightFlag;
		this.hasUpload = hasUpload;
		this.hasDelete = hasDelete;
		this.userId = userId;
		this.uploadTime = uploadTime;
	}

	/**
	 * Leaves every reference field null, weightFlag at 0 and both flags false; scanTypeCode must
	 * be set before getOperatorName is called.
	 */
	public ArrialScanBillCode() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String getPackageNumber() {
		return packageNumber;
	}

	public void setPackageNumber(String packageNumber) {
		this.packageNumber = packageNumber;
	}

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	@Override
	public String getWaybillId() {
		return waybillId;
	}

	public void setWaybillId(String waybillId) {
		this.waybillId = waybillId;
	}

	public String getArriveScanType() {
		return arriveScanType;
	}

	public void setArriveScanType(String arriveScanType) {
		this.arriveScanType = arriveScanType;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getWide() {
		return wide;
	}

	public void setWide(String wide) {
		this.wide = wide;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public String getTransportTypeId() {
		return transportTypeId;
	}

	public void setTransportTypeId(String transportTypeId) {
		this.transportTypeId = transportTypeId;
	}

	public String getTransportTypeCode() {
		return transportTypeCode;
	}

	public void setTransportTypeCode(String transportTypeCode) {
		this.transportTypeCode = transportTypeCode;
	}

	public String getTransportTypeName() {
		return transportTypeName;
	}

	public void setTransportTypeName(String transportTypeName) {
		this.transportTypeName = transportTypeName;
	}

	public String getPreviousStopId() {
		return previousStopId;
	}

	public void setPreviousStopId(String previousStopId) {
		this.previousStopId = previousStopId;
	}

	public String getPreviousStopCode() {
		return previousStopCode;
	}

	public void setPreviousStopCode(String previousStopCode) {
		this.previousStopCode = previousStopCode;
	}

	public String getPreviousStopName() {
		return previousStopName;
	}

	public void setPreviousStopName(String previousStopName) {
		this.previousStopName = previousStopName;
	}

	public String getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	@Override
	public String getScanTime() {
		return scanTime;
	}

	public void setScanTime(String scanTime) {
		this.scanTime = scanTime;
	}

	@Override
	public String getScanPda() {
		return scanPda;
	}

	public void setScanPda(String scanPda) {
		this.scanPda = scanPda;
	}

	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Chooses the label by scanTypeCode: "91" gives the Level2Tolevel1 string resource, "90" gives
	 * center_arrial, and any other code gives to_scan; for example a record with scanTypeCode "05"
	 * fails both tests and shows the to_scan text. The text is looked up through the application
	 * object on each call, so it follows the locale in effect at that moment.
	 */
	@Override
	public String getOperatorName() {
		// equals is called on the field itself, so scanTypeCode must be non-null here or this
		// throws NullPointerException.
		if (scanTypeCode.equals("91")) {
			return AppApplication.get().getResources()
					.getString(R.string.Level2Tolevel1);
		} else if (scanTypeCode.equals("90")) {
			return AppApplication.get().getResources()
					.getString(R.string.center_arrial);
		} else {
			return AppApplication.get().getResources()
					.getString(R.string.to_scan);
		}
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public boolean isHasUpload() {
		return hasUpload;
	}

	@Override
	public void setHasUpload(boolean hasUpload) {
		this.hasUpload = hasUpload;
	}

	public boolean getHasUpload() {
		return this.hasUpload;
	}

	public String getScanTypeCode() {
		return scanTypeCode;
	}

	/**
	 * Changing this also changes which label getOperatorName returns on its next call.
	 */
	public void setScanTypeCode(String scanTypeCode) {
		this.scanTypeCode = scanTypeCode;
	}

	public String getScanNetworkContact() {
		return scanNetworkContact;
	}

	public void setScanNetworkContact(String scanNetworkContact) {
		this.scanNetworkContact = scanNetworkContact;
	}

	public String getScanNetworkTypeName() {
		return scanNetworkTypeName;
	}

	public void setScanNetworkTypeName(String scanNetworkTypeName) {
		this.scanNetworkTypeName = scanNetworkTypeName;
	}

	public String getScanNetworkTypeId() {
		return scanNetworkTypeId;
	}

	public void setScanNetworkTypeId(String scanNetworkTypeId) {
		this.scanNetworkTypeId = scanNetworkTypeId;
	}

	public String getScanNetworkCity() {
		return scanNetworkCity;
	}

	public void setScanNetworkCity(String scanNetworkCity) {
		this.scanNetworkCity = scanNetworkCity;
	}

	public String getScanNetworkProvince() {
		return scanNetworkProvince;
	}

	public void setScanNetworkProvince(String scanNetworkProvince) {
		this.scanNetworkProvince = scanNetworkProvince;
	}

	public boolean getHasDelete() {
		return hasDelete;
	}

	public void setHasDelete(boolean hasDelete) {
		this.hasDelete = hasDelete;
	}

	@Override
	public Long getUploadTime() {
		return uploadTime;
	}

	@Override
	public void setUploadTime(Long uploadTime) {
		this.uploadTime = uploadTime;
	}

	public int getWeightFlag() {
		return weightFlag;
	}

	public void setWeightFlag(int weightFlag) {
		this.weightFlag = weightFlag;
	}
}
