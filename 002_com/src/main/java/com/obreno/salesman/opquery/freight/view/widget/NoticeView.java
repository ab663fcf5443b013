package com.obreno.salesman.opquery.freight.view.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.Repeat;
import com.obreno.salesman.opquery.NoticeUtils;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.freight.model.NoticeModel;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeDetailActivity;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeDialogActivity;
import com.obreno.salesman.opquery.http.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rotating strip of notice titles. It also reacts to "SHOW_NOTICE_DIALOG" broadcasts by checking
 * for unread must-read notices.
 */
public class NoticeView extends FrameLayout {


    /**
     * Static, so every NoticeView shares these two Repeat gates.
     */
    private static Repeat repeat = new Repeat(1000);
    private static Repeat noticeRepeat = new Repeat(1000);
    private boolean isOnResume;
    private OnNoticeLoadListener onNoticeLoadListener;
    private boolean mDetached;

    public interface OnNoticeLoadListener {
        void onNoticeLoad(boolean hasData);
    }

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    AdapterViewFlipper flipper;
    ArrayList<NoticeModel> records;

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IntentFilter filter = new IntentFilter("SHOW_NOTICE_DIALOG");
        // Registered with the application context, matching the unregister in
        // onDetachedFromWindow.
        BaseApplication.get().registerReceiver(noticeReceiver, filter);
        refresh();
    }

    public void onResume() {
        isOnResume = true;
        if (flipper != null) {
            if (!flipper.isFlipping()) {
                // Posted to the main handler so flipping starts on a later loop pass.
                BaseApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        flipper.startFlipping();
                    }
                });
            }
        }
        refreshMustRead();
    }

    public void onPause() {
        isOnResume = false;
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

    public void setOnNoticeLoadListener(OnNoticeLoadListener onNoticeLoadListener) {
        this.onNoticeLoadListener = onNoticeLoadListener;
    }

    public void refresh() {
        repeat.start(() -> {
            Map<String, Object> map = new HashMap<>(4);
            map.put("current", 1);
            // Infield builds send pushSetting 3 and call the inner endpoint; other builds send 2
            // and call the home endpoint. Only page 1 is requested.
            map.put("pushSetting", RePluginSupport.BuildConfig.isInfield() ? 3 : 2);
            map.put("menuTypes", new int[]{2, 3});
            (RePluginSupport.BuildConfig.isInfield() ? ApiManager.get().getInnerHomeNoticeList(map) : ApiManager.get().getHomeNoticeList(map))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                // A response that arrives after detach is dropped, so nothing is inflated into a
                // detached view.
                if (mDetached) {
                    return;
                }
                if (result.isDataSuccess()) {
                    records = (ArrayList<NoticeModel>) result.data;
                    setFlipper();
                }
            }, throwable -> {
                // Errors report false. Success reports true through setFlipper, even for an empty
                // list. A result that is not a data success reports nothing.
                if (onNoticeLoadListener != null) {
                    onNoticeLoadListener.onNoticeLoad(false);
                }
            });

        });
    }

    public void refreshMustRead() {
        noticeRepeat.start(() -> {
            checkMustReadAndShow();
        });
    }

    private void setFlipper() {
        if (onNoticeLoadListener != null) {
            onNoticeLoadListener.onNoticeLoad(true);
        }
        // An empty list leaves any titles already shown in place.
        if (records.isEmpty()) {
            return;
        }
        ArrayList<NoticeModel> list = new ArrayList<>();
        int size = records.size();
        String[] stringList = new String[size];
        for (int i = 0; i < size; i++) {
            NoticeModel noticeModel = records.get(i);
            stringList[i] = noticeModel.title;
            list.add(noticeModel);
        }
        // Later refreshes only swap the adapter contents; the layout is inflated once.
        if (flipper != null) {
            ((ArrayAdapter) flipper.getAdapter()).clear();
            ((ArrayAdapter) flipper.getAdapter()).addAll(stringList);
            return;
        }
        inflate(getContext(), R.layout.layout_notice, this);
        flipper = ((AdapterViewFlipper) findViewById(R.id.flipper));
        flipper.setInAnimation(getContext(), R.animator.notice_in);
        flipper.setOutAnimation(getContext(), R.animator.notice_out);
        setVisibility(VISIBLE);
        flipper.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, stringList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView view = (TextView) v;
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setSingleLine();
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setHorizontallyScrolling(true);
                view.setTextSize(14);
                view.setTextColor(Color.parseColor("#FF818181"));
                view.setOnClickListener(v1 -> {
                    // Opens the notice at the flipper's current child index, so records and the
                    // adapter's titles must stay in the same order.
                    NoticeModel noticeModel = records.get(flipper.getDisplayedChild());
                    NoticeDetailActivity.startNoticeDetail(getContext(), records.get(flipper.getDisplayedChild()));
                });
                return view;
            }
        });
        flipper.startFlipping();

    }

    BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SHOW_NOTICE_DIALOG")) {
                // Refetches only while this screen is resumed or the notice dialog is already on
                // top.
                if (isOnResume || ActivityManager.isTopActivity(NoticeDialogActivity.class)) {
                    refreshMustRead();
                }
            }
        }
    };

    private void checkMustReadAndShow() {
        if (NoticeUtils.getUnReadSize(BaseApplication.get()) > 0) {
            NoticeDialogActivity.show(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (noticeReceiver != null) {
            BaseApplication.get().unregisterReceiver(noticeReceiver);

        }
        // Tells pending refresh callbacks to return without touching views.
        mDetached = true;
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }
}
