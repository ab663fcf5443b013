/*
 * Carries one item click's arguments so the double-click advice can later run the real click body
 * by calling run.
 */
package com.obreno.salesman.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchPopupDialog$2$AjcClosure1 extends AroundClosure{public SearchPopupDialog$2$AjcClosure1(java.lang.Object[] args) { super(args); }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[]) this.state);
        // The slot order must match the array built in onItemClick: owner, parent, view, position,
        // id, join point.
        SearchPopupDialog$2.onItemClick_aroundBody0((SearchPopupDialog$2) state[0], (android.widget.AdapterView) state[1], (android.view.View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
