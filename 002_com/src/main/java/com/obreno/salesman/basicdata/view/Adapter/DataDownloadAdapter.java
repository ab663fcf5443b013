/*
 * Binds each BasicsVersion to a list row that shows a localized table label and either an update
 * button or a round progress bar. convert picks the row's look from the item's type: 0 means up to
 * date, and any other value means an update is needed. It also wires the state button so that a
 * tap switches the row to the in-progress look and reports the table's slot number and version
 * through OnItemUpdateListener. When the download ends, the caller passes the table name to
 * updateItemFinised or updateItemError. These rewrite the type of every matching item and request
 * a rebind, so convert redraws the row from the new type.
 */
package com.obreno.salesman.basicdata.view.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.view.RoundProgressBar;
import com.obreno.salesman.basicdata.R;
import com.obreno.salesman.basicdata.model.BasicsVersion;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * DataDownloadAdapter
 * 数据更新
 */

public class DataDownloadAdapter extends CommonAdapter<BasicsVersion> {


    @Override
    public void convert(BaseViewHolder holder, BasicsVersion basicsVersion, int position) {
        ((TextView) holder.getView(R.id.tv_text)).setText(mContext.getText(toDisplayName(basicsVersion.getTableName())));
        if (basicsVersion.getType() == 0) {
            setState(holder, STATE_UPDATE_ALREADY);
        } else {
            setState(holder, STATE_UPDATE_NEED);
        }
        // The click sets the in-progress look before the listener runs. The row leaves that look
        // only when a later rebind through updateItemFinised or updateItemError runs convert
        // again.
        holder.setOnClickListener2(R.id.tv_state, view ->
        {
            setState(holder, STATE_UPDATE_ING);
            if (onItemUpdateListener != null) {
                onItemUpdateListener.onItemUpdate(getUploadPosition(basicsVersion.getTableName()), basicsVersion.getVersion());
            }
        });
    }

    /**
     * Switches a row between three looks: the enabled update button, the progress bar, or the
     * disabled up-to-date label. The button and the bar are never visible together, and a state
     * value outside the three constants changes nothing.
     */
    public void setState(BaseViewHolder holder, int state) {
        TextView tvState = (TextView) holder.getView(R.id.tv_state);
        RoundProgressBar roundProgressBar = holder.getView(R.id.rpb_download);
        switch (state) {
            case STATE_UPDATE_NEED:
                roundProgressBar.setVisibility(View.GONE);
                tvState.setText(mContext.getText(R.string.str_update));
                tvState.setEnabled(true);
                tvState.setVisibility(View.VISIBLE);
                break;
            case STATE_UPDATE_ING:
                tvState.setVisibility(View.GONE);
                roundProgressBar.setVisibility(View.VISIBLE);
                roundProgressBar.setCircleColor(Color.parseColor("#BCBCBC"));
                roundProgressBar.setCircleProgressColor(Color.parseColor("#6BBFFF"));
                roundProgressBar.setMax(100);
                roundProgressBar.setProgress(0);
                // Fakes progress by adding 20 to the bar every 300 ms. It reaches 100 after five
                // ticks, about 1500 ms, and the interval then completes so the bar stays at
                // 100.
                Observable.interval(300, TimeUnit.MILLISECONDS).take(5).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (roundProgressBar != null) {
                            int progress = roundProgressBar.getProgress() + 20;
                            if (progress <= 100) {
                                roundProgressBar.setProgress(progress);
                            }
                        }
                    }
                });
                break;
            case STATE_UPDATE_ALREADY:
                roundProgressBar.setVisibility(View.GONE);
                tvState.setText(mContext.getText(R.string.str_update_already));
                // Disabled so that a table already current cannot be tapped again.
                tvState.setEnabled(false);
                tvState.setVisibility(View.VISIBLE);
                break;
        }

    }


    /**
     * Maps a server table name to a string resource for the row label; an unmatched name keeps
     * R.string.app_name. A null name makes the String switch throw a NullPointerException.
     */
    private int toDisplayName(String type) {
        int displayNameId = R.string.app_name;
        switch (type) {
            case "settlementDestination":
                displayNameId = R.string.srt_basics_settlementDestination;
                break;
            case "abnormalPiece":
                displayNameId = R.string.srt_basics_abnormalPiece;
                break;
            case "areaOnlineConfigSend":
                displayNameId = R.string.srt_basics_area_send;
                break;
            case "areaOnlineConfigDispatch":
                displayNameId = R.string.srt_basics_area_receiver;
                break;
            case "network":
                displayNameId = R.string.srt_basics_network;
                break;
            case "national":
                displayNameId = R.string.srt_basics_national;
                break;
            case "language":
                displayNameId = R.string.srt_basics_language;
                break;
            case "customer":
                displayNameId = R.string.srt_basics_customer;
                break;
            case "vehicle":
                displayNameId = R.string.srt_basics_vehicle;
                break;
            case "staff":
                displayNameId = R.string.srt_basics_staff;
                break;
            case "user":
                displayNameId = R.string.srt_basics_user;
                break;
            case "baseData":
                displayNameId = R.string.srt_basics_set;
                break;
        }
        return displayNameId;
    }

    /**
     * Gives the slot number that convert passes to the listener, and an unknown name yields 99.
     * The numbering is not the order of toDisplayName: for example, areaOnlineConfigDispatch gets
     * 11 here.
     */
    public int getUploadPosition(String tableName) {
        int position = 99;
        switch (tableName) {
            case "settlementDestination":
                position = 0;
                break;
            case "abnormalPiece":
                position = 1;
                break;
            case "areaOnlineConfigSend":
                position = 2;
                break;
            case "network":
                position = 3;
                break;
            case "national":
                position = 4;
                break;
            case "language":
                position = 5;
                break;
            case "customer":
                position = 6;
                break;
            case "vehicle":
                position = 7;
                break;
            case "staff":
                position = 8;
                break;
            case "user":
                position = 9;
                break;
            case "baseData":
                position = 10;
                break;
            case "areaOnlineConfigDispatch":
                position = 11;
                break;
        }
        return position;
    }

    /**
     * Marks every item with this table name as up to date (type 0) and rebinds each one by index,
     * so convert shows the disabled label. All matches are handled, not only the first.
     */
    public void updateItemFinised(String tableName) {
        for (int i = 0; i < mDatas.size(); i++) {
            BasicsVersion basicsVersion = mDatas.get(i);
            if (basicsVersion.getTableName().equals(tableName)) {
                //成功
                basicsVersion.setType(0);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Sets matching items back to type 1, so the rebind shows the enabled update button again and
     * the user can tap to retry.
     */
    public void updateItemError(String tableName) {
        for (int i = 0; i < mDatas.size(); i++) {
            BasicsVersion basicsVersion = mDatas.get(i);
            if (basicsVersion.getTableName().equals(tableName)) {
                basicsVersion.setType(1);
                notifyItemChanged(i);
            }
        }
    }


    /**
     * Row looks taken by setState. They are separate from the item type, which convert maps onto
     * NEED or ALREADY.
     */
    final int STATE_UPDATE_NEED = 0;
    final int STATE_UPDATE_ING = 1;
    final int STATE_UPDATE_ALREADY = 2;
    /**
     * May be null; convert checks it before each call.
     */
    public OnItemUpdateListener onItemUpdateListener;

    public interface OnItemUpdateListener {
        void onItemUpdate(int position, String version);
    }

    public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener) {
        this.onItemUpdateListener = onItemUpdateListener;
    }

    /**
     * convert and the update methods rely on the mContext and mDatas fields that CommonAdapter
     * provides.
     */
    public DataDownloadAdapter(Context context, int layoutId, List<BasicsVersion> dataList) {
        super(context, layoutId, dataList);
    }
}
