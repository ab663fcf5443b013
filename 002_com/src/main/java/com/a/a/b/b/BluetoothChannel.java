/*
 * Sends and receives printer bytes over a Bluetooth RFCOMM socket, which connect() must open
 * before any write or read. Writes go straight to the output stream; byte arrays over 1024 bytes
 * go in chunks with pauses. Each read() hands one blocking stream read to a ReaderThread, which
 * fills shared fields, and the caller waits up to readTimeout ms before copying the result.
 * readUntil() repeats read() until a marker string appears or 90 seconds pass.
 */
package com.a.a.b.b;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;
import android.util.Log;

import com.a.a.b.a.Channel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.UUID;

public class BluetoothChannel implements Channel {

	// 服务UUID

	private static final UUID uuid = UUID

			.fromString("00001101-0000-1000-8000-00805F9B34FB");

	// Bluetooth adapter

	private BluetoothAdapter adapter = null;

	// Bluetooth device

	private BluetoothDevice device = null;

	// Bluetooth socket

	private BluetoothSocket socket = null;

	// Bluetooth socket InputStream
	
	private InputStream inputStream = null;

	// Bluetooth socket OutputStream
	
	private OutputStream outputStream = null;

	// Bluetooth read timeout
	
	private int readTimeout = 3000;

	// Reading fail flag
	
	private Boolean readFailed = false;

	// Charset of output
	
	private String charset = null;
	
	protected int readDelay = 100;
	
	protected int writeDelay = 200;

	private byte[] buffer = null;
	
	private int bufferLength = 0;
	
	/**
	 * Kept so that a reader still blocked after a timeout is waited on by the next read() instead
	 * of a second reader being started.
	 */
	private ReaderThread pendingReader = null;
	
	public BluetoothChannel(BluetoothAdapter adapter, String address) {
		this.adapter = adapter;
		this.device = this.adapter.getRemoteDevice(address);
	}
	
	/**
	 * The streams are taken before connecting; if connect fails, the socket is closed and the
	 * original exception is rethrown.
	 */
	public void connect() throws IOException {
		
		socket = device.createRfcommSocketToServiceRecord(uuid);

		inputStream = socket.getInputStream();

		outputStream = socket.getOutputStream();

		try {
			socket.connect();
		} catch (IOException e) {
			try {
				socket.close();
			} catch (IOException ce) {
			}
			throw e;
		}
		
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * 写字节数组
	 * @param buffer
	 * @throws IOException
	 * @throws SocketTimeoutException
	 * @throws InterruptedException
	 */
	
	@Override
	public void write(byte[] buffer) throws IOException, SocketTimeoutException, InterruptedException {
		
		if (buffer == null) {
			return;
		}
		
		int length = buffer.length;
		
		long start = System.currentTimeMillis();
		
		byte[] data = new byte[length];
		
		Arrays.fill(data, (byte)0);
		
		System.arraycopy(buffer, 0, data, 0, length);
		
		// Arrays over 1024 bytes go out as full 1024-byte chunks, each after a 100 ms pause, then
		// the tail. For example, 2500 bytes gives section 2 and rest 452. Exactly 1024 bytes takes
		// the single-write branch.
		if (data.length > 1024) {
			
			byte[] blocks = new byte[1024];
			
			Arrays.fill(blocks, (byte)0);
			
			int section = data.length / 1024;
			int rest = data.length % 1024;
			
			for (int i = 0; i < section; i++) {
			
				System.arraycopy(data, 0 + i * 1024, blocks, 0, 1024);
	
				try {
				
					try {
						Thread.sleep(100);
					} catch (InterruptedException in) {}
					
					this.outputStream.write(blocks);
					
					Log.i("write", new String(buffer));

				} catch (IOException e) {
					
					e.printStackTrace();
					
					Log.i("write", new String("bluetooth write Io Error!"));
					
					data = null;
					blocks = null;
					throw e;
				}
			}
			
			if (rest != 0) {

				byte[] lastBlock = new byte[rest];
				
				for (int i = 0; i < rest; i++) {
					lastBlock[i] = data[section * 1024 + i];
				}
				
				try {
					
					this.outputStream.write(lastBlock);
					
				} catch (IOException e) {
					
					e.printStackTrace();
					throw e;
				}
			}
			
		} else {
		
			try {
				
				this.outputStream.write(data);
				
				Log.d("write", new String(buffer));
				
			} catch (IOException e) {
				
				e.printStackTrace();
				throw e;
			}
		
		}
	}
	
	@Override
	public void write(String buffer) throws IOException, SocketTimeoutException, InterruptedException {
						
		if (buffer == null) {
			return;
		}
		
		// Any exception here, such as an unknown charset name, becomes a bare IOException, so
		// setCharset is expected to have been called first.
		try {
			this.outputStream.write(buffer.getBytes(charset));
			
			// Pauses one ms per five characters, at least 1: 23 chars sleeps 4 ms and 3 chars
			// sleeps 1 ms.
			int length = buffer.length() / 5;
			
			if (length == 0) {
				length = 1;
			}
			
			try {
				
				Thread.sleep((long)length);
				
			} catch (InterruptedException ti) {
			}
		
		} catch (Exception le) {
			Log.i("Error", new String("bluetooth write Io Error!"));
			throw new IOException();
		}
	}

	/**
	 * Closes the output stream, then the input stream, then the socket; the first failure becomes
	 * a bare IOException and skips the remaining closes.
	 */
	public void disconnect() throws IOException {
		
		try {
			this.outputStream.close();
			this.inputStream.close();
			this.socket.close();
		} catch (Exception le) {
			Log.i("Error", new String("bluetooth disconnect Io Error!"));
			throw new IOException();
		}
	}

	@Override
	public int read(byte[] buffer) throws IOException, SocketTimeoutException, InterruptedException {
		
		if (buffer == null) {
			return 0;
		}
		
		int length = buffer.length;
		
		Boolean readTimeout = false;
		
		ReaderThread readerThread = pendingReader;
		if (readerThread == null || !readerThread.isAlive()) {
			readerThread = new ReaderThread();
			pendingReader = readerThread;
		
			readerThread.start();
		}
		
		long start = System.currentTimeMillis();
		
		// Busy-waits without sleeping until the reader ends or readTimeout (3000 ms) passes.
		while (readerThread.isAlive() && (System.currentTimeMillis() < (start + this.readTimeout))) {
		}
		
		// On timeout the reader is interrupted and 0 is returned; if it stays alive, the next call
		// picks it up.
		if (readerThread.isAlive()) {
			readerThread.interrupt();
			readTimeout = true;
		}
		
		if (readFailed) {
			readFailed = false;
			return 0;
		}
		
		// Copies at most the caller's buffer length of the reply and returns the number of bytes
		// taken; after a timeout, or at the end of the stream (-1), nothing is copied and 0 is
		// returned.
		int count = readTimeout || bufferLength < 0 ? 0 : Math.min(bufferLength, length);
		// Bytes past the caller's length are not kept: a 30-byte reply into a 16-byte buffer
		// returns 16, and the next call starts a fresh reader with a new array.
		if (!readTimeout) {
			System.arraycopy(this.buffer, 0, buffer, 0, count);
			
			Log.i("Test", new String(buffer));
		}
		
		Thread.sleep(readDelay);
		
		return count;
	}
	
	@Override
	public int readUntil(byte[] buffer, String str) throws IOException, SocketTimeoutException, InterruptedException {
		
		int rx = 0;
		
		String buf = new String();
		
		byte[] read = new byte[1024 * 10];
		
		int blen = buffer.length;
		
		StringBuffer sb = new StringBuffer();

		long start = System.currentTimeMillis();
		
		long timeout = 90 * 1000;

		// Each pass calls read(), which itself waits up to 3 s; chunks are decoded with the
		// default charset and appended, with a 200 ms pause after any chunk without the marker.
		while ((System.currentTimeMillis() < (start + timeout))) {
		
			Arrays.fill(read, (byte)0);
			
			rx = this.read(read);
			
			if (rx <= 0) {
				continue;
			} else {
			
				String sReader = new String(read, 0, rx);
				
				sb.append(sReader);
				
				buf = sb.toString();
				
				if (buf.indexOf(str) >= 0) {
					
					break;
				}
				
				SystemClock.sleep(200);
			}
		}
		
		// 复制到指定字符串结尾为止的数据
		
		int slen = str.getBytes().length;
		
		// Turns the marker's char index into a byte offset, so multi-byte characters before it are
		// counted correctly.
		int ipos = buf.indexOf(str);
		if (ipos >= 0) {
			ipos = buf.substring(0, ipos).getBytes().length;
		}
		
		Arrays.fill(read, (byte)0);
		
		byte[] bData = buf.getBytes();

		// Copies text through the end of the marker only when that length is strictly below the
		// caller's buffer. For example, "OK" plus a 2-byte marker returns 4 into a 16-byte buffer
		// but 0 into a 4-byte one; text after the marker is dropped.
		if (ipos >= 0 && (ipos + slen) < blen) {
			
			ipos = ipos + slen;
			
			for (int ix = 0; ix < ipos; ix++) {
				buffer[ix] = bData[ix];
			}
			return ipos;
		}

		return 0;
	}

	/**
	 * Performs one blocking read into a new 2048-byte array and publishes the result through the
	 * outer buffer, bufferLength and readFailed fields.
	 */
	private class ReaderThread extends Thread {
		@Override
		public void run() {
			super.run();
			
			buffer = new byte[2048];
			
			bufferLength = 0;
			
			readFailed = false;
			
			try {
				bufferLength = inputStream.read(buffer);
				Log.i("Blue", new String(buffer));
			} catch (IOException e) {
				readFailed = true;
				e.printStackTrace();
			}
		}
	}
}
