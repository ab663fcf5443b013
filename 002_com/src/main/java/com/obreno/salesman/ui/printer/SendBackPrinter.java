/*
 * Lays out a return-parcel label for one FreightModel and sends it to one of four label-printer
 * SDKs, with one public method per SDK. Every method follows the same order: set up the page,
 * place the return icon, draw the divider grid, then fill the cells from top to bottom, and only
 * then issue the print command. The cells hold the dispatch code, a barcode of the waybill number
 * with the number printed under it, the receiver block, the sender block, a second barcode of the
 * same waybill number, the customer, staff, operating unit and print time, and the remarks. The
 * methods share no state; they only share replaceNull for cleaning text and getCurrentDate for the
 * timestamp.
 */
package com.obreno.salesman.ui.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import xprinter.cpcl.CpclPrinter;

import com.a.a.a.c.BarcodeType;
import com.a.a.a.c.Rotation;
import com.label.print.sdk.canvas.PageCanvas;
import com.label.print.sdk.device.LabelPrinter;
import com.label.print.sdk.enums.HriPosition;
import com.qr.print.PrintPP_CPCL;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.BitmapUtil;
import com.obreno.salesman.base.utils.StringUtils;

import cpcl.PrinterHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>Description: 退货打印机 </p>
 */

public class SendBackPrinter {


    /**
     * Builds the label through the static PrinterHelper calls, so it takes no printer handle. The
     * bold and magnify settings stay in force across calls, so each block turns them on and then
     * resets them before the next block draws. Any exception from the helper calls goes straight
     * to the caller.
     */
    public static void printA300(FreightModel freight, Context context) throws Exception {
        // Used only as the fourth argument of the print-area setup (1040). The horizontal lines
        // below stop at 608.
        int width = 1040;
        // Must come before any drawing call, because everything that follows is drawn into the
        // area opened here.
        PrinterHelper.printAreaSize("0", "200", "200", width + "", "1");
//-------------------------------------退件图标----------------------------------------

        PrinterHelper.Expanded(16 + 384 + "", 16 + 18 + "", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_send_back, 176, 64), 1);

//-------------------------------------分割线----------------------------------------
        PrinterHelper.Line(0 + "", 16 + 90 + "", 608 + "", 16 + 90 + "", "1");
        // Each horizontal divider is its base offset plus 16. This one sits at y 186, below the
        // dispatch-code cell that starts at 106.
        PrinterHelper.Line(0 + "", 16 + 170 + "", 608 + "", 16 + 170 + "", "1");
        // Divider at y 314, at the top of the receiver block and of the first vertical line.
        PrinterHelper.Line(0 + "", 16 + 298 + "", 608 + "", 16 + 298 + "", "1");
        // Divider at y 482, which splits the receiver block from the sender block.
        PrinterHelper.Line(0 + "", 16 + 466 + "", 608 + "", 16 + 466 + "", "1");
        // Divider at y 602, which closes the sender block and ends the first vertical line.
        PrinterHelper.Line(0 + "", 16 + 586 + "", 608 + "", 16 + 586 + "", "1");
        // Divider at y 730, which opens the customer and staff section and starts the second
        // vertical line.
        PrinterHelper.Line(0 + "", 16 + 714 + "", 608 + "", 16 + 714 + "", "1");
        // Starts at x 68 instead of 0, so the label column on the left stays open across this row.
        PrinterHelper.Line(68 + "", 818 + 16 + "", 608 + "", 818 + 16 + "", "1");
        // Divider at y 930, the top edge of the remarks cell.
        PrinterHelper.Line(0 + "", 914 + 16 + "", 608 + "", 914 + 16 + "", "1");
        // Vertical line at x 72 from y 314 to 602. It marks off the icon and label column beside
        // the receiver and sender blocks.
        PrinterHelper.Line(72 + "", 298 + 16 + "", 72 + "", 586 + 16 + "", "1");
        // Second vertical line at x 72, from y 730 to 912.
        PrinterHelper.Line(72 + "", 714 + 16 + "", 72 + "", 896 + 16 + "", "1");

//----------------------------------派件码-------------------------------------
        PrinterHelper.SetBold("3");
        // Null or empty gives "". Otherwise each comma becomes a space, so "A,B" prints as "A B".
        String dispatchCode = TextUtils.isEmpty(freight.getTerminalDispatchCode()) ? "" : freight.getTerminalDispatchCode().replace(",", " ");
        // Magnification is doubled only for the dispatch code and is reset to 1,1 straight after,
        // so later text prints at normal size.
        PrinterHelper.SetMag("2", "2");
        PrinterHelper.Text(PrinterHelper.TEXT, "7", "0", 72 + 16 + "", 114 + 16 + "", dispatchCode);
        PrinterHelper.SetMag("1", "1");
        // Bold set to "3" above is cleared here so it does not carry into the barcode text.
        PrinterHelper.SetBold("0");

//----------------------------------条形码----------------------------------------
        String accurateCode = freight.getWaybillNo();

        // The barcode start is (accurateCodeLenght + 2) * 8. That gives 56 for a waybill number of
        // 18 or more characters and 72 for a shorter one, so a shorter, narrower barcode is moved
        // further right.
        int accurateCodeLenght = 5;
        // Calls length() on the waybill number directly, so the code expects it to be present.
        if (accurateCode.length() < 18) {
            accurateCodeLenght = 7;
        }
        // Draws the waybill number as Code 128, with the text-under-barcode flag set to true. The
        // barcode begins at y 202, inside the cell between the 186 and 314 dividers.
        PrinterHelper.Barcode(PrinterHelper.BARCODE, PrinterHelper.code128, "2", "1", 72 + 8 + "", (accurateCodeLenght + 2) * 8 + "", 186 + 16 + "",
                true, "7", "0", "5", freight.getWaybillNo());

//-------------------------------------收件人信息-----------------------------------------
        PrinterHelper.Expanded(8 + 8 + "", 378 + 16 + "", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver, 48, 48), 1);

        // Bold "2" covers only the network line and is reset on the next line, before the receiver
        // name.
        PrinterHelper.SetBold("2");
        // The network name goes through replaceNull, so a null name prints as "网点: " with nothing
        // after it and line breaks in the name are removed.
        PrinterHelper.AutLine(72 + 16 + "", 314 + 16 + "", 424, 8, true, false, "网点: " + replaceNull(freight.getRebackNetworkName()));
        PrinterHelper.SetBold("0");
        // The receiver name wraps within 160 dots. The phone number starts at x 232 (144 + 72 +
        // 16) on the same row, just past that width.
        PrinterHelper.AutLine(72 + 16 + "", 346 + 16 + "", 160, 8, true, false, replaceNull(freight.getReceiverName()));
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 144 + 72 + 16 + "", 346 + 16 + "", replaceNull(freight.getReceiverMobilePhone()));

        // The address joins province, city, area, township, street and the cleaned detailed
        // address. The city is left out whenever its name is a substring of the fixed string, and
        // that includes an empty name. Only the detailed part goes through replaceNull, so a null
        // in any other part is concatenated as the text "null".
        String receiverAdderss = freight.getReceiverProvinceName()
                + ("北京天津上海重庆".contains(freight.getReceiverCityName()) ? "" : freight.getReceiverCityName())
                + freight.getReceiverAreaName()
                + freight.getReceiverTownship()
                + freight.getReceiverStreet()
                + replaceNull(freight.getReceiverDetailedAddress());
        // A 70-character address keeps its first 59 characters plus "...", for 62 in total. An
        // address of exactly 60 characters is printed whole.
        if (receiverAdderss.length() > 60) {
            receiverAdderss = receiverAdderss.substring(0, 59) + "...";
        }
        // Wraps the address within 424 dots starting at y 410, inside the receiver block that ends
        // at 482.
        PrinterHelper.AutLine(72 + 16 + "", 394 + 16 + "", 424, 8, true, false, receiverAdderss);
        PrinterHelper.SetBold("0");

//-------------------------------------寄件人信息-----------------------------------------
        PrinterHelper.SetBold("2");
        // The sender name and phone are printed in bold on one row at y 498. An empty or null
        // value prints as "".
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 16 + 72 + "", 482 + 16 + "", TextUtils.isEmpty(freight.getSenderName()) ? "" : freight.getSenderName());
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 226 + 6 + "", 482 + 16 + "", TextUtils.isEmpty(freight.getSenderMobilePhone()) ? "" : freight.getSenderMobilePhone());
        // Prints the "寄" marker in the left column, which the vertical line at x 72 separates from
        // the sender text.
        PrinterHelper.Text(PrinterHelper.TEXT, "4", "0", 4 + 20 + "", 498 + 16 + "", "寄");
        PrinterHelper.SetBold("0");

        // Joins the sender address the same way as the receiver's, but township and street go
        // through StringUtils.wrapNull instead of being added directly.
        String senderAddress = freight.getSenderProvinceName()
                + ("北京天津上海重庆".contains(freight.getSenderCityName()) ? "" : freight.getSenderCityName()) + freight.getSenderAreaName()
                + StringUtils.wrapNull(freight.getSenderTownship())
                + StringUtils.wrapNull(freight.getSenderStreet())
                + replaceNull(freight.getSenderDetailedAddress());
        // The cutoff is tighter than the receiver's: 48 or fewer characters print whole, and
        // longer ones keep 47 characters plus "...", so at most 50.
        if (senderAddress.length() > 48) {
            senderAddress = senderAddress.substring(0, 47) + "...";
        }
        // The sender address wraps within 408 dots, 16 fewer than the receiver address, starting
        // at y 530.
        PrinterHelper.AutLine(72 + 16 + "", 514 + 16 + "", 408, 8, false, false, senderAddress);

//---------------------------------退货单号条形码---------------------------------------------
        PrinterHelper.Barcode(PrinterHelper.BARCODE, PrinterHelper.code128, "2", "1", 72 + 8 + "", (accurateCodeLenght + 2) * 8 + "", 602 + 16 + "",
                true, "7", "0", "5", freight.getWaybillNo());

        // The "退" marker sits in the left column at y 810, next to the customer and staff rows.
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 4 + 20 + "", 794 + 16 + "", "退");
//----------------------客户名称，收派员，操作单位，操作时间--------------------------------
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 72 + 16 + "", 730 + 16 + "", "客户名称: " + (TextUtils.isEmpty(freight.getCustomerName()) ? "" : freight.getCustomerName()));

        // Each of these rows prints its label even when the value is null or empty.
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 72 + 16 + "", 770 + 16 + "", "收派员: " + (TextUtils.isEmpty(freight.getCollectStaffName()) ? "" : freight.getCollectStaffName()));
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 72 + 16 + "", 834 + 16 + "", "操作单位: " + (TextUtils.isEmpty(freight.getPrintNetworkName()) ? "" : freight.getPrintNetworkName()));
        // The timestamp is taken when the label is drawn, not from the freight data.
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 72 + 16 + "", 874 + 16 + "", "操作时间: " + getCurrentDate());

//--------------------------备注---------------------------------------------
        PrinterHelper.SetBold("2");
        // The remarks label is bold in the left column, and the remark text starts at the same y
        // 946 to its right.
        PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", 4 + 20 + "", 930 + 16 + "", "备注");
        PrinterHelper.SetBold("0");
        String remark = TextUtils.isEmpty(freight.getRemarks()) ? "" : freight.getRemarks();
        // The remark wraps within 520 dots (512 + 8), the full width right of the column.
        PrinterHelper.AutLine(72 + 16 + "", 930 + 16 + "", 512 + 8, 8, false, false, remark);
        // Form and then Print must be the last two calls, after every element has been drawn into
        // the area opened at the top.
        PrinterHelper.Form();
        PrinterHelper.Print();
    }


   /**
    * Draws the same layout through a PrintPP_CPCL handle supplied by the caller and prints it at
    * the end. It declares no exception, and it uses its own offsets, so rows sit a few dots above
    * their places in printA300.
    */
   public  static void printQA_IP(FreightModel freight, PrintPP_CPCL printPP_cpcl, Context context) {
        // Sets a 608 by 1024 page, and the drawing calls below use coordinates inside it.
        printPP_cpcl.pageSetup(608, 1024);
        //------------------------------退件图标--------------------------------------
       Bitmap returnIcon =  BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_send_back, 176, 64);
        // Places the icon at x 384 and sizes it from the scaled bitmap's own width and height.
        printPP_cpcl.drawGraphic(16 + 368, 16, returnIcon.getWidth(),returnIcon.getHeight(), returnIcon);
//------------------------------分割线--------------------------------------
        printPP_cpcl.drawLine(3, 0, 80, 608, 80, true);//水平线
        // Divider at y 160. Unlike printA300, these y values carry no +16 offset.
        printPP_cpcl.drawLine(3, 0, 160, 608, 160, true);
        printPP_cpcl.drawLine(3, 0, 288, 608, 288, true);
        printPP_cpcl.drawLine(3, 0, 456, 608, 456, true);
        printPP_cpcl.drawLine(3, 0, 584, 608, 584, true);
        printPP_cpcl.drawLine(3, 0, 720, 608, 720, true);
        // Starts at x 68, leaving the left label column open, the same as in printA300.
        printPP_cpcl.drawLine(3, 68, 824, 608, 824, true);
        printPP_cpcl.drawLine(3, 0, 920, 608, 920, true);

        // Vertical line at x 72 from 288 to 584, beside the receiver and sender blocks.
        printPP_cpcl.drawLine(3, 72, 288, 72, 584, true);
        // Vertical line at x 72 from 720 to 888, beside the customer and operation rows.
        printPP_cpcl.drawLine(3, 72, 720, 72, 888, true);

//---------------------------派件码-------------------------------------
        String dispatchCode = TextUtils.isEmpty(freight.getTerminalDispatchCode()) ? "" : freight.getTerminalDispatchCode().replace(",", " ");
        // The dispatch code is cleaned the same way as in printA300: commas become spaces, and
        // null or empty gives "".
        printPP_cpcl.drawText(72 + 16, 88 + 16, dispatchCode, 4, 0, 0, false, false);
        // Gives a barcode x of 56 for waybill numbers of 18 or more characters and 72 for shorter
        // ones.
        int accurateCodeLenght = 5;
        if (freight.getWaybillNo().length() < 18) {
            accurateCodeLenght = 7;
        }
//---------------------------条形码-------------------------------------
        printPP_cpcl.drawBarCode((accurateCodeLenght + 2) * 8, 160 + 16, freight.getWaybillNo(), 1, 0, 3, 80);

//---------------------------运单号-------------------------------------
        printPP_cpcl.drawText(135 + accurateCodeLenght, 160 + 16 + 80, freight.getWaybillNo(), 3, 0, 0, false, false);

//------------------------------收件人信息---------------------------------
        Bitmap receiverCon =  BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver, 48, 48);
        // The receiver icon sits at y 368 (80 + 16 + 272), partway down the receiver block.
        printPP_cpcl.drawGraphic(16, 80 + 16 + 272, receiverCon.getWidth(),receiverCon.getHeight(), receiverCon);

//网点
        printPP_cpcl.drawText(72 + 16, 288 + 16, 424, 80, "网点: " + replaceNull(freight.getRebackNetworkName()), 2, 0, 0, false, false);
        // The receiver name is passed without replaceNull here, unlike the phone number on the
        // next line.
        printPP_cpcl.drawText(72 + 16, 288 + 16 + 32, 160, 48, freight.getReceiverName(), 2, 0, 0, false, false);
        // The phone starts at x 232, past the 160-dot box given to the name.
        printPP_cpcl.drawText(72 + 16 + 144, 288 + 16 + 32, replaceNull(freight.getReceiverMobilePhone()), 2, 0, 0, false, false);

        // Built and truncated exactly as in printA300, with the same 60-character cutoff.
        String receiverAdderss = freight.getReceiverProvinceName()
                + ("北京天津上海重庆".contains(freight.getReceiverCityName()) ? "" : freight.getReceiverCityName())
                + freight.getReceiverAreaName()
                + freight.getReceiverTownship()
                + freight.getReceiverStreet()
                + replaceNull(freight.getReceiverDetailedAddress());
        if (receiverAdderss.length() > 60) {
            receiverAdderss = receiverAdderss.substring(0, 59) + "...";
        }
        // The address box is 424 wide and 64 high, starting at y 376, below the name and phone
        // row.
        printPP_cpcl.drawText(72 + 16, 288 + 16 + 32 + 40, 424, 64, receiverAdderss, 2, 0, 0, false, false);
//------------------------------寄件人信息---------------------------------
        //寄件人
        printPP_cpcl.drawText(72 + 16, 456 + 16, freight.getSenderName(), 2, 0, 0, false, false);
        // The sender name and phone are passed without any null handling in this method.
        printPP_cpcl.drawText(72 + 16 + 144, 456 + 16, freight.getSenderMobilePhone(), 2, 0, 0, false, false);
        // Prints the "寄" marker in the left column at y 488.
        printPP_cpcl.drawText(4 + 20, 456 + 32, "寄", 3, 0, 1, false, false);

        // Same sender address rules as printA300, with the 48-character cutoff.
        String senderAddress = freight.getSenderProvinceName()
                + ("北京天津上海重庆".contains(freight.getSenderCityName()) ? "" : freight.getSenderCityName()) + freight.getSenderAreaName()
                + StringUtils.wrapNull(freight.getSenderTownship())
                + StringUtils.wrapNull(freight.getSenderStreet())
                + replaceNull(freight.getSenderDetailedAddress());
        if (senderAddress.length() > 48) {
            senderAddress = senderAddress.substring(0, 47) + "...";
        }
        // The sender address box is 408 by 64, starting at y 504.
        printPP_cpcl.drawText(72 + 16, 456 + 16 + 32, 408, 64, senderAddress, 2, 0, 0, false, false);

//------------------------------退货单号条形码---------------------------------
        printPP_cpcl.drawBarCode((accurateCodeLenght + 2) * 8, 584 + 16, freight.getWaybillNo(), 1, 0, 3, 80);
        // The number text starts at x 140 or 142, only 5 or 7 past 135, so it barely follows the
        // barcode's shift.
        printPP_cpcl.drawText(135 + accurateCodeLenght, 584 + 16 + 80, freight.getWaybillNo(), 3, 0, 0, false, false);
        // Prints the "退" marker at y 800 in the left column.
        printPP_cpcl.drawText(4 + 20, 736 + 64, "退", 3, 0, 1, false, false);


//------------------------------客户名称，收派员，操作单位，操作时间------------------------------------
        printPP_cpcl.drawText(72 + 16, 720 + 16, "客户名称: " + (TextUtils.isEmpty(freight.getCustomerName()) ? "" : freight.getCustomerName()), 2, 0, 0, false, false);
        // Customer name and staff rows sit at y 736 and 776, between the 720 and 824 dividers.
        printPP_cpcl.drawText(72 + 16, 720 + 56, "收派员: " + (TextUtils.isEmpty(freight.getCollectStaffName()) ? "" : freight.getCollectStaffName()), 2, 0, 0, false, false);
        printPP_cpcl.drawText(72 + 16, 824 + 16, "操作单位: " + (TextUtils.isEmpty(freight.getPrintNetworkName()) ? "" : freight.getPrintNetworkName()), 2, 0, 0, false, false);
        // The time row sits at y 880, inside the cell above the 920 divider.
        printPP_cpcl.drawText(72 + 16, 856 + 24, "操作时间: " + getCurrentDate(), 2, 0, 0, false, false);

//-------------------------------------备注------------------------------------------
        printPP_cpcl.drawText(4 + 20, 920 + 16, "备注", 2, 0, 1, false, false);
        String remark = TextUtils.isEmpty(freight.getRemarks()) ? "" : freight.getRemarks();
        // The remark box is 520 by 144, starting level with the "备注" label.
        printPP_cpcl.drawText(72 + 16, 920 + 16, 520, 144, remark, 2, 0, 0, false, false);
        // The print call comes last, after every element has been drawn on the page.
        printPP_cpcl.print(0, 1);
    }


    /**
     * Draws the same layout through a CpclPrinter. Row positions are computed from a few spacing
     * values instead of fixed offsets.
     */
    public static void printXP(FreightModel freight, Context context, CpclPrinter printer) {

        int pageWidth = 608;
        int pageHeight = 1024;

        int fromY = 0;
        // Spacing added for the first, fifth and sixth rows.
        int diffY = 120;//方块间距
        // Used as the height of both barcodes, of the network and sender address boxes, as the
        // scaled icon height, and as a row step.
        int quiltToHeight = 80;


        int row_1_Y = fromY + diffY; //120
        int row_2_Y = row_1_Y + quiltToHeight;//200
        int row_3_Y = row_2_Y + 128;//328
        int row_4_Y = row_3_Y + 168;//496
        int row_5_Y = row_4_Y + diffY;//616
        int row_6_Y = row_5_Y + diffY;//736
        int row_7_Y = row_6_Y + 96;//832
        // Row values grow in order, so each row_n_Y is the top of cell n, and the label ends at
        // the row_8_Y remarks cell.
        int row_8_Y = row_7_Y + quiltToHeight;//912


        // x of the vertical column line. Content cells start right of it, plus xPadding.
        int fromX = 72;

        // Despite the name, also used as a vertical inset below each row line.
        int xPadding = 16;


        printer.s(608, 1024, 0);
        Bitmap returnIcon =  BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_send_back, 200, quiltToHeight);
        // The icon is scaled to 200 by 80 and placed at x 368 (608 − 240), y 24, in the band above
        // row 1.
        printer.a(pageWidth - 240, fromY + 24, returnIcon, returnIcon.getWidth(), returnIcon.getHeight());

//------------------------------分割线--------------------------------------

        printer.e(0, row_1_Y, pageWidth, row_1_Y, 3, 0);//水平线
        printer.e(0, row_2_Y, pageWidth, row_2_Y, 3, 0);
        printer.e(0, row_3_Y, pageWidth, row_3_Y, 3, 0);
        printer.e(0, row_4_Y, pageWidth, row_4_Y, 3, 0);
        printer.e(0, row_5_Y, pageWidth, row_5_Y, 3, 0);
        printer.e(0, row_6_Y, pageWidth, row_6_Y, 3, 0);
        // This partial line starts at x 60 (fromY + 56 + 4, with fromY 0), leaving the left column
        // open at row 7.
        printer.e(fromY + 56 + 4, row_7_Y, pageWidth, row_7_Y, 3, 0);
        printer.e(0, row_8_Y, pageWidth, row_8_Y, 3, 0);


        printer.e(fromX, row_3_Y, fromX, row_5_Y, 3, 0);
        // The lower vertical line runs from row_6_Y (736) to 892 (1024 − 136 + 4).
        printer.e(fromX, row_6_Y, fromX, pageHeight - 136 + 4, 3, 0);

//---------------------------派件码-------------------------------------
        String dispatchCode = TextUtils.isEmpty(freight.getTerminalDispatchCode()) ? "" : freight.getTerminalDispatchCode().replace(",", " ");
        // The dispatch code is cleaned as in the other methods and placed at (88, 136).
        printer.a(fromX + xPadding, row_1_Y + xPadding, 0,
                0, dispatchCode, 64,
                0, 0);

        // Sets the shift used in the barcode x: 5 for waybill numbers of 18 or more characters, 7
        // for shorter ones.
        int accurateCodeLenght = 5;
        if (freight.getWaybillNo().length() < 18) {
            accurateCodeLenght = 7;
        }
//---------------------------条形码-------------------------------------
        printer.a((accurateCodeLenght + 2) * 8 + 32, row_2_Y + xPadding,
                quiltToHeight, 2, freight.getWaybillNo(),
                0, 0

        );

//---------------------------运单号-------------------------------------
        int waybillX = 135 + accurateCodeLenght + 64;
        // waybillX is 135 + n + 64: 204 for long numbers, 206 for short ones. It sits 80 below the
        // barcode top, which matches the barcode height.
        printer.a(waybillX, row_2_Y + xPadding + 80, 0,
                0, freight.getWaybillNo(), 28,
                0, 0

        );

//------------------------------收件人信息---------------------------------
        int iconSize = 48;
        Bitmap receiverCon = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver, iconSize, iconSize);
        // The receiver icon sits at x 16, 80 below row_3_Y, in the left column.
        printer.a(xPadding, row_3_Y + 80, receiverCon, receiverCon.getWidth(), receiverCon.getHeight());


        //网点
        printer.a(fromX + xPadding, row_3_Y + xPadding, 0, 0, "网点:", 28, 0, 0);

        // The network name starts 96 right of the column line, at x 168, leaving room for the
        // "网点:" label drawn at x 88.
        int contentX = fromX + 96;
        // 608 − 168 − 16 = 424, the width shared by the network name and receiver address boxes.
        int contentWidth = pageWidth - contentX - xPadding;
        printer.a(contentX, row_3_Y + xPadding, contentWidth, quiltToHeight, replaceNull(freight.getRebackNetworkName())
                , 28, 1, 0);

        // The receiver name box is 152 by 48, which keeps it clear of the phone number starting at
        // x 232.
        printer.a(fromX + xPadding, row_3_Y + 48, 152, iconSize, freight.getReceiverName(), 24, 0, 0);

        // 72 + 160 = 232. The receiver and sender phone rows both use this x.
        int phoneX = fromX + 160;
        printer.a(phoneX, row_3_Y + 48, 0, 0, replaceNull(freight.getReceiverMobilePhone()), 24, 0, 0);


        // Built as in the other methods. The receiver address keeps the 60-character cutoff, so a
        // longer one becomes 59 characters plus "...".
        String receiverAdderss = freight.getReceiverProvinceName()
                + ("北京天津上海重庆".contains(freight.getReceiverCityName()) ? "" : freight.getReceiverCityName())
                + freight.getReceiverAreaName()
                + freight.getReceiverTownship()
                + freight.getReceiverStreet()
                + replaceNull(freight.getReceiverDetailedAddress());
        if (receiverAdderss.length() > 60) {
            receiverAdderss = receiverAdderss.substring(0, 59) + "...";
        }
        // The address starts 96 below row_3_Y (at 424), below the name and phone row.
        printer.a(fromX + xPadding, row_3_Y + 96, contentWidth, 64, receiverAdderss, 24, 0, 0);


//------------------------------寄件人信息---------------------------------
        //寄件人

        printer.a(fromX + xPadding, row_4_Y + xPadding, 0, 0, freight.getSenderName(), 24, 0, 0);
        // The sender name and phone are passed without null handling in this method.
        printer.a(phoneX, row_4_Y + xPadding, 0, 0, freight.getSenderMobilePhone(), 24, 0, 0);
        // labelX is 24. The "寄", "退" and "备注" markers all use it in the left column.
        int labelX = xPadding + 8;
        printer.a(labelX, row_4_Y + 32, 0, 0, "寄", 32, 1, 0);


        // Same sender address rules as in the other methods, with the 48-character cutoff.
        String senderAddress = freight.getSenderProvinceName()
                + ("北京天津上海重庆".contains(freight.getSenderCityName()) ? "" : freight.getSenderCityName()) + freight.getSenderAreaName()
                + StringUtils.wrapNull(freight.getSenderTownship())
                + StringUtils.wrapNull(freight.getSenderStreet())
                + replaceNull(freight.getSenderDetailedAddress());
        if (senderAddress.length() > 48) {
            senderAddress = senderAddress.substring(0, 47) + "...";
        }

        // The sender address box is 408 wide (608 − 168 − 32) and 80 high, starting 48 below
        // row_4_Y.
        printer.a(fromX + xPadding, row_4_Y + 48, pageWidth - contentX - 32, quiltToHeight, senderAddress, 24, 0, 0);

//------------------------------退货单号条形码---------------------------------
        printer.a(fromX + xPadding, row_5_Y + xPadding,
                quiltToHeight, 2, freight.getWaybillNo(),
                0, 0

        );

        // The second waybill number reuses waybillX, but in the smaller size 24 instead of 28.
        printer.a(waybillX, row_5_Y + xPadding + 80, 0,
                0, freight.getWaybillNo(), 24,
                0, 0

        );
        // "退" is placed 24 above row_7_Y, near the bottom of the customer and staff cell.
        printer.a(labelX, row_7_Y - 24, 0, 0, "退", 32, 1, 0);


//------------------------------客户名称，收派员，操作单位，操作时间------------------------------------
        printer.a(fromX + xPadding, row_6_Y + xPadding, 0, 0, "客户名称: " + (freight.getCustomerName() == null ? "" : freight.getCustomerName()), 24, 0, 0);

        // Only null is turned into "" in this method. An empty string goes through unchanged,
        // which prints the same.
        printer.a(fromX + xPadding, row_6_Y + 56, 0, 0,
                "收派员: " + (freight.getCollectStaffName() == null ? "" : freight.getCollectStaffName()), 24, 0, 0);

        // The operating unit row sits 16 below row_7_Y, and the time row on the next line sits 56
        // below it.
        printer.a(fromX + xPadding, row_7_Y + xPadding, 0, 0, "操作单位：" + (freight.getPrintNetworkName() == null ? "" : freight.getPrintNetworkName()), 24, 0, 0);
        printer.a(fromX + xPadding, row_7_Y + 56, 0, 0, "操作时间: " + getCurrentDate(), 24, 0, 0);

//-------------------------------------备注------------------------------------------
        printer.a(labelX, row_8_Y + xPadding, 0, 0, "备注", 28, 1, 0);
        String remark = TextUtils.isEmpty(freight.getRemarks()) ? "" : freight.getRemarks();
        // The remark box is 520 wide (608 − 16 − 72) and 144 high, starting at row_8_Y + 16.
        printer.a(fromX + xPadding, row_8_Y + xPadding, pageWidth - xPadding - fromX, 144, remark, 24, 0, 0);
        // This is the last call, made after every element has been placed.
        printer.mw();

    }

    /**
     * Draws the same layout through a LabelPrinter. It gets a PageCanvas from the job, draws
     * everything on it, and then finishes through the job. Any exception goes to the caller.
     */
    public static void printXBY(FreightModel freight, Context context, LabelPrinter job) throws Exception {

        int pageWidth = 608;
        int pageHeight = 1024;

        int fromY = 0;
        int fromX = 72;
        int quiltToHeight = 80;

        // The first row is derived from fromX (72), so the band above it is 8 dots shorter than
        // printXP's 80-dot band (row 1 at 120 with a 120 offset, not 72).
        int row_1_Y = fromY + fromX; //72
        int row_2_Y = row_1_Y + quiltToHeight;//152
        int row_3_Y = row_2_Y + 128;//280
        int row_4_Y = row_3_Y + 168;//448
        // The later rows use their own steps (120, 128, 104, 96) instead of one shared spacing
        // value, so these rows sit at different heights than in printXP.
        int row_5_Y = row_4_Y + 120;//568
        int row_6_Y = row_5_Y + 128;//696
        int row_7_Y = row_6_Y + 104;//800
        int row_8_Y = row_7_Y + 96;//896


        // Added as a horizontal inset and as a vertical gap below each row line.
        int xPadding = 16;
        // All drawing in this method goes through this PageCanvas.
        PageCanvas drawer = job.jz();
        //设置标签大小(p1-标签纸宽、p2-标签纸高)
        drawer.M(608,1024);

//---------------------------退货图标-------------------------------------
        Bitmap returnIcon = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_send_back, 200, quiltToHeight);
        // The 200 by 80 icon is placed at x 376 (608 − 232), y 0.
        drawer.a(pageWidth - 232, 0, returnIcon);

//------------------------------分割线--------------------------------------
        drawer.b(0, row_1_Y, pageWidth, row_1_Y, 2);//水平线
        drawer.b(0, row_2_Y, pageWidth, row_2_Y, 2);
        drawer.b(0, row_3_Y, pageWidth, row_3_Y, 2);
        drawer.b(0, row_4_Y, pageWidth, row_4_Y, 2);
        drawer.b(0, row_5_Y, pageWidth, row_5_Y, 2);
        drawer.b(0, row_6_Y, pageWidth, row_6_Y, 2);
        // This partial line starts at x 68 (0 + 64 + 4), leaving the left column open at row 7.
        drawer.b(fromY + 64 + 4, row_7_Y, pageWidth, row_7_Y, 2);
        drawer.b(0, row_8_Y, pageWidth, row_8_Y, 2);
        drawer.b(fromX, row_3_Y, fromX, row_5_Y, 2);
        // The lower vertical line runs from row_6_Y (696) to 888 (1024 − 136) and is drawn with
        // width 3, while the other lines use 2.
        drawer.b(fromX, row_6_Y, fromX, pageHeight - 136, 3);

//---------------------------派件码-------------------------------------
        String dispatchCode = TextUtils.isEmpty(freight.getTerminalDispatchCode()) ? "" : freight.getTerminalDispatchCode().replace(",", " ");
        // The dispatch code is cleaned as in the other methods and starts at x 76, y 88.
        drawer.a(fromX + 4, row_1_Y + xPadding, "8", dispatchCode, Rotation.Rotation0, 1, 6, 0);
        // 5 for waybill numbers of 18 or more characters, 7 for shorter ones, which gives barcode
        // x 56 or 72.
        int accurateCodeLenght = 5;
        if (freight.getWaybillNo().length() < 18) {
            accurateCodeLenght = 7;
        }
//---------------------------条形码-------------------------------------
        drawer.a((accurateCodeLenght + 2) * 8, row_2_Y + xPadding, BarcodeType.Code128, Rotation.Rotation0, freight.getWaybillNo().getBytes(),quiltToHeight,HriPosition.None,2,5);

//---------------------------运单号-------------------------------------
        drawer.a(accurateCodeLenght + 135 + xPadding * 2, row_2_Y + xPadding + quiltToHeight,
                "8", freight.getWaybillNo(), Rotation.Rotation0, 1, 0,0);

//------------------------------收件人信息---------------------------------
        int iconSize = 48;
        Bitmap receiverCon = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver, iconSize, iconSize);
        int labelX = xPadding + 8;
        // The receiver icon is placed at (24, 360), in the left column.
        drawer.a(labelX, row_3_Y + 80, receiverCon);

        //网点
        drawer.a(fromX + xPadding, row_3_Y + xPadding, "8",
                "网点:", Rotation.Rotation0, 4,0,0);
        // The network name starts at x 168, right of the "网点:" label at x 88, in a box of width
        // 608 − 168 − 16 = 424.
        int contentX = fromX + 96;
        drawer.a(contentX, row_3_Y + xPadding, replaceNull(freight.getRebackNetworkName()),
                pageWidth - contentX - xPadding, quiltToHeight, 2, false, false, 1);

        //receiver
        drawer.a(fromX + xPadding, row_3_Y + 48, freight.getReceiverName(),
                160, iconSize, 2, false, false, 1);
        // 72 + 160 = 232, just past the 160-wide name box. Both phone rows use it.
        int phoneX = fromX + 160;
        drawer.a(phoneX, row_3_Y + 48, "8",
                replaceNull(freight.getReceiverMobilePhone()), Rotation.Rotation0, 1,0,0);

        // Receiver address rule as in the other methods: longer than 60 characters becomes 59 plus
        // "...".
        String receiverAdderss = freight.getReceiverProvinceName()
                + ("北京天津上海重庆".contains(freight.getReceiverCityName()) ? "" : freight.getReceiverCityName())
                + freight.getReceiverAreaName()
                + freight.getReceiverTownship()
                + freight.getReceiverStreet()
                + replaceNull(freight.getReceiverDetailedAddress());
        if (receiverAdderss.length() > 60) {
            receiverAdderss = receiverAdderss.substring(0, 59) + "...";
        }
        // 608 − 168 − 32 = 408. Both the receiver and sender address boxes use this width, which
        // is narrower than the 424 used in printXP.
        int addressWidth = pageWidth - contentX - 32;
        drawer.a(fromX + xPadding, row_3_Y + 96, receiverAdderss,
                addressWidth, quiltToHeight, 2, false, false, 1);

//------------------------------寄件人信息---------------------------------
        //寄件人
        drawer.a(fromX + xPadding, row_4_Y + xPadding, freight.getSenderName(),
                160, iconSize, 2, false, false, 1);
        // The sender phone is passed without null handling here.
        drawer.a(phoneX, row_4_Y + xPadding, "8",
                freight.getSenderMobilePhone(), Rotation.Rotation0, 1,0,0);
        // Prints "寄" in the left column 56 below row_4_Y.
        drawer.a(labelX, row_4_Y + 56, "8",
                "寄", Rotation.Rotation0, 3,0,0);

        // Sender address rule as in the other methods: longer than 48 characters becomes 47 plus
        // "...".
        String senderAddress = freight.getSenderProvinceName()
                + ("北京天津上海重庆".contains(freight.getSenderCityName()) ? "" : freight.getSenderCityName()) + freight.getSenderAreaName()
                + StringUtils.wrapNull(freight.getSenderTownship())
                + StringUtils.wrapNull(freight.getSenderStreet())
                + replaceNull(freight.getSenderDetailedAddress());
        if (senderAddress.length() > 48) {
            senderAddress = senderAddress.substring(0, 47) + "...";
        }
        // The sender address starts 48 below row_4_Y (at 496), below the name and phone row.
        drawer.a(fromX + xPadding, row_4_Y + 48, senderAddress,
                addressWidth, quiltToHeight, 2, false, false, 1);

//------------------------------退货单号条形码---------------------------------
        drawer.a((accurateCodeLenght + 2) * 8, row_5_Y + xPadding, BarcodeType.Code128, Rotation.Rotation0, freight.getWaybillNo().getBytes(),quiltToHeight,HriPosition.None,2,5);

//---------------------------退货单号-------------------------------------
        drawer.a(accurateCodeLenght + 135 + xPadding, row_5_Y + xPadding + quiltToHeight,
                "8", freight.getWaybillNo(), Rotation.Rotation0, 1, 0,0);

        // Prints "退" 24 above row_7_Y (at 776) in the left column.
        drawer.a(labelX, row_7_Y - 24, "8", "退", Rotation.Rotation0, 3, 0, 0);


//------------------------------客户名称，收派员，操作单位，操作时间------------------------------------
        drawer.a(fromX + xPadding, row_6_Y + xPadding, "8",
                "客户名称：" + (freight.getCustomerName() == null ? "" : freight.getCustomerName()),
                Rotation.Rotation0, 1, 0,0);

        // Customer and staff rows sit 16 and 56 below row_6_Y. Only null values are turned into
        // "".
        drawer.a(fromX + xPadding, row_6_Y + 56, "8",
                "收派员: " + (freight.getCollectStaffName() == null ? "" : freight.getCollectStaffName()),
                Rotation.Rotation0, 1, 0,0);

        drawer.a(fromX + xPadding, row_7_Y + xPadding, "8",
                "操作单位：" + (freight.getPrintNetworkName() == null ? "" : freight.getPrintNetworkName()),
                Rotation.Rotation0, 1, 0,0);

        // The operating unit and time rows sit 16 and 56 below row_7_Y (800).
        drawer.a(fromX + xPadding, row_7_Y + 56, "8",
                "操作时间: " + getCurrentDate(), Rotation.Rotation0, 1, 0,0);

//-------------------------------------备注------------------------------------------
        drawer.a(labelX, row_8_Y + xPadding, "8",
                "备注", Rotation.Rotation0, 1, 0,0);
        String remark = TextUtils.isEmpty(freight.getRemarks()) ? "" : freight.getRemarks();
        // The remark box is 520 by 144, starting at row_8_Y + 16 (912).
        drawer.a(fromX + xPadding, row_8_Y + xPadding, remark,
                pageWidth - xPadding - fromX, 144, 2, false, false, 1);
        // Made last, after every element has been drawn on the canvas taken from this job.
        job.jy().L(1,1);


    }

    /**
     * Removes only "\n" from non-empty text, so "\r" stays. Null and empty both come back as "", so
     * a null input prints nothing.
     */
    private static String replaceNull(String str) {
        // isEmpty covers both null and "", so the replace call only runs on real text.
        if (!TextUtils.isEmpty(str)) {
            return str.replace("\n", "");
        }
        return "";
    }


    /**
     * Formats the current time each time it is called, so a label shows the moment it was drawn. A
     * new formatter is made on every call, so callers share no formatter state.
     */
    public static String getCurrentDate() {
        Date todayDate = new Date();
        long todayMills = todayDate.getTime();
        // The pattern gives a four-digit year, then the month and day separated by spaces, then
        // hours, minutes and seconds separated by colons. It uses the default locale and time
        // zone.
        SimpleDateFormat date = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
        String currentDate = date.format(todayDate);
        return currentDate;
    }


}
