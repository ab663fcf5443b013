/*
 * Base fragment that inflates a layout chosen through setContentView, then calls the subclass's
 * initView. It also forwards messages from a Handler created on attach to an overridable
 * handlerMessage hook. setContentView must be called before onCreateView runs, as TrainingFragment
 * does in onCreate, or no layout is inflated.
 */
package com.obreno.training.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View view;
    private int contentViewID;
    protected Handler handler;
    private boolean progressDialogCance = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The handler is null before onAttach; the messages it receives go to handlerMessage,
        // which does nothing unless overridden.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handlerMessage(msg);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout ID of zero means setContentView was never called, so the default Fragment view
        // is returned and initView is skipped.
        if (contentViewID != 0) {
            view = inflater.inflate(contentViewID, container, false);
            initView();
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Searches only the inflated view, so it works only once onCreateView has inflated it.
     */
    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public void setContentView(int contentViewID) {
        this.contentViewID = contentViewID;
    }

    public abstract void initView();

    public void handlerMessage(Message msg) {
    }

    public boolean isProgressDialogCance() {
        // A true flag is cleared on read, so each true value is reported only once.
        if (progressDialogCance) {
            progressDialogCance = false;
            return true;
        }
        return progressDialogCance;
    }
}
