/*
 * LiveData whose observers are wrapped so a value reaches them only while a pending flag, raised
 * by setValue, is still set.
 */
package com.obreno.salesman.base.widget;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that delivers each value set through setValue only once to its observers.
 */
public class MyMutableLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // The flag is cleared by the first wrapper that sees it, so with several observers
                // only one gets each value.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Raised before super.setValue, which notifies the wrappers.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Fires a value-less event by setting null.
     */
    public void call() {
        setValue(null);
    }
}
