/*
 * Base activity that puts a subclass layout under a shared toolbar, wires the back button, the
 * title and the right-hand menu text, and can switch fragments inside a container. onCreate gets
 * the input method service and then calls createContentView. That method either sets the toolbar
 * layout and inflates getLayoutId() into its content group, or makes the subclass layout the whole
 * content view. Once inflation ends, whether synchronous or asynchronous, initView binds the views
 * and applies the toolbar config before calling the subclass hook onViewInit. Subclasses should
 * therefore touch views no earlier than onViewInit. tvTitleName and tvRightTitleName are filled by
 * initView and used by the title and right-menu methods.
 */
package com.obreno.salesman.base.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.ToolbarConfig;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseToolbarActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";

    protected TextView tvTitleName;

    protected TextView tvRightTitleName;

    private InputMethodManager imm;

    /**
     * Position last passed to changeTab.
     */
    int currentIndex;

    //当前fragment
    Fragment mCurrentFrgment;

    /**
     * Fragments that changeTab picks from by position when no fragment tagged with that position
     * is attached yet; setFragmentArrayList replaces the whole list.
     */
    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the content view is created, so hideSoftInput can use it from onPause
        // onward.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        createContentView();
    }

    protected void createContentView() {
        // With the default toolbar, the subclass layout goes inside R.id.content of
        // layout_toolbar; otherwise a null parent makes the subclass layout the whole content
        // view.
        if (useDefaultToolbar()) {
            setContentView(R.layout.layout_toolbar);
            ViewGroup viewGroup = findViewById(R.id.content);
            inflateContentView(viewGroup);
        } else {
            inflateContentView(null);
        }
    }

    /**
     * Subclasses return true to inflate through AsyncLayoutInflater; initView, and so onViewInit,
     * then runs only when inflation finishes, after onCreate has returned.
     */
    protected boolean isEnableAsyncLoadLayout() {
        return false;
    }

    /**
     * 获得标题主题
     */
    public ToolbarConfig.Config getToolbarConfig() {
        return ToolbarConfig.getConfig();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        View localView = getWindow().getDecorView();
        // The decor view's window token works whichever view holds focus; flag 0 means no extra
        // hide conditions.
        imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Binding happens here rather than in onCreate because the views exist only after
        // inflation.
        ButterKnife.bind(this);

        ImageButton leftButton = (ImageButton) findViewById(R.id.btn_back);
        // The back button may be absent, for example when useDefaultToolbar returns false and the
        // subclass layout has no btn_back.
        if (leftButton != null) {
            leftButton.setOnClickListener(v -> onBackPressed());
        }

        tvTitleName = (TextView) findViewById(R.id.tv_title_name);

        tvRightTitleName = (TextView) findViewById(R.id.tv_right_title_name);

        // The intent title is applied after the toolbar config and before onViewInit, so a
        // setTitle call inside onViewInit overrides it.
        ToolbarConfig.useConfigToolbar(BaseToolbarActivity.this, getToolbarConfig());

        //获取Title
        if (getIntent().hasExtra(EXTRA_TITLE) && tvTitleName != null) {
            tvTitleName.setText(getIntent().getStringExtra(EXTRA_TITLE));
        }

        onViewInit();
    }

    /**
     * inflate view
     */
    protected void inflateContentView(final ViewGroup parent) {
        int layoutRes = getLayoutId();
        // A layout id of 0 or less skips inflation and initView, so onViewInit is never called.
        if (layoutRes > 0) {
            if (isEnableAsyncLoadLayout()) {
                AsyncLayoutInflater inflater = new AsyncLayoutInflater(this);
                // The async inflater gets no root; the finished view is then set as the content or
                // added to parent with MATCH_PARENT LinearLayout params.
                inflater.inflate(layoutRes, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parentP) {
                        if (parent == null) {
                            setContentView(view);
                        } else {
                            parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }

                        initView();
                    }
                });
            } else {
                if (parent == null) {
                    setContentView(layoutRes);
                } else {
                    LayoutInflater inflater = getLayoutInflater();
                    // Inflating with parent as root attaches the new view to parent directly.
                    inflater.inflate(layoutRes, parent);
                }

                initView();
            }
        }
    }


    /**
     * 设置右边
     */
    public void setRightMenuText(String text) {
        tvRightTitleName.setText(text);
    }

    public void setRightMenuTextColor(int color) {
        tvRightTitleName.setTextColor(color);
    }

    /**
     * 设置右边按钮
     */
    public void setRightMenu(String text, View.OnClickListener listener) {
        tvRightTitleName.setText(text);
        // throttleFirst drops taps within 500 ms of the last handled one: taps at 0 ms and 300 ms
        // call the listener once, and a third at 600 ms calls it again.
        RxView.clicks(tvRightTitleName)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> listener.onClick(tvRightTitleName), throwable -> {

                });
    }

    /**
     * 隐藏右边按钮
     */
    public void hideRightMenu() {
        tvRightTitleName.setVisibility(View.GONE);
    }

    /**
     * 显示右边按钮
     */
    public void showRightMenu() {
        tvRightTitleName.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(@SuppressLint("SupportAnnotationUsage") @StringRes int resid) {
        tvTitleName.setText(resid);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Falls back to the framework title when initView has not yet found tv_title_name or the
        // layout lacks it.
        if (tvTitleName == null) {
            super.setTitle(title);
            return;
        }
        tvTitleName.setText(title);
    }

    public String getToolbarTitle() {
        return tvTitleName.getText().toString();
    }


    public void setFragmentArrayList(ArrayList<Fragment> fragmentArrayList) {
        this.fragmentArrayList = fragmentArrayList;
    }

    public void changeTab(int position, int layoutId) {
        // Hides the current fragment, then takes the fragment tagged with the position as a
        // string, such as "2", or falls back to fragmentArrayList.get(position). On first use it
        // is added to layoutId under that tag, later it is only shown. All of this is committed in
        // one transaction.
        currentIndex = position;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (null != mCurrentFrgment) {
            ft.hide(mCurrentFrgment);
        }

        // Looking up the tag first reuses a fragment the fragment manager already holds, such as
        // one restored after recreation, instead of the list's instance; the list index must be
        // valid only when no tagged fragment exists.
        Fragment fragmentTemp = getSupportFragmentManager().findFragmentByTag(position + "");
        if (null == fragmentTemp) {
            fragmentTemp = fragmentArrayList.get(position);
        }
        mCurrentFrgment = fragmentTemp;

        if (!mCurrentFrgment.isAdded()) {
            ft.add(layoutId, mCurrentFrgment, position + "");
        } else {
            ft.show(mCurrentFrgment);
        }
        ft.commit();
    }


    /**
     * 是否使用默认的ToolBar
     *
     * @return true or false
     */
    protected boolean useDefaultToolbar() {
        return true;
    }

    /**
     * @return 布局文件
     */
    protected abstract int getLayoutId();

    /**
     * view初始化
     */
    protected abstract void onViewInit();
}
