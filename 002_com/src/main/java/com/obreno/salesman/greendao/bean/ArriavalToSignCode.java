/*
 * Holds one arrival-to-signing scan record: package, list, waybill and task identifiers, the
 * previous stop as id/code/name, scan time and device, and upload state. Besides plain accessors,
 * it overrides getTaskCode, which BaseScanBean would answer with null. It also overrides
 * getOperatorName, which returns the same arrival_to_sign resource text whatever the fields hold.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

/**
 * 到件转签收扫描
 *
 */
public class ArriavalToSignCode extends  BaseScanBean implements IScanData, Serializable {

	/**
	 * Fixed serialization id; changing it makes streams written with the current value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7384229138869538217L;

	private Long id;
	private String packageNumber;//包件号码

	private String listId;//派件清单编号
	private String waybillId;//运单编号
	private String taskCode;//任务编码
	private String preStopId;//上一站点ID
	private String preStopCode;//上一站点code
	private String preStopName;//上一站点name

	private String scanTime;
	private String scanPda;
	private boolean hasUpload;
	/**
	 * Package-private rather than private, so code in this package can reach it directly besides
	 * getHasDelete and setHasDelete.
	 */
	boolean hasDelete;
	private String userId;
	private Long uploadTime;


	/**
	 * Parameters map one-to-one onto fields in declaration order; taskCode sits between waybillId
	 * and preStopId, and with so many adjacent Strings a misplaced argument still compiles.
	 */
	public ArriavalToSignCode(Long id, String packageNumber, String listId,
							  String waybillId, String taskCode, String preStopId, String preStopCode,
							  String preStopName, String scanTime, String scanPda,
							  boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
		this.id = id;
		this.packageNumber = packageNumber;
		this.listId = listId;
		this.waybillId = waybillId;
		this.taskCode = taskCode;
		this.preStopId = preStopId;
		this.preStopCode = preStopCode;
		this.preStopName = preStopName;
		this.scanTime = scanTime;
		this.scanPda = scanPda;
		this.hasUpload = hasUpload;
		this.hasDelete = hasDelete;
		this.userId = userId;
		this.uploadTime = uploadTime;
	}

	public ArriavalToSignCode() {
	}

	/**
	 * Ignores every field: the label comes from the arrival_to_sign string resource through the
	 * application object on each call, in whatever locale is in effect then.
	 */
	@Override
	public String getOperatorName() {
		return AppApplication.get().getString(R.string.arrival_to_sign);
	}

	@Override
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	@Override
	public String getPackageNumber() {
		return this.packageNumber;
	}

	public void setPackageNumber(String packageNumber) {
		this.packageNumber = packageNumber;
	}

	public String getListId() {
		return this.listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	@Override
	public String getWaybillId() {
		return this.waybillId;
	}

	public void setWaybillId(String waybillId) {
		this.waybillId = waybillId;
	}

	/**
	 * Replaces the base default of null, but a record built with the no-arg constructor still
	 * returns null until setTaskCode stores a value.
	 */
	@Override
	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getPreStopId() {
		return preStopId;
	}

	public void setPreStopId(String preStopId) {
		this.preStopId = preStopId;
	}

	public String getPreStopCode() {
		return preStopCode;
	}

	public void setPreStopCode(String preStopCode) {
		this.preStopCode = preStopCode;
	}

	public String getPreStopName() {
		return preStopName;
	}

	public void setPreStopName(String preStopName) {
		this.preStopName = preStopName;
	}

	@Override
	public String getScanTime() {
		return this.scanTime;
	}
	public void setScanTime(String scanTime) {
		this.scanTime = scanTime;
	}
	@Override
	public String getScanPda() {
		return this.scanPda;
	}
	public void setScanPda(String scanPda) {
		this.scanPda = scanPda;
	}
	/**
	 * Reads the same field as isHasUpload, so both accessors always agree.
	 */
	public boolean getHasUpload() {
		return this.hasUpload;
	}
	@Override
	public boolean isHasUpload() {
		return this.hasUpload;
	}
	@Override
	public void setHasUpload(boolean hasUpload) {
		this.hasUpload = hasUpload;
	}
	public boolean getHasDelete() {
		return this.hasDelete;
	}
	public void setHasDelete(boolean hasDelete) {
		this.hasDelete = hasDelete;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public Long getUploadTime() {
		return uploadTime;
	}

	@Override
	public void setUploadTime(Long uploadTime) {
		this.uploadTime = uploadTime;
	}
}
