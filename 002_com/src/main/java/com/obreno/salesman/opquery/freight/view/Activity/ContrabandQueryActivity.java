/*
 * Shows a searchable list of contraband items that the user can narrow by name and by three filter
 * selections. The list starts as a fragment with every filter argument "0". Filter choices from a
 * dropdown dialog are pushed into that fragment. Searching by name goes through the search view's
 * right menu, and the base class shows the name results in a separate fragment from
 * getSearchResultFragment. The filter button only responds once the presenter has delivered the
 * contraband types, because the dialog and the id lookup both need that list.
 */
package com.obreno.salesman.opquery.freight.view.Activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.obreno.salesman.base.ui.activity.SearchToolbarActivity;
import com.obreno.salesman.base.utils.Watermark;
import com.obreno.salesman.base.widget.RightDownArrowTextView;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.freight.model.ContrabandTypeModel;
import com.obreno.salesman.opquery.freight.presenter.ContrabandQueryPresenter;
import com.obreno.salesman.opquery.freight.view.fragment.ContrabandQueryListFragment;
import com.obreno.salesman.opquery.freight.view.widget.ContrabandQueryFilterDialog;

import java.util.List;

/**
 * 违禁品查询
 */

public class ContrabandQueryActivity extends SearchToolbarActivity {

    /**
     * Created in onViewInit; its contraband-type data enables the filter button.
     */
    private ContrabandQueryPresenter presenter;
    private ContrabandQueryListFragment contrabandQueryListFragment;
    private RightDownArrowTextView rtvQueryFilter;
    private ContrabandQueryFilterDialog contrabandQueryFilterDialog;
    private List<ContrabandTypeModel> contrabandTypeModels;
    /**
     * The three select*Poi fields hold the last confirmed dialog positions, each starting at 0.
     * They are passed back so the dialog reopens with them preselected, and -1 means that group
     * has nothing chosen.
     */
    private int selectTypePoi = 0;
    private int selectGoodsTypePoi = 0;
    private int selectTransporTypePoi = 0;
    private ContrabandQueryListFragment searchResultFragment;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        Watermark.getInstance().show(this);
        hideScan();
        getSearchView().expandSearch();
        getSearchView().hideSearchIcon();
        // Blank input is ignored, so a search runs only with a non-empty name.
        setRightMenu("搜索",view -> {
            String name = getSearchView().getEtText();
            if(TextUtils.isEmpty(name)) return;
            buildSearchResult(name);
        });
        // The search view's right text starts hidden; this screen searches only through it.
        showRightMenu();
        setSearchInputHint("请输入违禁品名称");
        // The search view's mode is set to 242, a value only the search view interprets.
        getSearchView().setSearchMode(242);
        rtvQueryFilter = findViewById(R.id.rtv_query_filter);

        presenter = new ContrabandQueryPresenter(this, this);
        // The click listener is attached only after the types arrive, so onQueryFilter never runs
        // with a null contrabandTypeModels.
        presenter.getContrabandType().observe(this, data -> {
            contrabandTypeModels = (List<ContrabandTypeModel>) data;
            rtvQueryFilter.setOnClickListener(this::onQueryFilter);
        });
        // Every filter is "0" by default; commitAllowingStateLoss lets the transaction go through
        // even if state was already saved.
        contrabandQueryListFragment = ContrabandQueryListFragment.newInstance("0", "0", "0");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, contrabandQueryListFragment).commitAllowingStateLoss();
    }

    /**
     * Toggles on the arrow state: a down arrow opens the dialog, and an up arrow closes it.
     */
    private void onQueryFilter(View view) {
        if (rtvQueryFilter.isArrowDown()) {
            rtvQueryFilter.setArrowUp();
            contrabandQueryFilterDialog = ContrabandQueryFilterDialog.show(this, rtvQueryFilter, contrabandTypeModels, selectTypePoi, selectTransporTypePoi, selectGoodsTypePoi, (selectTypePoi, selectTransporTypePoi, selectGoodsTypePoi) -> {
                // When all three positions are -1 nothing is stored and the list is not refreshed.
                // For example, positions (1, -1, 2) store those values and call setTypeId with the
                // id of type 2, "1" and "-1".
                if (selectTypePoi != -1 || selectTransporTypePoi != -1 || selectGoodsTypePoi != -1) {
                    rtvQueryFilter.setTextColor(getResources().getColor(R.color.ff4070ff));
                    rtvQueryFilter.setArrowDown();
                    this.selectTypePoi = selectTypePoi;
                    this.selectGoodsTypePoi = selectGoodsTypePoi;
                    this.selectTransporTypePoi = selectTransporTypePoi;
                    // Only the goods filter is turned into a type id from the loaded list, with -1
                    // mapping to "0". The other two are sent as their position numbers.
                    String goodsTypeId = this.selectGoodsTypePoi == -1 ? "0" : contrabandTypeModels.get(selectGoodsTypePoi).id;
                    contrabandQueryListFragment.setTypeId(goodsTypeId, String.valueOf(this.selectTypePoi), String.valueOf(this.selectTransporTypePoi));
                }
            });
        } else {
            rtvQueryFilter.setArrowDown();
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // While the dialog is showing, Back only closes it and resets the arrow, and the activity
        // stays open.
        if (contrabandQueryFilterDialog != null && contrabandQueryFilterDialog.isShowing()) {
            contrabandQueryFilterDialog.dismiss();
            rtvQueryFilter.setArrowDown();
        } else
            super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contraband_query;
    }

    @Override
    protected boolean filterScan(String content) {
        // Accepts any scanned content.
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes and releases the dialog so it does not outlive the visible screen.
        dismiss();
    }

    /**
     * Null-safe. Clearing the reference means a later Back press falls through to the normal
     * behavior.
     */
    private void dismiss() {
        if (contrabandQueryFilterDialog != null) {
            contrabandQueryFilterDialog.dismiss();
            contrabandQueryFilterDialog = null;
        }
    }

    @Override
    public void onSearch(String input) {

    }

    @Override
    protected Fragment getSearchResultFragment(String input) {
        // The result fragment gets the same "0" filter arguments as the default list plus the
        // typed name, and the keyboard is closed before it is shown.
        searchResultFragment = ContrabandQueryListFragment.newInstance("0", "0", "0");
        searchResultFragment.setGoodsName(input);
        hideSoftInput();
        return searchResultFragment;
    }
}
