package com.valbeto.pickphotos.pickphotos.builder;

import android.content.Context;
import android.content.Intent;

import com.valbeto.pickphotos.pickphotos.callback.SelectListener;
import com.valbeto.pickphotos.pickphotos.ui.PicActivity;

/**
 * Every setter writes a static field on PicActivity immediately, not on this builder. Values
 * therefore carry over to all later builders until overwritten.
 */
public class PickBuilder {
    private Context mContext;

    public PickBuilder(Context mContext) {
        this.mContext = mContext;
    }

    public PickBuilder setCallback(SelectListener listener) {
        PicActivity.selectListener = listener;
        return this;
    }

    public PickBuilder setMaxCount(int count) {
        PicActivity.maxCount = count;
        return this;
    }

    public PickBuilder setCompress(boolean compress) {
        PicActivity.compress = compress;
        return this;
    }

    public PickBuilder setCrop(boolean crop) {
        PicActivity.crop = crop;
       return this;
    }

    /**
     * How many photos may be chosen; the same as setMaxCount.
     */
    public PickBuilder count(int count) {
        PicActivity.maxCount = count;
        return this;
    }

    /**
     * Whether the grid starts with a cell that takes a photo with the camera.
     */
    public PickBuilder showCamera(boolean showCamera) {
        PicActivity.showCamera = showCamera;
        return this;
    }

    /**
     * PicActivity has no preview page; a tap always selects the photo.
     */
    public PickBuilder preview(boolean preview) {
        return this;
    }

    /**
     * Receives the chosen paths; the same as setCallback.
     */
    public PickBuilder listener(SelectListener listener) {
        PicActivity.selectListener = listener;
        return this;
    }

    /**
     * The intent carries no extras. Options reach PicActivity only through those static fields.
     */
    public void start() {
        Intent intent = new Intent();
        intent.setClass(mContext, PicActivity.class);
        mContext.startActivity(intent);
    }
}
