package com.obreno.salesman.questionregister;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IDeleteRecordBean;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;

/**
 * Sets up the question module at process start, before Application.onCreate: opens its database,
 * registers "QUESTION_MODULE_SERVICE", and restores its deleted problem and retention scans from
 * the delete history. Serves no data. Needs "DELETE_RECORD_SERVICE" registered before it.
 */
public class InitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        DaoManager.getInstance().init(getContext());

        final QuestionModuleProtocolImpl questionModule = new QuestionModuleProtocolImpl();
        AppSystemService.registerService("QUESTION_MODULE_SERVICE", questionModule);
        ((IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE")).registerOnRestoreListener(new IDeleteRecordProtocol.OnRestoreListener() {
            @Override
            public boolean onRestore(IDeleteRecordBean bean) {
                // A live row with the same waybill blocks the restore; other operators are not ours.
                if ("问题件".equals(bean.getOperator())) {
                    if (questionModule.queryProblemHasDeleteByNo(bean.getNo())) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    questionModule.undoDeleteQuestion(bean.getForeignKeyId());
                } else if ("留仓件".equals(bean.getOperator())) {
                    if (questionModule.queryRetentionHasDeleteByNo(bean.getNo())) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    }
                    questionModule.undoDeleteRetention(bean.getForeignKeyId());
                }
                return true;
            }
        });
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
