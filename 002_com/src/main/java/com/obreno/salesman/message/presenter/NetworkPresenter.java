package com.obreno.salesman.message.presenter;

import android.app.Activity;

import com.obreno.salesman.base.presenter.BasePresenter;

/**
 * Presenter of the message module's scan screens; the collection scan keeps its rows itself, so
 * this only ties requests to the screen's life.
 */
public class NetworkPresenter extends BasePresenter<NetworkInterface> {

    public NetworkPresenter(Activity activity, NetworkInterface callback) {
        super(activity, callback);
    }
}
