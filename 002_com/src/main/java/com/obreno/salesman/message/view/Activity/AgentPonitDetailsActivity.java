package com.obreno.salesman.message.view.Activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;

/**
 * One agent point ("details") in full: name, contact, mobile, landline and address; the field
 * views are bound by AgentPonitDetailsActivity_ViewBinding.
 */
public class AgentPonitDetailsActivity extends BaseToolbarActivity {

    TextView agent_name;
    TextView agent_contact;
    TextView agent_phone;
    TextView agent_address;
    TextView agent_tel;
    TextView agentNameTitle;
    TextView agentContactTitle;
    TextView agentPhoneTitle;
    TextView agentTelTitle;
    TextView agentAddressTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_point_details;
    }

    @Override
    protected void onViewInit() {
        if (!getIntent().hasExtra(EXTRA_TITLE)) {
            setTitle("代理点详情");
        }
        CollectionAddressScanCodo details = (CollectionAddressScanCodo) getIntent().getSerializableExtra("details");
        agentNameTitle.setText("代理点名称：");
        agentContactTitle.setText("联系人：");
        agentPhoneTitle.setText("手机号：");
        agentTelTitle.setText("固定电话：");
        agentAddressTitle.setText("地址：");
        if (details == null) {
            return;
        }
        agent_name.setText(wrap(details.getName()));
        agent_contact.setText(wrap(details.getProxyRemark()));
        agent_phone.setText(wrap(details.getPhone()));
        agent_tel.setText(wrap(details.getFixedTelephone()));
        String address = part(details.getProvinceName()) + part(details.getCityName()) + part(details.getAreaName())
                + part(TextUtils.isEmpty(details.getDetailedAddress()) ? details.getProxyAddress() : details.getDetailedAddress());
        agent_address.setText(wrap(address));
    }

    private static String part(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    private static String wrap(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }
}
