/*
 * Single method turns a byte buffer into an int result.
 */
package com.a.a.a.b;

import java.io.IOException;

public interface Decoder {
	int decode(byte[] buffer) throws IOException, InterruptedException;
}
