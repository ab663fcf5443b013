/*
 * Collects a sender region, a receiver address and goods details, then asks the presenter for a
 * freight price and a code for the route and shows both. The sender region comes from
 * AddressPicker, and the receiver address comes back from In_FreightQueryEditAddressActivity
 * through ActivityResult. The goods type, weight and product type come from a dialog fed by
 * LiveData, which the presenter fills after initPresenter starts both loads. The confirm handler
 * reads the region fields and expressBean directly, so the sender, receiver and goods inputs are
 * expected to be filled before it runs.
 */
package com.obreno.salesman.opquery.v2.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braveno.activityresult.library.ActivityResult;
import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.framework.addresspicker.AddressPicker;
import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.opquery.freight.view.widget.QueryGoodsInfoDialog;
import com.obreno.salesman.opquery.v2.presenter.FreightQueryInterfaceV2;
import com.obreno.salesman.opquery.v2.presenter.FreightQueryPresenterV2;
import com.obreno.salesman.protocol.entity.IArticleTypeInfo;
import com.obreno.salesman.protocol.entity.IProductTypeInfo;

import java.util.List;

@Route(path = "/opquery/freight/query")
public class In_FreightQueryActivity extends BasePresenterToolbarActivity<FreightQueryPresenterV2> implements FreightQueryInterfaceV2 {

    /**
     * Each list is kept both as typed objects and as display strings, and the dialog is handed
     * these LiveData objects themselves rather than their current values.
     */
    protected MutableLiveData<List<IArticleTypeInfo>> articleTypes = new MutableLiveData<>();
    private MutableLiveData<String[]> articleTypeStrings = new MutableLiveData<>();

    protected MutableLiveData<List<IProductTypeInfo>> expressTypes = new MutableLiveData<>();
    private MutableLiveData<String[]> expressTypeStrings = new MutableLiveData<>();

    @BindView(R.id.btn_confirm)
    SalemanButton btnSubmit;

    @BindView(R.id.iev_code)
    InputEditView ievCode;

    @BindView(R.id.iev_receiver_info)
    InputEditView ievReceiverInfo;

    @BindView(com.obreno.salesman.opquery.v2.R.id.iev_sender_info)
    InputEditView ievSenderInfo;

    @BindView(R.id.iev_goods_info)
    InputEditView ievGoodsInfo;

    @BindView(2131493296)
    TextView tvTotalFreight;

    @Override
    protected void onViewInit() {
        setTitle(com.obreno.salesman.opquery.v2.R.string.str_freight_query);
        // The submit button watches the sender, receiver and goods text fields.
        btnSubmit.addEditTextWatch(ievSenderInfo.getEtContent(), ievReceiverInfo.getEtContent(), ievGoodsInfo.getEtContent());
        // The picker callback stores the chosen region in the start fields, which onClick later
        // reads for ids; the shown text is the three labels joined with no separator, e.g. labels
        // A, B, C show as "ABC".
        ievSenderInfo.setOnClickListener(view -> AddressPicker.get().show(2, In_FreightQueryActivity.this, (province, city, area) -> {
            startProvince = province;
            startCity = city;
            startArea = area;
            ievSenderInfo.setContent(startProvince.getLabel() + startCity.getLabel() + startArea.getLabel());
        }));

        ievReceiverInfo.setOnClickListener(view -> {
            // When a receiver address already exists it is sent to the edit screen so that screen
            // opens prefilled; on a first visit no address extras are sent.
            ActivityResult result = ActivityResult.of(In_FreightQueryActivity.this);
            if (endProvince != null) {
                result.params("province", endProvince);
                result.params("city", endCity);
                result.params("area", endArea);
                result.params("detail", endDetail);
            }
            result.params("title","收件地址").className(In_FreightQueryEditAddressActivity.class).forResult((resultCode, data) -> {
                // A return other than RESULT_OK leaves the previous receiver address and its text
                // unchanged.
                if (resultCode != RESULT_OK)
                    return;
                endProvince = (AddressBean) data.getSerializableExtra("province");
                endCity = (AddressBean) data.getSerializableExtra("city");
                endArea = (AddressBean) data.getSerializableExtra("area");
                endDetail = data.getStringExtra("detail");
                ievReceiverInfo.setContent(endProvince.getLabel() + endCity.getLabel() + endArea.getLabel() + endDetail);
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return com.obreno.salesman.opquery.v2.R.layout.activity_in_freight_query;
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // Sends region ids for both ends, the chosen product's code and the weight string; two of
        // the arguments are passed as null.
        getPresenter().calcFreight(startProvince.getId(),
                startCity.getId(),
                startArea.getId(),
                endProvince.getId(),
                endCity.getId(),
                endArea.getId(),
                null,
                expressBean.getCode(),
                null,
                weight);

        // Any observers this activity left on the returned LiveData are removed before a new one
        // is added, so this activity keeps a single observer on it.
        MutableLiveData<String> fetchCode = getPresenter().fetchCode(startProvince.getId(), startCity.getId(), startArea.getId(), endProvince, endCity, endArea, endDetail);
        fetchCode.removeObservers(this);
        fetchCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A value that is empty or made only of commas, e.g. ",," which becomes "" after
                // replace, counts as no data and shows a fixed message instead.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.replace(",", ""))) {
                    ievCode.setContent("未获取到三段码数据");
                } else {
                    ievCode.setContent(s);
                }
            }
        });
    }

    @Override
    protected void initPresenter(FreightQueryPresenterV2 presenter) {
        // Both type loads start as soon as the presenter is attached, so the lists can arrive
        // before the goods dialog is opened.
        presenter.loadGoodsType();
        presenter.loadProductType();
    }

    @Override
    public void onCalcFreight(String freight) {
        // The freight string is shown after a ¥ prefix, e.g. "12.5" becomes "¥12.5".
        tvTotalFreight.setText("¥" + freight);
    }

    /**
     * Start fields are filled by AddressPicker; end fields and endDetail are filled from the edit
     * screen's result.
     */
    AddressBean startProvince;
    AddressBean startCity;
    AddressBean startArea;
    AddressBean endProvince;
    AddressBean endCity;
    AddressBean endArea;
    private String endDetail;

    @Override
    public void onGoodsTypeLoad(String[] strings) {
        // String arrays arrive through postValue, which may be called from any thread, while the
        // typed lists use setValue, which must run on the main thread.
        articleTypeStrings.postValue(strings);
    }

    @Override
    public void onGoodsTypeLoad(List<IArticleTypeInfo> types) {
        articleTypes.setValue(types);
    }

    @Override
    public void onProductTypesLoad(String[] strings) {
        expressTypeStrings.postValue(strings);
    }

    @Override
    public void onProductTypesLoad(List<IProductTypeInfo> types) {
        expressTypes.setValue(types);
    }

    private IArticleTypeInfo goodsBean;

    private IProductTypeInfo expressBean;

    /**
     * Default weight until the goods dialog returns another; it is passed to calcFreight as a
     * string, unchanged.
     */
    private String weight="0.2";

    @OnClick(R.id.iev_goods_info)
    public void onClickGoodsInfo() {
        // The dialog gets the current selections and weight to show them; its callback replaces
        // all three and renders them as name/weightKG/product, e.g. "Docs/0.2KG/Express".
        QueryGoodsInfoDialog.show(getSupportFragmentManager(), articleTypes, articleTypeStrings, expressTypes, expressTypeStrings, goodsBean, expressBean, weight, (weight, goodsBean, expressBean) -> {
            In_FreightQueryActivity.this.weight = weight;
            In_FreightQueryActivity.this.expressBean = expressBean;
            In_FreightQueryActivity.this.goodsBean = goodsBean;
            ievGoodsInfo.setContent(String.format("%s/%sKG/%s", goodsBean.getName(), weight, expressBean.getName()));
        });
    }
}
