/*
 * Five paper output modes coded 0 to 4, read through getOutPaperType.
 */
package com.a.a.a.c;

public enum PaperType {

	Rewind(0), 
	TearOff(1), 
	PeelOff(2), 
	Cutter(3), 
	Default(4);

	private final int paperType;

	public int getOutPaperType() {
		return this.paperType;
	}

	private PaperType(int paperType) {
		this.paperType = paperType;
	}
}
