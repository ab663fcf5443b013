package com.obreno.salesman.opquery.freight.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.opquery.NoticeUtils;
import com.obreno.salesman.opquery.R;

/**
 * Tells the user, over the current screen, that pushed notices are waiting to be read: "查看"
 * opens the notice list and reports them read, "我知道了" only closes.
 */
public class NoticeDialogActivity extends BaseToolbarActivity {

    /** Shows the reminder (once, however often it is asked). */
    public static void show(Context context) {
        Intent intent = new Intent(context, NoticeDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip_common;
    }

    @Override
    protected void onViewInit() {
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_msg)).setText("您有" + NoticeUtils.getUnReadSize(this) + "条新公告未读，请及时查看");
        TextView btnSure = (TextView) findViewById(R.id.btn_sure);
        btnSure.setText("查看");
        btnSure.setOnClickListener(v -> {
            NoticeUtils.readAll(this);
            IntentUtils.startActivity(this, NoticeManagerListActivity.class);
            finish();
        });
        TextView btnCancel = (TextView) findViewById(R.id.btn_cancle);
        btnCancel.setText("我知道了");
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setOnClickListener(v -> finish());
    }
}
