package com.obreno.salesman.opquery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obreno.salesman.protocol.AppSystemService;

/**
 * Sets up the query module at process start, before Application.onCreate: registers the freight
 * calculation as "FREIGHT_CALC_SERVICE". Serves no data.
 */
public class InitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        AppSystemService.registerService("FREIGHT_CALC_SERVICE", new CalcFreightProtocolImpl());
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
