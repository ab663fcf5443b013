/*
 * Lists the logged-in user's scans that are not yet deleted, read from several scan tables, and
 * marks a chosen scan deleted while adding it to the delete history. A multi-select popup narrows
 * the list by kind. The static helpers scans, deleted and delete are shared with the search and
 * history screens, which build their lists from them and pass a reload callback to delete. Each
 * helper calls kinds(), which rebuilds the table list from the current sessions and login, so no
 * table state is kept between calls. The chosen kinds live in shownKinds, which initScanData reads
 * on resume and after each popup confirmation, delete or restore.
 */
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
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.ui.activity.ScanDeleteActivity;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.greendao.gen.DaoSession;
import com.obreno.salesman.greendao.gen.DeliveryScanBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingSendBillCodeDao;
import com.obreno.salesman.greendao.gen.SealUpSendCarCodeDao;
import com.obreno.salesman.greendao.gen.SendGoodsBillCodeDao;
import com.obreno.salesman.greendao.gen.SignScanBillCodeDao;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnPackingScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.gen.ProblemScanCodeDao;
import com.obreno.salesman.questionregister.greendao.gen.RetentionScanBillCodeDao;
import com.obreno.salesman.record.DeleteRecordUtils;
import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;
import com.obreno.salesman.record.view.Fragment.DeleteHistoryFragment;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.view.adapter.DeleteScanFilesAdapter;
import com.obreno.salesman.ui.view.bean.DeleteScanFile;
import com.obreno.salesman.ui.view.bean.FiltrateBean;
import com.obreno.salesman.ui.view.widget.ScreenPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Screen listing the user's scans of the kinds of the type popup, each of which can be deleted.
 * It implements UserCenterInterface, so a successful call there logs the user out.
 */
public class DeleteScanFilesActivity extends BaseToolbarActivity implements UserCenterInterface {
    /** The scan kinds the type popup names under "更多", in its order. */
    static final String[] KINDS = {"收件", "发件", "到件", "派件", "签收","问题件","留仓件","拆包扫描","装发车扫描","封发车扫描"};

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

    /**
     * Replaced with a new popup on each tap of the type bar.
     */
    private ScreenPopWindow screenPopWindow;
    private DeleteScanFilesAdapter adapter;
    /**
     * Holds the frequent popup choices as a JSON list of kind names, read by initData and written
     * by setTabs.
     */
    private DataSave dataSave;
    /**
     * Rebuilt by initData each time the popup opens, as three groups: the 全部 entry, the saved
     * frequent choices, and every kind.
     */
    private List<FiltrateBean> dictList;
    /** The kinds listed: all until the type popup narrows them. */
    private List<String> shownKinds = Arrays.asList(KINDS);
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
        // The right menu opens the full delete history, where entries grouped by day can be
        // restored.
        setRightMenu("删除历史", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DeleteScanFilesActivity.this,SearchScanFilesHistoryActivity.class));
            }
        });
        dataSave=new DataSave(this);
        adapter = new DeleteScanFilesAdapter(this, new ArrayList<DeleteScanFile>());
        scan_list.setAdapter(adapter);
        scan_list.setLayoutManager(new LinearLayoutManager(this));
        // Both buttons pass initScanData as the callback, so after a delete or restore the list is
        // read again without leaving the screen.
        adapter.setOnImageButtonListener(new DeleteScanFilesAdapter.OnImageButtonListener() {
            @Override
            public void delete(DeleteScanFile deleteScanFile) {
                DeleteScanFilesActivity.delete(deleteScanFile, DeleteScanFilesActivity.this::initScanData);
            }

            @Override
            public void restore(DeleteScanFile deleteScanFile) {
                DeleteHistoryFragment.confirmRestore(DeleteScanFilesActivity.this, deleteScanFile.getRecord(), DeleteScanFilesActivity.this::initScanData);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so what the history or the search deleted or restored shows.
        initScanData();
    }

    /** Fills the list with the user's not-deleted scans of the kinds shown. */
    private void initScanData(){
        // The number is null here, so no number filter applies and shownKinds alone decides which
        // tables are read.
        adapter.setData(scans(shownKinds, null));
    }

    /**
     * One scan kind of the type popup: its table, the condition picking the logged-in user's rows,
     * its deleted flag, and the delete-history type its scan screen records a deleted row under.
     */
    private static class Kind {
        final String name;
        /**
         * The greenDAO table object queried and updated for this kind; its rows are cast to
         * IScanData.
         */
        final AbstractDao dao;
        /**
         * The where condition that limits a query to the current user's rows; it is built with the
         * login read when kinds() ran.
         */
        final WhereCondition user;
        /**
         * The boolean deleted column; scans reads rows where it is false and delete sets it to 1.
         */
        final Property hasDelete;
        /**
         * The record type used by default; some kinds replace it per row through type(row).
         */
        final String type;

        Kind(String name, AbstractDao dao, WhereCondition user, Property hasDelete, String type) {
            this.name = name;
            this.dao = dao;
            this.user = user;
            this.hasDelete = hasDelete;
            this.type = type;
        }

        /**
         * Returns the record type for one row; the base version ignores the row, and the 收件 and 到件
         * kinds override it to choose from the row's own fields.
         */
        String type(IScanData row) {
            return type;
        }
    }

    /** The kinds with the tables their scan screens store rows in. */
    private static List<Kind> kinds() {
        // Both sessions and the user id are read again on every call, so each call uses the login
        // that is current at that moment.
        DaoSession db = AppApplication.get().getDaoSession();
        com.obreno.salesman.questionregister.greendao.gen.DaoSession question = DaoManager.getInstance().getDaoSession();
        String user = LoginManager.get().getId();
        return Arrays.asList(
                new Kind("收件", db.getStorageScanBillCodeDao(), StorageScanBillCodeDao.Properties.UserId.eq(user), StorageScanBillCodeDao.Properties.HasDelete, "storange") {
                    @Override
                    String type(IScanData row) {
                        // A 收件 row whose isProtocol is 1 is recorded as customer; any other value,
                        // e.g. 0, keeps storange.
                        return ((StorageScanBillCode) row).getIsProtocol() == 1 ? "customer" : type;
                    }
                },
                new Kind("发件", db.getSendGoodsBillCodeDao(), SendGoodsBillCodeDao.Properties.UserId.eq(user), SendGoodsBillCodeDao.Properties.HasDelete, "sendgoods"),
                new Kind("到件", db.getArrialScanBillCodeDao(), ArrialScanBillCodeDao.Properties.UserId.eq(user), ArrialScanBillCodeDao.Properties.HasDelete, "arrial") {
                    @Override
                    String type(IScanData row) {
                        String code = ((ArrialScanBillCode) row).getScanTypeCode();
                        // A row with scan type code 91 gets arrival_level2, 90 gets
                        // arrival_center, and any other code, including null, keeps arrial. The
                        // equals calls are made on the literals, so a null code does not throw.
                        return "91".equals(code) ? "arrival_level2" : "90".equals(code) ? "arrival_center" : type;
                    }
                },
                new Kind("派件", db.getDeliveryScanBillCodeDao(), DeliveryScanBillCodeDao.Properties.UserId.eq(user), DeliveryScanBillCodeDao.Properties.HasDelete, "deliveryscan"),
                // The sign table keeps the staff number instead of the user id.
                new Kind("签收", db.getSignScanBillCodeDao(), SignScanBillCodeDao.Properties.StaffNo.eq(LoginManager.get().getStaffNo()), SignScanBillCodeDao.Properties.HasDelete, "returnscan"),
                new Kind("问题件", question.getProblemScanCodeDao(), ProblemScanCodeDao.Properties.UserId.eq(user), ProblemScanCodeDao.Properties.HasDelete, "problemscan"),
                new Kind("留仓件", question.getRetentionScanBillCodeDao(), RetentionScanBillCodeDao.Properties.UserId.eq(user), RetentionScanBillCodeDao.Properties.HasDelete, "zhiscan"),
                new Kind("拆包扫描", db.getUnPackingScanBillCodeDao(), UnPackingScanBillCodeDao.Properties.UserId.eq(user), UnPackingScanBillCodeDao.Properties.HasDelete, "unpacking"),
                new Kind("装发车扫描", db.getEnTruckingSendBillCodeDao(), EnTruckingSendBillCodeDao.Properties.UserId.eq(user), EnTruckingSendBillCodeDao.Properties.HasDelete, "entrucking_send"),
                new Kind("封发车扫描", db.getSealUpSendCarCodeDao(), SealUpSendCarCodeDao.Properties.UserId.eq(user), SealUpSendCarCodeDao.Properties.HasDelete, "seal_up_car"));
    }

    /**
     * The user's not-deleted scans of the named kinds, each as a row with its kind, number and
     * "删除"; with a number, only the scans of that waybill or package number.
     */
    static List<DeleteScanFile> scans(List<String> names, String no) {
        List<DeleteScanFile> scanFileList = new ArrayList<>();
        // Rows come in kinds() order, not in the order of names: asking for 到件 then 收件 still lists
        // the 收件 rows first. A kind that is not in names costs no query.
        for (Kind kind : kinds()) {
            if (!names.contains(kind.name)) {
                continue;
            }
            // where joins both conditions with AND, so only this user's rows whose deleted flag is
            // false are read; a kind with no such rows adds nothing.
            for (Object data : kind.dao.queryBuilder().where(kind.user, kind.hasDelete.eq(false)).list()) {
                IScanData row = (IScanData) data;
                // A null number keeps every row. Otherwise a row is kept when its waybill id or
                // its package number equals the number, so searching a package number lists each
                // row scanned under that package.
                if (no == null || no.equals(row.getWaybillId()) || no.equals(row.getPackageNumber())) {
                    DeleteScanFile scanFile = new DeleteScanFile();
                    scanFile.setScanType(kind.name);
                    // The number shown is taken from DeleteRecordUtils.getNo, which is given the
                    // whole row.
                    scanFile.setBillCode(DeleteRecordUtils.getNo(row));
                    // Flag 1 marks a live scan with a delete button, and deleted() uses 2 for a
                    // history entry; the row itself is kept on the item so delete can update it.
                    scanFile.setScanFlag("1");
                    scanFile.setScanTime(row.getScanTime());
                    scanFile.setScan(row);
                    scanFileList.add(scanFile);
                }
            }
        }
        return scanFileList;
    }

    /**
     * The entries of a delete-history page (date headers left out) as rows with "恢复", oldest
     * first; with a number, only the entries of that number.
     */
    static List<DeleteScanFile> deleted(List<DeleteRecordBean> records, String no) {
        List<DeleteScanFile> scanFileList = new ArrayList<>();
        for (DeleteRecordBean record : records) {
            // A record with a null id is skipped as a header. The number filter compares only the
            // record's own number.
            if (record.getId() != null && (no == null || no.equals(record.getNo()))) {
                DeleteScanFile scanFile = new DeleteScanFile();
                // For a history entry the kind column shows the record's operator, and the time is
                // the record's add time, which the history screen groups by day.
                scanFile.setScanType(record.getOperator());
                scanFile.setBillCode(record.getNo());
                scanFile.setScanFlag("2");
                scanFile.setScanTime(record.getAddTime());
                scanFile.setRecord(record);
                scanFileList.add(scanFile);
            }
        }
        // Reversing puts the last matching record first; for matching records A, B, C in that
        // order the rows read C, B, A.
        Collections.reverse(scanFileList);
        return scanFileList;
    }

    /**
     * Deletes a scan as the scan screens' delete does: a row already uploaded is refused, any
     * other is marked deleted and recorded in the delete history under its scan screen's type.
     */
    static void delete(DeleteScanFile scanFile, Runnable onDeleted) {
        IScanData row = scanFile.getScan();
        // The kind is found by its display name. A scan type that matches no kind leaves the row
        // untouched and never runs onDeleted.
        for (Kind kind : kinds()) {
            if (!kind.name.equals(scanFile.getScanType())) {
                continue;
            }
            // Refreshing first reloads the row from its table, so an upload that finished after
            // the list was built is seen.
            kind.dao.refresh(row);
            // A null or 0 upload time counts as not uploaded; any other value stops here without
            // marking anything.
            if (row.getUploadTime() != null && row.getUploadTime() != 0) {//上传过的运单不允许删除
                ScanDeleteActivity.showDeleteFailed();
                return;
            }
            // A direct SQL update keyed on the primary key sets the flag, which works for every
            // table without knowing its entity class.
            kind.dao.getDatabase().execSQL(String.format("update %s set %s=1 where %s=?", kind.dao.getTablename(),
                    kind.hasDelete.columnName, kind.dao.getPkProperty().columnName), new Object[]{row.getId()});
            // The second refresh copies the new flag into the row object before that object is
            // passed to the delete-record service.
            kind.dao.refresh(row);
            ((IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE"))
                    .insertDeleteRecord(kind.type(row), Collections.singletonList(row));
            // Success is reported only after the record insert returns; onDeleted then lets the
            // caller reload its list.
            ToastUtils.showTextToast(AppApplication.get().getString(R.string.delete_success));
            onDeleted.run();
            return;
        }
    }

    @OnClick({R.id.search_ll,R.id.scan_type})
    public void onClick(View v){
        int id= v.getId();
        // The popup's groups are rebuilt by initData each time, so choices saved at the last
        // confirm appear in its frequent group.
        if (id == R.id.scan_type){
            initData();
            screenPopWindow = new ScreenPopWindow(this, dictList);
            //单选时，设置为true，多选设置为false
            screenPopWindow.setSingle(false).reset().build();
            screenPopWindow.showAsDropDown(text_ll);
            screenPopWindow.setOnConfirmClickListener(new ScreenPopWindow.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(List<String> list) {

                    // The choices are saved before the filter changes, so the next popup lists
                    // them as frequent.
                    setTabs(list);
                    // "全部", or no choice, lists every kind.
                    shownKinds = list.isEmpty() || list.contains("全部") ? Arrays.asList(KINDS) : list;
                    initScanData();
                    //点击返回的数据，list
                    StringBuilder notice = new StringBuilder();
                    // The toast lists each choice followed by a space, e.g. [收件, 发件] gives "收件 发件
                    // ".
                    for (int i = 0; i < list.size(); i++) {
                        notice.append(list.get(i));
                        notice.append(" ");
                    }
                    ToastUtils.showTextToast(notice.toString());
                }
            });

        }else if (id == R.id.search_ll){
            // On return from the search screen, onResume reads the list again, so deletes made
            // there show here.
            startActivity(new Intent(DeleteScanFilesActivity.this,SearchScanFilesActivity.class));
        }
    }

    /**
     * Merges the new choices into the saved frequent list and writes it back as JSON. When
     * something was saved, the union goes through a HashSet, which drops duplicates but keeps no
     * order, and 全部 is removed; when nothing was saved, the choices are written as given.
     */
    private void setTabs(List<String> tabs) {
        String data = dataSave.getCommonTabs();
        List<String> talbLsit = new ArrayList<>();
        List<String> saveList = new ArrayList<>();
        // An empty string means nothing has been saved yet; the list then stays empty and the else
        // branch runs.
        if (!data.equals("")) {
            talbLsit = new Gson().fromJson(data,
                    new TypeToken<List<String>>() {
                    }.getType());

        }
        // Gson returns null for a JSON null, and this check sends that case to the else branch as
        // well.
        if (talbLsit != null && talbLsit.size() > 0) {
            Set listSet = new HashSet();
            listSet.addAll(talbLsit);
            listSet.addAll(tabs);
            Iterator<String> it = listSet.iterator();
            while (it.hasNext()) {
                String  tab = it.next();
                if (tab.equals("全部")) {
                    listSet.remove(tab);
                    // The loop stops right after the removal, so the iterator is never advanced
                    // over the changed set, which would throw ConcurrentModificationException.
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
     * Builds the popup data as three groups in order: an untitled group holding only 全部, the 常用选择
     * group read from the saved JSON, and 更多 with every kind in KINDS order.
     */
    private void initData() {
        dictList = new ArrayList<>();
        String[] tabs={"全部"};
        String[] more = KINDS;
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
        // With nothing saved, tabsList stays the empty list and the 常用选择 group has no entries.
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
        // Stops automatic uploading, shows the logout message, then logs out through LoginManager.
        AutoUploadService.stop();
        ToastUtils.showTextToast(getString(R.string.str_exit_login_success));
        LoginManager.get().logout(this);
    }
}
