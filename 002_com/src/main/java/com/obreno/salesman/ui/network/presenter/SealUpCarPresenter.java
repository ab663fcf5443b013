/*
 * Checks whether a main task's recorded weight matches before the car is sealed, and shows the
 * result in a reusable tip dialog. Input is validated locally first. An empty value, a non-task
 * number or a branch task number plays an error tip and stops without making a request. checking
 * is true from the request until a dialog button is pressed, the dialog fails to fill, or the
 * request errors.
 */
package com.obreno.salesman.ui.network.presenter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.http.RetrofitInterface;
import com.obreno.salesman.ui.network.model.CheckWeightResult;

public class SealUpCarPresenter extends NetworkPresenter {
    /**
     * Cleared only by the dialog buttons, the exception path or the request error handler; an
     * early validation return leaves it unchanged.
     */
    boolean checking = false;
    /**
     * A separate client built with different parameters from the one in PackScanPresenter, created
     * along with each presenter.
     */
    private final RetrofitInterface retrofitApi = RetrofitFormNetwork.get(RetrofitInterface.class, 15, false, true);
    private CustomDialog tipDialog;

    public SealUpCarPresenter(Activity activity, NetworkInterface networkInterface) {
        super(activity, networkInterface);
    }

    public boolean isChecking() {
        return checking;
    }

    /**
     * 校验任务单重量是否匹配
     *
     * @param taskNo
     */
    public void checkWeightMatch(String taskNo) {
        if (TextUtils.isEmpty(taskNo)) {
            U.playErrorTip();
            ToastUtils.showTextToast(R.string.str_taskno_input);
            return;
        }
        if (!LoginManager.get().getRegular().isTaskNo(taskNo)) {
            //输入不是任务单号
            U.playErrorTip();
            ToastUtils.showTextToast(R.string.str_taskno_error);
            return;
        }
        if (LoginManager.get().getRegular().isBranchTaskNo(taskNo)) {
            //输入的不是主任务号
            U.playErrorTip();
            ToastUtils.showTextToast(R.string.str_maintask_use);
            return;
        }
        checking = true;
        RetrofitFormNetwork.showLoading(false);
        subscribe(retrofitApi.checkTaskWeight(taskNo), httpResult -> {
            RetrofitFormNetwork.dismissLoading();
            try {
                // Built once, with only the confirm button visible. Both button handlers dismiss
                // the dialog and clear checking.
                if (tipDialog == null) {
                    tipDialog = new CustomDialog.Builder(getActivity())
                            .view(R.layout.dialog_tip_common)
                            .cancelTouchout(false)
                            .setCancelable(false)
                            .setVisibility(R.id.view_line, View.GONE)
                            .setVisibility(R.id.btn_cancle, View.GONE)
                            .addViewOnclick(R.id.btn_cancle, v -> {
                                v.dismiss();
                                checking = false;
                            }).addViewOnclick(R.id.btn_sure, v -> {
                                v.dismiss();
                                checking = false;
                            }).build();
                }
                tipDialog.show();
                String tip;
                // A value of "0" shows the over-weight text with the weight and the excess weight.
                // Any other value shows the weight and the load weight. A null value throws here
                // and is handled by the catch below.
                if (((CheckWeightResult) httpResult.data).isWeightMatching.equals("0")) {
                    //不匹配
                    tip = getActivity().getString(R.string.str_tip_taskcode_weigt_over, ((CheckWeightResult) httpResult.data).weight, ((CheckWeightResult) httpResult.data).exceedWeight);
                } else {
                    //匹配
                    tip = getActivity().getString(R.string.str_tip_taskcode_weigt_match, ((CheckWeightResult) httpResult.data).weight, ((CheckWeightResult) httpResult.data).loadWeight);
                }
                TextView tv_msg = (TextView) tipDialog.findViewById(R.id.tv_msg);
                tv_msg.setText(Html.fromHtml(tip));
            } catch (Exception e) {
                // Any failure while showing or filling the dialog resets checking and hides the
                // dialog if it is showing.
                checking = false;
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
                ToastUtils.showTextToast("系统异常，请稍后重试");
            }
        }, throwable -> {
            // The loading overlay shown before subscribing is dismissed on both the success and
            // the error path.
            RetrofitFormNetwork.dismissLoading();
            ToastUtils.showTextToast("请求超时，请稍后重试");
            checking = false;
        });


    }

}
