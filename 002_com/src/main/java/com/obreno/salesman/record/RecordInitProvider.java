package com.obreno.salesman.record;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obreno.salesman.protocol.AppSystemService;

/**
 * Used only for onCreate, which Android runs before Application.onCreate: sets up the delete
 * history and registers "DELETE_RECORD_SERVICE", which AppApplication and the message module's
 * provider use at start. No data is served through this provider.
 */
public class RecordInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        DeleteRecordUtils.init(getContext());
        //删除记录
        AppSystemService.registerService("DELETE_RECORD_SERVICE", new DeleteRecordProtocolImpl());
        AppSystemService.registerService("DELIVER_OPERATOR_RECORD_SERVICE", new DeliverRecordProtocolImpl());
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
