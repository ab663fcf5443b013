package com.yanzhenjie.permission.e;

import android.content.Context;
import android.content.Intent;

/**
 * <p>A context that can start activities and check permission rationale.</p>
 */
public abstract class b {

    public abstract Context getContext();

    public abstract void startActivityForResult(Intent intent, int requestCode);

    /**
     * Implementations return whether a rationale should be shown for this permission.
     */
    public abstract boolean ae(String permission);
}
