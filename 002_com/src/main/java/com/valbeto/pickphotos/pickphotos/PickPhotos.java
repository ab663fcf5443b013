/*
 * Stores the application context in ContextHolder, then hands back a PickBuilder that keeps the
 * caller's own context for starting PicActivity.
 */
package com.valbeto.pickphotos.pickphotos;

import android.content.Context;

import com.valbeto.pickphotos.pickphotos.builder.PickBuilder;
import com.valbeto.pickphotos.pickphotos.util.ContextHolder;

public class PickPhotos {

    public static PickBuilder newBuilder(Context context) {
        ContextHolder.setContext(context.getApplicationContext());
        return new PickBuilder(context);
    }
}
