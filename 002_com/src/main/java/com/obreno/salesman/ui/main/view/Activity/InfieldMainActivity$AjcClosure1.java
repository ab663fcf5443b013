/*
 * Carries one grid click into the double-click aspect. Its run unpacks the state array in a fixed
 * order (activity, parent, view, boxed position, boxed id, join point) and calls
 * InfieldMainActivity.onItemClickBody, returning null because that body is void.
 */
package com.obreno.salesman.ui.main.view.Activity;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InfieldMainActivity$AjcClosure1 extends AroundClosure 
{

    public InfieldMainActivity$AjcClosure1(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args){
        Object[] state=((Object[]) (this.state));
        InfieldMainActivity.onItemClickBody((InfieldMainActivity)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
        return null;
    }
}
