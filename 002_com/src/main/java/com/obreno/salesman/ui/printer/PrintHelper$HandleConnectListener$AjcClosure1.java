/*
 * Carries the arguments captured for PrintHelper.HandleConnectListener.onItemClick so the aspect's
 * advice can later run the real click body through run.
 */
package com.obreno.salesman.ui.printer;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PrintHelper$HandleConnectListener$AjcClosure1 extends AroundClosure {
    public PrintHelper$HandleConnectListener$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] args) {
        // The state indexes must match the args array built in onItemClick: listener, parent,
        // view, boxed position, boxed id, join point.
        PrintHelper.HandleConnectListener.onItemClick_aroundBody0((PrintHelper.HandleConnectListener)this.state[0], (AdapterView)this.state[1], (View)this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint)this.state[5]);
        return null;
    }
}
