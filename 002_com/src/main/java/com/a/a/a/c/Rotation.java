/*
 * Four rotations coded 0 to 3, read through getRotation.
 */
package com.a.a.a.c;

public enum Rotation {

	Rotation0(0), Rotation90(1), Rotation180(2), Rotation270(3);
	
	private final int rot;

	public int getRotation() {
		return this.rot;
	}
	
	private Rotation(int rot) {
		this.rot = rot;
	}
}
