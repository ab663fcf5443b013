package com.a.a.a.b;

import android.graphics.Bitmap;

import com.a.a.a.c.Alignment;
import com.a.a.a.c.BarcodeType;
import com.a.a.a.c.Rotation;
import com.a.a.c.PrinterException;

import java.io.IOException;

/**
 * Drawing and printing operations, implemented separately for each protocol. In printBarcode the
 * alignment argument sits between width and height. printCode takes its symbology as a String,
 * while printBarcode takes the BarcodeType enum. Every method may block on the channel, so each
 * may throw InterruptedException.
 */
public interface PrintCommands {
	
	/**
	 * Prepara offset a fila seguintes impressÃµes.
	 * 
	 * @param x
	 * @param y
	 * @throws IOException
	 */
	void moveTo(int x, int y) throws IOException, InterruptedException;
	
	/**
	 * Desenha um retangulo
	 * 
	 */
	
	void drawBox(int x1, int y1, int x2, int y2, int thickness)
			throws IOException, InterruptedException;
	
	/**
	 * 打印图片
	 * @param x 指定光标所在的X轴坐标
	 * @param y 指定光标所在的Y轴坐标
	 * @param image 需要打印的图片
	 * @throws IllegalArgumentException 图片数据错误将抛出此异常
	 * @throws IOException 
	 */
	
	void printBitmap(int x, int y, Bitmap image)
			throws IllegalArgumentException, IOException, InterruptedException;
	
	/**
	 * 打印条形码
	 * @param x 指定光标所在的X轴坐标
	 * @param y 指定光标所在的Y轴坐标
	 * @param barcodeType 条形码类型
	 * @param rotation 旋转角度
	 * @param content 需要打印的内容
	 * @param width 条形码宽度
	 * @param height 条形码高度
	 * @param height2 条形码文字打印的位置
	 * @throws IllegalArgumentException
	 * @throws IOException
	 * @throws PrinterException
	 */
	
	void printBarcode(int x, int y, BarcodeType barcodeType, Rotation rotation,
			byte[] content, int width, Alignment alignment, int height,
			int height2) throws IllegalArgumentException, IOException,
			InterruptedException, PrinterException;
	
	/**
	 * 打印Unicode文本
	 * @param x 指定光标所在的X轴坐标
	 * @param y 指定光标所在的Y轴坐标
	 * @param text 需要打印的文本
	 * @param space 文本之间的间隔,大于等于0
	 * @param size 指定文本打印的大小;0x80.6*12(8*12),0x40:6*3(8*3);0xc0:6*2(8*2);0x00:6*1(8*1)
	 * @param hEnBlode 水平方向英文字体加粗
	 * @param vEnBold 垂直方向英文字体加粗
	 * @param vCnBold 垂直方向中文字体加粗
	 * @throws IllegalArgumentException
	 * @throws IOException
	 */
	
	void printText(int x, int y, String text, int space, int size,
			int hEnBlode, boolean vEnBold, boolean vCnBold, int density)
			throws IllegalArgumentException, IOException, InterruptedException;
	
	/**
	 * 打印选定的字库文本
	 * 
	 * @param x
	 * @param y
	 * @param text
	 * @param space
	 * @param size
	 * @param style
	 * @throws IllegalArgumentException
	 * @throws IOException
	 */
	void printEncodedText(int x, int y, String text, int space, String font,
			int size, int style, int density)
			throws IllegalArgumentException, IOException, InterruptedException;
	
	/**
	 * 打印条形码或二维码
	 * 
	 * @param x
	 * @param y
	 * @param symbology 指定条形码或二维码类型.0(CODE128);1(CODE39);2(QRCODE);3(PDF417);4(DATAMATRIX);5(DATABAR)
	 * @param orientation 旋转角度 
	 * @param text 需要打印的内容
	 * @param size 条形码宽度
	 * @param height 条形码高度，二维码尺寸;数值范围8-16
	 * @param textPosition 条形码文字打印的位置
	 * @throws IllegalArgumentException
	 * @throws IOException
	 */
	void printCode(int x, int y, String symbology, String text,
			Rotation orientation, int size, int height, int textPosition)
			throws IllegalArgumentException, IOException, InterruptedException;
	/**
	 * 画椭圆
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @throws IOException
	 */
	void drawEllipse(int x1, int y1, int x2, int y2, int size) throws IOException, InterruptedException;
	
}
