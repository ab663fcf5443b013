// Stand-in for the RePlugin plugin library's provider client, under the renamed name the app's
// code calls. The providers are part of the one program, so the query goes to the context's own
// content resolver.
package com.qihoo360.replugin.loader.c;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content provider queries.
 */
public class a {

    public static Cursor a(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
