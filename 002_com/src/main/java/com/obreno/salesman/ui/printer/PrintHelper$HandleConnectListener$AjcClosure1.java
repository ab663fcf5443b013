package com.obreno.salesman.ui.printer;

import android.view.View;
import android.widget.AdapterView;

import org.a.a.a_2;
import org.a.b.a.a;
import org.a.b.a.b;

public class PrintHelper$HandleConnectListener$AjcClosure1 extends a {
    public PrintHelper$HandleConnectListener$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks state in the order built in onItemClick: listener, parent, view, position, id,
        // join point.
        PrintHelper.HandleConnectListener.onItemClick_aroundBody0((PrintHelper.HandleConnectListener)this.state[0], (AdapterView)this.state[1], (View)this.state[2], b.j(this.state[3]), b.k(this.state[4]), (a_2)this.state[5]);
        return null;
    }
}
