/*
 * Five instruction sets coded 0 to 4; CommandSet.Builder switches on them to pick implementations.
 */
package com.a.a.a.c;

public enum InstructionType {
	BPLZ(0),
	BPLE(1),
	BPLT(2),
	BPLC(3),
	BPLA(4);
	
	protected final int instructionType;
	
	public int getType() {
		return this.instructionType;
	}
	
	private InstructionType(int instructionType) {
		this.instructionType = instructionType;
	}
}
