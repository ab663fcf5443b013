/*
 * A base activity that turns the toolbar into a search bar, with a result panel shown over the
 * page content. Typing or scanning fills the search field. onSearch checks the keyword against the
 * waybill pattern and asks the subclass for a result Fragment, which is placed in the
 * SearchContentView. Expanding the search, input focus, the close button and the back key all show
 * or hide that panel. searchResultFragment is shared state: it holds the latest result so that
 * focus changes and hiding know whether a result is on display.
 */
package com.obreno.salesman.base.ui.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.ToolbarConfig;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.widget.SearchContentView;
import com.obreno.salesman.base.widget.SimpleSearchView;

import java.lang.reflect.Method;
import java.util.List;

public abstract class SearchToolbarActivity extends BaseToolbarActivity implements SearchContentView.OnSearchCloseListener, SimpleSearchView.OnSearchViewListener {
    /**
     * 搜索结果界面
     */
    private Fragment searchResultFragment;
    /**
     * 默认扫面文字过滤
     */
    private String scanRegular = "\\w+";
    protected SimpleSearchView searchView;
    SearchContentView searchContentView;
    @Override
    protected void createContentView() {
        // The default layout supplies the search toolbar and puts the subclass content inside
        // fl_search_content. Without it, the subclass layout must itself contain search_view and
        // search_content, because onViewInit looks both up.
        if (useDefaultSearchToolbar()){
            setContentView(R.layout.layout_search_toolbar);
            ViewGroup container = findViewById(R.id.fl_search_content);
            inflateContentView(container);
        }else {
            inflateContentView(null);
        }
    }

    /**
     * 获取搜索的结果View
     */
    public SearchContentView getSearchContentView() {
        return searchContentView;

    }

    @Override
    public void setTitle(int titleId) {
        searchView.setTitleText(getString(titleId));
    }

    public void setScanRegular(String scanRegular) {
        this.scanRegular = scanRegular;
    }

    @Override
    public void setTitle(CharSequence title) {
        searchView.setTitleText(title.toString());
    }

    /**
     * 输入框 text
     */
    public void setSearchInputText(String title) {
        searchView.setInputText(title);
    }

    public void setSearchInputHint(CharSequence title) {
        searchView.setEtHint(title.toString());
    }

    public void setSearchInputHintSpan(String title, int span) {
        searchView.setSpanEtHint(title.toString(),span);
    }

    /**
     * 获取搜索ToolBar
     */
    public SimpleSearchView getSearchView() {
        return searchView;
    }

    /**
     * 隐藏扫描
     */
    public void hideScan() {
        getSearchView().hideScan();
    }

    /**
     * 隐藏搜索输入框-返回
     */
    public void hideSearch() {
        getSearchView().hideSearch();
    }

    @Override
    protected void onViewInit() {
        // Both views must exist at this point; the listeners set here route search, scan and close
        // events back into this class.
        searchView = findViewById(R.id.search_view);
        searchContentView = findViewById(R.id.search_content);
        searchView.setOnSearchViewListener(this);
        searchContentView.setCloseListener(this);
        setSearchInputHint(getString(R.string.str_hint_input_waybillno));
        ToolbarConfig.useConfigToolbar(this, getToolbarConfig());
    }

    @Override
    public void onActivityFinish() {
        onBackPressed();
    }

    @Override
    public void onExpandSearch(boolean expand) {
        if (expand) {
            searchContentView.show();
        } else {
            searchContentView.hide(searchResultFragment);
        }
    }

    @Override
    public void onInputFocus(boolean focus) {
        // Losing focus collapses the panel only while no result fragment exists, so a shown result
        // stays visible when the keyboard is dismissed.
        if (focus) {
            onExpandSearch(true);
        } else if (searchResultFragment == null) {
            onExpandSearch(false);
        }
    }

    @Override
    public void onSearch(String keyword) {
        // Order of checks: an empty keyword is ignored, then filterScan must accept the format (it
        // shows a toast when it rejects), and only then is the subclass asked for a result.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (!filterScan(keyword)) {
            return;
        }
        buildSearchResult(keyword);
    }

    protected void buildSearchResult(String keyword) {
        Fragment fragment = getSearchResultFragment(keyword);
        // A null fragment from the subclass leaves any earlier result in place.
        if (fragment == null) {
            return;
        }
        searchResultFragment = fragment;
        searchContentView.setContentFragment(searchResultFragment);
    }

    /**
     * 通过显示搜索View来展示搜索Fragment
     */
    protected abstract Fragment getSearchResultFragment(String keyword);


    @Override
    protected void onScanResult(int codes, String code) {
        setSearchInputText(code);
        getSearchView().requestInputFocus();
    }

    @Override
    protected boolean onScanResult(int codes, List<Capture.ScanResult> list) {
        // Only the first scan result is used. For example, a 16-character code that does not start
        // with JT or UT and passes U.verifyPkgNo is cut to its first 13 characters. Both paths
        // return true.
        if (list != null && list.size() > 0) {
            String code = list.get(0).code;
            if (code.length() > 13 && !code.startsWith("JT") && !code.startsWith("UT") && U.verifyPkgNo(code)){
                code = code.substring(0,13);
            }
            onScanResult(codes, code);
            return true;
        }
        return true;
    }

    @Override
    protected boolean filterScan(String code) {
        //检查单号的格式正则
        if (!code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
            ToastUtils.showTextToast(getString(R.string.waybill_code_error));
            return false;
        }
        return true;
    }

    @Override
    public void onScanSearchText() {
        // Request code 1 is handed back as the codes argument of onScanResult.
        startScanBack(1, scanRegular);
    }

    protected boolean useDefaultSearchToolbar(){
        return true;
    }
    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open search panel. The fragment stack is popped and
        // the activity's default back handling runs only once the panel is hidden.
        if (searchContentView.isShow()) {
            closeSearch();
            return;
        }
        // pop the fragment back stack
        popBack();
        super.onBackPressed();
    }

    public void popBack(){
        // Any exception from the reflection step or the pop is caught and ignored, so back
        // handling continues to super.onBackPressed.
        try {
            fixBug();
            getSupportFragmentManager().popBackStackImmediate();
        }catch (Exception e){
        }
    }

    // Calls the fragment manager's noteStateNotSaved via reflection before popping the back stack
    private void fixBug() {
        try {
            Class cls = getSupportFragmentManager().getClass();
            Method noteStateNotSaved =
                    cls.getMethod("noteStateNotSaved");
            noteStateNotSaved.setAccessible(true);
            noteStateNotSaved.invoke(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void closeSearch() {
        // Steps: hide the keyboard, hide the panel together with the current result, clear the
        // text, drop focus and collapse the bar. Does nothing if the panel is already hidden.
        if (searchContentView.isShow()) {
            hideSoftInput();
            searchContentView.hide(searchResultFragment);
            setSearchInputText("");
            searchView.clearFocus();
            searchView.closeSearch();
        }
    }

    @Override
    public void onClose() {
        // onExpandSearch(false) runs even after closeSearch has hidden the panel, so the panel is
        // hidden by both calls.
        closeSearch();
        onExpandSearch(false);
    }

}
