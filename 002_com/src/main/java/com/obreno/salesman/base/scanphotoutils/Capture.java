/*
 * Defines the extras key and the serialisable ScanResult returned to callers.
 */
package com.obreno.salesman.base.scanphotoutils;

import com.obreno.salesman.base.utils.U;

import java.io.Serializable;

public final class Capture {
	public static final String EXTRA_INPUT_MODE = "inputMode";

public static class ScanResult implements Serializable {
	public String code;
	public int index;
	public String date;
	public boolean isCheckIntercept = false;
	public boolean isIntercept = false;


	/**
	 * The timestamp comes from U.date() when the result is built.
	 */
	public ScanResult(String code) {
		this.code = code;
		this.date = U.date();
	}

	public ScanResult(String code,int index) {
		this.code = code;
		this.date = U.date();
		this.index = index;
	}
	public void setIntercept(boolean isIntercept){
		this.isIntercept = isIntercept;
	}
	@Override
	public boolean equals(Object obj) {
		ScanResult bean = (ScanResult) obj;
		return bean.code.equals(this.code);
	}

}
}
