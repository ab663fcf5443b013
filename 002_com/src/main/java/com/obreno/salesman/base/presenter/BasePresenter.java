package com.obreno.salesman.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.ui.activity.BaseActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screens' presenters: knows its activity (or fragment) and the screen's callback,
 * runs requests on the io threads with results on the main thread, reports failures to the
 * callback, and drops its subscriptions when the screen is destroyed.
 */
public class BasePresenter<V> {
    private final Activity activity;
    private final Fragment fragment;
    private final V callback;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean destroyed;

    public BasePresenter(Activity activity, V callback) {
        this.activity = activity;
        this.fragment = null;
        this.callback = callback;
    }

    public BasePresenter(Fragment fragment, V callback) {
        this.activity = null;
        this.fragment = fragment;
        this.callback = callback;
    }

    public BaseActivity getActivity() {
        if (fragment != null) {
            return (BaseActivity) fragment.getActivity();
        }
        return (BaseActivity) activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public String getString(int resId) {
        return getActivity().getString(resId);
    }

    public V getCallback() {
        return callback;
    }

    /** Runs the work for its side effects; a failure goes to the callback's requestDataError. */
    public <T> void subscribe(Observable<T> observable) {
        subscribe(observable, new Action1<T>() {
            @Override
            public void call(T t) {
            }
        });
    }

    /** Runs the request; a failure goes to the callback's requestDataError. */
    public <T> void subscribe(Observable<T> observable, Action1<? super T> onNext) {
        subscribe(observable, onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback instanceof RequestDataErrorInterface) {
                    ((RequestDataErrorInterface) callback).requestDataError(throwable);
                }
            }
        });
    }

    public <T> void subscribe(Observable<T> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
        subscriptions.add(subscription);
    }

    /** Throws when the server refused the request, so that the failure path runs with its message. */
    public void assetHttpResult(HttpResult result) {
        if (result == null) {
            throw new IllegalStateException("服务器无响应");
        }
        if (!result.isSuccess()) {
            throw new IllegalStateException(result.msg);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
        destroyed = true;
        subscriptions.clear();
    }

    /** True once the screen was destroyed: late results are dropped. */
    public boolean isDestroy() {
        return destroyed;
    }
}
