/*
 * Plain holder of twenty-five public int fields, each starting at 0, with no methods or checks;
 * callers read and write the fields directly, so any meaning or range comes from the code that
 * uses them.
 */
package com.a.a.a.a;

public class PrintSettings {
	public int setting01 = 0;
	public int setting02 = 0;
	public int setting03 = 0;
	public int setting04 = 0;
	public int setting05 = 0;
	public int setting06 = 0;
	public int setting07 = 0;
	public int setting08 = 0;
	public int setting09 = 0;
	public int setting10 = 0;
	public int setting11 = 0;
	public int setting12 = 0;
	public int setting13 = 0;
	public int setting14 = 0;
	public int setting15 = 0;
	public int setting16 = 0;
	public int setting17 = 0;
	public int setting18 = 0;
	public int setting19 = 0;
	public int setting20 = 0;
	public int setting21 = 0;
	public int setting22 = 0;
	public int setting23 = 0;
	public int setting24 = 0;
	public int setting25 = 0;
}
