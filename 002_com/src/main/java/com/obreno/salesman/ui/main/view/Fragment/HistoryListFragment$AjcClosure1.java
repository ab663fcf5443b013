/*
 * Carries the arguments of one HistoryListFragment item click in its state array, ordered as
 * fragment, parent, view, position, id and join point. When run, it unpacks them and calls
 * onItemClick_aroundBody0, returning null because the click returns void.
 */
package com.obreno.salesman.ui.main.view.Fragment;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HistoryListFragment$AjcClosure1 extends AroundClosure {

    public HistoryListFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        HistoryListFragment.onItemClick_aroundBody0((HistoryListFragment) ((Object[]) this.state)[0], (AdapterView) ((Object[]) this.state)[1], (View) ((Object[]) this.state)[2], Conversions.intValue(((Object[]) this.state)[3]), Conversions.longValue(((Object[]) this.state)[4]), (JoinPoint) ((Object[]) this.state)[5]);
        return null;
    }
}
