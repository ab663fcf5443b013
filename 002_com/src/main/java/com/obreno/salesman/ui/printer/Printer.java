/*
 * Lays out one shipping waybill label for a FreightModel and sends it to a printer, with four
 * static methods that each drive a different printer API: printA300 uses the static PrinterHelper
 * calls, printQA_IP a PrintPP_CPCL object, printXP a CpclPrinter, and printXBY the PageCanvas of a
 * LabelPrinter. Every method follows the same path. It sets the page, draws the ruled grid, then
 * fills the header badge, sorting code, print time, receiver and sender blocks, fee cells, waybill
 * barcode, remarks and signing area, and issues the print call last, so each label is built and
 * printed within one call. The last three methods build their grid from the same chain of
 * int-truncated offsets, while printA300 multiplies an 8-dot gap unit. Text fields pass through
 * replaceNull and fixed-length cuts so that each one fits its cell.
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
import com.obreno.salesman.base.utils.BitmapUtil;
import com.obreno.salesman.base.utils.StringUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.basicdata.model.AppPaymentMannerVOListBean;

import cpcl.PrinterHelper;

import java.util.Date;

/**
 * Holds only static methods and no fields, so callers never create an instance; each method takes
 * the model and the Context used to load drawables, and three of them also take the printer object
 * to draw on.
 */
public class Printer {
    /**
     * Builds the label through PrinterHelper, with every coordinate a multiple of gap (8 dots),
     * e.g. 74*gap = 592 for the right border. The code treats SetBold and SetMag as persistent
     * settings: it sets one before a run of Text calls and resets it afterwards, so moving a call
     * changes the style of everything after it. A non-numeric COD amount makes Double.parseDouble
     * throw, and the exception leaves through the throws clause before Form and Print run.
     */
    public static void printA300(FreightModel freightModel, Context context) throws Exception {
        // Privacy mode is on only for the exact string "1"; null, empty or any other value keeps
        // the normal layout, and the flag shifts several rows and rules further down.
        boolean isPrivacy = false;
        if(!TextUtils.isEmpty(freightModel.getIsPrivacy())&&freightModel.getIsPrivacy().equals("1")){
            isPrivacy = true;
        }
        // gap is the layout unit in dots; imgX and imgY put the top-right badge at (360, 24).
        int gap = 8,imgX=360,imgY=24;
        // Page setup comes before any drawing; the 1040 passed here is larger than 1008, the
        // bottom edge of the outer box drawn below.
        PrinterHelper.printAreaSize("0", "200", "200", 1040 + "", "1");
        // The vertical waybill barcode gets coordinate arguments derived from gap: 6*gap+4 = 52,
        // 61*gap = 488 and 76*gap = 608.
        PrinterHelper.Barcode(PrinterHelper.VBARCODE,"128","1","30",(6*gap+4)+"",(61*gap)+"",(76*gap)+"",true,"6","0","5",freightModel.getWaybillNo()	);
        // At most one badge is drawn, in priority order: a receipt flag of "1" beats a positive
        // COD amount, which beats a settlement code accepted by isCCCash; if none applies, the
        // corner stays blank.
        if (!TextUtils.isEmpty(freightModel.getIsNeedReceipt())&&"1".equals(freightModel.getIsNeedReceipt())) {
            PrinterHelper.Expanded(imgX+"",imgY+"", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.qiandan1,208 , 64),1);
        }else if (!TextUtils.isEmpty(freightModel.getCodMoney())&&Double.parseDouble(freightModel.getCodMoney())>0){
            PrinterHelper.Expanded(imgX+"",imgY+"", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_cod,208 , 64),1);
        }else if(AppPaymentMannerVOListBean.isCCCash(freightModel.getSettlementCode())){
            PrinterHelper.Expanded(imgX+"",imgY+"", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_daofu,208 , 64),1);
        }
        // Bold is on only for the hotline text and off again right after, so the next Text calls
        // start unbolded.
        PrinterHelper.SetBold("1");
        PrinterHelper.Text(PrinterHelper.TEXT,"3","0",(44*gap+5)+"",(12*gap)+"","服务热线:400 000 0000");
        PrinterHelper.SetBold("0");
        // The outer frame runs from (8,16) to (592,1008); the rules below cut it into bands at y
        // 128, 208, 272, 440, 568, 640, 776 and 912: header, sorting code, center/time, receiver,
        // sender, fees, barcode, remarks and signing.
        PrinterHelper.Box((1*gap)+"",(2*gap)+"",(74*gap)+"",(126*gap)+"","3" );
        PrinterHelper.Line((1*gap)+"",(16*gap)+"",(74*gap)+"",(16*gap)+"","1" );
        PrinterHelper.Line((1*gap)+"",(26*gap)+"",(74*gap)+"",(26*gap)+"","1" );
        PrinterHelper.Line((1*gap)+"",(34*gap)+"",(74*gap)+"",(34*gap)+"","1" );
        // In privacy mode an extra rule at y = 38*gap = 304 closes the virtual-number row at the
        // top of the receiver band.
        if(isPrivacy) {
            PrinterHelper.Line((1*gap)+"",(38*gap)+"",(59*gap)+"",(38*gap)+"","1" );
        }
        // The receiver/sender divider sits at 55*gap = 440, or 464 in privacy mode, which gives
        // the receiver block its extra row.
        PrinterHelper.Line((1*gap)+"",(55*gap+(isPrivacy?3*gap:0))+"",(59*gap)+"",(55*gap+(isPrivacy?3*gap:0))+"","1" );
        PrinterHelper.Line((1*gap)+"",(71*gap)+"",(59*gap)+"",(71*gap)+"","1" );
        // This shorter rule starts at x = 80 and separates the fee captions (y 576) from their
        // values (y 612).
        PrinterHelper.Line((10*gap)+"",(76*gap)+"",(59*gap)+"",(76*gap)+"","1" );
        PrinterHelper.Line((1*gap)+"",(80*gap)+"",(74*gap)+"",(80*gap)+"","1" );
        PrinterHelper.Line((1*gap)+"",(97*gap)+"",(74*gap)+"",(97*gap)+"","1" );
        PrinterHelper.Line((1*gap)+"",(114*gap)+"",(74*gap)+"",(114*gap)+"","1" );
        // The left column divider runs from 272 (304 in privacy mode) down to 640, so in privacy
        // mode it skips the virtual-number row.
        PrinterHelper.Line((10*gap)+"",(34*gap+(isPrivacy?4*gap:0))+"",(10*gap)+"",(80*gap)+"","1" );
        // Vertical rules: x = 304 splits the center name from the print time, x = 216 and 352
        // split the three fee cells, and x = 472 closes the receiver, sender and fee area on the
        // right.
        PrinterHelper.Line((38*gap)+"",(26*gap)+"",(38*gap)+"",(34*gap)+"","1" );
        PrinterHelper.Line((27*gap)+"",(71*gap)+"",(27*gap)+"",(80*gap)+"","1" );
        PrinterHelper.Line((44*gap)+"",(71*gap)+"",(44*gap)+"",(80*gap)+"","1" );
        PrinterHelper.Line((59*gap)+"",(34*gap)+"",(59*gap)+"",(80*gap)+"","1" );

        PrinterHelper.SetBold("3");
        String scode="";
        // Commas become spaces so the split near the end can find the code's segments; a null or
        // empty code leaves scode as the empty literal, which that later check relies on.
        if (TextUtils.isEmpty(freightModel.getTerminalDispatchCode())){
            scode="";
        }else {
            scode = freightModel.getTerminalDispatchCode().replace(",", " ");
        }
        // Magnification is doubled only for the sorting code and set back to 1 right after, so
        // later text prints at normal size.
        PrinterHelper.SetMag("2", "2");
        PrinterHelper.Text(PrinterHelper.TEXT,"7","0",(7*gap)+"",(18*gap)+"",scode);
        PrinterHelper.SetMag("1","1");
        // A business flag of "1" draws an icon at (448,136); any other value, null included, draws
        // a divider at x = 504 with two stacked text lines at y 144 and 168 instead.
        if (freightModel.getIsBusiness()!=null&&freightModel.getIsBusiness().equals("1")) {
            PrinterHelper.Expanded((56 * gap) + "", (17 * gap) + "", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_print_business, 104, 60), 1);
        }else {
            PrinterHelper.Line((63*gap)+"",(16*gap)+"",(63*gap)+"",(26*gap)+"","1" );
            PrinterHelper.SetBold("2");
            PrinterHelper.Text(PrinterHelper.TEXT, "7", "0", (65 * gap) + "", (18 * gap) + "", "标准");
            PrinterHelper.Text(PrinterHelper.TEXT, "7", "0", (65 * gap) + "", (21 * gap) + "", "快递");
        }
        PrinterHelper.SetBold("0");
        // The date and the time come from two separate new Date() calls. The time line appends the
        // piece count as current/total, e.g. "14:05:09 2/3", only for non-forward models; forward
        // labels end with a bare space.
        PrinterHelper.Text(PrinterHelper.TEXT,"7","0",(40*gap)+"",(27*gap)+"","打印时间:"+ DateFormat.format("yyyy/MM/dd", new Date()));
        PrinterHelper.Text(PrinterHelper.TEXT,"7","0",(53*gap)+"",(30*gap)+"",DateFormat.format("HH:mm:ss", new Date()).toString()+" "+(freightModel.isForward()?"":(freightModel.current+"/"+freightModel.total)));


        PrinterHelper.Expanded((3*gap+2)+"", (27*gap+2)+"", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_collection,40,40), 1);

        // Forward labels show the first code name, others the center name; a null or empty name
        // skips both the text and the bold changes around it.
        String centerName = freightModel.isForward() ? freightModel.getFirstCodeName() : freightModel.getCenterName();
        if (!TextUtils.isEmpty(centerName)) {
            PrinterHelper.SetBold("3");
            PrinterHelper.Text(PrinterHelper.TEXT, "4", "0", (16 * gap) + "", (28 * gap - 1) + "", centerName);
            PrinterHelper.SetBold("1");
        }
        // The virtual number prints whenever one exists, whatever isPrivacy says; only the rules
        // and offsets depend on the flag.
        if(!TextUtils.isEmpty(freightModel.getVirtualNo())){
            PrinterHelper.Text(PrinterHelper.TEXT,"8","0",(2*gap)+"",(35*gap)+"","隐私保护 联系收件人:"+freightModel.getVirtualNo());
        }
        // The receiver icon keeps a fixed y of 328, while the text beside it moves down by 32 in
        // privacy mode.
        PrinterHelper.Expanded((3*gap)+"", (41*gap)+"", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_receiver,48,48), 1);

        PrinterHelper.SetBold("2");
        // replaceNull turns a null phone into "", so the concatenation below never prints the word
        // null for this field.
        String newReceiverMobilePhone = replaceNull(freightModel.getReceiverMobilePhone());
        String receiverName = freightModel.getReceiverName();
        // Names longer than 7 characters are cut to 7 plus "...", so a 10-character name prints as
        // 7 characters and the ellipsis. The cut happens before replaceNull, which then strips
        // line feeds from the shortened value.
        if(!TextUtils.isEmpty(receiverName)&&receiverName.length()>7){
            receiverName = receiverName.substring(0,7)+"...";
        }
        receiverName = replaceNull(receiverName);
        // The name line sits at 36*gap = 288, or 320 in privacy mode.
        PrinterHelper.Text(PrinterHelper.TEXT,"8","0",(12*gap)+"",(36*gap+(isPrivacy?4*gap:0))+"",receiverName+" "+newReceiverMobilePhone);

        // The address joins province, city, area, township, street and detail. The city is left
        // out when it occurs in the literal of four names, and an empty city is left out too,
        // because every string contains the empty string.
        String receiverAdreess = freightModel.getReceiverProvinceName()+(
                "北京天津上海重庆".contains(freightModel.getReceiverCityName())?"":freightModel.getReceiverCityName())
                +freightModel.getReceiverAreaName()+freightModel.getReceiverTownship()+freightModel.getReceiverStreet()
                +replaceNull(freightModel.getReceiverDetailedAddress());
        // Addresses over 60 characters keep their first 59 and gain "...", e.g. 75 characters
        // become 62; AutLine then wraps the text within 45*gap = 360 dots from x = 96.
        if(receiverAdreess.length()>60){
            receiverAdreess =  receiverAdreess.substring(0,59)+"...";
        }
        PrinterHelper.AutLine(12*gap+"",(40*gap+(isPrivacy?4*gap:0))+"",45*gap,8,true,false,receiverAdreess);

        // Bold is cleared and then set to 2, so only the sender marker is drawn at level 2 before
        // it drops back to 0.
        PrinterHelper.SetBold("0");
        PrinterHelper.SetBold("2");
        PrinterHelper.Text(PrinterHelper.TEXT,"4","0",(gap*4)+"",(61*gap)+"","寄");
        PrinterHelper.SetBold("0");
        String newSenderMobilePhone = replaceNull(freightModel.getSenderMobilePhone());
        String senderName = freightModel.getSenderName();
        if(!TextUtils.isEmpty(senderName)&&senderName.length()>7){
            senderName = senderName.substring(0,7)+"...";
        }
        senderName = replaceNull(senderName);
        // The sender line starts at 57*gap = 456, or 480 in privacy mode, matching the divider
        // that moved to 464.
        PrinterHelper.Text(PrinterHelper.TEXT,"7","0",(12*gap)+"",(57*gap+(isPrivacy?3*gap:0))+"",senderName+" "+newSenderMobilePhone);

        // Township and street go through StringUtils.wrapNull here, unlike the receiver address in
        // this method.
        String senderAdreess = freightModel.getSenderProvinceName()+(
                "北京天津上海重庆".contains(freightModel.getSenderCityName())?"":freightModel.getSenderCityName())
                +freightModel.getSenderAreaName()+StringUtils.wrapNull(freightModel.getSenderTownship())+StringUtils.wrapNull(freightModel.getSenderStreet())
                +replaceNull(freightModel.getSenderDetailedAddress());
        // Sender addresses over 45 characters keep 43 and gain "...", so a 50-character address
        // prints as 46.
        if(senderAdreess.length()>45){
            senderAdreess =  senderAdreess.substring(0,43)+"...";
        }

        // The sender address starts at 61*gap = 488, or 512 in privacy mode.
        PrinterHelper.AutLine(12*gap+"",(61*gap+(isPrivacy?3*gap:0))+"",45*gap,8,false,false,senderAdreess);

        // The customer name sits at a fixed y of 544, with no privacy shift.
        if(!TextUtils.isEmpty(freightModel.getCustomerName())){
            PrinterHelper.Text(PrinterHelper.TEXT,"20","0",(12*gap)+"",(68*gap)+"",freightModel.getCustomerName());
        }
        // Insured shipments get an icon at (24, 588) in the left fee cell.
        if(freightModel.isInsured()){
            Bitmap bitmapBox = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_project, 40, 40);
            PrinterHelper.Expanded(3*gap+"", (73*gap+4)+"", bitmapBox,1);
        }
        // Captions sit at y 576; each value is centered in a 17*gap = 136-dot cell starting at x
        // 80, 216 or 352.
        PrinterHelper.Text(PrinterHelper.TEXT,"7","0",(12*gap)+"",(72*gap)+"","代收货款");
        PrinterHelper.AutCenter(PrinterHelper.TEXT,(10*gap)+"",(76*gap+4)+"",17*gap,8,"￥"+U.formatMoneyDefault(freightModel.getCodMoney()));
        // The freight-due amount is printed only when isCCCash accepts the settlement code;
        // otherwise the same caption stands over an empty cell.
        if(AppPaymentMannerVOListBean.isCCCash(freightModel.getSettlementCode())){
            PrinterHelper.Text(PrinterHelper.TEXT,"7","0",29*gap+"",72*gap+"","到付运费");
            PrinterHelper.AutCenter(PrinterHelper.TEXT,(27*gap)+"",(76*gap+4)+"",17*gap,8,"￥"+U.formatMoneyDefault(freightModel.getHandicraftFee()));
        }else {
            PrinterHelper.Text(PrinterHelper.TEXT,"7","0",29*gap+"",72*gap+"","到付运费");
        }
        PrinterHelper.Text(PrinterHelper.TEXT,"7","0",46*gap+"",72*gap+"","寄件重量");
        PrinterHelper.AutCenter(PrinterHelper.TEXT,(44*gap)+"",(76*gap+4)+"",17*gap,8, U.formatMoneyDefault(freightModel.getPackageCollectWeight())+"kg");
        // x1 ends at 7 for waybill numbers of 18 or more characters and at 9 for shorter ones, so
        // the barcode call receives 56 or 72 dots for that argument.
        int x1=5;
        if(freightModel.getWaybillNo().length()<18){
            x1=7;
        }
        x1 += 2;
        PrinterHelper.Barcode(PrinterHelper.BARCODE,PrinterHelper.code128,"2","1",(10*gap)+"",x1*gap+"",83*gap+"",true,"7","0","5",freightModel.getWaybillNo()	);
        // Non-forward labels repeat the piece count at (528, 750), next to the barcode.
        if(!freightModel.isForward()) {
            PrinterHelper.Text(PrinterHelper.TEXT, "7", "0", (66 * gap) + "", (94 * gap-2) + "", freightModel.current + "/" + freightModel.total);
        }
        // The remark, with its 3-character label in front, is cut into at most 3 lines of 21
        // characters, so at most 63 characters print and remark text past its 60th character is
        // dropped. A 50-character remark gives 53 characters, printed as 21, 21 and 11 at y 784,
        // 824 and 864.
        String remark = "备注："+(TextUtils.isEmpty(freightModel.getRemarks())?"":freightModel.getRemarks());
        int index = 0;
        for(int i = 0; index < remark.length() && i < 3; i++){
            int end = (index + 21) > remark.length() ? remark.length() : index + 21;
            PrinterHelper.Text(PrinterHelper.TEXT,"8","0",(4*gap)+"",(98*gap)+8*5*i+"",remark.substring(index, end));
            index = end;
        }
        // The inspected box spans (512,880) to (568,904), and its text is inset 4 dots from that
        // corner.
        PrinterHelper.Box((64*gap)+"",(110*gap)+"",(71*gap)+"",(113*gap)+"","3");
        PrinterHelper.SetBold("1");
        PrinterHelper.Text(PrinterHelper.TEXT,"20","0",(64*gap+4)+"",(110*gap+4)+"","已检视");
        PrinterHelper.SetBold("0");
        // The QR image uses a raw x of 23 dots rather than a gap multiple, at y = 920.
        PrinterHelper.Expanded((23)+"", (115*gap)+"", BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.app_wx_barcode,80,80), 1);

        PrinterHelper.Text(PrinterHelper.TEXT,"4","0",(13*gap+2)+"",(115*gap)+"","签收人/时间");
        PrinterHelper.Text(PrinterHelper.TEXT,"3","0",(13*gap+2)+"",(120*gap)+"","您的签收代表您已验收此包裹，并确认商品信息无误，");
        PrinterHelper.Text(PrinterHelper.TEXT,"3","0",(13*gap+2)+"",(123*gap)+"","包裹完好、没有划痕、破损等表面质量问题");
        // scode is the empty literal itself only when no dispatch code was given; a non-empty code
        // never becomes that object, because replace keeps the length, so this reference check
        // separates the two cases.
        if(scode!=""){//分拣码中段放大打印
            // split drops trailing empty strings. For "A1 B2 C3" the three-part branch prints "
            // B2", keeping the space because the substring starts at the first space. For "A1 B2"
            // the two-part branch also prints " B2". Any other count prints nothing extra.
            String[] codes = scode.split(" ");
            if(codes.length==3){
                PrinterHelper.SetMag("6","6");
                // Magnification 6 applies only to this enlarged segment at (80, 560) and is reset
                // to 1 right after.
                PrinterHelper.PrintBackground(10*gap, 70*gap,56,100,scode.substring(scode.indexOf(" "),scode.lastIndexOf(" ")));
                PrinterHelper.SetMag("1","1");
            }
            else if(codes.length==2){
                PrinterHelper.SetMag("6", "6");
                PrinterHelper.PrintBackground(10*gap, 70*gap,56,100,scode.substring(scode.indexOf(" "),scode.length()));
                PrinterHelper.SetMag("1", "1");
            }
        }
        // The job ends with Form followed by Print, after all drawing calls.
        PrinterHelper.Form();
        PrinterHelper.Print();
    }

    /**
     * Draws the same label on a PrintPP_CPCL object in absolute dots. Unlike printA300, it picks
     * the receipt badge when a receipt number is present, breaks addresses into fixed 15-character
     * lines instead of wrapping them, and ends with cpcl.print(0,1). It declares no checked
     * exceptions, but a non-numeric COD amount still throws from Double.parseDouble.
     */
    public static void printQA_IP(FreightModel freightModel, PrintPP_CPCL cpcl, Context context) {
        boolean isPrivacy = false;
        if(!TextUtils.isEmpty(freightModel.getIsPrivacy())&&freightModel.getIsPrivacy().equals("1")){
            isPrivacy = true;
        }
        // Each offset is cast to int before it is added, so fractions are dropped step by step:
        // left 7, headerBottom 112, codeRowBottom 187, receiverTop 247, senderTop 404, feeTop 524,
        // feeValueTop 561, barcodeTop 598, remarkTop 733, signTop 868 and bottom 980, which is
        // within the 1024 passed to pageSetup.
        int left = (int) 7.5;
        int headerBottom = left + (int) 105.0;
        int labelColumn = (int) 75.0;
        int codeRowBottom = headerBottom + labelColumn;
        int iconHeight = (int) 60.0;
        int receiverTop = codeRowBottom + iconHeight;
        int senderTop = receiverTop + (int) 157.5;
        int feeTop = senderTop + (int) 120.0;
        int rowHeight = (int) 37.5;
        int feeValueTop = feeTop + rowHeight;
        int barcodeTop = feeValueTop + rowHeight;
        int blockHeight = (int) 135.0;
        int remarkTop = barcodeTop + blockHeight;
        int signTop = remarkTop + blockHeight;
        int bottom = signTop + (int) 112.5;
        // Columns: timeColumn 285 and typeColumn 472. freightColumn 202 and weightColumn 329 are
        // 75 plus one and two widths of 127, infoRight is 456 and rightEdge is 570.
        int timeColumn = (int) 285.0;
        int typeColumn = (int) 472.5;
        int columnWidth = (int) 127.5;
        int freightColumn = labelColumn + columnWidth;
        int weightColumn = freightColumn + columnWidth;
        int rightEdge = (int) 570.0;
        int infoRight = weightColumn + columnWidth;
        // privacyShift (30) moves the receiver/sender divider and the sender name, and
        // privacyShiftSmall (22) moves the receiver icon, sender marker and sender address;
        // receiver text moves by rowHeight (37) instead.
        int privacyShiftSmall = (int) 22.5;
        int privacyShift = (int) 30.0;
        // The page is set before any drawing; every horizontal rule ends at x = 582 and the lowest
        // sits at y = 980, inside the 592 and 1024 given here.
        cpcl.pageSetup(592,1024);
        // Full-width rules mark band edges; the receiver/sender divider, fee top and fee-value
        // rules stop at infoRight = 456, leaving the right column for the rotated waybill number.
        cpcl.drawLine(3,left,left,582,left,true);
        cpcl.drawLine(3,left,headerBottom,582,headerBottom,true);
        cpcl.drawLine(3,left,codeRowBottom,582,codeRowBottom,true);
        cpcl.drawLine(3,left,receiverTop,582,receiverTop,true);
        // The privacy rule sits at 247 + 37 = 284 and spans x 7 to 456.
        if(isPrivacy) {
            int privacyLineY = receiverTop + rowHeight;
            cpcl.drawLine(3,left,privacyLineY,infoRight,privacyLineY,true);
        }
        cpcl.drawLine(3,left,senderTop+(isPrivacy?privacyShift:0),infoRight,senderTop+(isPrivacy?privacyShift:0),true);
        cpcl.drawLine(3,left,feeTop,infoRight,feeTop,true);
        // The fee-value rule starts at labelColumn-5 = 70, so the insured icon cell left of it
        // stays one undivided block.
        cpcl.drawLine(3,labelColumn-5,feeValueTop,infoRight,feeValueTop,true);
        cpcl.drawLine(3,left,barcodeTop,582,barcodeTop,true);
        cpcl.drawLine(3,left,remarkTop,582,remarkTop,true);
        cpcl.drawLine(3,left,signTop,582,signTop,true);
        cpcl.drawLine(3,left,bottom,582,bottom,true);

        cpcl.drawLine(2,left,left,left,bottom,true);
        // labelLineX is (int)67.5 = 67; in privacy mode this divider starts at 284 instead of 247,
        // skipping the virtual-number row.
        int labelLineX = (int) (labelColumn - 7.5);
        cpcl.drawLine(2,labelLineX,receiverTop+(isPrivacy?rowHeight:0),labelLineX,barcodeTop,false);
        cpcl.drawLine(2,timeColumn,codeRowBottom,timeColumn,receiverTop,false);
        cpcl.drawLine(2,freightColumn,feeTop,freightColumn,barcodeTop,false);
        cpcl.drawLine(2,weightColumn,feeTop,weightColumn,barcodeTop,false);
        cpcl.drawLine(2,rightEdge,left,rightEdge,bottom,true);
        cpcl.drawLine(2,infoRight,receiverTop,infoRight,barcodeTop,true);
        // The right-column barcode sits at (500, (int)575.5 = 575), and the waybill number text at
        // (494, 317).
        cpcl.drawBarCode(rightEdge-70,(int) (barcodeTop-22.5),freightModel.getWaybillNo(),1,3,2,55);
        cpcl.drawText(infoRight+38,receiverTop+70,freightModel.getWaybillNo(),2,3,0,false,false);

        // The badge priority matches printA300, but the first test is a non-empty receipt number
        // rather than the receipt flag; each icon is scaled to 210x60 and drawn at (352, 15).
        if (!TextUtils.isEmpty(freightModel.getReceiptNo())) {
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.qiandan1,(int) 210.0,iconHeight);
            cpcl.drawGraphic(592-240,15,bitmapPic.getWidth(),bitmapPic.getHeight(),bitmapPic);
        }
        else if(!TextUtils.isEmpty(freightModel.getCodMoney())&&Double.parseDouble(freightModel.getCodMoney())>0){
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_cod,(int) 210.0,iconHeight);
            cpcl.drawGraphic(592-240,15,bitmapPic.getWidth(),bitmapPic.getHeight(),bitmapPic);
        }else if(AppPaymentMannerVOListBean.isCCCash(freightModel.getSettlementCode())){
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_daofu,(int) 210.0,iconHeight);
            cpcl.drawGraphic(592-240,15,bitmapPic.getWidth(),bitmapPic.getHeight(),bitmapPic);
        }
        // The hotline text sits at (352, 82), just above the header rule.
        cpcl.drawText(592-240,headerBottom-30,"服务热线:400 000 0000",8,0,0,false,false);

        String scode="";
        if (TextUtils.isEmpty(freightModel.getTerminalDispatchCode())){
            scode="";
        }else {
            scode = freightModel.getTerminalDispatchCode().replace(",", " ");
        }
        // The sorting code is drawn at (32, 127), just below the header rule.
        cpcl.drawText(left+25,headerBottom+15,scode,4,0,0,false,false);
        // x1 only offsets the bottom barcode and its text; it stays 40 unless the waybill number
        // is long.
        int x1=40;
        // The business icon is scaled to 97x56 ((int)97.5 and (int)52.5+4) and placed at (457,
        // 119); other values draw the divider at x = 472 and two text lines.
        if (freightModel.getIsBusiness()!=null&&freightModel.getIsBusiness().equals("1")) {
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_print_business,(int) 97.5,(int) 52.5+4);
            cpcl.drawGraphic(592-135,headerBottom+7,bitmapPic.getWidth(),bitmapPic.getHeight(),bitmapPic);
        }else {
            cpcl.drawLine(2,typeColumn,headerBottom,typeColumn,codeRowBottom,false);
            cpcl.drawText(typeColumn+25,headerBottom+10,"标准",2,0,0,false,false);
            cpcl.drawText(typeColumn+25,headerBottom+40,"快递",2,0,0,false,false);
        }

        // The caption starts 15 dots right of timeColumn; date and time start at x = 405, and the
        // time line carries the same current/total suffix as printA300.
        cpcl.drawText(timeColumn+15,codeRowBottom+5,"打印时间:",2,0,0,false,false);
        cpcl.drawText(timeColumn+120,codeRowBottom+5,DateFormat.format("yyyy/MM/dd", new Date()).toString(),2,0,0,false,false);
        cpcl.drawText(timeColumn+120,codeRowBottom+30,DateFormat.format("HH:mm:ss", new Date()).toString()+" "+(freightModel.isForward()?"":(freightModel.current+"/"+freightModel.total)),2,0,0,false,false);

        Bitmap bitmapBox1 = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_collection,rowHeight,rowHeight);
        cpcl.drawGraphic(left+18,codeRowBottom+11,bitmapBox1.getWidth(),bitmapBox1.getHeight(),bitmapBox1);

        // The center name starts at (int)119.5 = 119, right of the collection icon at x 25.
        String centerName = freightModel.isForward() ? freightModel.getFirstCodeName() : freightModel.getCenterName();
        if (!TextUtils.isEmpty(centerName)) {
            cpcl.drawText((int) (left+112.5),codeRowBottom+15,centerName,3,0,1,false,false);
        }
        // The virtual number is printed at (17, 257) whenever present, independent of isPrivacy.
        if(!TextUtils.isEmpty(freightModel.getVirtualNo())){
            cpcl.drawText(left+10,receiverTop+10,"隐私保护 联系收件人:"+freightModel.getVirtualNo(),2,0,0,false,false);
        }

        //收件人姓名电话
        int iconSize = (int) 45.0;
        Bitmap bitmapReceiver = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_receiver,iconSize,iconSize);
        // The receiver icon sits at y 307, or 329 in privacy mode.
        cpcl.drawGraphic(left+11,(isPrivacy?privacyShiftSmall:0)+(receiverTop+60),bitmapReceiver.getWidth(),bitmapReceiver.getHeight(),bitmapReceiver);

        String newReceiverMobilePhone = replaceNull(freightModel.getReceiverMobilePhone());
        String receiverName = freightModel.getReceiverName();
        // The same 7-character cut with "..." as in printA300.
        if(!TextUtils.isEmpty(receiverName)&&receiverName.length()>7){
            receiverName = receiverName.substring(0,7)+"...";
        }
        receiverName = replaceNull(receiverName);
        int textX = labelColumn+10;
        // The name line sits at y 257, or 294 in privacy mode.
        cpcl.drawText(textX,receiverTop+10+(isPrivacy?rowHeight:0),receiverName+" "+newReceiverMobilePhone,2,0,0,false,false);

        //收件人地址
        String receiverAdreess = freightModel.getReceiverProvinceName()+(
                "北京天津上海重庆".contains(freightModel.getReceiverCityName())?"":freightModel.getReceiverCityName())
                +freightModel.getReceiverAreaName()+StringUtils.wrapNull(freightModel.getReceiverTownship())+StringUtils.wrapNull(freightModel.getReceiverStreet())
                +replaceNull(freightModel.getReceiverDetailedAddress());
        // The address is cut into 15-character lines at 45, 80 and 115 below receiverTop (plus 37
        // in privacy mode), with at most three lines. A 40-character address prints as 15, 15 and
        // 10, while a 50-character one shows only its first 45, with no ellipsis.
        if(receiverAdreess.length()>45){
            cpcl.drawText(textX,receiverTop+45+(isPrivacy?rowHeight:0),receiverAdreess.substring(0,15),2,0,0,false,false);
            cpcl.drawText(textX,receiverTop+80+(isPrivacy?rowHeight:0),receiverAdreess.substring(15,30),2,0,0,false,false);
            cpcl.drawText(textX,receiverTop+115+(isPrivacy?rowHeight:0),receiverAdreess.substring(30,45),2,0,0,false,false);
        }else if(receiverAdreess.length()>30){
            cpcl.drawText(textX,receiverTop+45+(isPrivacy?rowHeight:0),receiverAdreess.substring(0,15),2,0,0,false,false);
            cpcl.drawText(textX,receiverTop+80+(isPrivacy?rowHeight:0),receiverAdreess.substring(15,30),2,0,0,false,false);
            cpcl.drawText(textX,receiverTop+115+(isPrivacy?rowHeight:0),receiverAdreess.substring(30),2,0,0,false,false);
        }else if(receiverAdreess.length()>15){
            cpcl.drawText(textX,receiverTop+45+(isPrivacy?rowHeight:0),receiverAdreess.substring(0,15),2,0,0,false,false);
            cpcl.drawText(textX,receiverTop+80+(isPrivacy?rowHeight:0),receiverAdreess.substring(15),2,0,0,false,false);
        }else {
            cpcl.drawText(textX,receiverTop+45+(isPrivacy?rowHeight:0),receiverAdreess,2,0,0,false,false);
        }


        // The sender marker sits at y 442, or 464 in privacy mode.
        cpcl.drawText(left+13,(isPrivacy?privacyShiftSmall:0)+(senderTop+38),"寄",3,0,1,false,false);
        String newSenderMobilePhone = replaceNull(freightModel.getSenderMobilePhone());
        String senderName = freightModel.getSenderName();
        if(!TextUtils.isEmpty(senderName)&&senderName.length()>7){
            senderName = senderName.substring(0,7)+"...";
        }
        senderName = replaceNull(senderName);
        // The sender name line sits at y 409, or 439 in privacy mode.
        cpcl.drawText(textX,senderTop+5+(isPrivacy?privacyShift:0),senderName+" "+newSenderMobilePhone,2,0,0,false,false);

        if(!TextUtils.isEmpty(freightModel.getCustomerName())){
            // The customer name is fixed at y 499 and does not move with privacy.
            cpcl.drawText(textX,senderTop+95,freightModel.getCustomerName(),1,0,0,false,false);
        }

        //寄件人地址
        String senderAdreess = freightModel.getSenderProvinceName()+(
                "北京天津上海重庆".contains(freightModel.getSenderCityName())?"":freightModel.getSenderCityName())
                +freightModel.getSenderAreaName()+StringUtils.wrapNull(freightModel.getSenderTownship())
                +StringUtils.wrapNull(freightModel.getSenderStreet())
                +replaceNull(freightModel.getSenderDetailedAddress());
        // Sender addresses over 45 characters keep 44 and gain "...", giving 47, so the three-line
        // branch then prints 15, 15 and 17 characters; an address of exactly 45 stays whole, with
        // a 15-character third line.
        if(senderAdreess.length()>45){
            senderAdreess =  senderAdreess.substring(0,44)+"...";
        }
        if(senderAdreess.length()>30){
            cpcl.drawText(textX,senderTop+40+(isPrivacy?privacyShiftSmall:0),senderAdreess.substring(0,15),8,0,0,false,false);
            cpcl.drawText(textX,senderTop+65+(isPrivacy?privacyShiftSmall:0),senderAdreess.substring(15,30),8,0,0,false,false);
            cpcl.drawText(textX,senderTop+90+(isPrivacy?privacyShiftSmall:0),senderAdreess.substring(30),8,0,0,false,false);
        }else if(senderAdreess.length()>15){
            cpcl.drawText(textX,senderTop+40+(isPrivacy?privacyShiftSmall:0),senderAdreess.substring(0,15),8,0,0,false,false);
            cpcl.drawText(textX,senderTop+65+(isPrivacy?privacyShiftSmall:0),senderAdreess.substring(15),8,0,0,false,false);
        }else {
            cpcl.drawText(textX,senderTop+40+(isPrivacy?privacyShiftSmall:0),senderAdreess,8,0,0,false,false);
        }

        if(freightModel.isInsured()){
            //保价
            Bitmap bitmapBox = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_project, iconSize,iconSize);
            // The insured icon sits at (17, 539), in the undivided cell left of the fee columns.
            cpcl.drawGraphic(left+10,feeTop+15,bitmapBox.getWidth(),bitmapBox.getHeight(),bitmapBox);
        }
        // Captions sit at y 534 and values at 569, one rowHeight lower.
        cpcl.drawText(labelColumn+20,feeTop+10,"代收货款",2,0,0,false,false);

        int freightTextX = freightColumn+25;
        cpcl.drawText(freightTextX,feeTop+10,"到付运费",2,0,0,false,false);
        cpcl.drawText(weightColumn+20,feeTop+10,"寄件重量",2,0,0,false,false);

        //货款，与运费的数字
        cpcl.drawText(labelColumn+25,feeValueTop+8,"￥"+U.formatMoneyDefault(freightModel.getCodMoney()),2,0,0,false,false);

        // The freight-due amount is printed only for isCCCash codes; the caption above is drawn in
        // every case.
        if(AppPaymentMannerVOListBean.isCCCash(freightModel.getSettlementCode())){
            cpcl.drawText(freightTextX,feeValueTop+8,"￥"+U.formatMoneyDefault(freightModel.getHandicraftFee()),2,0,0,false,false);
        }
        cpcl.drawText(weightColumn+30,feeValueTop+8,U.formatMoneyDefault(freightModel.getPackageCollectWeight())+"kg",2,0,0,false,false);

        //主运单条码
        if(freightModel.getWaybillNo().length()>=18){
            x1=10;
        }
        int barcodeX = left+30;
        cpcl.drawBarCode(barcodeX+x1,barcodeTop+15,freightModel.getWaybillNo(),1,0,3,70);
        // Five spaces separate the waybill number from current/total, which non-forward labels
        // append.
        cpcl.drawText(left+135+x1,barcodeTop+95,freightModel.getWaybillNo()+"     "+(freightModel.isForward()?"":(freightModel.current+"/"+freightModel.total)),3,0,0,false,false);

        // Remarks use 22-character lines, at most 4 of them, at y 743 + 40*i; 88 characters print
        // in all, 85 of them from the remark itself.
        String remark = "备注："+(TextUtils.isEmpty(freightModel.getRemarks())?"":freightModel.getRemarks());
        int index = 0;
        for(int i = 0; index < remark.length() && i < 4; i++){
            int end = (index + 22) > remark.length() ? remark.length() : index + 22;
            cpcl.drawText(left+15,remarkTop+10+40*i,remark.substring(index, end),2,0,0,false,false);
            index = end;
        }
        // The inspected box spans (501, 838) to (int)563.5 = 563 and 864, and its text starts at
        // (508, 844).
        cpcl.drawBox(1,(int) (infoRight+45.0),signTop-30,(int) (infoRight+100+7.5),signTop-4);
        cpcl.drawText((int) (infoRight+52.5),signTop-24,"已检视",1,0,0,false,false);

        //左下角二维码
        int codeSize = (int) 90.0;
        // The 90-dot QR image is placed at (22, 878), left of the signing text at x 113.
        Bitmap bitmapBox = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.app_wx_barcode,codeSize,codeSize);
        cpcl.drawGraphic(left+15,signTop+10,bitmapBox.getWidth(),bitmapBox.getHeight(),bitmapBox);

        int signTextX = labelColumn+38;
        cpcl.drawText(signTextX,signTop+10,"签收人/时间",2,0,0,false,false);
        cpcl.drawText(signTextX,signTop+45,"您的签收代表您已验收此包裹，并确认商品信息无误，包裹",1,0,0,false,false);
        cpcl.drawText(signTextX,signTop+70,"完好、没有划痕、破损等表面质量问题",1,0,0,false,false);

        // The same reference check and middle-segment choice as in printA300; the enlarged segment
        // is drawn at (37, 519), inside the sender band.
        if(scode!=""){//分拣码中段放大打印
            String[] codes = scode.split(" ");
            if(codes.length==3){
                cpcl.drawText(barcodeX,senderTop+115,scode.substring(scode.indexOf(" "),scode.lastIndexOf(" ")),10,0,1,false,false,true);
            }
            else if(codes.length==2)
                cpcl.drawText(barcodeX,senderTop+115,scode.substring(scode.indexOf(" "),scode.length()),10,0,1,false,false,true);
        }
        // The print call ends the job after every drawing call.
        cpcl.print(0,1);
    }

    /**
     * Draws the same layout as printQA_IP through a CpclPrinter. isPrivacy is never read here and
     * the virtual number is not printed, so every position uses the unshifted offsets. An over-45
     * receiver address ends with "..." on its third line, and the job ends with cpcl.print().
     */
    public static void printXP(FreightModel freightModel, Context context, CpclPrinter cpcl) {
        // The offsets evaluate to the same values as in printQA_IP, e.g. receiverTop 247,
        // barcodeTop 598, signTop 868 and bottom 980.
        int left = (int) 7.5;
        int headerBottom = (int) 105.0 + left;
        int labelColumn = (int) 75.0;
        int codeRowBottom = headerBottom + labelColumn;
        int iconHeight = (int) 60.0;
        int receiverTop = codeRowBottom + iconHeight;
        int senderTop = receiverTop + (int) 157.5;
        int feeTop = senderTop + (int) 120.0;
        int rowHeight = (int) 37.5;
        int feeValueTop = feeTop + rowHeight;
        int barcodeTop = feeValueTop + rowHeight;
        int blockHeight = (int) 135.0;
        int remarkTop = barcodeTop + blockHeight;
        int signTop = remarkTop + blockHeight;
        int bottom = signTop + (int) 112.5;
        int columnWidth = (int) 127.5;
        int freightColumn = labelColumn + columnWidth;
        int weightColumn = freightColumn + columnWidth;
        // The page is set up before any drawLine call, even though the remaining column offsets
        // are computed after it.
        cpcl.setupPage(592,1024,0);
        int typeColumn = (int) 472.5;
        int timeColumn = (int) 285.0;
        int infoRight = weightColumn + columnWidth;
        int rightEdge = (int) 570.0;
        // Each drawLine call takes its start and end points first, followed by the two style
        // arguments.
        cpcl.drawLine(left,left,582,left,3,0);
        cpcl.drawLine(left,headerBottom,582,headerBottom,3,0);
        cpcl.drawLine(left,codeRowBottom,582,codeRowBottom,3,0);
        cpcl.drawLine(left,receiverTop,582,receiverTop,3,0);
        cpcl.drawLine(left,senderTop,infoRight,senderTop,3,0);
        cpcl.drawLine(left,feeTop,infoRight,feeTop,3,0);
        cpcl.drawLine(labelColumn-5,feeValueTop,infoRight,feeValueTop,3,0);
        cpcl.drawLine(left,barcodeTop,582,barcodeTop,3,0);
        cpcl.drawLine(left,remarkTop,582,remarkTop,3,0);
        cpcl.drawLine(left,signTop,582,signTop,3,0);
        cpcl.drawLine(left,bottom,582,bottom,3,0);

        cpcl.drawLine(left,left,left,bottom,2,0);
        int labelLineX = (int) (labelColumn - 7.5);
        cpcl.drawLine(labelLineX,receiverTop,labelLineX,barcodeTop,2,0);
        cpcl.drawLine(timeColumn,codeRowBottom,timeColumn,receiverTop,2,0);
        cpcl.drawLine(freightColumn,feeTop,freightColumn,barcodeTop,2,0);
        cpcl.drawLine(weightColumn,feeTop,weightColumn,barcodeTop,2,0);
        cpcl.drawLine(rightEdge,left,rightEdge,bottom,2,0);
        cpcl.drawLine(infoRight,receiverTop,infoRight,barcodeTop,2,0);

        int iconSize = (int) 45.0;
        // The right-column barcode sits at (500, 575) and the waybill text at (494, 317), as in
        // printQA_IP.
        cpcl.drawBarcode(rightEdge-70,(int) (barcodeTop-22.5),iconSize,1,freightModel.getWaybillNo(),0,90);
        cpcl.drawText(infoRight+38,receiverTop+70,0,0,freightModel.getWaybillNo(),16,0,90);

        // The badge choice follows the receipt-number, COD, isCCCash order of printQA_IP; each
        // bitmap is passed with its own width and height.
        if (!TextUtils.isEmpty(freightModel.getReceiptNo())) {
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.qiandan1,(int) 210.0,iconHeight);
            cpcl.drawBitmap(592-240,15,bitmapPic,bitmapPic.getWidth(),bitmapPic.getHeight());
        }
        else if(!TextUtils.isEmpty(freightModel.getCodMoney())&&Double.parseDouble(freightModel.getCodMoney())>0){
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_cod,(int) 210.0,iconHeight);
            cpcl.drawBitmap(592-240,15,bitmapPic,bitmapPic.getWidth(),bitmapPic.getHeight());
        }else if(AppPaymentMannerVOListBean.isCCCash(freightModel.getSettlementCode())){
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_daofu,(int) 210.0,iconHeight);
            cpcl.drawBitmap(592-240,15,bitmapPic,bitmapPic.getWidth(),bitmapPic.getHeight());
        }
        cpcl.drawText(592-240,headerBottom-30,0,0,"服务热线:400 000 0000",16,0,0);

        String scode="";
        if (TextUtils.isEmpty(freightModel.getTerminalDispatchCode())){
            scode="";
        }else {
            scode = freightModel.getTerminalDispatchCode().replace(",", " ");
        }
        cpcl.drawText(left+25,headerBottom+15,0,0,scode,40,0,0);
        // x1 stays 40 unless the waybill number has 18 or more characters.
        int x1=40;
        if (freightModel.getIsBusiness()!=null&&freightModel.getIsBusiness().equals("1")) {
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_print_business,(int) 97.5,(int) 52.5+4);
            cpcl.drawBitmap(592-135,headerBottom+7,bitmapPic,bitmapPic.getWidth(),bitmapPic.getHeight());
        }else {
            cpcl.drawLine(typeColumn,headerBottom,typeColumn,codeRowBottom,2,0);
            cpcl.drawText(typeColumn+25,headerBottom+10,0,0,"标准",32,0,0);
            cpcl.drawText(typeColumn+25,headerBottom+40,0,0,"快递",32,0,0);
        }

        //打印时间
        cpcl.drawText(timeColumn+15,codeRowBottom+5,0,0,"打印时间",28,0,0);
        cpcl.drawText(timeColumn+120,codeRowBottom+5,0,0,DateFormat.format("yyyy/MM/dd", new Date()).toString(),28,0,0);
        cpcl.drawText(timeColumn+120,codeRowBottom+30,0,0,DateFormat.format("HH:mm:ss", new Date()).toString()+" "+(freightModel.isForward()?"":(freightModel.current+"/"+freightModel.total)),28,0,0);

        Bitmap bitmapBox1 = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_collection,rowHeight,rowHeight);
        cpcl.drawBitmap(left+18,codeRowBottom+11,bitmapBox1,bitmapBox1.getWidth(),bitmapBox1.getHeight());

        String centerName = freightModel.isForward() ? freightModel.getFirstCodeName() : freightModel.getCenterName();
        if (!TextUtils.isEmpty(centerName)) {
            cpcl.drawText((int) (left+112.5),codeRowBottom+15,0,0,centerName,28,0,0);
        }
        //收件人姓名电话
        Bitmap bitmapReceiver = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_receiver,iconSize,iconSize);
        cpcl.drawBitmap(left+11,receiverTop+60,bitmapReceiver,bitmapReceiver.getWidth(),bitmapReceiver.getHeight());
        String newReceiverMobilePhone = replaceNull(freightModel.getReceiverMobilePhone());
        String receiverName = freightModel.getReceiverName();
        if(!TextUtils.isEmpty(receiverName)&&receiverName.length()>7){
            receiverName = receiverName.substring(0,7)+"...";
        }
        receiverName = replaceNull(receiverName);
        int textX = labelColumn+10;
        cpcl.drawText(textX,receiverTop+10,0,0,receiverName+" "+newReceiverMobilePhone,28,0,0);

        //收件人地址
        String receiverAdreess = freightModel.getReceiverProvinceName()+(
                "北京天津上海重庆".contains(freightModel.getReceiverCityName())?"":freightModel.getReceiverCityName())
                +freightModel.getReceiverAreaName()+StringUtils.wrapNull(freightModel.getReceiverTownship())+StringUtils.wrapNull(freightModel.getReceiverStreet())
                +replaceNull(freightModel.getReceiverDetailedAddress());
        // Over-45 addresses print 15, 15 and 14 characters plus "...", a 17-character third line;
        // a 60-character address therefore loses its last 16 characters.
        if(receiverAdreess.length()>45){
            cpcl.drawText(textX,receiverTop+45,0,0,receiverAdreess.substring(0,15),28,0,0);
            cpcl.drawText(textX,receiverTop+80,0,0,receiverAdreess.substring(15,30),28,0,0);
            cpcl.drawText(textX,receiverTop+115,0,0,receiverAdreess.substring(30,44)+"...",28,0,0);
        }else if(receiverAdreess.length()>30){
            cpcl.drawText(textX,receiverTop+45,0,0,receiverAdreess.substring(0,15),28,0,0);
            cpcl.drawText(textX,receiverTop+80,0,0,receiverAdreess.substring(15,30),28,0,0);
            cpcl.drawText(textX,receiverTop+115,0,0,receiverAdreess.substring(30),28,0,0);
        }else if(receiverAdreess.length()>15){
            cpcl.drawText(textX,receiverTop+45,0,0,receiverAdreess.substring(0,15),28,0,0);
            cpcl.drawText(textX,receiverTop+80,0,0,receiverAdreess.substring(15),28,0,0);
        }else {
            cpcl.drawText(textX,receiverTop+45,0,0,receiverAdreess,28,0,0);
        }

        //寄件人姓名电话
        cpcl.drawText(left+13,senderTop+38,0,0,"寄",28,0,0);
        String newSenderMobilePhone = replaceNull(freightModel.getSenderMobilePhone());
        String senderName = freightModel.getSenderName();
        if(!TextUtils.isEmpty(senderName)&&senderName.length()>7){
            senderName = senderName.substring(0,7)+"...";
        }
        senderName = replaceNull(senderName);
        cpcl.drawText(textX,senderTop+5,0,0,senderName+" "+newSenderMobilePhone,28,0,0);

        if(!TextUtils.isEmpty(freightModel.getCustomerName())){
            cpcl.drawText(textX,senderTop+95,0,0,freightModel.getCustomerName(),16,0,0);
        }

        //寄件人地址
        String senderAdreess = freightModel.getSenderProvinceName()+(
                "北京天津上海重庆".contains(freightModel.getSenderCityName())?"":freightModel.getSenderCityName())
                +freightModel.getSenderAreaName()+StringUtils.wrapNull(freightModel.getSenderTownship())+StringUtils.wrapNull(freightModel.getSenderStreet())
                +replaceNull(freightModel.getSenderDetailedAddress());
        // The same 44-plus-ellipsis cut as in printQA_IP, so any third line is at most 17
        // characters.
        if(senderAdreess.length()>45){
            senderAdreess =  senderAdreess.substring(0,44)+"...";
        }
        if(senderAdreess.length()>30){
            cpcl.drawText(textX,senderTop+40,0,0,senderAdreess.substring(0,15),28,0,0);
            cpcl.drawText(textX,senderTop+65,0,0,senderAdreess.substring(15,30),28,0,0);
            cpcl.drawText(textX,senderTop+90,0,0,senderAdreess.substring(30),28,0,0);
        }else if(senderAdreess.length()>15){
            cpcl.drawText(textX,senderTop+40,0,0,senderAdreess.substring(0,15),28,0,0);
            cpcl.drawText(textX,senderTop+65,0,0,senderAdreess.substring(15),28,0,0);
        }else {
            cpcl.drawText(textX,senderTop+40,0,0,senderAdreess,28,0,0);
        }

        if(freightModel.isInsured()){
            //保价
            Bitmap bitmapBox = BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_project, iconSize,iconSize);
            cpcl.drawBitmap(left+10,feeTop+15,bitmapBox,bitmapBox.getWidth(),bitmapBox.getHeight());
        }
        cpcl.drawText(labelColumn+20,feeTop+10,0,0,"代收货款",28,0,0);

        int freightTextX = freightColumn+25;
        cpcl.drawText(freightTextX,feeTop+10,0,0,"到付运费",28,0,0);
        cpcl.drawText(weightColumn+20,feeTop+10,0,0,"寄件重量",28,0,0);

        //货款，与运费的数字
        cpcl.drawText(labelColumn+25,feeValueTop+8,0,0,"￥"+U.formatMoneyDefault(freightModel.getCodMoney()),28,0,0);

        if(AppPaymentMannerVOListBean.isCCCash(freightModel.getSettlementCode())){
            cpcl.drawText(freightTextX,feeValueTop+8,0,0,"￥"+U.formatMoneyDefault(freightModel.getHandicraftFee()),28,0,0);
        }
        cpcl.drawText(weightColumn+30,feeValueTop+8,0,0,U.formatMoneyDefault(freightModel.getPackageCollectWeight())+"kg",28,0,0);

        //主运单条码
        if(freightModel.getWaybillNo().length()>=18){
            x1=10;
        }
        // The barcode starts at 7+40 = 47, or 17 for long numbers; the text below starts 100 dots
        // further right, with no current/total appended.
        cpcl.drawBarcode(left+x1,barcodeTop+15,labelColumn,2,freightModel.getWaybillNo(),0,0);
        cpcl.drawText(left+100+x1,barcodeTop+95,0,0,freightModel.getWaybillNo(),28,0,0);


        // The remark uses 22-character lines, at most 4, at y 743 + 40*i, as in printQA_IP.
        String remark = "备注："+(TextUtils.isEmpty(freightModel.getRemarks())?"":freightModel.getRemarks());
        int index = 0;
        for(int i = 0; index < remark.length() && i < 4; i++){
            int end = (index + 22) > remark.length() ? remark.length() : index + 22;
            cpcl.drawText(left+15,remarkTop+10+40*i,0,0,remark.substring(index, end),28,0,0);
            index = end;
        }

        // This drawBox takes two corners: (501, 838) and (563, 864).
        cpcl.drawBox((int) (infoRight+45.0),signTop-30,(int) (infoRight+100+7.5),signTop-4,3);
        cpcl.drawText((int) (infoRight+52.5),signTop-24,0,0,"已检视",20,0,0);

        //左下角二维码
        int codeSize = (int) 90.0;
        // The QR image goes at (22, 878), with the signing text starting at x 113.
        Bitmap bitmapBox = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.app_wx_barcode,codeSize,codeSize);
        cpcl.drawBitmap(left+15,signTop+10,bitmapBox,bitmapBox.getWidth(),bitmapBox.getHeight());

        int signTextX = labelColumn+38;
        cpcl.drawText(signTextX,signTop+10,0,0,"签收人/时间",16,0,0);
        cpcl.drawText(signTextX,signTop+45,0,0,"您的签收代表您已验收此包裹，并确认商品信息无误，包裹",16,0,0);
        cpcl.drawText(signTextX,signTop+70,0,0,"完好、没有划痕、破损等表面质量问题",16,0,0);

        // The same middle-segment choice as in printA300, drawn as inverse text at (37, 519).
        if(scode!=""){//分拣码中段放大打印
            String[] codes = scode.split(" ");
            if(codes.length==3){
                cpcl.drawInverseText(left+30,senderTop+115,scode.substring(scode.indexOf(" "),scode.lastIndexOf(" ")),96,0);
            }
            else if(codes.length==2)
                cpcl.drawInverseText(left+30,senderTop+115,scode.substring(scode.indexOf(" ")),96,0);
        }
        // print() is the last call, after every drawing command.
        cpcl.print();
    }

    /**
     * Draws the same layout on the PageCanvas obtained from buixbyz and, like printXP, ignores
     * privacy. Barcodes receive the waybill as bytes from getBytes(), which uses the platform
     * default charset, and the job is started through buixbyz.getPrinterControl().print(1,1).
     */
    public static void printXBY(FreightModel freightModel, Context context, LabelPrinter buixbyz) throws Exception {
        int left = (int) 7.5;
        int headerBottom = (int) 105.0 + left;
        int labelColumn = (int) 75.0;
        int codeRowBottom = headerBottom + labelColumn;
        int iconHeight = (int) 60.0;
        int receiverTop = codeRowBottom + iconHeight;
        int senderTop = receiverTop + (int) 157.5;
        int feeTop = senderTop + (int) 120.0;
        int rowHeight = (int) 37.5;
        int feeValueTop = feeTop + rowHeight;
        int barcodeTop = feeValueTop + rowHeight;
        int blockHeight = (int) 135.0;
        int remarkTop = barcodeTop + blockHeight;
        int signTop = remarkTop + blockHeight;
        int bottom = signTop + (int) 112.5;
        int timeColumn = (int) 285.0;
        int columnWidth = (int) 127.5;
        int freightColumn = labelColumn + columnWidth;
        int weightColumn = freightColumn + columnWidth;

        // The canvas is fetched once, and its page size is set before any drawing.
        PageCanvas canvas = buixbyz.getCanvas();
        canvas.setPageSize(592,1024);
        int infoRight = weightColumn + columnWidth;
        int rightEdge = (int) 570.0;
        int typeColumn = (int) 472.5;
        canvas.drawLine(left,left,582,left,2);
        canvas.drawLine(left,headerBottom,582,headerBottom,2);
        canvas.drawLine(left,codeRowBottom,582,codeRowBottom,2);
        canvas.drawLine(left,receiverTop,582,receiverTop,2);
        canvas.drawLine(left,senderTop,infoRight,senderTop,2);
        canvas.drawLine(left,feeTop,infoRight,feeTop,2);
        canvas.drawLine(labelColumn-5,feeValueTop,infoRight,feeValueTop,2);
        canvas.drawLine(left,barcodeTop,582,barcodeTop,2);
        canvas.drawLine(left,remarkTop,582,remarkTop,2);
        canvas.drawLine(left,signTop,582,signTop,2);
        canvas.drawLine(left,bottom,582,bottom,2);

        canvas.drawLine(left,left,left,bottom,1);
        int labelLineX = (int) (labelColumn - 7.5);
        canvas.drawLine(labelLineX,receiverTop,labelLineX,barcodeTop,1);
        canvas.drawLine(timeColumn,codeRowBottom,timeColumn,receiverTop,1);
        canvas.drawLine(freightColumn,feeTop,freightColumn,barcodeTop,1);
        canvas.drawLine(weightColumn,feeTop,weightColumn,barcodeTop,1);
        canvas.drawLine(rightEdge,left,rightEdge,bottom,1);
        canvas.drawLine(infoRight,receiverTop,infoRight,barcodeTop,1);

        int iconSize = (int) 45.0;
        // The right-column barcode is rotated 90 at (500, 575), and the waybill text beside it
        // rotated 270 at (494, 317).
        canvas.drawBarcode(rightEdge-70,(int) (barcodeTop-22.5), BarcodeType.Code128, Rotation.Rotation90,freightModel.getWaybillNo().getBytes(),iconSize, HriPosition.None ,1  , 2);
        canvas.drawText(infoRight+38,receiverTop+70,"8",freightModel.getWaybillNo(), Rotation.Rotation270,1,0,0);

        // The badge choice follows the same receipt-number, COD, isCCCash order as printQA_IP.
        if (!TextUtils.isEmpty(freightModel.getReceiptNo())) {
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.qiandan1,(int) 210.0,iconHeight);
            canvas.drawBitmap(592-240,15,bitmapPic);
        }
        else if(!TextUtils.isEmpty(freightModel.getCodMoney())&&Double.parseDouble(freightModel.getCodMoney())>0){
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_cod,(int) 210.0,iconHeight);
            canvas.drawBitmap(592-240,15,bitmapPic);
        }else if(AppPaymentMannerVOListBean.isCCCash(freightModel.getSettlementCode())){
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_daofu,(int) 210.0,iconHeight);
            canvas.drawBitmap(592-240,15,bitmapPic);
        }
        canvas.drawText(592-240,headerBottom-30,"55","服务热线:400 000 0000",Rotation.Rotation0,0,0,0);

        String scode="";
        if (TextUtils.isEmpty(freightModel.getTerminalDispatchCode())){
            scode="";
        }else {
            scode = freightModel.getTerminalDispatchCode().replace(",", " ");
        }
        canvas.drawText(left+20,headerBottom+10,"55",scode,Rotation.Rotation0,1,6,0);
        int x1=40;
        if (freightModel.getIsBusiness()!=null&&freightModel.getIsBusiness().equals("1")) {
            Bitmap bitmapPic = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_print_business,(int) 97.5,(int) 52.5+4);
            // Here the business icon is placed at (int)479.5 = 479, not at 457 as in the two
            // methods above.
            canvas.drawBitmap((int) (592-112.5),headerBottom+7,bitmapPic);
        }else {
            canvas.drawLine(typeColumn,headerBottom,typeColumn,codeRowBottom,1);
            canvas.drawText(typeColumn+25,headerBottom+10,"55","标准",Rotation.Rotation0,1,3,0);
            canvas.drawText(typeColumn+25,headerBottom+40,"55","快递",Rotation.Rotation0,1,3,0);
        }

        //打印时间
        canvas.drawText(timeColumn+15,codeRowBottom+5,"8","打印时间",Rotation.Rotation0,1,0,0);
        canvas.drawText(timeColumn+120,codeRowBottom+5,"8",DateFormat.format("yyyy/MM/dd", new Date()).toString(),Rotation.Rotation0,1,0,0);
        canvas.drawText(timeColumn+120,codeRowBottom+30,"8",DateFormat.format("HH:mm:ss", new Date()).toString()+" "+(freightModel.isForward()?"":(freightModel.current+"/"+freightModel.total)),Rotation.Rotation0,1,0,0);

        canvas.drawBitmap(left+18,codeRowBottom+11,BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_collection,rowHeight,rowHeight));

        String centerName = freightModel.isForward() ? freightModel.getFirstCodeName() : freightModel.getCenterName();
        if (!TextUtils.isEmpty(centerName)) {
            canvas.drawText((int) (left+112.5),codeRowBottom+15,"8",centerName,Rotation.Rotation0,1,0,0);
        }
        //收件人姓名电话
        canvas.drawBitmap(left+11,receiverTop+60,BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.icon_receiver,iconSize,iconSize));
        String newReceiverMobilePhone = replaceNull(freightModel.getReceiverMobilePhone());
        String receiverName = freightModel.getReceiverName();
        if(!TextUtils.isEmpty(receiverName)&&receiverName.length()>7){
            receiverName = receiverName.substring(0,7)+"...";
        }
        receiverName = replaceNull(receiverName);
        int textX = labelColumn+10;
        canvas.drawText(textX,receiverTop+10,"8",receiverName+" "+newReceiverMobilePhone,Rotation.Rotation0,1,0,0);

        //收件人地址
        String receiverAdreess = freightModel.getReceiverProvinceName()+(
                "北京天津上海重庆".contains(freightModel.getReceiverCityName())?"":freightModel.getReceiverCityName())
                +freightModel.getReceiverAreaName()+StringUtils.wrapNull(freightModel.getReceiverTownship())+StringUtils.wrapNull(freightModel.getReceiverStreet())
                +replaceNull(freightModel.getReceiverDetailedAddress());
        // The same three 15-character lines as printXP, ending in "..." for addresses over 45
        // characters.
        if(receiverAdreess.length()>45){
            canvas.drawText(textX,receiverTop+45,"8",receiverAdreess.substring(0,15),Rotation.Rotation0,1,0,0);
            canvas.drawText(textX,receiverTop+80,"8",receiverAdreess.substring(15,30),Rotation.Rotation0,1,0,0);
            canvas.drawText(textX,receiverTop+115,"8",receiverAdreess.substring(30,44)+"...",Rotation.Rotation0,1,0,0);
        }else if(receiverAdreess.length()>30){
            canvas.drawText(textX,receiverTop+45,"8",receiverAdreess.substring(0,15),Rotation.Rotation0,1,0,0);
            canvas.drawText(textX,receiverTop+80,"8",receiverAdreess.substring(15,30),Rotation.Rotation0,1,0,0);
            canvas.drawText(textX,receiverTop+115,"8",receiverAdreess.substring(30),Rotation.Rotation0,1,0,0);
        }else if(receiverAdreess.length()>15){
            canvas.drawText(textX,receiverTop+45,"8",receiverAdreess.substring(0,15),Rotation.Rotation0,1,0,0);
            canvas.drawText(textX,receiverTop+80,"8",receiverAdreess.substring(15),Rotation.Rotation0,1,0,0);
        }else {
            canvas.drawText(textX,receiverTop+45,"8",receiverAdreess,Rotation.Rotation0,1,0,0);
        }

        //寄件人姓名电话
        canvas.drawText(left+13,senderTop+38,"8","寄",Rotation.Rotation0,1,0,0);
        String newSenderMobilePhone = replaceNull(freightModel.getSenderMobilePhone());
        String senderName = freightModel.getSenderName();
        if(!TextUtils.isEmpty(senderName)&&senderName.length()>7){
            senderName = senderName.substring(0,7)+"...";
        }
        senderName = replaceNull(senderName);
        canvas.drawText(textX,senderTop+5,"8",senderName+" "+newSenderMobilePhone,Rotation.Rotation0,1,0,0);

        if(!TextUtils.isEmpty(freightModel.getCustomerName())){
            canvas.drawText(textX,senderTop+95,"8",freightModel.getCustomerName(),Rotation.Rotation0,1,0,0);
        }

        //寄件人地址
        String senderAdreess = freightModel.getSenderProvinceName()+(
                "北京天津上海重庆".contains(freightModel.getSenderCityName())?"":freightModel.getSenderCityName())
                +freightModel.getSenderAreaName()+StringUtils.wrapNull(freightModel.getSenderTownship())+StringUtils.wrapNull(freightModel.getSenderStreet())
                +replaceNull(freightModel.getSenderDetailedAddress());
        // Over-45 sender addresses keep 44 characters plus "...", so the third line below is at
        // most 17 characters.
        if(senderAdreess.length()>45){
            senderAdreess =  senderAdreess.substring(0,44)+"...";
        }
        if(senderAdreess.length()>30){
            canvas.drawText(textX,senderTop+40,"8",senderAdreess.substring(0,15),Rotation.Rotation0,1,0,0);
            canvas.drawText(textX,senderTop+65,"8",senderAdreess.substring(15,30),Rotation.Rotation0,1,0,0);
            canvas.drawText(textX,senderTop+90,"8",senderAdreess.substring(30),Rotation.Rotation0,1,0,0);
        }else if(senderAdreess.length()>15){
            canvas.drawText(textX,senderTop+40,"8",senderAdreess.substring(0,15),Rotation.Rotation0,1,0,0);
            canvas.drawText(textX,senderTop+65,"8",senderAdreess.substring(15),Rotation.Rotation0,1,0,0);
        }else {
            canvas.drawText(textX,senderTop+40,"8",senderAdreess,Rotation.Rotation0,1,0,0);
        }

        if(freightModel.isInsured()){
            //保价
            canvas.drawBitmap(left+10,feeTop+15,BitmapUtil.getBitmapFromResourceBySize(context, R.drawable.icon_project, iconSize,iconSize));
        }
        canvas.drawText(labelColumn+20,feeTop+10,"8","代收货款",Rotation.Rotation0,1,0,0);

        int freightTextX = freightColumn+25;
        canvas.drawText(freightTextX,feeTop+10,"8","到付运费",Rotation.Rotation0,1,0,0);
        canvas.drawText(weightColumn+20,feeTop+10,"8","寄件重量",Rotation.Rotation0,1,0,0);

        //货款，与运费的数字
        canvas.drawText(labelColumn+25,feeValueTop+8,"8","￥"+U.formatMoneyDefault(freightModel.getCodMoney()),Rotation.Rotation0,1,0,0);

        if(AppPaymentMannerVOListBean.isCCCash(freightModel.getSettlementCode())){
            canvas.drawText(freightTextX,feeValueTop+8,"8","￥"+U.formatMoneyDefault(freightModel.getHandicraftFee()),Rotation.Rotation0,1,0,0);
        }
        canvas.drawText(weightColumn+30,feeValueTop+8,"8",U.formatMoneyDefault(freightModel.getPackageCollectWeight())+"kg",Rotation.Rotation0,1,0,0);

        //主运单条码
        if(freightModel.getWaybillNo().length()>=18){
            x1=10;
        }
        int barcodeX = left+30;
        canvas.drawBarcode(barcodeX+x1,barcodeTop+15,BarcodeType.Code128, Rotation.Rotation0,freightModel.getWaybillNo().getBytes(),labelColumn, HriPosition.None, 2 , 5);
        canvas.drawText(left+135+x1,barcodeTop+95,"8",freightModel.getWaybillNo(),Rotation.Rotation0,1,0,0);


        String remark = "备注："+(TextUtils.isEmpty(freightModel.getRemarks())?"":freightModel.getRemarks());
        int index = 0;
        // The remark uses 22-character lines, at most 4, at y 743 + 40*i.
        for(int i = 0; index < remark.length() && i < 4; i++){
            int end = (index + 22) > remark.length() ? remark.length() : index + 22;
            canvas.drawText(left+15,remarkTop+10+40*i,"8",remark.substring(index, end),Rotation.Rotation0,1,0,0);
            index = end;
        }
        // boxLeft is (int)501.0 = 501. The call below turns printXP's corner pair into a size:
        // width (int)563.5 - 501 = 62, height (signTop-4) - (signTop-30) = 26.
        int boxLeft = (int) (infoRight+45.0);
        // 参数为左上角坐标、宽、高
        canvas.drawBox(boxLeft,signTop-30,(int) (infoRight+100+7.5)-boxLeft,signTop-4-signTop+30,2);
        canvas.drawText((int) (infoRight+52.5),signTop-24,"55","已检视",Rotation.Rotation0,0,0,0);

        //左下角二维码
        int codeSize = (int) 90.0;
        Bitmap bitmapBox = BitmapUtil.getBitmapFromResourceBySize(context,R.drawable.app_wx_barcode,codeSize,codeSize);
        canvas.drawBitmap(15+left,signTop+10,bitmapBox);

        int signTextX = labelColumn+38;
        canvas.drawText(signTextX,signTop+10,"55","签收人/时间",Rotation.Rotation0,1,0,0);
        canvas.drawText(signTextX,signTop+45,"55","您的签收代表您已验收此包裹，并确认商品信息无误，包裹",Rotation.Rotation0,0,0,0);
        canvas.drawText(signTextX,signTop+70,"55","完好、没有划痕、破损等表面质量问题",Rotation.Rotation0,0,0,0);

        // The same middle-segment choice as in printA300, drawn as inverse text at (37, 519).
        if(scode!=""){//分拣码中段放大打印
            String[] codes = scode.split(" ");
            if(codes.length==3){
                canvas.drawInverseText(barcodeX,senderTop+115,"8",3,scode.substring(scode.indexOf(" "),scode.lastIndexOf(" ")),3,3,100);
            }
            else if(codes.length==2)
                canvas.drawInverseText(barcodeX,senderTop+115,"8",3,scode.substring(scode.indexOf(" "),scode.length()),3,3,100);
        }
        // Printing is started through the printer control only after the whole canvas has been
        // drawn.
        buixbyz.getPrinterControl().print(1,1);
    }

    /**
     * Removes line feeds so that a value stays on one printed line. Null and empty input gives "".
     */
    private static String replaceNull(String origin) {
        // TextUtils.isEmpty sends null and "" to the same branch; only "\n" is removed, so a
        // carriage return from "\r\n" input stays in the value.
        if(!TextUtils.isEmpty(origin)){
            return origin.replace("\n","");
        }else {
            return "";
        }
    }
}
