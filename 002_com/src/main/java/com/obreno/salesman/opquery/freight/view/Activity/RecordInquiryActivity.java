package com.obreno.salesman.opquery.freight.view.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.freight.model.ProblemExpressModel;
import com.obreno.salesman.opquery.freight.presenter.RecordInquiryInterface;
import com.obreno.salesman.opquery.freight.presenter.RecordInquiryPresenter;
import com.obreno.salesman.opquery.freight.view.Adapter.RecordInquiryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 备案查询: the problem-express records of a typed waybill, one row each.
 */
public class RecordInquiryActivity extends BasePresenterToolbarActivity<RecordInquiryPresenter> implements RecordInquiryInterface {
    private InputEditView ievNo;
    private RecordInquiryAdapter adapter;

    @Override
    protected void initPresenter(RecordInquiryPresenter mPresenter) {

    }

    @Override
    protected void onViewInit() {
        ievNo = findViewById(R.id.iev_no);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RecordInquiryAdapter(this, new ArrayList<>());
        rv.setAdapter(adapter);
        // An empty field asks nothing.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String no = ievNo.getContent().toString().trim();
            if (!TextUtils.isEmpty(no)) {
                hideSoftInput();
                getPresenter().getProblemExpressData(no, this::requestDataError);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_inquiry;
    }

    @Override
    public void onProblemExpressSuccess(List<ProblemExpressModel> list) {
        adapter.notifyDataSetChanged(list);
    }

    @Override
    public void onProblemExpressNotExit() {
        adapter.clear();
        ToastUtils.showTextToast(getString(R.string.str_status_no_data));
    }
}
