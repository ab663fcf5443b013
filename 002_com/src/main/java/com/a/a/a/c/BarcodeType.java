/*
 * Nine barcode kinds, each mapped to an int code from 3 to 11, read through getBarCodeType.
 */
package com.a.a.a.c;

public enum BarcodeType {

	Code128(3), 
	Code39(4), 
	Code93(5), 
	CodeEAN8(6), 
	CodeEAN13(7), 
	CODABAR(8), 
	ITF25(9), 
	UPCA(10), 
	UPCE(11);

	private final int codeType;

	private BarcodeType(int codeType) {
		this.codeType = codeType;
	}

	public int getBarCodeType() {
		return this.codeType;
	}
}
