package com.obreno.salesman.opquery.freight.view.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.ui.adapter.CommonFragmentPagerAdapter;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.freight.view.fragment.NoticeListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices, in two tabs: business notices and news.
 */
public class NoticeManagerListActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_manager_list;
    }

    @Override
    protected void onViewInit() {
        setTitle("公告");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NoticeListFragment.newBusinessInstance());
        fragments.add(NoticeListFragment.newNewsInstance());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"业务公告", "新闻资讯"}));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
