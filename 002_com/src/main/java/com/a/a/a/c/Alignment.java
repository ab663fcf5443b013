/*
 * Four alignment choices, each carrying an int code 0 to 3.
 */
package com.a.a.a.c;

public enum Alignment {
	None(0), 
	AlignLeft(1),
	 AlignCenter(2), 
	 AlignRight(3);

	protected final int type;

	public int getType() {
		return this.type;
	}

	private Alignment(int type) {
		this.type = type;
	}
}
