package com.obreno.salesman.ui.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.view.adapter.DeleteScanFilesAdapter;
import com.obreno.salesman.ui.view.bean.DeleteScanFile;
import com.obreno.salesman.ui.view.bean.FiltrateBean;
import com.obreno.salesman.ui.view.widget.ScreenPopWindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Screen listing scans that can be deleted or restored. It implements UserCenterInterface, so a
 * successful call there logs the user out.
 */
public class DeleteScanFilesActivity extends BaseToolbarActivity implements UserCenterInterface {
    @BindView(R.id.search_ll)
    LinearLayout search_ll;
    @BindView(R.id.scan_type)
    LinearLayout scan_type;
    @BindView(R.id.scan_list)
    RecyclerView scan_list;
    @BindView(R.id.text_ll)
    LinearLayout text_ll;
    @BindView(R.id.scantype_tv)
    TextView scantype_tv;

    private ScreenPopWindow screenPopWindow;
    private DeleteScanFilesAdapter adapter;
    private DataSave dataSave;
    private List<FiltrateBean> dictList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.delete_scan_files;
    }

    @Override
    protected void onViewInit() {
        setTitle("删除错扫");
        setRightMenu("删除历史", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DeleteScanFilesActivity.this,SearchScanFilesHistoryActivity.class));
            }
        });
        // DataSave keeps the "常用选择" tabs as one JSON string. setTabs writes it and initData reads
        // it.
        dataSave=new DataSave(this);
        adapter = new DeleteScanFilesAdapter(this, new ArrayList<DeleteScanFile>());
        scan_list.setAdapter(adapter);
        scan_list.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnImageButtonListener(new DeleteScanFilesAdapter.OnImageButtonListener() {
            @Override
            public void delete(DeleteScanFile deleteScanFile) {
                ToastUtils.showTextToast("你点击了删除");
            }

            @Override
            public void restore(DeleteScanFile deleteScanFile) {
                ToastUtils.showTextToast("你点击了恢复");
            }
        });
        initScanData();
    }
    /**
     * Fills the list with 15 rows. Even i are "收件" and odd i are "发件", all with scan flag "1".
     * Bill codes are "JT00000000" plus i, so i=3 gives "JT000000003" and i=12 gives
     * "JT0000000012".
     */
    private void initScanData(){
        List<DeleteScanFile> scanFileList=new ArrayList<>();
        for (int i=0;i<15;i++){
            DeleteScanFile scanFile=new DeleteScanFile();
            if (i%2==0){
                scanFile.setScanType("收件");
            }else {
                scanFile.setScanType("发件");
            }
            scanFile.setBillCode("JT00000000"+i);
            scanFile.setScanFlag("1");
            scanFileList.add(scanFile);
        }
        adapter.setData(scanFileList);
    }

    @OnClick({R.id.search_ll,R.id.scan_type})
    public void onClick(View v){
        int id= v.getId();
        // dictList and the popup are rebuilt on every tap, so "常用选择" always shows the tabs saved
        // by earlier confirmations.
        if (id == R.id.scan_type){
            initData();
            screenPopWindow = new ScreenPopWindow(this, dictList);
            //单选时，设置为true，多选设置为false
            screenPopWindow.setSingle(false).reset().build();
            screenPopWindow.showAsDropDown(text_ll);
            screenPopWindow.setOnConfirmClickListener(new ScreenPopWindow.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(List<String> list) {

                    // The selection is saved before the toast, so the next time the popup opens it
                    // lists these tabs under "常用选择".
                    setTabs(list);
                    //点击返回的数据，list
                    StringBuilder notice = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        notice.append(list.get(i));
                        notice.append(" ");
                    }
                    ToastUtils.showTextToast(notice.toString());
                }
            });

        }else if (id == R.id.search_ll){
            startActivity(new Intent(DeleteScanFilesActivity.this,SearchScanFilesActivity.class));
        }
    }

    /**
     * Merges the confirmed tabs with the saved ones and stores the result back as JSON. The merge
     * goes through a HashSet, so duplicates collapse, saved order is not kept, and "全部" is
     * dropped. When nothing was saved before, the tabs are stored as given.
     */
    private void setTabs(List<String> tabs) {
        String data = dataSave.getCommonTabs();
        List<String> talbLsit = new ArrayList<>();
        List<String> saveList = new ArrayList<>();
        // An empty string means nothing has been saved yet. Parsing is skipped and the list stays
        // empty, which leads to the else branch below.
        if (!data.equals("")) {
            talbLsit = new Gson().fromJson(data,
                    new TypeToken<List<String>>() {
                    }.getType());

        }
        if (talbLsit != null && talbLsit.size() > 0) {
            Set listSet = new HashSet();
            listSet.addAll(talbLsit);
            listSet.addAll(tabs);
            Iterator<String> it = listSet.iterator();
            while (it.hasNext()) {
                String  tab = it.next();
                // The loop breaks right after remove, so the iterator is not advanced over the
                // changed set. A set holds at most one "全部" anyway.
                if (tab.equals("全部")) {
                    listSet.remove(tab);
                    break;
                }
            }
            saveList.addAll(listSet);
        } else {
            saveList.addAll(tabs);
        }
        dataSave.setCommonTabs(new Gson().toJson(saveList));
    }
    /**
     * Builds the three popup sections in display order: an untitled section holding only "全部", the
     * saved "常用选择" tabs, and the fixed "更多" scan types.
     */
    private void initData() {
        dictList = new ArrayList<>();
        String[] tabs={"全部"};
        String[] more = {"收件", "发件", "到件", "派件", "签收","问题件","留仓件","拆包扫描","装发车扫描","封发车扫描"};
        FiltrateBean status = new FiltrateBean();
        status.setTypeName("");
        List<FiltrateBean.Children> statusList = new ArrayList<>();
        for (String s : tabs) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(s);
            statusList.add(children);
        }
        status.setChildren(statusList);
//常用
        String data = dataSave.getCommonTabs();

        FiltrateBean commonTabs = new FiltrateBean();
        commonTabs.setTypeName("常用选择");
        List<String> tabsList = new ArrayList<>();
        List<FiltrateBean.Children> tabs_ChildrenList = new ArrayList<>();
        // With nothing saved, "常用选择" is added with no children.
        if (!data.equals("")) {
            tabsList = new Gson().fromJson(data,
                    new TypeToken<List<String>>() {
                    }.getType());

        }
        for (String s : tabsList) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(s);
            tabs_ChildrenList.add(children);
        }
        commonTabs.setChildren(tabs_ChildrenList);

        //更多
        FiltrateBean moreBeen = new FiltrateBean();
        moreBeen.setTypeName("更多");
        List<FiltrateBean.Children> moreList = new ArrayList<>();
        for (String s : more) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(s);
            moreList.add(children);
        }
        moreBeen.setChildren(moreList);
        dictList.add(status);
        dictList.add(commonTabs);
        dictList.add(moreBeen);
    }
    @Override
    public void onUploadError(Throwable throwable, String method) {

    }

    @Override
    public void onSuccess(HttpResult data) {
        // Automatic upload is stopped before the toast and the logout.
        AutoUploadService.stop();
        ToastUtils.showTextToast(getString(R.string.str_exit_login_success));
        LoginManager.get().logout(this);
    }
}
