/*
 * Checks scanned waybill codes against intercept records from the service registered as
 * "INTERCEPT_DATA" before passing them on for processing. VerifyIntercept uses getTheSameSection
 * to collect a record for each intercepted code. If any are found, it plays a sound and shows a
 * dialog that cannot be dismissed by touching outside it. Only when the user confirms does it
 * update the records, strip those codes from the list and hand the rest to
 * scanHandleFunAfterIntercept. onCreate must run before any check, because it is where protocol
 * gets set.
 */
package com.obreno.salesman.message.view.Activity;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.message.R;
import com.obreno.salesman.message.presenter.NetworkInterface;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.entity.IIntercept;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseInterceptActivity<NetworkPresenter extends BasePresenter> extends BasePresenterToolbarActivity<NetworkPresenter> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, NetworkInterface {
    /**
     * Set in onCreate and null until then.
     */
    private IInterceptProtocol protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        protocol=(IInterceptProtocol)AppSystemService.getService("INTERCEPT_DATA");
    }

    /**
     *
     * @param list
     * @return  false 有拦截数据（弹窗提示）
     *          否则返回 scanHandleFunAfterIntercept 的结果
     */
    protected boolean VerifyIntercept( List<Capture.ScanResult> list){

        // Holds one record per intercepted scan, so the same code scanned twice gives two entries
        // and is listed twice in the message.
        List<IIntercept> theSameSection = getTheSameSection(list);
        StringBuilder sb=new StringBuilder();

        for(IIntercept theIntercept:theSameSection){
            // Waybills A and B give "A,B,", and the trailing comma is cut off when the message is
            // built.
            sb.append(theIntercept.getWaybillNo()+",");
        }


        // A non-empty list means sb is non-empty, so the substring(0, length-1) call in the
        // message cannot go out of range.
        if(theSameSection.size()>0){
            U.playIntercept();
            BaseInterceptActivity act=this;
                    new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg,getString(R.string.str_intercept_tip,sb.substring(0,sb.length()-1)))
                    .setVisibility(R.id.btn_cancle,View.GONE)
                    .setVisibility(R.id.view_line, View.GONE)
                    .cancelTouchout(false)
                    .setCancelable(false)
                    .setTextViewColor(R.id.btn_sure,getResources().getColor(R.color.FF5454))
                .addViewOnclick(R.id.btn_sure, dialog -> {

                    dialog.dismiss();

                    // If the only record is already complete, the dialog just closes: nothing is
                    // updated, nothing is removed and scanHandleFunAfterIntercept is not called.
                    if(theSameSection.size()==1&&theSameSection.get(0).isComplete()){
                        return ;
                    }
                    //拦截删除
                    act.protocol.updateInterceptStatus(theSameSection);
                    // Removes entries from the caller's own list through the iterator. For scans
                    // X, Y, Z with Y intercepted, X and Z are left.
                    Iterator<Capture.ScanResult> iterator= list.iterator();
                    while(iterator.hasNext()){
                        String code = iterator.next().code;
                        for(IIntercept intercept:theSameSection){
                            if(intercept.getWaybillNo().equals(code)){
                                iterator.remove();
                                break;
                            }
                        }
                    }

                    act.scanHandleFunAfterIntercept(list);

                }).build().show();


            // Returns before the user answers, since the follow-up runs later in the button
            // callback. The caller never receives the result of scanHandleFunAfterIntercept on
            // this path.
            return false;
        }else{
           return scanHandleFunAfterIntercept(list);
        }
    }
    /**
     * @param billNo
     * @return IIntercept
     *  查询单号是否被拦截
     */
    private IIntercept isInterceptWaybillNo(String billNo){
       // getTheSameSection treats a null result as "not intercepted".
       return protocol.isIntercept(billNo);
    }



    /**
     * @param list
     * @return List<IIntercept>
     * 比较拦截数据
     *
     */
    public List<IIntercept> getTheSameSection(List<Capture.ScanResult> list) {
        List<IIntercept>all= new ArrayList<>();
            int size = list.size();
            // Records are added in scan order.
            for (int i = 0; i < size; i++) {
               IIntercept theIntercept= isInterceptWaybillNo(list.get(i).code);
                if (theIntercept != null) {
                    all.add(theIntercept);
                }
            }

        return all;
    }

    /**
     * 播放警报音
     */
    protected void playErrorTip() {
        // Points at the raw scan_wrong sound resource inside this app's package.
        Uri notification = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scan_wrong);
        if (notification != null) {
            Ringtone r = RingtoneManager.getRingtone(this, notification);
            if (r != null) {
                // Plays the sound on the system stream, so the system volume controls it.
                r.setStreamType(AudioManager.STREAM_SYSTEM);
                r.play();
            }
        }
    }

    /**
     * @param list
     * @return boolean
     * 拦截弹窗结束后，剩余的数据集处理函数
     */
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> list) {
        // By default the remaining scans are ignored and false is returned. Subclasses override
        // this to process the scans that were not intercepted.
        return false;
    }


}
