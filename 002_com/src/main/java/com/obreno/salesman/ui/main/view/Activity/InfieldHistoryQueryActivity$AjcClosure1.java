/*
 * Holds the arguments of one list click and, when run, passes them to the click body of
 * InfieldHistoryQueryActivity.
 */
package com.obreno.salesman.ui.main.view.Activity;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InfieldHistoryQueryActivity$AjcClosure1 extends AroundClosure {
    public InfieldHistoryQueryActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The order here must match the state array built in
        // InfieldHistoryQueryActivity.onItemClick: activity, parent, view, boxed position, boxed
        // id, join point.
        Object[] state = this.state;
        InfieldHistoryQueryActivity.onItemClick_aroundBody0((InfieldHistoryQueryActivity) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        // The body returns nothing, so null is returned.
        return null;
    }
}
