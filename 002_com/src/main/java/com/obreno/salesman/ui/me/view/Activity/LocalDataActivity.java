/*
 * Screen for local data whose one handled row opens CollectionAddressActivity, with the click
 * wired through LocalDataActivity_ViewBinding.
 */
package com.obreno.salesman.ui.me.view.Activity;

import butterknife.OnClick;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.message.view.Activity.CollectionAddressActivity;

public class LocalDataActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_data;
    }

    @Override
    protected void onViewInit() {
        setTitle("本地数据");
    }

    @OnClick(R.id.rl_collect_address)
    public void onViewClicked() {
        IntentUtils.startActivity(this, CollectionAddressActivity.class);
    }
}
