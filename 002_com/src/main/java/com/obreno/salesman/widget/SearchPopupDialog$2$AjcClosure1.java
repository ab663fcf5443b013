package com.obreno.salesman.widget;

import org.a.a.a_2;
import org.a.b.a.b;

public class SearchPopupDialog$2$AjcClosure1 extends org.a.b.a.a{public SearchPopupDialog$2$AjcClosure1(java.lang.Object[] args) { super(args); }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[]) this.state);
        // The saved arguments are unpacked in the order the listener packed them: listener,
        // parent, view, position, id, join point.
        SearchPopupDialog$2.onItemClick_aroundBody0((SearchPopupDialog$2) state[0], (android.widget.AdapterView) state[1], (android.view.View) state[2], b.j(state[3]), b.k(state[4]), (a_2) state[5]);
        return null;
    }
}
