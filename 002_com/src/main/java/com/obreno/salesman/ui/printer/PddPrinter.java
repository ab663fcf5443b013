/*
 * Builds shipping labels and a small profile card for several printer SDKs, all as static methods
 * with no shared fields. Four methods draw the same waybill from a FreightModel: a grid of ruled
 * bands, the waybill barcode twice, the terminal dispatch code, receiver and sender blocks,
 * remarks and a footer. Four more draw a card with the network name, user name and phone from a
 * LoginManager above an image loaded from a file path, with one line of content text below. Each
 * method drives one SDK object from its page-setup call to its final print call, and everything
 * drawn in between lands on that one page. The QA IP, XP and BTP versions split addresses and
 * remarks by hand, while the A300 version leaves wrapping to AutLine. replaceNull, getNetX,
 * getNameX and getPhoneX are the shared helpers.
 */
package com.obreno.salesman.ui.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;

import xprinter.cpcl.CpclPrinter;

import com.a.a.a.c.BarcodeType;
import com.a.a.a.c.Rotation;
import com.label.print.sdk.canvas.PageCanvas;
import com.label.print.sdk.device.LabelPrinter;
import com.label.print.sdk.enums.HriPosition;
import com.qr.print.PrintPP_CPCL;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.BitmapUtil;

import cpcl.PrinterHelper;

import java.util.Date;

/**
 * 拼多多打印机
 */
public class PddPrinter {


    /**
     * 拼多多 A300
     *
     * @param model
     * @param context
     */
    public static void printA300(FreightModel model, Context context) throws Exception {
        //初始化打印区域
        PrinterHelper.printAreaSize("0", "200", "200", 1040 + "", "1");
        //画框
        PrinterHelper.Box(8 + "", 16 + "", 592 + "", 1024 + "", "3");
//横线
        PrinterHelper.Line(8 + "", 128 + "", 592 + "", 128 + "", "1");
        // The A300 path sends CPCL through PrinterHelper. printAreaSize above opens the label
        // (offset 0, 200 by 200 resolution, 1040 dots high, one copy), each later call adds one
        // command, and nothing prints until Form and Print at the end. Coordinates are passed as
        // strings, hence the int + "" pattern. These rules span x 8 to 592, the width of the box
        // drawn just before, and cut the label into bands at y 128, 216, 296, 368, 512, 608, 720
        // and 984.
        PrinterHelper.Line(8 + "", 216 + "", 592 + "", 216 + "", "1");
        PrinterHelper.Line(8 + "", 296 + "", 592 + "", 296 + "", "1");
        PrinterHelper.Line(8 + "", 368 + "", 592 + "", 368 + "", "1");
        PrinterHelper.Line(8 + "", 512 + "", 592 + "", 512 + "", "1");
        PrinterHelper.Line(8 + "", 608 + "", 592 + "", 608 + "", "1");
        PrinterHelper.Line(8 + "", 720 + "", 592 + "", 720 + "", "1");
        PrinterHelper.Line(8 + "", 984 + "", 592 + "", 984 + "", "1");
//竖线
        PrinterHelper.Line(80 + "", 368 + "", 80 + "", 608 + "", "1");
        // Vertical dividers: x 80 runs through the receiver and sender bands (368 to 608), x 240
        // splits the sign-off band, x 416 separates the time and piece count from the collection
        // point, and x 464 closes off the title at the top right.
        PrinterHelper.Line(240 + "", 608 + "", 240 + "", 720 + "", "1");
        PrinterHelper.Line(416 + "", 296 + "", 416 + "", 368 + "", "1");
        PrinterHelper.Line(464 + "", 16 + "", 464 + "", 128 + "", "1");
        //文字
        PrinterHelper.SetBold("3");
        // In CPCL, SETBOLD and SETMAG stay in force for every following text command. The title is
        // therefore drawn bold and double size, and both settings are reset right after the two
        // title words; without that reset every later field would be enlarged.
        PrinterHelper.SetMag("2", "2");
        PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", 480 + "", 32 + "", "\u6807\u51c6");
        PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", 480 + "", 80 + "", "\u5feb\u9012");
        PrinterHelper.SetBold("0");
        PrinterHelper.SetMag("1", "1");
        //条形码
        int waybillNoLenght = model.getWaybillNo().length();
        int type = 7;
        if (waybillNoLenght < 18) {
            type = 7;
        } else {
            type = 5;
        }
        // This first code128 barcode sits in the band between y 128 and 216; a second copy of the
        // same waybill number goes into the sign-off band further down.
        PrinterHelper.Barcode(PrinterHelper.BARCODE, PrinterHelper.code128, "2", "1", 52 + "", ((type + 2) * 8) + "", 136 + "", true,
                "7", "0", "2", model.getWaybillNo());//条形码
        // Bold 3 stays in force through the dispatch code and is only lowered again when the
        // center name is drawn.
        PrinterHelper.SetBold("3");

        //终端派送码为空时置为空串
        String terminalDispatchCode;
        // Commas in the dispatch code become spaces, so "A,B,C" prints as "A B C". The same spaced
        // string is reused near the end to pick the part printed as a large background.
        if (TextUtils.isEmpty(model.getTerminalDispatchCode())) {
            terminalDispatchCode = "";
        } else {
            terminalDispatchCode = model.getTerminalDispatchCode().replace(",", " ");
        }
        // The dispatch code is drawn double size in the band between y 216 and 296. Magnification
        // returns to 1 × 1 immediately so the icons and text that follow stay normal size.
        PrinterHelper.SetMag("2", "2");
        PrinterHelper.Text(PrinterHelper.TEXT, "7", "0", 88 + "", 232 + "", terminalDispatchCode);//终端派送码
        PrinterHelper.SetMag("1", "1");

        // Only an isBusiness value of exactly "1" adds the 104 × 60 business icon beside the
        // dispatch code; null, empty or any other value skips it.
        if (model.getIsBusiness() != null && model.getIsBusiness().equals("1")) {
            PrinterHelper.Expanded(448 + "", 224 + "", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_print_business, 104, 60), 1);//商
        }

        // The collection icon and the center name share the band from y 296 to 368, left of the x
        // 416 divider. The name is skipped when empty, and bold drops to 1 after it.
        PrinterHelper.Expanded(26 + "", 311 + "", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_collection, 40, 40), 1);//图标
        if (!TextUtils.isEmpty(model.getCenterName())) {
            PrinterHelper.SetBold("3");
            PrinterHelper.Text(PrinterHelper.TEXT, "4", "0", 128 + "", 311 + "", model.getCenterName());//收件网点
            PrinterHelper.SetBold("1");
        }


        PrinterHelper.SetBold("1");
        // The print time comes from the device clock when the label is built, formatted by Android
        // DateFormat as year/month/day with a 24-hour time. The piece counter reads model.current
        // and model.total directly, so the third parcel of five prints 3/5.
        PrinterHelper.Text(PrinterHelper.TEXT, "55", "0", 424 + "", 320 + "", DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date()) + "");//打印时间
        PrinterHelper.Text(PrinterHelper.TEXT, "55", "0", 424 + "", 344 + "", model.current + "/" + model.total);//第几件/总件数
        PrinterHelper.Expanded(24 + "", 424 + "", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver, 48, 48), 1);//收件人图标


        PrinterHelper.SetBold("2");
        // Names longer than 12 characters keep their first 12 and gain "...", so a 20-character
        // name becomes 15 characters. replaceNull then strips newlines and turns a null name into
        // "". The phone also passes through replaceNull, so a missing phone leaves only a trailing
        // space after the name.
        String receiverMobilePhone = replaceNull(model.getReceiverMobilePhone());
        String receiverName = model.getReceiverName();
        if (!TextUtils.isEmpty(receiverName) && receiverName.length() > 12) {
            receiverName = receiverName.substring(0, 12) + "...";
        }
        receiverName = replaceNull(receiverName);
        PrinterHelper.Text(PrinterHelper.TEXT, "7", "0", 96 + "", 384 + "", receiverName + " " + receiverMobilePhone);//收件人 联系方式
        // The city is left out whenever its name occurs inside the municipalities string. This is
        // a substring test, so an empty city name always matches, and so does any fragment of that
        // string. Only the detailed address goes through replaceNull; any other null part is
        // appended as the text null by Java string concatenation.
        String municipalities = "\u5317\u4eac\u5929\u6d25\u4e0a\u6d77\u91cd\u5e86";
        String receiverAddress = model.getReceiverProvinceName() + (municipalities.contains(model.getReceiverCityName()) ? "" : model.getReceiverCityName()) + model.getReceiverAreaName() + model.getReceiverTownship() + model.getReceiverStreet() + replaceNull(model.getReceiverDetailedAddress());
        // The receiver address is cut at 48 characters with no ellipsis, and AutLine wraps it
        // within a 472-dot width starting at x 96, y 424.
        if (receiverAddress.length() > 48) {
            receiverAddress = receiverAddress.substring(0, 48);
        }
        PrinterHelper.AutLine(96 + "", 424 + "", 472, 7, true, false, receiverAddress);//收件人地址


        //寄件人
        PrinterHelper.SetBold("0");
        // Bold 0 followed at once by bold 2 leaves bold 2 in force for the sender marker; bold
        // drops back to 0 before the sender's name and address.
        PrinterHelper.SetBold("2");

        PrinterHelper.Text(PrinterHelper.TEXT, "4", "0", 32 + "", 552 + "", "\u5bc4");

        PrinterHelper.SetBold("0");
        // The sender name and phone follow the same rule as the receiver: more than 12 characters
        // become 12 plus "...", and null or newline-bearing values are cleaned by replaceNull.
        String senderMobilePhone = replaceNull(model.getSenderMobilePhone());
        String senderName = model.getSenderName();
        if (!TextUtils.isEmpty(senderName) && senderName.length() > 12) {
            senderName = senderName.substring(0, 12) + "...";
        }
        senderName = replaceNull(senderName);
        PrinterHelper.Text(PrinterHelper.TEXT, "7", "0", 96 + "", 528 + "", senderName + " " + senderMobilePhone);//寄件人 电话


        // The sender address is assembled the same way as the receiver's. A string longer than 60
        // characters keeps 59 and gets "...", so 70 characters become 62; AutLine then wraps it in
        // 480 dots from x 96, y 560.
        String senderProvinceName = model.getSenderProvinceName() + (municipalities.contains(model.getSenderCityName()) ? "" : model.getSenderCityName()) + model.getSenderAreaName() + model.getSenderTownship() + model.getSenderStreet() + replaceNull(model.getSenderDetailedAddress());
        if (senderProvinceName.length() > 60) {
            senderProvinceName = senderProvinceName.substring(0, 59) + "...";
        }
        PrinterHelper.AutLine(96 + "", 560 + "", 480, 3, false, false, senderProvinceName);//地址

        //签收人时间
        PrinterHelper.Text(PrinterHelper.TEXT, "2", "0", 28 + "", 616 + "", "\u7b7e\u6536\u4eba/\u65f6\u95f4");
        // The fixed sign-off notice is wrapped by AutLine into the 216-dot column left of the x
        // 240 divider, starting at y 648.
        PrinterHelper.AutLine(28 + "", 648 + "", 216, 55, false, false, "\u60a8\u7684\u7b7e\u6536\u4ee3\u8868\u60a8\u5df2\u9a8c\u6536\u6b64\u5305\u88f9\uff0c\u5e76\u786e\u8ba4\u5546\u54c1\u4fe1\u606f\u65e0\u8bef\uff0c\u5305\u88f9\u5b8c\u597d\u3001\u6ca1\u6709\u5212\u75d5\u3001\u7834\u635f\u7b49\u8868\u9762\u8d28\u91cf\u95ee\u9898");

        //条形码
        PrinterHelper.Barcode(PrinterHelper.BARCODE, PrinterHelper.code128, "0", "30", 40 + "", 256 + "", 632 + "", true,
                "5", "0", "5", model.getWaybillNo());//条形码


        //备注
        PrinterHelper.Text(PrinterHelper.TEXT, "2", "0", 32 + "", 728 + "", "\u5907\u6ce8");
        // Null and empty remarks become "". Anything else is cut to its first 200 characters and
        // wrapped by AutLine in 488 dots from x 88, in the band that starts at y 720.
        String remarks;
        if (TextUtils.isEmpty(model.getRemarks())) {
            remarks = "";
        } else {
            remarks = model.getRemarks();
        }
        if (!TextUtils.isEmpty(remarks) && remarks.length() > 200) {
            remarks = remarks.substring(0, 200);
        }
        PrinterHelper.AutLine(88 + "", 728 + "", 488, 8, false, false, remarks);


        //底部文字
        PrinterHelper.Text(PrinterHelper.TEXT, "2", "0", 160 + "", 992 + "", "\u670d\u52a1\u70ed\u7ebf\uff1a400 820 1666");
        // The footer draws a small box from x 512 to 568, y 992 to 1019, around a short fixed text
        // in bold 1, with bold reset to 0 afterwards.
        PrinterHelper.Box(512 + "", 992 + "", 568 + "", 1019 + "", "3");
        PrinterHelper.SetBold("1");
        PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", 516 + "", 1000 + "", "\u5df2\u68c0\u89c6");
        PrinterHelper.SetBold("0");

        // The background is picked from the spaced dispatch code. With three parts, as in "A B C",
        // substring(indexOf(" "), lastIndexOf(" ")) yields " B", keeping its leading space. With
        // two parts, as in "A B", the substring runs to the end and also yields " B". split drops
        // trailing empty strings, so "A B " counts as two parts and prints " B ". Any other count
        // prints no background.
        if (terminalDispatchCode != "") {
            String[] split = terminalDispatchCode.split(" ");
            //底纹打印
            if (split.length == 3) {
                // 6 × 6 magnification applies only to this background call and is set back to 1 ×
                // 1 straight after it.
                PrinterHelper.SetMag("6", "6");
                PrinterHelper.PrintBackground(80, 488, 56, 100, terminalDispatchCode.substring(terminalDispatchCode.indexOf(" "), terminalDispatchCode.lastIndexOf(" ")));
                PrinterHelper.SetMag("1", "1");

            } else if (split.length == 2) {
                PrinterHelper.SetMag("6", "6");
                PrinterHelper.PrintBackground(80, 488, 56, 100, terminalDispatchCode.substring(terminalDispatchCode.indexOf(" "), terminalDispatchCode.length()));
                PrinterHelper.SetMag("1", "1");
            }

        }


        // Form and Print close the label built above, so they have to come after every drawing
        // call.
        PrinterHelper.Form();//打印
        PrinterHelper.Print();
    }

    /**
     * 拼多多 QA IP 打印机
     *
     * @param model
     * @param printPPCPCL
     */
    public static void printQA_IP(FreightModel model, PrintPP_CPCL printPPCPCL, Context context) {
        // The QA IP path builds one page on the PrintPP_CPCL object: pageSetup(592, 1000) comes
        // first, every draw call lands on that page, and print(0, 1) at the end sends it. There is
        // no box call here; the frame is made of lines, with y 16 and y 984 among the horizontals
        // and x 8 and x 584 among the verticals. Horizontal lines pass 3 as the first argument and
        // vertical lines pass 1.
        printPPCPCL.pageSetup(592, 1000);
        //画框
        printPPCPCL.drawLine(3, 8, 16, 582, 16, true);
        //横线
        printPPCPCL.drawLine(3, 8, 128, 582, 128, true);
        printPPCPCL.drawLine(3, 8, 216, 582, 216, true);
        printPPCPCL.drawLine(3, 8, 296, 582, 296, true);
        printPPCPCL.drawLine(3, 8, 368, 582, 368, true);
        printPPCPCL.drawLine(3, 8, 512, 582, 512, true);
        printPPCPCL.drawLine(3, 8, 608, 582, 608, true);
        printPPCPCL.drawLine(3, 8, 720, 582, 720, true);
        printPPCPCL.drawLine(3, 8, 944, 582, 944, true);
        printPPCPCL.drawLine(3, 8, 984, 582, 984, true);
        //竖线
        printPPCPCL.drawLine(1, 8, 16, 8, 984, true);
        printPPCPCL.drawLine(1, 80, 368, 80, 608, true);
        printPPCPCL.drawLine(1, 304, 608, 304, 720, true);
        printPPCPCL.drawLine(1, 416, 296, 416, 368, true);
        printPPCPCL.drawLine(1, 464, 16, 464, 128, true);
        printPPCPCL.drawLine(1, 584, 16, 584, 984, true);
        //“标准”、“快递”
        printPPCPCL.drawText(472, 24, "\u6807\u51c6", 4, 0, 1, false, false);
        printPPCPCL.drawText(472, 80, "\u5feb\u9012", 4, 0, 1, false, false);

        //条形码
        printPPCPCL.drawBarCode(136, 136, model.getWaybillNo(), 1, 0, 2, 48);
        //运单号
        printPPCPCL.drawText(190, 186, model.getWaybillNo(), 2, 0, 0, false, false);
        //终端派送码为空时置为空串
        String terminalDispatchCode;
        // The dispatch code gets the same comma-to-space treatment as in the A300 version, and the
        // spaced string is reused for the background at the end.
        if (TextUtils.isEmpty(model.getTerminalDispatchCode())) {
            terminalDispatchCode = "";
        } else {
            terminalDispatchCode = model.getTerminalDispatchCode().replace(",", " ");
        }
        printPPCPCL.drawText(88, 232, terminalDispatchCode, 4, 0, 1, false, false);

        // Bitmaps are drawn at their own width and height, so the sizes requested from BitmapUtil
        // set how much room each icon takes. The business icon is drawn only when isBusiness is
        // "1".
        if (model.getIsBusiness() != null && model.getIsBusiness().equals("1")) {
            Bitmap bitmap = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_print_business, 104, 60);
            printPPCPCL.drawGraphic(448, 224, bitmap.getWidth(), bitmap.getHeight(), bitmap);//商
        }
        //图标
        Bitmap bitmap = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_collection, 40, 40);

        printPPCPCL.drawGraphic(26, 311, bitmap.getWidth(), bitmap.getHeight(), bitmap);
        //收件网点名称
        if (!TextUtils.isEmpty(model.getCenterName())) {
            printPPCPCL.drawText(128, 311, model.getCenterName(), 3, 0, 1, false, false);
        }
        //打印时间
        printPPCPCL.drawText(424, 320, DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date()) + "", 1, 0, 0, false, false);
        //当前件数/总件数
        printPPCPCL.drawText(424, 344, model.current + "/" + model.total, 1, 0, 0, false, false);


        Bitmap bitmap_receiver = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver, 48, 48);
        //收件人图标
        printPPCPCL.drawGraphic(24, 424, bitmap_receiver.getWidth(), bitmap_receiver.getHeight(), bitmap_receiver);
        //收件人姓名+电话
        String receiverMobilePhone = replaceNull(model.getReceiverMobilePhone());
        // The receiver name follows the same 12-character cut and null handling as in the A300
        // version.
        String receiverName = model.getReceiverName();
        if (!TextUtils.isEmpty(receiverName) && receiverName.length() > 12) {
            receiverName = receiverName.substring(0, 12) + "...";
        }
        receiverName = replaceNull(receiverName);

        printPPCPCL.drawText(96, 384, receiverName + " " + receiverMobilePhone, 2, 0, 1, false, false);
        //收件人地址
        String municipalities = "\u5317\u4eac\u5929\u6d25\u4e0a\u6d77\u91cd\u5e86";
        String receiverAddress = model.getReceiverProvinceName() + (municipalities.contains(model.getReceiverCityName()) ? "" : model.getReceiverCityName()) + model.getReceiverAreaName() + model.getReceiverTownship() + model.getReceiverStreet() + replaceNull(model.getReceiverDetailedAddress());

        // Addresses are split by hand into 15-character lines at y 424, 459 and 494, 35 dots
        // apart. Over 45 characters, the lines hold characters 0–15, 15–30 and 30–44 plus "...",
        // so a 50-character address loses characters 44 to 49. From 31 to 45 characters the third
        // line takes the rest, from 16 to 30 there are two lines, and 15 or fewer print as one
        // line. The single-line case alone passes 1 instead of 0 as the sixth argument.
        if (receiverAddress.length() > 45) {
            printPPCPCL.drawText(96, 424, receiverAddress.substring(0, 15), 2, 0, 0, false, false);
            printPPCPCL.drawText(96, 459, receiverAddress.substring(15, 30), 2, 0, 0, false, false);
            printPPCPCL.drawText(96, 494, receiverAddress.substring(30, 44) + "...", 2, 0, 0, false, false);
        } else if (receiverAddress.length() > 30) {
            printPPCPCL.drawText(96, 424, receiverAddress.substring(0, 15), 2, 0, 0, false, false);
            printPPCPCL.drawText(96, 459, receiverAddress.substring(15, 30), 2, 0, 0, false, false);
            printPPCPCL.drawText(96, 494, receiverAddress.substring(30), 2, 0, 0, false, false);
        } else if (receiverAddress.length() > 15) {
            printPPCPCL.drawText(96, 424, receiverAddress.substring(0, 15), 2, 0, 0, false, false);
            printPPCPCL.drawText(96, 459, receiverAddress.substring(15), 2, 0, 0, false, false);
        } else {
            printPPCPCL.drawText(96, 424, receiverAddress, 2, 0, 1, false, false);
        }


        //寄件人
        printPPCPCL.drawText(32, 552, "\u5bc4", 3, 0, 1, false, false);
        String senderMobilePhone = replaceNull(model.getSenderMobilePhone());
        String senderName = model.getSenderName();
        if (!TextUtils.isEmpty(senderName) && senderName.length() > 12) {
            senderName = senderName.substring(0, 12) + "...";
        }
        senderName = replaceNull(senderName);
        printPPCPCL.drawText(96, 528, senderName + " " + senderMobilePhone, 2, 0, 0, false, false);

        String senderProvinceName = model.getSenderProvinceName() + (municipalities.contains(model.getSenderCityName()) ? "" : model.getSenderCityName()) + model.getSenderAreaName() + model.getSenderTownship() + model.getSenderStreet() + replaceNull(model.getSenderDetailedAddress());
        // Sender addresses over 45 characters keep 44 plus "...", which gives 47. The over-30
        // branch then prints 15, 15 and 17 characters at y 560, 585 and 610, 25 dots apart.
        // Because truncation runs before the split, the third line never holds more than 17
        // characters.
        if (senderProvinceName.length() > 45) {
            senderProvinceName = senderProvinceName.substring(0, 44) + "...";
        }
        if (senderProvinceName.length() > 30) {
            printPPCPCL.drawText(96, 560, senderProvinceName.substring(0, 15), 8, 0, 0, false, false);
            printPPCPCL.drawText(96, 585, senderProvinceName.substring(15, 30), 8, 0, 0, false, false);
            printPPCPCL.drawText(96, 610, senderProvinceName.substring(30), 8, 0, 0, false, false);
        } else if (senderProvinceName.length() > 15) {
            printPPCPCL.drawText(96, 560, senderProvinceName.substring(0, 15), 8, 0, 0, false, false);
            printPPCPCL.drawText(96, 585, senderProvinceName.substring(15), 8, 0, 0, false, false);
        } else {
            printPPCPCL.drawText(96, 560, senderProvinceName, 8, 0, 0, false, false);
        }

        //签收人时间
        printPPCPCL.drawText(28, 616, "\u7b7e\u6536\u4eba/\u65f6\u95f4", 8, 0, 0, false, false);


        printPPCPCL.drawText(28, 656, "\u60a8\u7684\u7b7e\u6536\u4ee3\u8868\u60a8\u5df2\u9a8c\u6536\u6b64\u5305\u88f9\uff0c\u5e76\u786e\u8ba4", 1, 0, 0, false, false);
        printPPCPCL.drawText(28, 676, "\u5546\u54c1\u4fe1\u606f\u65e0\u8bef\uff0c\u5305\u88f9\u5b8c\u597d\u3001\u6ca1\u6709\u5212\u75d5\u3001", 1, 0, 0, false, false);
        printPPCPCL.drawText(28, 696, "\u7834\u635f\u7b49\u8868\u9762\u8d28\u91cf\u95ee\u9898", 1, 0, 0, false, false);

        //条形码
        printPPCPCL.drawBarCode(368, 624, model.getWaybillNo(), 1, 0, 1, 56);
        // The second barcode sits right of the x 304 divider, and the waybill number is printed as
        // text beneath it at y 692.
        printPPCPCL.drawText(374, 692, model.getWaybillNo(), 1, 0, 0, false, false);

        //备注
        printPPCPCL.drawText(32, 728, "\u5907\u6ce8", 2, 0, 0, false, false);
        String remarks;
        if (TextUtils.isEmpty(model.getRemarks())) {
            remarks = "";
        } else {
            remarks = model.getRemarks();
        }
        // Remarks are cut into 19-character slices, at most 5 lines at y 728, 768, 808, 848 and
        // 888, 40 apart. endIndex is clamped to the length, so the last slice may be shorter. A
        // 45-character remark prints 19, 19 and 7 characters, and anything past 95 characters is
        // not printed. Empty remarks skip the loop entirely.
        int startIndex = 0;
        int endIndex;
        for (int i = 0; startIndex < remarks.length() && i < 5; i++, startIndex = endIndex) {
            endIndex = startIndex + 19;
            printPPCPCL.drawText(88, 728 + i * 40, remarks.substring(startIndex, endIndex > remarks.length() ? remarks.length() : endIndex), 2, 0, 0, false, false);
        }

        //底部文字
        printPPCPCL.drawText(160, 952, "\u670d\u52a1\u70ed\u7ebf\uff1a400 820 1666", 2, 0, 0, false, false);
        // The footer box spans x 512 to 568 and y 952 to 979, around a short fixed text at 516,
        // 960.
        printPPCPCL.drawBox(1, 512, 952, 568, 979);
        printPPCPCL.drawText(516, 960, "\u5df2\u68c0\u89c6", 1, 0, 0, false, false);
        //底纹打印
        if (terminalDispatchCode != "") {
            // The parts are chosen as in the A300 background: " B" from both "A B C" and "A B".
            // Here the result goes to the drawText overload that takes a trailing true.
            String[] split = terminalDispatchCode.split(" ");
            if (split.length == 3) {
                printPPCPCL.drawText(38, 483, terminalDispatchCode.substring(terminalDispatchCode.indexOf(" "), terminalDispatchCode.lastIndexOf(" ")), 10, 0, 1, false, false, true);
            } else if (split.length == 2) {
                printPPCPCL.drawText(38, 483, terminalDispatchCode.substring(terminalDispatchCode.indexOf(" "), terminalDispatchCode.length()), 10, 0, 1, false, false, true);
            }
        }

        // print(0, 1) is the last call and sends the page built since pageSetup.
        printPPCPCL.print(0, 1);
    }

    /**
     * 拼多多 XP 打印机
     *
     * @param model
     * @param context
     */
    public static void printXP(FreightModel model, Context context, CpclPrinter esc) {
        //初始化打印区域
        esc.s(592, 1000, 0);

        //横线
        esc.e(8, 16, 582, 16, 3, 0);
        // The coordinates on the CpclPrinter repeat the QA IP frame call for call: y 16 to 984
        // across at x 8 to 582, then x 8 to 584 down.
        esc.e(8, 128, 582, 128, 3, 0);
        esc.e(8, 216, 582, 216, 3, 0);
        esc.e(8, 296, 582, 296, 3, 0);
        esc.e(8, 368, 582, 368, 3, 0);
        esc.e(8, 512, 582, 512, 3, 0);
        esc.e(8, 608, 582, 608, 3, 0);
        esc.e(8, 720, 582, 720, 3, 0);
        esc.e(8, 944, 582, 944, 3, 0);
        esc.e(8, 984, 582, 984, 3, 0);
        //竖线
        esc.e(8, 16, 8, 984, 3, 0);
        esc.e(80, 368, 80, 608, 3, 0);
        esc.e(304, 608, 304, 720, 3, 0);
        esc.e(416, 296, 416, 368, 3, 0);
        esc.e(464, 16, 464, 128, 3, 0);
        esc.e(584, 16, 584, 984, 3, 0);

        //文字
        esc.a(472, 24, 0, 0, "\u6807\u51c6", 32, 0, 0);
        esc.a(472, 80, 0, 0, "\u5feb\u9012", 32, 0, 0);

        // The coordinates 136, 136 and 190, 186 match the QA IP barcode and the waybill number
        // text.
        esc.a(136, 136, 48, 1, model.getWaybillNo(), 0, 0);//条形码
        esc.a(190, 186, 0, 0, model.getWaybillNo(), 16, 0, 0);//单号
        //终端派送码为空时置为空串
        String terminalDispatchCode;
        if (TextUtils.isEmpty(model.getTerminalDispatchCode())) {
            terminalDispatchCode = "";
        } else {
            // The comma-to-space conversion is the same as on the other paths; the background
            // selection at the end depends on it.
            terminalDispatchCode = model.getTerminalDispatchCode().replace(",", " ");
        }
        esc.a(88, 232, 0, 0, terminalDispatchCode, 32, 0, 0);//终端派送码
        if (model.getIsBusiness() != null && model.getIsBusiness().equals("1")) {
            Bitmap bitmap = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_print_business, 104, 60);
            // The business icon is passed with its bitmap's own width and height, so its 104 × 60
            // request sets the size.
            esc.a(448, 224, bitmap, bitmap.getWidth(), bitmap.getHeight());//商
        }

        Bitmap bitmap = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_collection, 40, 40);
        esc.a(26, 311, bitmap, bitmap.getWidth(), bitmap.getHeight());
        if (!TextUtils.isEmpty(model.getCenterName())) {
            esc.a(128, 311, 0, 0, model.getCenterName(), 28, 0, 0);//收件网点文字
        }
        esc.a(424, 320, 0, 0, DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date()) + "", 16, 0, 0);//打印时间
        esc.a(424, 344, 0, 0, model.current + "/" + model.total, 16, 0, 0);//第几件/总件数


        Bitmap bitmap_receiver = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver, 48, 48);
        //收件人图标
        esc.a(24, 424, bitmap_receiver, bitmap_receiver.getWidth(), bitmap_receiver.getHeight());

        // Phone and name are cleaned exactly as in the other waybill methods: the name is cut to
        // 12 characters plus "...", and replaceNull maps null to "".
        String receiverMobilePhone = replaceNull(model.getReceiverMobilePhone());
        String receiverName = model.getReceiverName();
        if (!TextUtils.isEmpty(receiverName) && receiverName.length() > 12) {
            receiverName = receiverName.substring(0, 12) + "...";
        }
        receiverName = replaceNull(receiverName);

        esc.a(96, 384, 0, 0, receiverName + " " + receiverMobilePhone, 24, 0, 0);//收件人 联系方式
        String municipalities = "\u5317\u4eac\u5929\u6d25\u4e0a\u6d77\u91cd\u5e86";
        // The city is dropped by the same municipalities substring test, so an empty city name is
        // always omitted.
        String receiverAddress = model.getReceiverProvinceName() + (municipalities.contains(model.getReceiverCityName()) ? "" : model.getReceiverCityName()) + model.getReceiverAreaName() + model.getReceiverTownship() + model.getReceiverStreet() + replaceNull(model.getReceiverDetailedAddress());

        // This uses the same 15-character split and 45-character cut as the QA IP version, with
        // the same y 424, 459 and 494. Only the two-line case passes 28 instead of 24.
        if (receiverAddress.length() > 45) {
            esc.a(96, 424, 0, 0, receiverAddress.substring(0, 15), 24, 0, 0);
            esc.a(96, 459, 0, 0, receiverAddress.substring(15, 30), 24, 0, 0);
            esc.a(96, 494, 0, 0, receiverAddress.substring(30, 44) + "...", 24, 0, 0);
        } else if (receiverAddress.length() > 30) {//3行
            esc.a(96, 424, 0, 0, receiverAddress.substring(0, 15), 24, 0, 0);
            esc.a(96, 459, 0, 0, receiverAddress.substring(15, 30), 24, 0, 0);
            esc.a(96, 494, 0, 0, receiverAddress.substring(30), 24, 0, 0);
        } else if (receiverAddress.length() > 15) {//2行
            esc.a(96, 424, 0, 0, receiverAddress.substring(0, 15), 28, 0, 0);
            esc.a(96, 459, 0, 0, receiverAddress.substring(15), 28, 0, 0);
        } else {//1行
            esc.a(96, 424, 0, 0, receiverAddress, 24, 0, 0);
        }

        //寄件人
        esc.a(32, 552, 0, 0, "\u5bc4", 32, 0, 0);

        String senderMobilePhone = replaceNull(model.getSenderMobilePhone());
        String senderName = model.getSenderName();
        if (!TextUtils.isEmpty(senderName) && senderName.length() > 12) {
            senderName = senderName.substring(0, 12) + "...";
        }
        senderName = replaceNull(senderName);
        esc.a(96, 528, 0, 0, senderName + " " + senderMobilePhone, 28, 0, 0);//寄件人 电话


        String senderProvinceName = model.getSenderProvinceName() + (municipalities.contains(model.getSenderCityName()) ? "" : model.getSenderCityName()) + model.getSenderAreaName() + model.getSenderTownship() + model.getSenderStreet() + replaceNull(model.getSenderDetailedAddress());
        // Over 45 characters the sender address becomes 44 plus "...", so the three-line branch
        // prints at most 15, 15 and 17 characters at y 560, 585 and 610.
        if (senderProvinceName.length() > 45) {
            senderProvinceName = senderProvinceName.substring(0, 44) + "...";
        }
        if (senderProvinceName.length() > 30) {//3行
            esc.a(96, 560, 0, 0, senderProvinceName.substring(0, 15), 24, 0, 0);
            esc.a(96, 585, 0, 0, senderProvinceName.substring(15, 30), 24, 0, 0);
            esc.a(96, 610, 0, 0, senderProvinceName.substring(30), 24, 0, 0);
        } else if (senderProvinceName.length() > 15) {//2行
            esc.a(96, 560, 0, 0, senderProvinceName.substring(0, 15), 24, 0, 0);
            esc.a(96, 585, 0, 0, senderProvinceName.substring(15), 24, 0, 0);
        } else {
            esc.a(96, 560, 0, 0, senderProvinceName, 24, 0, 0);
        }

        //签收人时间
        esc.a(28, 616, 0, 0, "\u7b7e\u6536\u4eba/\u65f6\u95f4", 32, 0, 0);

        esc.a(28, 656, 0, 0, "\u60a8\u7684\u7b7e\u6536\u4ee3\u8868\u60a8\u5df2\u9a8c\u6536\u6b64\u5305\u88f9\uff0c\u5e76\u786e\u8ba4", 16, 0, 0);
        esc.a(28, 676, 0, 0, "\u5546\u54c1\u4fe1\u606f\u65e0\u8bef\uff0c\u5305\u88f9\u5b8c\u597d\u3001\u6ca1\u6709\u5212\u75d5\u3001", 16, 0, 0);
        esc.a(28, 696, 0, 0, "\u7834\u635f\u7b49\u8868\u9762\u8d28\u91cf\u95ee\u9898", 16, 0, 0);

        //条形码
        esc.a(368, 624, 64, 0, model.getWaybillNo(), 0, 0);
        //单号
        esc.a(358, 692, 0, 0, model.getWaybillNo(), 24, 0, 0);
        //备注
        esc.a(32, 728, 0, 0, "\u5907\u6ce8", 24, 0, 0);
        String remarks;
        if (TextUtils.isEmpty(model.getRemarks())) {
            remarks = "";
        } else {
            remarks = model.getRemarks();
        }
        // This is the same remark slicing as the QA IP: 19 characters per line, 40 dots apart from
        // y 728, with at most five lines, so only the first 95 characters appear.
        int startIndex = 0;
        int endIndex;
        for (int i = 0; startIndex < remarks.length() && i < 5; i++, startIndex = endIndex) {
            endIndex = startIndex + 19;
            esc.a(88, 728 + i * 40, 0, 0, remarks.substring(startIndex, endIndex > remarks.length() ? remarks.length() : endIndex), 28, 0, 0);
        }

        //底部文字
        esc.a(160, 952, 0, 0, "\u670d\u52a1\u70ed\u7ebf\uff1a400 820 1666", 28, 0, 0);
        // The footer box here runs to x 576 and y 982, slightly larger than the QA IP box at 568,
        // 979.
        esc.d(512, 952, 576, 982, 1);
        esc.a(516, 960, 0, 0, "\u5df2\u68c0\u89c6", 20, 0, 0);


        //底纹打印
        if (terminalDispatchCode != "") {
            // For two parts, substring(indexOf(" ")) already runs to the end, so it gives the same
            // " B" as the explicit length used on the other paths.
            String[] split = terminalDispatchCode.split(" ");
            if (split.length == 3) {
                esc.a(38, 483, terminalDispatchCode.substring(terminalDispatchCode.indexOf(" "), terminalDispatchCode.lastIndexOf(" ")), 96, 0);
            } else if (split.length == 2) {
                esc.a(38, 483, terminalDispatchCode.substring(terminalDispatchCode.indexOf(" ")), 96, 0);
            }
        }

        // mw() is called once, after every other call on esc.
        esc.mw();
    }

    /**
     * 拼多多 BTP 打印机
     *
     * @param model
     * @param context
     * @param printer
     */

    public static void printBTP(FreightModel model, Context context, LabelPrinter printer) throws Exception {

        // All layout goes to the PageCanvas returned by printer.jz(). Its first call takes 592,
        // 1000, the same size as the QA IP and XP pages, and printer.jy().L(1, 1) is called only
        // after the last canvas call.
        PageCanvas btp = printer.jz();
        btp.M(592, 1000);

        //横线
        btp.b(8, 16, 582, 16, 2);
        // These lines use the same endpoints as the QA IP and XP frames, each passing 2 as the
        // last argument.
        btp.b(8, 128, 582, 128, 2);
        btp.b(8, 216, 582, 216, 2);
        btp.b(8, 296, 582, 296, 2);
        btp.b(8, 368, 582, 368, 2);
        btp.b(8, 512, 582, 512, 2);
        btp.b(8, 608, 582, 608, 2);
        btp.b(8, 720, 582, 720, 2);
        btp.b(8, 944, 582, 944, 2);
        btp.b(8, 984, 582, 984, 2);
        //竖线
        btp.b(8, 16, 8, 984, 2);
        btp.b(80, 368, 80, 608, 2);
        btp.b(304, 608, 304, 720, 2);
        btp.b(416, 296, 416, 368, 2);
        btp.b(464, 16, 464, 128, 2);
        btp.b(584, 16, 584, 984, 2);
        //“标准”、“快递”
        btp.a(472, 24, "8", "\u6807\u51c6", Rotation.Rotation0, 1, 3, 0);
        btp.a(472, 80, "8", "\u5feb\u9012", Rotation.Rotation0, 1, 3, 0);
        //条形码
        btp.a(136, 136, BarcodeType.Code128, Rotation.Rotation0, model.getWaybillNo().getBytes(), 48, HriPosition.None, 1, 2);
        //运单号
        btp.a(190, 186, "8", model.getWaybillNo(), Rotation.Rotation0, 1, 0, 0);
        //终端派送码
        String terminalDispatchCode;
        if (TextUtils.isEmpty(model.getTerminalDispatchCode())) {
            terminalDispatchCode = "";
        } else {
            terminalDispatchCode = model.getTerminalDispatchCode().replace(",", " ");
        }
        // Here the dispatch code starts at x 28 instead of the x 88 used by the other waybill
        // paths.
        btp.a(28, 232, "55", terminalDispatchCode, Rotation.Rotation0, 1, 6, 0);

        if (model.getIsBusiness() != null && model.getIsBusiness().equals("1")) {
            // The business icon is placed at x 472, 24 dots right of its position on the other
            // paths.
            btp.a(472, 224, BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_print_business, 104, 60));
        }
        //图标
        btp.a(26, 311, BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_collection, 40, 40));
        //网点
        if (!TextUtils.isEmpty(model.getCenterName())) {
            btp.a(128, 311, "55", model.getCenterName(), Rotation.Rotation0, 6, 0, 0);
        }

        // The print time uses the same DateFormat pattern and clock read as the other waybill
        // methods.
        btp.a(424, 320, "55", DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date()) + "", Rotation.Rotation0, 0, 0, 0);//打印时间
        btp.a(424, 344, "8", model.current + "/" + model.total, Rotation.Rotation0, 1, 0, 0);//第几件/总件数
        //收件人图标

        btp.a(24, 424, BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver, 48, 48));
        String receiverMobilePhone = replaceNull(model.getReceiverMobilePhone());
        String receiverName = model.getReceiverName();


        // The same 12-character name cut applies; replaceNull runs after it, so a null name skips
        // the length check and becomes "".
        if (!TextUtils.isEmpty(receiverName) && receiverName.length() > 12) {
            receiverName = receiverName.substring(0, 12) + "...";
        }
        receiverName = replaceNull(receiverName);

        btp.a(96, 384, "8", receiverName + " " + receiverMobilePhone, Rotation.Rotation0, 1, 0, 0);//收货人 电话
        String municipalities = "\u5317\u4eac\u5929\u6d25\u4e0a\u6d77\u91cd\u5e86";
        String receiverAddress = model.getReceiverProvinceName() + (municipalities.contains(model.getReceiverCityName()) ? "" : model.getReceiverCityName()) + model.getReceiverAreaName() + model.getReceiverTownship() + model.getReceiverStreet() + replaceNull(model.getReceiverDetailedAddress());
        // The address is split into the same 15-character lines at y 424, 459 and 494, and
        // characters 44 onward are replaced by "..." once the address exceeds 45 characters.
        if (receiverAddress.length() > 45) {
            btp.a(96, 424, "8", receiverAddress.substring(0, 15), Rotation.Rotation0, 1, 0, 0);
            btp.a(96, 459, "8", receiverAddress.substring(15, 30), Rotation.Rotation0, 1, 0, 0);
            btp.a(96, 494, "8", receiverAddress.substring(30, 44) + "...", Rotation.Rotation0, 1, 0, 0);

        } else if (receiverAddress.length() > 30) {//3行
            btp.a(96, 424, "8", receiverAddress.substring(0, 15), Rotation.Rotation0, 1, 0, 0);
            btp.a(96, 459, "8", receiverAddress.substring(15, 30), Rotation.Rotation0, 1, 0, 0);
            btp.a(96, 494, "8", receiverAddress.substring(30), Rotation.Rotation0, 1, 0, 0);
        } else if (receiverAddress.length() > 15) {//2行
            btp.a(96, 424, "8", receiverAddress.substring(0, 15), Rotation.Rotation0, 1, 0, 0);
            btp.a(96, 459, "8", receiverAddress.substring(15), Rotation.Rotation0, 1, 0, 0);
        } else {//1行
            btp.a(96, 424, "8", receiverAddress, Rotation.Rotation0, 1, 0, 0);
        }

        //寄件人
        btp.a(32, 552, "8", "\u5bc4", Rotation.Rotation0, 3, 0, 0);
        String senderMobilePhone = replaceNull(model.getSenderMobilePhone());
        String senderName = model.getSenderName();
        if (!TextUtils.isEmpty(senderName) && senderName.length() > 12) {
            senderName = senderName.substring(0, 12) + "...";
        }
        senderName = replaceNull(senderName);
        btp.a(96, 528, "8", senderName + " " + senderMobilePhone, Rotation.Rotation0, 1, 0, 0);//寄件人 电话
        String senderProvinceName = model.getSenderProvinceName() + (municipalities.contains(model.getSenderCityName()) ? "" : model.getSenderCityName()) + model.getSenderAreaName() + model.getSenderTownship() + model.getSenderStreet() + replaceNull(model.getSenderDetailedAddress());
        // This is the same 44-plus-ellipsis cut, so three-line sender addresses end with a third
        // line of at most 17 characters.
        if (senderProvinceName.length() > 45) {
            senderProvinceName = senderProvinceName.substring(0, 44) + "...";
        }
        if (senderProvinceName.length() > 30) {//3行
            btp.a(96, 560, "8", senderProvinceName.substring(0, 15), Rotation.Rotation0, 1, 0, 0);
            btp.a(96, 585, "8", senderProvinceName.substring(15, 30), Rotation.Rotation0, 1, 0, 0);
            btp.a(96, 610, "8", senderProvinceName.substring(30), Rotation.Rotation0, 1, 0, 0);
        } else if (senderProvinceName.length() > 15) {//2行
            btp.a(96, 560, "8", senderProvinceName.substring(0, 15), Rotation.Rotation0, 1, 0, 0);
            btp.a(96, 585, "8", senderProvinceName.substring(15), Rotation.Rotation0, 1, 0, 0);
        } else {
            btp.a(96, 560, "8", senderProvinceName, Rotation.Rotation0, 1, 0, 0);
        }

        //签收人时间
        btp.a(28, 616, "8", "\u7b7e\u6536\u4eba/\u65f6\u95f4", Rotation.Rotation0, 1, 0, 0);
        // The notice lines use "55" rather than the "8" passed for most other text on this canvas.
        btp.a(28, 656, "55", "\u60a8\u7684\u7b7e\u6536\u4ee3\u8868\u60a8\u5df2\u9a8c\u6536\u6b64\u5305\u88f9\uff0c\u5e76\u786e\u8ba4", Rotation.Rotation0, 1, 0, 0);
        btp.a(28, 676, "55", "\u5546\u54c1\u4fe1\u606f\u65e0\u8bef\uff0c\u5305\u88f9\u5b8c\u597d\u3001\u6ca1\u6709\u5212\u75d5\u3001", Rotation.Rotation0, 1, 0, 0);
        btp.a(28, 696, "55", "\u7834\u635f\u7b49\u8868\u9762\u8d28\u91cf\u95ee\u9898", Rotation.Rotation0, 1, 0, 0);

        //条形码
        btp.a(352, 624, BarcodeType.Code128, Rotation.Rotation0, model.getWaybillNo().getBytes(), 64, HriPosition.None, 1, 5);
        //编号
        btp.a(374, 692, "8", model.getWaybillNo(), Rotation.Rotation0, 1, 0, 0);
        //备注

        btp.a(32, 728, "8", "\u5907\u6ce8", Rotation.Rotation0, 1, 0, 0);
        String remarks;
        if (TextUtils.isEmpty(model.getRemarks())) {
            remarks = "";
        } else {
            remarks = model.getRemarks();
        }
        // Remarks are sliced into 19-character lines, five at most, from y 728 in 40-dot steps, as
        // on the QA IP and XP pages.
        int startIndex = 0;
        int endIndex;
        for (int i = 0; startIndex < remarks.length() && i < 5; i++, startIndex = endIndex) {
            endIndex = startIndex + 19;
            btp.a(88, 728 + i * 40, "8", remarks.substring(startIndex, endIndex > remarks.length() ? remarks.length() : endIndex), Rotation.Rotation0, 1, 0, 0);
        }
        btp.a(160, 952, "8", "\u670d\u52a1\u70ed\u7ebf\uff1a400 820 1666", Rotation.Rotation0, 1, 0, 0);
        // This footer call spans x 512 to 560 and y 952 to 976, around the short fixed text drawn
        // at 516, 960.
        btp.a(512, 952, 560, 976, 2);
        btp.a(516, 960, "55", "\u5df2\u68c0\u89c6", Rotation.Rotation0, 0, 0, 0);


        //底纹打印
        if (terminalDispatchCode != "") {
            // The same part selection as the other paths (" B" from "A B C" or "A B") feeds this
            // call with extra numeric arguments.
            String[] split = terminalDispatchCode.split(" ");
            if (split.length == 3) {
                btp.a(38, 483, "8", 3, terminalDispatchCode.substring(terminalDispatchCode.indexOf(" "), terminalDispatchCode.lastIndexOf(" ")),
                        3, 3, 100);
            } else if (split.length == 2) {
                btp.a(38, 483, "8", 3, terminalDispatchCode.substring(terminalDispatchCode.indexOf(" "), terminalDispatchCode.length()),
                        3, 3, 100);
            }
        }

        // The canvas is complete at this point; this call comes after every btp call.
        printer.jy().L(1, 1);
    }

    /**
     * 去掉换行符
     */

    private static String replaceNull(String str) {
        // Only "\n" is removed. Null and "" come back as "", so a missing value prints nothing.
        if (!TextUtils.isEmpty(str)) {
            return str.replace("\n", "");
        }
        return "";
    }

    /***************************         微信打印                **********************************/
    /**
     * A300
     *
     * @param manager
     */
    public static void printA300_wx(LoginManager manager, String bitmapPath, String videoPlayTime, String content) throws Exception {
        //初始化打印区域

        PrinterHelper.printAreaSize("0", "200", "200", 1040 + "", "1");
        // The network name is centred by getNetX at y 48, drawn bold 2 at 3 × magnification, and
        // both settings are reset before the next row.
        PrinterHelper.SetBold("2");
        PrinterHelper.SetMag("3", "3");
        PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", getNetX(manager.getNetworkName()) + "", 48 + "", manager.getNetworkName());
        PrinterHelper.SetBold("0");
        PrinterHelper.SetMag("1", "1");

        // The SetMag 1 1 here repeats the reset just above. Bold 3 covers the name and phone at y
        // 120, where getPhoneX places the phone after the name's estimated width.
        PrinterHelper.SetBold("3");
        PrinterHelper.SetMag("1", "1");

        PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", getNameX(manager.getName(), manager.getPhone()) + "", 120 + "", manager.getName());
        PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", getPhoneX(manager.getName(), manager.getPhone()) + "", 120 + "", manager.getPhone());
        PrinterHelper.SetBold("0");
        PrinterHelper.SetMag("1", "1");

        //画线
        PrinterHelper.Line(16 + "", 176 + "", 592 + "", 176 + "", "1");

        // The image at bitmapPath is scaled by BitmapUtil to 592 × 640 and drawn from y 176,
        // directly under the rule.
        PrinterHelper.Expanded("0", 176 + "", BitmapUtil.getBitmapFromPathBySize(bitmapPath, 592, 640), 1);

        PrinterHelper.SetBold("2");
        PrinterHelper.SetMag("2", "2");
        // The content text is drawn bold and double size at 80, 800, and both settings are reset
        // before the label is closed.
        PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", 80 + "", 800 + "", content);
        PrinterHelper.SetBold("0");
        PrinterHelper.SetMag("1", "1");
        // As in the A300 waybill, Form and Print come after all drawing calls on the 1040-dot
        // label opened by printAreaSize.
        PrinterHelper.Form();//打印
        PrinterHelper.Print();

    }

    /**
     * QA IP 打印机
     */
    public static void printQA_IP_wx(LoginManager manager, String bitmapPath, PrintPP_CPCL printPPCPCL, String videoPlayTime, String content) {
        // This card page is 1024 dots tall, against 1000 for the waybill page. The name and phone
        // x positions get an extra 40 dots over the A300 card; the XP and XBY cards do the same.
        printPPCPCL.pageSetup(592, 1024);

        printPPCPCL.drawText(getNetX(manager.getNetworkName()), 48, manager.getNetworkName(), 9, 0, 1, false, false);
        printPPCPCL.drawText(getNameX(manager.getName(), manager.getPhone()) + 40, 120, manager.getName(), 3, 0, 1, false, false);
        printPPCPCL.drawText(getPhoneX(manager.getName(), manager.getPhone()) + 40, 120, manager.getPhone(), 3, 0, 1, false, false);

        printPPCPCL.drawLine(2, 16, 176, 592, 176, true);
        //图片
        Bitmap bitmap = BitmapUtil.getBitmapFromPathBySize(bitmapPath, 592, 640);
        // The graphic is drawn at the bitmap's own size, so the 592 × 640 request decides its
        // area.
        printPPCPCL.drawGraphic(0, 176, bitmap.getWidth(), bitmap.getHeight(), bitmap);

        //底部文字
        printPPCPCL.drawText(80, 800, content, 3, 0, 1, false, false);

        // print(0, 1) sends the page only after the content text has been added.
        printPPCPCL.print(0, 1);
    }

    /**
     * XP 打印机
     *
     * @param
     */
    public static void printXP_wx(LoginManager manager, String bitmapPath, String videoPlayTime, String content, CpclPrinter esc) {
        //初始化打印区域
        esc.s(592, 1024, 0);

        //文字
        esc.a(getNetX(manager.getNetworkName()), 48, 0, 0, manager.getNetworkName(), 56, 0, 0);

        // The name and phone sit 40 dots right of the getNameX and getPhoneX values, the same
        // offset used on the QA IP card.
        esc.a(getNameX(manager.getName(), manager.getPhone()) + 40, 120, 0, 0, manager.getName(), 32, 0, 0);
        esc.a(getPhoneX(manager.getName(), manager.getPhone()) + 40, 120, 0, 0, manager.getPhone(), 32, 0, 0);

        esc.e(16, 176, 592, 176, 2, 0);//黑色实线

        //图片
        Bitmap bitmap = BitmapUtil.getBitmapFromPathBySize(bitmapPath, 592, 640);
        // The image is passed with its own width and height, at x 0, y 176.
        esc.a(0, 176, bitmap, bitmap.getWidth(), bitmap.getHeight());

        esc.a(80, 800, 0, 0, content, 32, 0, 0);
        // mw() comes last, after the content text.
        esc.mw();
    }

    /**
     * XBY 打印机
     *
     * @param manager
     * @param printer
     */

    public static void printXBY_wx(LoginManager manager, String bitmapPath, String videoPlayTime, String content, LabelPrinter printer) throws Exception {

        PageCanvas btp = printer.jz();
        // The canvas from printer.jz() takes 592, 1024 first, matching the other card pages.
        btp.M(592, 1024);

        btp.a(getNetX(manager.getNetworkName()), 48, "8", manager.getNetworkName(), Rotation.Rotation0, 1, 6, 0);

        // The name and phone get the same 40-dot offset as on the QA IP and XP cards.
        btp.a(getNameX(manager.getName(), manager.getPhone()) + 40, 120, "55", manager.getName(), Rotation.Rotation0, 1, 3, 0);
        btp.a(getPhoneX(manager.getName(), manager.getPhone()) + 40, 120, "55", manager.getPhone(), Rotation.Rotation0, 1, 3, 0);

        //黑色实线
        btp.b(8, 176, 600, 176, 2);

        //图片
        Bitmap bitmap = BitmapUtil.getBitmapFromPathBySize(bitmapPath, 592, 640);
        // The scaled image is placed at x 0, y 176, under the rule at y 176.
        btp.a(0, 176, bitmap);

        //底部文字
        btp.a(80, 800, "55", content, Rotation.Rotation0, 1, 3, 0);

        // printer.jy().L(1, 1) follows the last canvas call, just as in printBTP.
        printer.jy().L(1, 1);
    }


    /**
     * Centres the network name on a 608-dot width, assuming 65 dots per character. A 5-character
     * name takes 325, so x = (608 − 325) / 2 = 141. From 10 characters on, the estimate (650)
     * reaches the width and x is pinned to 0. A null name throws on length().
     */
    private static int getNetX(String networkName) {
        if (networkName.length() * 65 >= 608) {
            return 0;
        } else {
            return (608 - networkName.length() * 65) / 2;
        }
    }

    /**
     * Treats the name, one space and the phone as one run at 30 dots per character and returns
     * where that run starts when centred. A 3-character name and an 11-digit phone give 15 × 30 =
     * 450, so (608 − 450) / 2 = 79; integer division rounds toward zero. There is no floor at 0 as
     * in getNetX, so 20 or more combined characters give a negative result, for example 21 × 30 =
     * 630 gives −11.
     */
    private static int getNameX(String name, String phone) {
        return (608 - (name.length() + phone.length() + 1) * 30) / 2;
    }

    /**
     * Starts the phone at the name's x plus 30 dots per name character: 79 + 3 × 30 = 169 in the
     * example above. Callers that add 40 to the name add it here as well, so the two stay in step.
     */
    private static int getPhoneX(String name, String phone) {
        return getNameX(name, phone) + name.length() * 30;
    }
}
