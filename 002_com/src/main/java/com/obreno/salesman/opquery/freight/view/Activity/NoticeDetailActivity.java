package com.obreno.salesman.opquery.freight.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.opquery.NoticeUtils;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.freight.model.NoticeModel;
import com.obreno.salesman.opquery.freight.model.NoticeModelContent;
import com.obreno.salesman.opquery.freight.model.NoticeModelList;
import com.obreno.salesman.opquery.freight.presenter.NoticeManagerPresenter;

/**
 * One notice: its title and time at once, then its full text (and attachment, opened on tap) from
 * the server. Opening it marks the notice read.
 */
public class NoticeDetailActivity extends BasePresenterToolbarActivity<NoticeManagerPresenter>
        implements NoticeManagerPresenter.NoticeManagerCallback, NoticeDetailActivityCallBack {

    private static final String EXTRA_NOTICE = "notice";

    private NoticeModel notice;
    private TextView tvContent;
    private TextView tvFile;

    /** Opens the detail of this notice. */
    public static void startNoticeDetail(Context context, NoticeModel notice) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_NOTICE, notice);
        bundle.putString(EXTRA_TITLE, "公告详情");
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void onViewInit() {
        notice = (NoticeModel) getIntent().getSerializableExtra(EXTRA_NOTICE);
        ((TextView) findViewById(R.id.tv_title)).setText(notice.title);
        ((TextView) findViewById(R.id.tv_time)).setText(notice.publishTime);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(notice.content);
        tvFile = (TextView) findViewById(R.id.tv_file);
        tvFile.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter(NoticeManagerPresenter presenter) {
        NoticeUtils.read(this, notice.id);
        presenter.QueryNoticeDetailMsg(String.valueOf(LoginManager.get().getNetworkId()), notice.id, this);
    }

    @Override
    public void getNoticeDetailMsg(NoticeModelContent content) {
        if (content == null) {
            return;
        }
        if (!TextUtils.isEmpty(content.content)) {
            tvContent.setText(Html.fromHtml(content.content));
        }
        if (!TextUtils.isEmpty(content.fileUrl)) {
            String name = TextUtils.isEmpty(content.fileName) ? content.fileUrl.substring(content.fileUrl.lastIndexOf('/') + 1) : content.fileName;
            tvFile.setText("附件：" + name);
            tvFile.setVisibility(View.VISIBLE);
            tvFile.setOnClickListener(v -> getPresenter().queryFile(name, content.fileUrl));
        }
    }

    @Override
    public void onLoadNoticeList(NoticeModelList noticeModelList) {
    }
}
