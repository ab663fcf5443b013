/*
 * Base for fragments that pass request errors on to their hosting activity when it is a
 * BaseActivity, and that look up views inside their own inflated layout.
 */
package com.obreno.salesman.base.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.ui.activity.BaseActivity;

public class BaseFragment extends Fragment implements RequestDataErrorInterface {

    public BaseFragment() {
    }


    @Override
    public void requestDataError(Throwable error) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).requestDataError(error);
        }
    }

    public <T extends View> T findViewById(int id) {
        // Works only after onCreateView has returned a view; the cast is unchecked, so asking for
        // the wrong type fails at the assignment.
        return (T)getView().findViewById(id);
    }


}
