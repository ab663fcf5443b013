/*
 * Hosts tabs of offline-record fragments in a ViewPager under a search toolbar, with a title count
 * and a date-range filter. onViewInit sets up the views, then reads the scanning type and count
 * from the intent extras, then builds the fragments. Each fragment gets this activity as its
 * OnLoadingListener, so its loaded count appears in its tab label and a delete reloads that same
 * tab. Subclasses provide the fragments, tab titles and title text, and decide what a chosen date
 * range does. The date filter row is shown only on tab 1.
 */
package com.obreno.salesman.record.view.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.crop.utils.DensityUtils;
import com.obreno.salesman.base.ui.activity.SearchToolbarActivity;
import com.obreno.salesman.base.ui.adapter.CommonFragmentPagerAdapter;
import com.obreno.salesman.base.ui.fragment.BaseListFragment;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.utils.reflect.Reflect;
import com.obreno.salesman.base.view.DateTimePickerDialog;
import com.obreno.salesman.base.widget.VerticalCenterSpan;
import com.obreno.salesman.record.R;

import java.util.Date;
import java.util.List;

/**
 * 功能说明:本地扫描历史记录基类
 */

public abstract class BaseOfflineRecordsFragmentActivity extends SearchToolbarActivity implements ViewPager.OnPageChangeListener, DateTimePickerDialog.OnDateSelectedListener, BaseOfflineRecordsFragment.OnLoadingListener {
    /**
     * Read from the "Bundle" extra and passed to the delete history screen.
     */
    public String scanningType;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private List<Fragment> fragments;
    private String[] tabLayoutTitles;
    private CommonFragmentPagerAdapter fragmentPagerAdapter;
    public TextView tvStartDate;
    public TextView tvEndDate;

    private Date startDate;
    private Date endDate;
    protected LinearLayout llFilter;
    /**
     * The record count shown in the title, taken from the "num" extra and lowered by SubtractNum
     * after each upload.
     */
    private int num;

    public int selectedPosition;


    private void initView() {
        // Opens the delete history screen for this scanning type.
        setRightMenu("删除历史", view -> {
            /**
             * 进入删除历史页面。
             */
            DeleteHistoryActivity.openDeleteHistory(this, getScanningType());
        });
        showRightMenu();
        getSearchView().hideSearchIcon();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        // Stays hidden until setTimeView is called with position 1.
        llFilter.setVisibility(View.GONE);
        ((View) tvStartDate.getParent()).setOnClickListener(v -> {
            DateTimePickerDialog.show(getSupportFragmentManager(), startDate, endDate, this);
        });
        getSearchView().setSearchMode(242);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onSelected(Date startDate, String start, Date endDate, String end) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Each string is cut at its last colon, so a time "10:15:30" shows as "10:15", and the
        // start text gets a separator appended.
        tvStartDate.setText(start.substring(0, start.lastIndexOf(":")) + " 至 ");
        tvEndDate.setText(end.substring(0, end.lastIndexOf(":")));
        onSelectedDate(this.startDate, this.endDate);
    }

    /**
     * Unlike onSelected, this shows the strings unchanged and does not call onSelectedDate.
     */
    public void setTimeDisplay(Date startDate, String start, Date endDate, String end) {
        this.startDate = startDate;
        this.endDate = endDate;
        // A tab restored with the screen (rotation) calls this before initView has looked the
        // texts up; they are then set once it has.
        if (tvStartDate == null) {
            getWindow().getDecorView().post(() -> setTimeDisplay(startDate, start, endDate, end));
            return;
        }
        tvStartDate.setText(start);
        tvEndDate.setText(end);
    }

    protected abstract void onSelectedDate(Date startDate, Date endDate);

    @Override
    public void onSearch(String content) {
        // Empty input is ignored.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        /**
         * 超过13位，且不是JT或者UT开头的包号
         * 截取前13位
         */
        if (content.length() > 13 && !content.startsWith("JT") && !content.startsWith("UT") && U.verifyPkgNo(content)) {
            // The input box gets the first 13 characters and the method returns without searching.
            String pkgNo = content.substring(0, 13);
            searchView.setInputText(pkgNo);
            return;
        }
        buildSearchResult(content);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // initView must run before initDate and initFragment, because both use the views it looks
        // up.
        searchView.expandSearch();
        initView();
        initDate();
        initFragment();
    }

    public abstract String getTitleText();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_offline_fragments;
    }


    /**
     * A null title shows only getTitleText().
     */
    @Override
    public final void setTitle(CharSequence title) {
        // The title always starts with getTitleText(), followed by the given text.
        super.setTitle(title == null ? getTitleText() : getTitleText() + title);
    }

    private void initDate() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, scanningType stays null, num stays 0 and no count is put in the
            // title.
            scanningType = extras.getString("Bundle");
            num = extras.getInt("num");
            setNumber(num);
        }

    }

    public String getScanningType() {
        return scanningType;
    }

    public void setNumber(int num) {
        // For example, 12 shows "(12)", 10000 shows "(9999+)", and 0 or less clears the count.
        if (num > 0) {
            if (num > 9999) {
                setTitle("(9999+)");
            } else {
                setTitle("(" + num + ")");
            }
        } else {
            setTitle("");
        }
    }

    public void SubtractNum() {
        // For example, 3 becomes 2 and shows "(2)", while 1 or less resets to 0 and clears the
        // count.
        if (num > 1) {
            num--;
            setTitle("(" + num + ")");
        } else {
            num = 0;
            setTitle("");
        }
    }

    private void initFragment() {
        fragments = loadFragments();
        // Every fragment from loadFragments must be a BaseOfflineRecordsFragment, or this cast
        // fails.
        for (int i = 0; i < fragments.size(); i++) {
            ((BaseOfflineRecordsFragment) fragments.get(i)).setOnLoadingListener(this);
        }
        tabLayoutTitles = getTabLayoutTitles();
        fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabLayoutTitles);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    protected abstract String[] getTabLayoutTitles();

    protected abstract List<Fragment> loadFragments();

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void updateHaveOfflineRecordsFragment() {
        // Called after a successful upload, so the view switches to tab 1 and reloads it.
        viewPager.setCurrentItem(1);
        if (fragments != null) {
            if (fragments.get(1) != null) {
                ((BaseListFragment) fragments.get(1)).startRefresh();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        setTimeView(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onLoadingSuccess(int index, int num) {
        setTabNum(index, num);
    }

    @Override
    public void onDeleteRecord(int index) {
        ((BaseOfflineRecordsFragment) getFragments().get(index)).startRefresh();
    }

    public void setTimeView(int position) {
        // Only positions 0 and 1 change the filter's visibility, and other positions leave it as
        // it is.
        if (position == 0) {
            llFilter.setVisibility(View.GONE);
            tvStartDate.setVisibility(View.GONE);
        } else if (position == 1) {
            llFilter.setVisibility(View.VISIBLE);
            tvStartDate.setVisibility(View.VISIBLE);
        }
    }

    void setTabNum(int index, int num) {
        // 通过反射取得Tab内部的TextView
        TextView customView = (TextView) Reflect.on(tabLayout.getTabAt(index).view).field("textView").get();
        String title = tabLayoutTitles[index];
        String titles;
        // A count of 12 gives the title followed by "(12)", and above 9999 it gives "(9999+)". The
        // span covers only the count suffix, from title.length() to the end, and uses a
        // VerticalCenterSpan given 12dp in pixels.
        if (num > 9999) {
            titles = String.format("%s(%d+)", title, 9999);
        } else if (num > 0) {
            titles = String.format("%s(%d)", title, num);
        } else {
            titles = String.format("%s", title);
        }
        SpannableString spanText = new SpannableString(titles);
        spanText.setSpan(new VerticalCenterSpan(DensityUtils.dp2px(this, 12.0F)), title.length(), titles.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        customView.setText(spanText);
    }
}
