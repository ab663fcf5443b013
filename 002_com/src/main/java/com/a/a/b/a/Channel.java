/*
 * Byte transport handed to the command builders: write bytes or a string, read into a caller
 * buffer and return a count, or read until a marker string appears.
 */
package com.a.a.b.a;

import java.io.IOException;
import java.net.SocketTimeoutException;

public interface Channel {
	
	void write(byte[] buffer) throws IOException, SocketTimeoutException, InterruptedException;
	
	void write(String buffer) throws IOException, SocketTimeoutException, InterruptedException;
	
	int read(byte[] buffer) throws IOException, SocketTimeoutException, InterruptedException;
	
	int readUntil(byte[] buffer, String string) throws IOException, SocketTimeoutException, InterruptedException;
}
