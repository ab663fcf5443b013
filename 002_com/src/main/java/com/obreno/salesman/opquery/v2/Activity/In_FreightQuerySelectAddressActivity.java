/*
 * Shows a three-column province, city and area picker built from the presenter's address tree,
 * plus a keyword search over it, and returns the picked region as three AddressBean extras. Each
 * column is a MyCommonAdapter, and the selected indexes record the current path through the tree.
 * Choosing a higher level reloads the lower columns and resets their indexes to 0. Search text is
 * throttled, passed to SearchPresenter.search and shown in rvSearch, where a tap returns that
 * match directly; the confirm button instead returns the path stored in the indexes.
 */
package com.obreno.salesman.opquery.v2.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.opquery.v2.adapter.SearchAdapter;
import com.obreno.salesman.opquery.v2.model.SearchModel;
import com.obreno.salesman.opquery.v2.presenter.SearchPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class In_FreightQuerySelectAddressActivity extends BasePresenterToolbarActivity<SearchPresenter> {

    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.rl_search_view)
    RecyclerView rvSearch;
    @BindView(R.id.et_keywork)
    EditText etKeyword;

    private MyCommonAdapter provinceAdapter;
    private MyCommonAdapter cityAdapter;
    private MyCommonAdapter areaAdapter;

    /**
     * Index into addressBeans, then into that province's children, then into that city's children;
     * all start at 0, so the first entry of each level is the initial path.
     */
    private int selectedProvince;
    private int selectedCity;
    private int selectedArea;

    private List<AddressBean> addressBeans;

    private Subscription searchSubscription;

    @Override
    protected void onViewInit() {
        addressBeans = getPresenter().getAddressList();
        // Without the address list no adapters or search stream are set up; the screen stays open
        // and onClick returns early.
        if (addressBeans == null) {
            ToastUtils.show("基础数据未下载");
            return;
        }
        provinceAdapter = (MyCommonAdapter) setWheelAdapter(rvProvince, addressBeans).setOnItemClickListener((view, view1, i, l) -> {
            // Tapping the province already chosen changes nothing below it. A new province
            // replaces the city list with its children and the area list with the areas of its
            // first city, e.g. picking province 3 shows its cities and the areas of its city 0.
            // Each province needs at least one city here, as get(0) is read.
            if (selectedProvince != i) {
                cityAdapter.notifyDataSetChanged(addressBeans.get(i).getChildren());
                selectedCity = 0;
                selectedArea = 0;
                // setSelected only stores the highlight index and does not redraw by itself.
                cityAdapter.setSelected(0);
                areaAdapter.setSelected(0);
                areaAdapter.notifyDataSetChanged(((AddressBean) addressBeans.get(i).getChildren().get(0)).getChildren());
                // Both lower lists scroll back to the top so the reset first entries are visible.
                rvArea.getLayoutManager().scrollToPosition(0);
                rvCity.getLayoutManager().scrollToPosition(0);
            }
            selectedProvince = i;
        });
        // The initial city and area columns follow the initial indexes, that is, the first
        // province and its first city.
        cityAdapter = setWheelAdapter(rvCity, addressBeans.get(selectedProvince).getChildren());
        cityAdapter.setOnItemClickListener((view, view1, i, l) -> {
            if (selectedCity != i) {
                selectedArea = 0;
                areaAdapter.setSelected(0);
                areaAdapter.notifyDataSetChanged(((AddressBean) addressBeans.get(selectedProvince).getChildren().get(i)).getChildren());
                rvArea.getLayoutManager().scrollToPosition(0);
            }
            selectedCity = i;
        });
        areaAdapter = setWheelAdapter(rvArea, ((AddressBean) addressBeans.get(selectedProvince).getChildren().get(selectedCity)).getChildren());
        // Area taps only record the index, since no level lies below it.
        areaAdapter.setOnItemClickListener((view, view1, i, l) -> selectedArea = i);
        SoftKeyBoardListener.setListener(this, this);


        // Text changes are throttled to the last one in each 500 ms window and then mapped to
        // search results; empty text maps to null, which hides the results list.
        searchSubscription = RxTextView.afterTextChangeEvents(etKeyword)
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<TextViewAfterTextChangeEvent, Observable<List<SearchModel>>>() {
                    @Override
                    public Observable<List<SearchModel>> call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        String trim = textViewAfterTextChangeEvent.editable().toString();
                        if (TextUtils.isEmpty(trim)) {
                            return Observable.just(null);
                        } else {
                            // throttleLast emits on RxJava's computation scheduler by default, so
                            // search runs there; observeOn moves only the result handling to the
                            // main thread.
                            List<SearchModel> result = getPresenter().search(trim);
                            return Observable.just(result);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchModel>>() {
                    @Override
                    public void call(final List<SearchModel> searchModels) {
                        if (searchModels == null || searchModels.isEmpty()) {
                            rvSearch.setVisibility(View.GONE);
                        } else {
                            rvSearch.setVisibility(View.VISIBLE);
                            // A new SearchAdapter is built for each result set with the current
                            // keyword text; a tap returns that match's province, city and area at
                            // once.
                            rvSearch.setAdapter(new SearchAdapter(In_FreightQuerySelectAddressActivity.this, searchModels, etKeyword.getText().toString()).setOnItemClickListener((view, view1, i, l) -> {
                                SearchModel searchModel = searchModels.get(i);
                                setResult(searchModel.province, searchModel.city, searchModel.area);
                            }));
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error ends the subscription without any message, after which text changes
                    // no longer trigger searches.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Gives the list a vertical LinearLayoutManager and a single-line adapter, and returns that
     * adapter so callers can attach a click listener.
     */
    private MyCommonAdapter setWheelAdapter(RecyclerView recyclerView, List<AddressBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyCommonAdapter(this, android.R.layout.simple_list_item_1, list));
        return (MyCommonAdapter) recyclerView.getAdapter();
    }

    @Override
    protected int getLayoutId() {
        return com.obreno.salesman.opquery.v2.R.layout.activity_in_address_edit;
    }

    @Override
    protected void initPresenter(SearchPresenter presenter) {

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops results from reaching a destroyed activity; the null check covers
        // the early return in onViewInit.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    class MyCommonAdapter extends CommonAdapter<AddressBean> {
        /**
         * Position drawn in red; every other row uses a grey color resource.
         */
        private int selected;

        public MyCommonAdapter(Context context, int layoutId, List<AddressBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(final BaseViewHolder baseViewHolder, AddressBean addressBean, final int position) {
            baseViewHolder.setText2(android.R.id.text1, addressBean.getLabel());

            TextView tv = (TextView) baseViewHolder.getView(android.R.id.text1);
            tv.setTextColor(selected == position ? Color.RED : In_FreightQuerySelectAddressActivity.this.getResources().getColor(com.obreno.salesman.opquery.v2.R.color.ff999999));

            // The listener is set on the row's text view and captures its position; a tap
            // highlights that row, redraws the list, then calls the activity's listener with null
            // views.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = position;
                    MyCommonAdapter.this.notifyDataSetChanged();
                    onItemClickListener.onItemClick(null, null, position, 0);
                }
            });
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    @OnClick(2131492904)
    public void onClick() {
        // Does nothing when the address list could not be loaded.
        if (addressBeans == null) return;
        // Walks the tree with the three indexes, e.g. indexes 2, 1, 0 return province 2, its city
        // 1 and that city's area 0.
        setResult(addressBeans.get(selectedProvince),
                (AddressBean) addressBeans.get(selectedProvince).getChildren().get(selectedCity),
                (AddressBean) ((AddressBean) addressBeans.get(selectedProvince).getChildren().get(selectedCity)).getChildren().get(selectedArea));
    }

    /**
     * Both the confirm button and a search hit end here, with RESULT_OK and the same three keys.
     */
    private void setResult(AddressBean province, AddressBean city, AddressBean area) {
        Intent i = new Intent();
        i.putExtra("province", province);
        i.putExtra("city", city);
        i.putExtra("area", area);
        setResult(RESULT_OK, i);
        finish();
    }

}
