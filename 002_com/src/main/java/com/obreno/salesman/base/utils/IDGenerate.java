/*
 * Builds a list id once and caches it per instance: the logged-in network code followed by
 * U.list_id_date(). Without a network code, that value appears twice.
 */
package com.obreno.salesman.base.utils;

import android.text.TextUtils;

import com.obreno.salesman.base.login.LoginManager;

public class IDGenerate {

    private String listId;

    public String getListId() {
        // Later calls reuse the cached id while it is non-empty.
        if (TextUtils.isEmpty(listId)) {
            return listId = generate();
        }
        return listId;
    }

    String generate() {
        String networkCode = LoginManager.get().getNetworkCode();
        if (TextUtils.isEmpty(networkCode)) {
            networkCode = U.list_id_date();
        }
        networkCode = new StringBuilder(networkCode).append(U.list_id_date()).toString();
        return networkCode;
    }
}
