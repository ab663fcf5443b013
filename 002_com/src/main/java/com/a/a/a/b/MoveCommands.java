/*
 * One method sets a position from an offset and location.
 */
package com.a.a.a.b;

import java.io.IOException;

public interface MoveCommands {
	void setPosition(int offset, int location) throws IllegalArgumentException, IOException, InterruptedException;
}
